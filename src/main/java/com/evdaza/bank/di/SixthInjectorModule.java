package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.ActivationCodeFragment;
import dagger.android.AndroidInjector;

/**
 * Holds bindings only, so the constructor is private and never called.
 */
@h_2(subcomponents = SixthInjectorModule.Subcomponent.class)
public abstract class SixthInjectorModule {
    private SixthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<ActivationCodeFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<ActivationCodeFragment> {

        }
    }

    /**
     * Returns Subcomponent.Builder as the AndroidInjector.Factory that injects
     * ActivationCodeFragment.
     */
    @a
    @a4.a(ActivationCodeFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
