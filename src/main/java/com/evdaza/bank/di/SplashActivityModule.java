/*
 * Makes SplashActivity injectable. The subcomponent, which carries AppSubcomponents' bindings, is
 * created by its Builder, and that Builder is stored in the injector-factory map under
 * SplashActivity's class so the activity's injector can be looked up from its class.
 */
package com.evdaza.bank.di;

import com.evdaza.bank.view.ui.activity.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.android.AndroidInjector;

@Module(subcomponents = SplashActivityModule.Subcomponent.class)
public abstract class SplashActivityModule {
    /**
     * Holds only abstract declarations, so the module is never instantiated.
     */
    private SplashActivityModule(){}

    /**
     * This subcomponent installs AppSubcomponents, so SplashActivity's injector includes those
     * bindings.
     */
    @dagger.Subcomponent(modules = AppSubcomponents.class)
    public interface Subcomponent extends AndroidInjector<SplashActivity> {

        @dagger.Subcomponent.Builder
        public abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

        }
    }

    /**
     * Binds the Builder as the factory for SplashActivity.
     */
    @Binds
    @dagger.multibindings.ClassKey(SplashActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindInjectorFactory(Subcomponent.Builder builder);

}
