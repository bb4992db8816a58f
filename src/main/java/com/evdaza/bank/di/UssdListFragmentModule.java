/*
 * Makes UssdListFragment injectable. Its class maps to the subcomponent's Builder, and the
 * injector that Builder creates fills the fragment's @Inject fields when the fragment is injected.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.UssdListFragment;
import dagger.android.AndroidInjector;

/**
 * Binding holder; the private constructor prevents instances.
 */
@Module(subcomponents = UssdListFragmentModule.Subcomponent.class)
public abstract class UssdListFragmentModule {
    private UssdListFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<UssdListFragment> {

        /**
         * Dagger builds one subcomponent per injected UssdListFragment through this Builder.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<UssdListFragment> {

        }
    }

    /**
     * Subcomponent.Builder serves as the AndroidInjector.Factory that builds injectors for
     * UssdListFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(UssdListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
