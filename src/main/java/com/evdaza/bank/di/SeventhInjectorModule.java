package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.TransferConfirmationFragment;
import dagger.android.AndroidInjector;

/**
 * Only declares bindings; the private constructor rules out instances made from other classes.
 */
@h_2(subcomponents = SeventhInjectorModule.Subcomponent.class)
public abstract class SeventhInjectorModule {
    private SeventhInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<TransferConfirmationFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<TransferConfirmationFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory tied to
     * TransferConfirmationFragment by the annotation above.
     */
    @a
    @a4.a(TransferConfirmationFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
