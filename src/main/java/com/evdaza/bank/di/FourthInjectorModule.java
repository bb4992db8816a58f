package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.AccountReceiptFragment;
import dagger.android.AndroidInjector;

/**
 * Binding-only class; the private constructor keeps anyone from creating an instance.
 */
@h_2(subcomponents = FourthInjectorModule.Subcomponent.class)
public abstract class FourthInjectorModule {
    private FourthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<AccountReceiptFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<AccountReceiptFragment> {

        }
    }

    /**
     * Makes Subcomponent.Builder the AndroidInjector.Factory used to inject
     * AccountReceiptFragment.
     */
    @a
    @a4.a(AccountReceiptFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
