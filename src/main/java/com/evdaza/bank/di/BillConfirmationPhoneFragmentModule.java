/*
 * Contributes BillConfirmationPhoneFragment's injector factory to the class-keyed map, so
 * dagger-android can inject that fragment through the subcomponent declared here.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BillConfirmationPhoneFragment;
import dagger.android.AndroidInjector;

/**
 * Only carries bindings; the constructor is private so no instance is ever made outside.
 */
@Module(subcomponents = BillConfirmationPhoneFragmentModule.Subcomponent.class)
public abstract class BillConfirmationPhoneFragmentModule {
    private BillConfirmationPhoneFragmentModule(){}

    /**
     * No modules are listed, so every binding the fragment asks for must exist in the parent
     * component.
     */
    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BillConfirmationPhoneFragment> {

        /**
         * Builder seeds the fragment instance, and that seeding is what lets it serve as the
         * injector factory.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BillConfirmationPhoneFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory for
     * BillConfirmationPhoneFragment, matched by the class literal above.
     */
    @Binds
    @dagger.multibindings.ClassKey(BillConfirmationPhoneFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
