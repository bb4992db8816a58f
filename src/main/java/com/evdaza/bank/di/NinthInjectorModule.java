package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.UssdListFragment;
import dagger.android.AndroidInjector;

/**
 * Binding holder; the private constructor prevents instances.
 */
@h_2(subcomponents = NinthInjectorModule.Subcomponent.class)
public abstract class NinthInjectorModule {
    private NinthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<UssdListFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<UssdListFragment> {

        }
    }

    /**
     * Subcomponent.Builder serves as the AndroidInjector.Factory that builds injectors for
     * UssdListFragment.
     */
    @a
    @a4.a(UssdListFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
