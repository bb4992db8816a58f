/*
 * Maps the BlockCardFragment class to a factory for its injector, so dagger-android can inject the
 * fragment through the subcomponent below.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BlockCardFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = BlockCardFragmentModule.Subcomponent.class)
public abstract class BlockCardFragmentModule {
    /**
     * Only bindings here; the private constructor rules out instances.
     */
    private BlockCardFragmentModule(){}

    /**
     * The subcomponent has no modules, so it depends entirely on the parent graph's bindings.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BlockCardFragment> {

        /**
         * Builder takes the fragment instance through seedInstance and then builds the injector.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BlockCardFragment> {

        }
    }

    /**
     * Hands Subcomponent.Builder out as the AndroidInjector.Factory for BlockCardFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(BlockCardFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
