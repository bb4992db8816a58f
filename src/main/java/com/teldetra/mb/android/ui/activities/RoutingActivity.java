/*
 * Entry router that sends the user to the next screen. onCreate applies the stored configuration
 * and registers a data-SMS receiver on the application context. Each onResume checks the device
 * and the "isLater" extra. It then uses network availability to pick either the bank apps
 * selection screen or a login screen. Launched screens get a "finisher" ResultReceiver that
 * finishes this activity and ends the process. Request code 113 links those launches to
 * onActivityResult.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.OrmDaoProvider;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.provider.Telephony;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.receivers.SmsMessageReceiver;
import com.teldetra.mb.android.util.RawPropertiesLoader;

import com.teldetra.mb.android.util.NetworkUtils;

public class RoutingActivity extends AbstractActivity {

    private final String tag = RoutingActivity.class.getName();

    private final String modeSelectionKey = "modeSelection";

    private final int stateSetup = 1;
    private final int stateAuth = 2;
    private final int stateLogin = 3;
    private final int stateSelection = 1;

    /**
     * Static so one registration outlives any single activity instance; it is bound to the
     * application context, not to this activity.
     */
    protected static SmsMessageReceiver smsReceiver;

    private int navigateBack() {
        // Build constants are reloaded on every routing decision, before the network check.
        RawPropertiesLoader.loadProperties(getResources(), R.raw.buildconstants);
        // With no network the result is stateSetup (1), which opens the selection screen; with a
        // network it is stateLogin (3), which opens a login screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return stateSetup;
        } else {
            return stateLogin;
        }
    }

    private void readPassPhrase() {
        Intent intent = new Intent(this, UnlockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a null Handler, onReceiveResult runs directly on whichever thread calls send().
        ResultReceiver finalizeReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
                System.exit(0);
            }
        };
        intent.putExtra("finisher", finalizeReceiver);
        // 113 is the request code that onActivityResult checks.
        startActivityForResult(intent, 113);
    }

    private void logoutIfSessionExpired() {
        Intent intent = new Intent(this, EvdazaBankAppsSelectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ResultReceiver finalizeReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
                System.exit(0);
            }
        };
        intent.putExtra("finisher", finalizeReceiver);
        startActivityForResult(intent, 113);
        // This activity finishes immediately after the launch; the screen it launches can still
        // end the process through the finisher.
        finish();
    }

    private boolean initActionBarView() {
        // True for small and normal screens
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void sendFinisherResult() {
        // Any earlier receiver is unregistered first, so only one registration exists at a time.
        if (smsReceiver != null) {
            getApplicationContext().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        smsReceiver = new SmsMessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Only data SMS sent to localhost port 12500 match this filter. Priority 999 places this
        // receiver early among ordered-broadcast receivers.
        filter.addAction(Telephony.Sms.Intents.DATA_SMS_RECEIVED_ACTION);
        filter.addDataScheme("sms");
        filter.addDataAuthority("localhost", "12500");
        filter.setPriority(999);
        getApplicationContext().registerReceiver(smsReceiver, filter);
    }

    @Override
    public void onSuccess() {
        // don't do anything
    }

    @Override
    public void deliverResult(Intent intent) {
    }

    private void startLoginAndFinish() {
        boolean isLater = getIntent().getBooleanExtra("isLater", false);
        // Large screens are routed only when the caller sets "isLater"; otherwise the
        // invalid-device page is shown.
        if (isLater || initActionBarView()) {
            int val = navigateBack();

            // navigateBack only returns 1 or 3, so no other case can occur.
            switch (val) {
                case stateSetup:
                    logoutIfSessionExpired();
                    break;
                case stateLogin:
                    openLoginActivity();
                    break;
            }
        } else {
            startActivity(new Intent(this, InvalidDevicePageActivity.class));
        }
    }

    @Override
    protected void openLoginActivity() {
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(this).getApplicationConfigDao().queryForId(1);
        Intent intent;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so until "showModePage" is stored as false the
        // activation mode screen is shown.
        if (sharedPref.getBoolean("showModePage", true) == true) {
            intent = new Intent(this, ActivationModeActivity.class);
        } else {
            intent = new Intent(this, MainLoginActivity.class);
        }
        // NEW_TASK together with CLEAR_TASK empties the existing task, so the login screen becomes
        // its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ResultReceiver finalizeReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                finish();
                System.exit(0);
            }
        };
        intent.putExtra("finisher", finalizeReceiver);
        startActivityForResult(intent, 113);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either a matching request code or a child result code of 113 closes the app.
        if ((requestCode == 113) || (resultCode == 113)) {
            finish();
            getApplication().onTerminate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity and ends the whole process.
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are applied before the SMS receiver is registered.
        applyConfigToSettings();
        sendFinisherResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Routing runs on every resume, not just at creation.
        startLoginAndFinish();
    }

}
