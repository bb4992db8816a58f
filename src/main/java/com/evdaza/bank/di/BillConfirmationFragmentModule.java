/*
 * Maps the BillConfirmationFragment class to the factory dagger-android calls to build its
 * injector, through a subcomponent of the including component.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BillConfirmationFragment;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent; the private constructor keeps the class from being instantiated.
 */
@Module(subcomponents = BillConfirmationFragmentModule.Subcomponent.class)
public abstract class BillConfirmationFragmentModule {
    private BillConfirmationFragmentModule(){}

    /**
     * The subcomponent declares no modules, so all of the fragment's dependencies come from the
     * parent graph.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BillConfirmationFragment> {

        /**
         * Builder receives the fragment instance through seedInstance before the subcomponent is
         * built.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BillConfirmationFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory for BillConfirmationFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(BillConfirmationFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
