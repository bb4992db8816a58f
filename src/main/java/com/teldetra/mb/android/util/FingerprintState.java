/*
 * Answers whether fingerprint login can be used, by combining device checks (API level, hardware,
 * permission, enrolled fingerprints, secure lock screen) with the stored state. That state is the
 * two login preferences and the secParam in ApplicationConfig. The same lazily created instance
 * serves every caller, and init records the application context and an enabled flag while starting
 * the patch helper and a root warning. isFingerprintReady shows a toast for most failed checks, so
 * the query methods built on it also have visible side effects.
 */
package com.teldetra.mb.android.util;

import android.Manifest.permission;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.EasyModeManager;
import com.teldetra.mb.android.ui.util.ErrorReporter;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.patch.PatchHelper;
import app.common.TextUtils;

public class FingerprintState {
    /**
     * Created on first getInstance call without synchronization, so callers are expected to use it
     * from one thread.
     */
    private static FingerprintState instance;
    private final String logTag;
    private Context appContext;
    /**
     * Stored by init and returned by isEnabled; no check in this class reads it.
     */
    private boolean enabled;

    private FingerprintState() {
        logTag = this.getClass().getName();
    }

    public static FingerprintState getInstance() {
        if (instance == null) {
            instance = new FingerprintState();
        }
        return instance;
    }

    /**
     * Returns {@code true} if the device contains a fingerprint sensor. Note that a fingerprint
     * hardware may be present but no fingerprint enrolled. If the device is not running Android 6.0
     * or later, it will always return {@code false}.
     */
    public boolean isHardwareAvailable(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager =
                    context.getSystemService(FingerprintManager.class);
            // A SecurityException from the hardware check is logged and the result is false.
            if (fingerprintManager != null) {
                try {
                    if (fingerprintManager.isHardwareDetected()) {
                        return true;
                    }
                } catch (SecurityException e) {
                    Log.d(logTag, e.getMessage(), e);
                }
            }
        }
        return false;
    }

    /**
     * True only when the device is ready and the enrolment dialog has not been shown yet; the
     * readiness check may show a toast.
     */
    public boolean shouldPromptEnroll(Context context) {
        EasyModeManager easyModeManager = new EasyModeManager(context);
        ApplicationConfig applicationConfig = easyModeManager.getApplicationConfig();
        return isFingerprintReady(context) && !applicationConfig.isFingerPrintPresentedToUser();
    }

    /**
     * Needs both a stored secret and the fingerprint login mode; clearSecParam alone is enough to
     * turn this off while leaving the preferences set.
     */
    public boolean isFingerprintLoginActive(Context context) {
        return hasSecParam(context) && isFingerprintLoginMode(context);
    }

    public boolean isFingerprintPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mobile_bank_finger_print_preference", false);
    }

    /**
     * Both preferences must agree: the mode string must be "fingerprint" and the boolean must be
     * true, as saveIv writes them.
     */
    public boolean isFingerprintLoginMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("mobile_bank_login_mode_preference", "userPass").equals("fingerprint") &&
                isFingerprintPref(context);
    }

    public boolean hasSecParam(Context context) {
        EasyModeManager easyModeManager = new EasyModeManager(context);
        ApplicationConfig applicationConfig = easyModeManager.getApplicationConfig();
        return TextUtils.isNotBlank(applicationConfig.getSecParam());
    }

    /**
     * Nulls only the encrypted secret; the preferences and stored IV remain, so a later scan goes
     * back to encrypt mode.
     */
    public void clearSecParam(Context context) {
        EasyModeManager easyModeManager = new EasyModeManager(context);
        ApplicationConfig applicationConfig = easyModeManager.getApplicationConfig();
        applicationConfig.setSecParam(null);
        easyModeManager.getConfigDao().update(applicationConfig);
    }

    /**
     * Returns {@code true} if fingerprint authentication is usable. Otherwise shows a message
     * about the missing permission, enrollment or secure screen lock.
     */
    public  boolean isFingerprintReady(Context context) {
        Resources r = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            KeyguardManager keyguardManager =
                    (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            try {
                // Missing hardware returns false with no message; every later failed check shows
                // its own toast first.
                if (!isHardwareAvailable(context)) {
                    // no fingerprint hardware
                } else {
                    int permit = ContextCompat.checkSelfPermission(context, permission.USE_FINGERPRINT);
                    if (permit != PackageManager.PERMISSION_GRANTED) {
                        ToastHelper.showRepeatedToast(r.getString(R.string.fingerprint_permission_denied_message), 1, context);
                    } else {
                        // Checks run in order, so only the first unmet condition is reported, for
                        // example enrollment before the lock-screen check.
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            ToastHelper.showRepeatedToast(r.getString(R.string.fingerprint_not_enrolled_message), 1, context);
                        } else if (!keyguardManager.isKeyguardSecure()) { // If screen lock is not secure
                            ToastHelper.showRepeatedToast(r.getString(R.string.fingerprint_keyguard_not_secure_message), 1, context);
                        } else { // All set
                            return true;
                        }
                    }
                }
            } catch (SecurityException e) {
                Log.d(logTag, e.getMessage(), e);
            }
        }
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets up application-wide state once: stores the context and flag, starts PatchHelper, and
     * warns through ErrorReporter when a rooted device is found.
     */
    public void init(Context appContext, boolean enabled) {
        this.appContext = appContext;
        PatchHelper.getInstance().startApply(appContext);
        this.enabled = enabled;
        ErrorReporter.getInstance().checkRootAndWarn(appContext);
    }
}
