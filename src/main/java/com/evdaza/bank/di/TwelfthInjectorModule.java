package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.BillInfoFragment;
import dagger.android.AndroidInjector;

/**
 * Binding-only class; the private constructor rules out instances.
 */
@h_2(subcomponents = TwelfthInjectorModule.Subcomponent.class)
public abstract class TwelfthInjectorModule {
    private TwelfthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<BillInfoFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<BillInfoFragment> {

        }
    }

    /**
     * Makes Subcomponent.Builder the AndroidInjector.Factory for BillInfoFragment.
     */
    @a
    @a4.a(BillInfoFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
