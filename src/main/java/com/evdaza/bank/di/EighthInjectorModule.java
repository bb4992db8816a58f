package com.evdaza.bank.di;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import app.balance.MenuArrangeFragment;
import dagger.android.AndroidInjector;

/**
 * Never instantiated; the private constructor leaves just the abstract binding below.
 */
@h_2(subcomponents = EighthInjectorModule.Subcomponent.class)
public abstract class EighthInjectorModule {
    private EighthInjectorModule(){}

    @k_2
    public interface Subcomponent extends AndroidInjector<MenuArrangeFragment> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<MenuArrangeFragment> {

        }
    }

    /**
     * Hands Subcomponent.Builder out as the AndroidInjector.Factory for MenuArrangeFragment.
     */
    @a
    @a4.a(MenuArrangeFragment.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
