/*
 * Puts an injector factory for BalanceFragment4 into dagger-android's map keyed by class, letting
 * that fragment be injected by its own subcomponent.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BalanceFragment4;
import dagger.android.AndroidInjector;

/**
 * Only bindings live here; the constructor is private.
 */
@Module(subcomponents = BalanceFragment4Module.Subcomponent.class)
public abstract class BalanceFragment4Module {
    private BalanceFragment4Module(){}

    /**
     * The subcomponent has no modules, so it can only supply what the parent graph already
     * provides.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BalanceFragment4> {

        /**
         * Builder seeds the fragment instance and then builds the subcomponent that injects it.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BalanceFragment4> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory used for BalanceFragment4, keyed
     * by the class above.
     */
    @Binds
    @dagger.multibindings.ClassKey(BalanceFragment4.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
