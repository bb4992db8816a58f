/*
 * Registers Dagger-generated injectors for the main menu and splash activities, each built with
 * the modules listed in AppSubcomponents.
 */
package com.evdaza.bank.di;

import com.evdaza.bank.view.ui.activity.MainMenuActivity;
import com.evdaza.bank.view.ui.activity.SplashActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityContributorModule {
    /**
     * Each method makes Dagger generate a subcomponent, which lets that activity be injected.
     */
    @ContributesAndroidInjector(
            modules = AppSubcomponents.class
    )

    abstract MainMenuActivity contributeMainMenuActivity();
    @ContributesAndroidInjector(
            modules = AppSubcomponents.class
    )
    abstract SplashActivity contributeSplashActivity();
}
