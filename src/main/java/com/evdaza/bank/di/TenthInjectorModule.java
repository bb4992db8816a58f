package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.BalanceFragment4;
import dagger.android.AndroidInjector;

/**
 * Only bindings live here; the constructor is private.
 */
@h_2(subcomponents = TenthInjectorModule.Subcomponent.class)
public abstract class TenthInjectorModule {
    private TenthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<BalanceFragment4> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<BalanceFragment4> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory used for BalanceFragment4, keyed
     * by the class above.
     */
    @a
    @a4.a(BalanceFragment4.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
