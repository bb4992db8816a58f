package com.evdaza.bank.di;

import com.evdaza.bank.view.ui.activity.SplashActivity;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import dagger.android.AndroidInjector;

@h_2(subcomponents = SeventeenthInjectorModule.Subcomponent.class)
public abstract class SeventeenthInjectorModule {
    private SeventeenthInjectorModule(){}

    /**
     * This subcomponent installs AppSubcomponents, so SplashActivity's injector includes those
     * bindings.
     */
    @k_2(modules = AppSubcomponents.class)
    public interface Subcomponent extends AndroidInjector<SplashActivity> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

        }
    }

    /**
     * Binds the Builder as the factory for SplashActivity.
     */
    @a
    @a4.a(SplashActivity.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
