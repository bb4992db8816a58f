/*
 * Sets up process-wide state when the app starts. attachBaseContext installs MultiDex before
 * anything else runs. onCreate then sets night mode, Flurry analytics, the Calligraphy font
 * interceptor, a static application context and DialogManager, and finally runs Dagger injection.
 * The static appContext is written in onCreate and read through getAppContext, so a caller that
 * runs before onCreate gets null. Activities get their injectors through activityInjector, which
 * returns the field Dagger fills at the end of onCreate.
 */
package com.evdaza.bank;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.flurry.android.FlurryAgent;
import com.evdaza.bank.di.DaggerAppComponent;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.evdaza.preLogin.R;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Inject;

import startup.StartupInitializer;

public class MVVMApplication extends Application implements HasActivityInjector {

    // Dependency injectors
    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;
    /**
     * Static so that code without a Context can reach the application. It holds the application
     * context, not an Activity context, so it does not keep a screen alive.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return MVVMApplication.appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupInitializer.init(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        new FlurryAgent.Builder().withLogEnabled(true).build(this, "YOUR_FLURRY_API_KEY");

        // Views fall back to IRANSans unless they set the fontPath attribute. The interceptor must
        // be in ViewPump before layouts are inflated for it to affect them.
        CalligraphyConfig config = new CalligraphyConfig.Builder().setDefaultFontPath("fonts/IRANSans.ttf").setFontAttrId(R.attr.fontPath).build();
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(config))
                .build());

        MVVMApplication.appContext = getApplicationContext();

        DialogManager.init(this);

        // Fills activityInjector, which AndroidInjection.inject asks for when an activity starts.
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        // Null until the Dagger injection at the end of onCreate has run.
        return activityInjector;
    }
}
