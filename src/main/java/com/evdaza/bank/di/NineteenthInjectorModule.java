package com.evdaza.bank.di;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import app.balance.BalanceFragment2;
import dagger.android.AndroidInjector;

@Module(subcomponents = NineteenthInjectorModule.Subcomponent.class)
public abstract class NineteenthInjectorModule {
    /**
     * Only bindings here; the private constructor rules out instances.
     */
    private NineteenthInjectorModule(){}

    @dagger.Subcomponent
    public interface Subcomponent extends AndroidInjector<BalanceFragment2> {

        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<BalanceFragment2> {

        }
    }

    /**
     * Hands Subcomponent.Builder out as the AndroidInjector.Factory for BalanceFragment2.
     */
    @Binds
    @dagger.multibindings.ClassKey(BalanceFragment2.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
