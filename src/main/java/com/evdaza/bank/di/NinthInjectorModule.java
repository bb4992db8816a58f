package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.UssdListFragment;
import dagger.android.AndroidInjector;

/**
 * Binding holder; the private constructor prevents instances.
 */
@Module(subcomponents = NinthInjectorModule.Subcomponent.class)
public abstract class NinthInjectorModule {
    private NinthInjectorModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<UssdListFragment> {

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
