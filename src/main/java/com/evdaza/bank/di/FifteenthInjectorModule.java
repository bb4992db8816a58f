package com.evdaza.bank.di;

import com.evdaza.bank.view.ui.activity.MainMenuActivity;

import X3.a;
import X3.h_2;
import X3.k_2;
import app.methodmeta.d_2;
import dagger.android.AndroidInjector;

@h_2(subcomponents = FifteenthInjectorModule.Subcomponent.class)
public abstract class FifteenthInjectorModule {
    private FifteenthInjectorModule(){}

    /**
     * Unlike the fragment subcomponents, this one installs AppSubcomponents, so MainMenuActivity's
     * injector carries those bindings.
     */
    @k_2(modules = AppSubcomponents.class)
    public interface Subcomponent extends AndroidInjector<MainMenuActivity> {

        @k_2.a
        public abstract class Builder extends AndroidInjector.Builder<MainMenuActivity> {

        }
    }

    /**
     * Binds the Builder as the factory for MainMenuActivity.
     */
    @a
    @a4.a(MainMenuActivity.class)
    @d_2
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
