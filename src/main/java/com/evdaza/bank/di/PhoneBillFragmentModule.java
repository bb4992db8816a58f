/*
 * Wires PhoneBillFragment into dagger-android injection. The fragment's class is the map key, the
 * subcomponent's Builder is the value, and the injector that Builder creates supplies the
 * fragment's @Inject members.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.PhoneBillFragment;
import dagger.android.AndroidInjector;

@Module(subcomponents = PhoneBillFragmentModule.Subcomponent.class)
public abstract class PhoneBillFragmentModule {
    /**
     * Binding holder; the private constructor prevents instances.
     */
    private PhoneBillFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<PhoneBillFragment> {

        /**
         * The generated implementation produces a new subcomponent each time a PhoneBillFragment
         * is injected.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<PhoneBillFragment> {

        }
    }

    /**
     * Uses Subcomponent.Builder as the AndroidInjector.Factory that builds injectors for
     * PhoneBillFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(PhoneBillFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
