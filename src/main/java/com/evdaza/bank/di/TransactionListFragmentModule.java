/*
 * Gives TransactionListFragment a dagger-android injector. The fragment's class is mapped to the
 * subcomponent's Builder, and the subcomponent that Builder creates fills the fragment's @Inject
 * members when the fragment is injected.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.TransactionListFragment;
import dagger.android.AndroidInjector;

/**
 * Holds only the binding below; the private constructor means it is never instantiated.
 */
@Module(subcomponents = TransactionListFragmentModule.Subcomponent.class)
public abstract class TransactionListFragmentModule {
    private TransactionListFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<TransactionListFragment> {

        /**
         * Dagger supplies this Builder; it yields a new subcomponent for each
         * TransactionListFragment injected.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<TransactionListFragment> {

        }
    }

    /**
     * Hands the Subcomponent's Builder out as the AndroidInjector.Factory for
     * TransactionListFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(TransactionListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
