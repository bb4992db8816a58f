/*
 * Registers BillInfoFragment's injector factory under its class key, so the fragment is injected
 * by the subcomponent declared below.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BillInfoFragment;
import dagger.android.AndroidInjector;

/**
 * Binding-only class; the private constructor rules out instances.
 */
@Module(subcomponents = BillInfoFragmentModule.Subcomponent.class)
public abstract class BillInfoFragmentModule {
    private BillInfoFragmentModule(){}

    /**
     * With no modules of its own, the subcomponent takes all bindings from its parent component.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BillInfoFragment> {

        /**
         * Builder seeds the fragment instance before building the injecting subcomponent.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BillInfoFragment> {

        }
    }

    /**
     * Makes Subcomponent.Builder the AndroidInjector.Factory for BillInfoFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(BillInfoFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
