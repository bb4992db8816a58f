package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.PhoneBillFragment;
import dagger.android.AndroidInjector;

@h_2(subcomponents = SixteenthInjectorModule.Subcomponent.class)
public abstract class SixteenthInjectorModule {
    /**
     * Binding holder; the private constructor prevents instances.
     */
    private SixteenthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<PhoneBillFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<PhoneBillFragment> {

        }
    }

    /**
     * Uses Subcomponent.Builder as the AndroidInjector.Factory that builds injectors for
     * PhoneBillFragment.
     */
    @a
    @a4.a(PhoneBillFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
