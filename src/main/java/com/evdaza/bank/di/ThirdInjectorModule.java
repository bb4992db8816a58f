package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.TransferCardFragment;
import dagger.android.AndroidInjector;

/**
 * Nothing here is instantiated; the private constructor leaves only the abstract binding.
 */
@h_2(subcomponents = ThirdInjectorModule.Subcomponent.class)
public abstract class ThirdInjectorModule {
    private ThirdInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<TransferCardFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<TransferCardFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory for TransferCardFragment, keyed
     * by the class above.
     */
    @a
    @a4.a(TransferCardFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
