/*
 * Extends MainActivity to host screens that swap fragments in one container. onCreate injects the
 * activity, registers a callback that injects SubcomponentMarker fragments before they attach,
 * calls super, and then listens for incoming SMS until onDestroy. Screens set the SMS listener and
 * the navigator. replaceFragment, and navigateTo and pushFragment which forward to it, build a
 * fragment from its class name and add it to the back stack under that name, which
 * isTopBackStackEntry then checks.
 */
package com.evdaza.bank.view.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.listener.Navigator;
import app.listener.SmsListener;

import com.evdaza.bank.di.SubcomponentMarker;
import com.evdaza.bank.helper.SpeechRecognitionHelper;
import com.evdaza.preLogin.R;

import dagger.android.AndroidInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Host of the new app's fragments: injects itself and, through its fragment injector, each fragment that is a
 * SubcomponentMarker; shows fragments in layout_main; hands SMS texts and navigator commands to the current
 * screen.
 */
public class ActivityFragment extends MainActivity {
    public SpeechRecognitionHelper listeningHelper;
    public boolean backToHome;
    public FragmentManager fragmentManager;
    public Navigator navigator;
    private SmsListener smsListener;

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An SMS is dropped when no screen has set a listener; only the latest listener gets
            // it, because setSmsListener replaces the previous one.
            if (smsListener == null) return;
            StringBuilder text = new StringBuilder();
            // A long SMS arrives in several parts, and joining their bodies in order rebuilds the
            // whole text, so parts "Code: 12" and "34" become "Code: 1234".
            for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) text.append(message.getMessageBody());
            smsListener.onSmsReceived(text.toString());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so injected fields are set before restored
        // fragments are recreated.
        AndroidInjection.inject(this);
        // Registered before super.onCreate so fragments restored from saved state are injected
        // too; the true argument extends the callback to child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                // The injector is used only when this activity implements
                // HasSupportFragmentInjector; otherwise marker fragments stay uninjected.
                // Injecting at pre-attach fills their fields before their own onAttach runs.
                if (f instanceof SubcomponentMarker && ActivityFragment.this instanceof HasSupportFragmentInjector)
                    ((HasSupportFragmentInjector) ActivityFragment.this).supportFragmentInjector().inject(f);
            }
        }, true);
        super.onCreate(savedInstanceState);
        // SMS_RECEIVED broadcasts also need the RECEIVE_SMS permission; the receiver stays
        // registered for the activity's lifetime and is removed in onDestroy.
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    public void setSmsListener(SmsListener listener) {
        smsListener = listener;
    }

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /** Keeps text at its normal size whatever the system font scale. */
    public void adjustFontScale(Configuration configuration) {
        // Only a non-default scale is rewritten, so the usual configuration skips the resource
        // update; a scale of 1.3 is reset to 1.0.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    /** Shows the fragment class in layout_main in place of the current one, on the back stack. */
    public void replaceFragment(Bundle b, String clazz) throws Exception {
        // clazz must name a Fragment with a public no-argument constructor; an unknown name or a
        // non-Fragment class throws to the caller.
        Fragment fragment = (Fragment) Class.forName(clazz).newInstance();
        if (b != null) fragment.setArguments(b);
        // The manager is also kept in the public field for other callers.
        fragmentManager = getSupportFragmentManager();
        // The class name serves as both the fragment tag and the back-stack entry name. commit is
        // asynchronous, so the new fragment is not yet present when this method returns.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.layout_main, fragment, clazz)
                .addToBackStack(clazz)
                .commit();
    }

    public void navigateTo(Bundle b, String clazz) throws Exception {
        replaceFragment(b, clazz);
    }

    public void pushFragment(Bundle b, String className, String tag) throws Exception {
        replaceFragment(b, className);
    }

    public void sharedElementTransition(Fragment fragment, Fragment fragment1, String sharedElement, View v, String name) throws Exception {
    }

    public void setNavigationPosition(int pos) {
    }

    /** Whether the top back-stack entry is the given fragment class. */
    public boolean isTopBackStackEntry(String clazz) {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        // Compares against the name given to addToBackStack, which replaceFragment sets to the
        // class name; an empty back stack gives false.
        return count > 0 && clazz.equals(manager.getBackStackEntryAt(count - 1).getName());
    }

    public void goBack() {
        // Goes through onBackPressed, so any back handling the activity adds there also applies.
        onBackPressed();
    }
}
