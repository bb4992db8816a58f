package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.BillConfirmationFragment;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent; the private constructor keeps the class from being instantiated.
 */
@h_2(subcomponents = EleventhInjectorModule.Subcomponent.class)
public abstract class EleventhInjectorModule {
    private EleventhInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<BillConfirmationFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<BillConfirmationFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory for BillConfirmationFragment.
     */
    @a
    @a4.a(BillConfirmationFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
