/*
 * Registers TransferCardFragment for injection. The subcomponent's Builder becomes the injector
 * factory stored under the fragment class, and the injector it builds sets the fragment's @Inject
 * fields at injection time.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.TransferCardFragment;
import dagger.android.AndroidInjector;

/**
 * Nothing here is instantiated; the private constructor leaves only the abstract binding.
 */
@Module(subcomponents = TransferCardFragmentModule.Subcomponent.class)
public abstract class TransferCardFragmentModule {
    private TransferCardFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<TransferCardFragment> {

        /**
         * Implemented by Dagger; every injection of a TransferCardFragment goes through a freshly
         * built subcomponent.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<TransferCardFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory for TransferCardFragment, keyed
     * by the class above.
     */
    @Binds
    @dagger.multibindings.ClassKey(TransferCardFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
