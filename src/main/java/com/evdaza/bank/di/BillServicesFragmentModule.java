/*
 * Puts BillServicesFragment's injector factory into dagger-android's class-keyed map, so the
 * fragment can be injected from the graph that includes this module.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BillServicesFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = BillServicesFragmentModule.Subcomponent.class)
public abstract class BillServicesFragmentModule {
    /**
     * Never instantiated; the private constructor leaves only the binding.
     */
    private BillServicesFragmentModule(){}

    /**
     * The subcomponent lists no modules, so the fragment's dependencies must all be bound in the
     * parent component.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BillServicesFragment> {

        /**
         * Builder seeds the fragment instance, and its create method is what the map entry
         * invokes.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BillServicesFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory tied to BillServicesFragment by
     * the annotation above.
     */
    @Binds
    @dagger.multibindings.ClassKey(BillServicesFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
