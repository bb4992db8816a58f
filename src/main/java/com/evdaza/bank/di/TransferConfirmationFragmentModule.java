/*
 * Lets TransferConfirmationFragment be injected by dagger-android. The subcomponent's Builder is
 * entered in the injector-factory map under the fragment's class, so the fragment's injector is
 * found from its class and fills its @Inject fields.
 */
package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.TransferConfirmationFragment;
import dagger.android.AndroidInjector;

/**
 * Only declares bindings; the private constructor rules out instances made from other classes.
 */
@Module(subcomponents = TransferConfirmationFragmentModule.Subcomponent.class)
public abstract class TransferConfirmationFragmentModule {
    private TransferConfirmationFragmentModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<TransferConfirmationFragment> {

        /**
         * Dagger's generated Builder creates a separate subcomponent for each
         * TransferConfirmationFragment instance it injects.
         */
        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<TransferConfirmationFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory tied to
     * TransferConfirmationFragment by the annotation above.
     */
    @Binds
    @dagger.multibindings.ClassKey(TransferConfirmationFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
