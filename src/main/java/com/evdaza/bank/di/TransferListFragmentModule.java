/*
 * Provides TransferListFragment's injector. The subcomponent's Builder is bound into the factory
 * map keyed by the fragment class, and the injector built from it sets the fragment's @Inject
 * members.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.TransferListFragment;
import dagger.android.AndroidInjector;

/**
 * Carries one binding; the private constructor stops instantiation from outside.
 */
@Module(subcomponents = TransferListFragmentModule.Subcomponent.class)
public abstract class TransferListFragmentModule {
    private TransferListFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<TransferListFragment> {

        /**
         * The generated Builder creates a new subcomponent for every TransferListFragment
         * injection.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<TransferListFragment> {

        }
    }

    /**
     * Publishes Subcomponent.Builder as the AndroidInjector.Factory for TransferListFragment,
     * matched by the class literal above.
     */
    @Binds
    @dagger.multibindings.ClassKey(TransferListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
