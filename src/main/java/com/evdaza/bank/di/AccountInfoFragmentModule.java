/*
 * Adds an injector factory for AccountInfoFragment to dagger-android's class-keyed map, so that
 * fragment can be injected from a subcomponent of the graph that includes this module.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.AccountInfoFragment;
import dagger.android.AndroidInjector;

/**
 * Binding holder only; the private constructor blocks instances outside this class.
 */
@Module(subcomponents = AccountInfoFragmentModule.Subcomponent.class)
public abstract class AccountInfoFragmentModule {
    private AccountInfoFragmentModule(){}

    /**
     * The subcomponent lists no modules of its own, so everything the fragment needs must come
     * from the parent graph.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<AccountInfoFragment> {

        /**
         * AndroidInjector.Builder seeds the fragment instance before building, and that is how it
         * acts as the factory.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AccountInfoFragment> {

        }
    }

    /**
     * Uses Subcomponent.Builder as the AndroidInjector.Factory that builds injectors for
     * AccountInfoFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(AccountInfoFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
