package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.MobileBillFragment;
import dagger.android.AndroidInjector;

/**
 * Holds one binding; the private constructor stops outside instantiation.
 */
@h_2(subcomponents = ThirteenthInjectorModule.Subcomponent.class)
public abstract class ThirteenthInjectorModule {
    private ThirteenthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<MobileBillFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<MobileBillFragment> {

        }
    }

    /**
     * Hands out Subcomponent.Builder as the AndroidInjector.Factory that injects
     * MobileBillFragment.
     */
    @a
    @a4.a(MobileBillFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
