package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.BillServicesFragment;
import dagger.android.AndroidInjector;

@h_2(subcomponents = EighteenthInjectorModule.Subcomponent.class)
public abstract class EighteenthInjectorModule {
    /**
     * Never instantiated; the private constructor leaves only the binding.
     */
    private EighteenthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<BillServicesFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<BillServicesFragment> {

        }
    }

    /**
     * Exposes Subcomponent.Builder as the AndroidInjector.Factory tied to BillServicesFragment by
     * the annotation above.
     */
    @a
    @a4.a(BillServicesFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
