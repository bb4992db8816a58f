/*
 * Connects MobileBillFragment to dagger-android. The subcomponent's Builder is bound as the map
 * entry for the fragment's class, and the injector it builds sets the fragment's @Inject members.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.MobileBillFragment;
import dagger.android.AndroidInjector;

/**
 * Holds one binding; the private constructor stops outside instantiation.
 */
@Module(subcomponents = MobileBillFragmentModule.Subcomponent.class)
public abstract class MobileBillFragmentModule {
    private MobileBillFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<MobileBillFragment> {

        /**
         * Dagger implements this Builder; each call creates a new subcomponent for the fragment
         * being injected.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<MobileBillFragment> {

        }
    }

    /**
     * Hands out Subcomponent.Builder as the AndroidInjector.Factory that injects
     * MobileBillFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(MobileBillFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
