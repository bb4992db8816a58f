/*
 * Contributes ActivationCodeFragment's injector factory to the class-keyed map, so the fragment's
 * members can be injected from the graph that includes this module.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.ActivationCodeFragment;
import dagger.android.AndroidInjector;

/**
 * Holds bindings only, so the constructor is private and never called.
 */
@Module(subcomponents = ActivationCodeFragmentModule.Subcomponent.class)
public abstract class ActivationCodeFragmentModule {
    private ActivationCodeFragmentModule(){}

    /**
     * Without modules of its own, the subcomponent resolves every dependency from its parent
     * component.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<ActivationCodeFragment> {

        /**
         * Builder seeds the fragment instance into the subcomponent, and its create method is what
         * the map entry calls.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<ActivationCodeFragment> {

        }
    }

    /**
     * Returns Subcomponent.Builder as the AndroidInjector.Factory that injects
     * ActivationCodeFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(ActivationCodeFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
