/*
 * Registers, under the AccountReceiptFragment class key, the factory that dagger-android uses to
 * build that fragment's injector.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.AccountReceiptFragment;
import dagger.android.AndroidInjector;

/**
 * Binding-only class; the private constructor keeps anyone from creating an instance.
 */
@Module(subcomponents = AccountReceiptFragmentModule.Subcomponent.class)
public abstract class AccountReceiptFragmentModule {
    private AccountReceiptFragmentModule(){}

    /**
     * The subcomponent declares no modules, so the fragment's dependencies must be available from
     * the parent component.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<AccountReceiptFragment> {

        /**
         * Builder takes the fragment instance through seedInstance and then builds the
         * subcomponent that injects it.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<AccountReceiptFragment> {

        }
    }

    /**
     * Makes Subcomponent.Builder the AndroidInjector.Factory used to inject
     * AccountReceiptFragment.
     */
    @Binds
    @dagger.multibindings.ClassKey(AccountReceiptFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
