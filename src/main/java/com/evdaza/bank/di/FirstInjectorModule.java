package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.TransactionListFragment;
import dagger.android.AndroidInjector;

/**
 * Holds only the binding below; the private constructor means it is never instantiated.
 */
@h_2(subcomponents = FirstInjectorModule.Subcomponent.class)
public abstract class FirstInjectorModule {
    private FirstInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<TransactionListFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<TransactionListFragment> {

        }
    }

    /**
     * Hands the Subcomponent's Builder out as the AndroidInjector.Factory for
     * TransactionListFragment.
     */
    @a
    @a4.a(TransactionListFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
