package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.TransferListFragment;
import dagger.android.AndroidInjector;

/**
 * Carries one binding; the private constructor stops instantiation from outside.
 */
@h_2(subcomponents = FifthInjectorModule.Subcomponent.class)
public abstract class FifthInjectorModule {
    private FifthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<TransferListFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<TransferListFragment> {

        }
    }

    /**
     * Publishes Subcomponent.Builder as the AndroidInjector.Factory for TransferListFragment,
     * matched by the class literal above.
     */
    @a
    @a4.a(TransferListFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
