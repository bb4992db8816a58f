/*
 * Makes MainMenuActivity injectable through dagger-android. The subcomponent declared here, which
 * also brings in AppSubcomponents' bindings, is created by its Builder, and that builder goes into
 * the injector-factory map keyed by the activity's class, so the activity's injector can be found
 * from its class.
 */
package com.evdaza.bank.di;

import com.evdaza.bank.view.ui.activity.MainMenuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.android.AndroidInjector;

@Module(subcomponents = MainMenuActivityModule.Subcomponent.class)
public abstract class MainMenuActivityModule {
    /**
     * Only abstract bindings live here, so the module is never instantiated.
     */
    private MainMenuActivityModule(){}

    /**
     * Unlike the fragment subcomponents, this one installs AppSubcomponents, so MainMenuActivity's
     * injector carries those bindings.
     */
    @dagger.Subcomponent(modules = AppSubcomponents.class)
    public interface Subcomponent extends AndroidInjector<MainMenuActivity> {

        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<MainMenuActivity> {

        }
    }

    /**
     * Binds the Builder as the factory for MainMenuActivity.
     */
    @Binds
    @dagger.multibindings.ClassKey(MainMenuActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
