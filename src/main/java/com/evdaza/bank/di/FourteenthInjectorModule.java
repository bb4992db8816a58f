package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.BillConfirmationPhoneFragment;
import dagger.android.AndroidInjector;

/**
 * Only carries bindings; the constructor is private so no instance is ever made outside.
 */
@h_2(subcomponents = FourteenthInjectorModule.Subcomponent.class)
public abstract class FourteenthInjectorModule {
    private FourteenthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<BillConfirmationPhoneFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<BillConfirmationPhoneFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory for
     * BillConfirmationPhoneFragment, matched by the class literal above.
     */
    @a
    @a4.a(BillConfirmationPhoneFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
