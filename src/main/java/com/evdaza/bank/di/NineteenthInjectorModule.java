package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.BalanceFragment2;
import dagger.android.AndroidInjector;

@h_2(subcomponents = NineteenthInjectorModule.Subcomponent.class)
public abstract class NineteenthInjectorModule {
    /**
     * Only bindings here; the private constructor rules out instances.
     */
    private NineteenthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<BalanceFragment2> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<BalanceFragment2> {

        }
    }

    /**
     * Hands Subcomponent.Builder out as the AndroidInjector.Factory for BalanceFragment2.
     */
    @a
    @a4.a(BalanceFragment2.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
