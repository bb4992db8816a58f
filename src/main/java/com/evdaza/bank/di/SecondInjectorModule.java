package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.AccountInfoFragment;
import dagger.android.AndroidInjector;

/**
 * Binding holder only; the private constructor blocks instances outside this class.
 */
@h_2(subcomponents = SecondInjectorModule.Subcomponent.class)
public abstract class SecondInjectorModule {
    private SecondInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<AccountInfoFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<AccountInfoFragment> {

        }
    }

    /**
     * Uses Subcomponent.Builder as the AndroidInjector.Factory that builds injectors for
     * AccountInfoFragment.
     */
    @a
    @a4.a(AccountInfoFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
