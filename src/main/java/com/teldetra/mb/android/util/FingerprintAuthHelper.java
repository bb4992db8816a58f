/*
 * Runs fingerprint login by tying an Android Keystore AES key to a fingerprint scan.
 * startAuthentication encrypts when ApplicationConfig has no secParam and decrypts when it has
 * one, wraps the prepared cipher in a CryptoObject and hands it to FingerprintManager through the
 * inner FingerprintCallback. On the first success the callback encrypts the session device id into
 * secParam and stores the IV and login-mode preferences; later successes decrypt secParam back
 * into AppSession. Repeated failures or an invalidated key clear these settings and fall back to
 * password login. attachContext picks the enrolment dialog or the easy-mode dialog, and the
 * constructor also runs a device integrity check.
 */
package com.teldetra.mb.android.util;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import app.database.MbDatabaseHelper;
import app.database.SessionManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.activities.MainLoginActivity;
import com.teldetra.mb.android.ui.activities.UserPreferencesActivity;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.EasyModeManager;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mobile.client.CrashReport;
import com.teldetra.mb.android.util.DeviceStateChecker;
import com.teldetra.mb.android.util.AcraReportSender;
import com.teldetra.mb.android.util.FingerprintState;
import com.teldetra.mb.android.util.RootChecker;
import com.teldetra.mb.android.util.AuthMethod;
import app.auth.FingerprintDialogFragment;
import app.auth.FingerprintEasyModeDialog;
import app.auth.FingerprintSetupDialog;
import app.common.ServiceType;
import app.common.TextUtils;

import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public class FingerprintAuthHelper {
    private final String logTag = FingerprintAuthHelper.class.getName();
    /**
     * Set only by startAuthentication, so stopAuthentication does nothing before a scan has been
     * started.
     */
    FingerprintCallback callback;
    private KeyStore keyStore;
    private FingerprintManager fingerprintManager;
    /**
     * Written by initCipher and read right after by startAuthentication to build the CryptoObject,
     * so the two calls must run in that order.
     */
    private Cipher cipher;
    /**
     * Replaced by attachContext; the inner callback reads it through FingerprintAuthHelper.this,
     * so toasts and dialogs go to the latest activity.
     */
    private Context context;
    /**
     * Shared-preferences key for the Base64 IV that saveIv writes after encrypting and initCipher
     * reads back to decrypt.
     */
    private final String ivPrefKey = "rf_iv";
    /**
     * Each key generation uses this one alias, so getKey and the decrypt path find the key that
     * the last encryption used.
     */
    private static final String KEY_ALIAS = "rk";
    private FingerprintManager.CryptoObject cryptoObject;
    private final String keyStoreProvider = "AndroidKeyStore";
    private final int keySize = 256; //Size of key in bits
    private final int validitySeconds = 30;
    private final String algorithm = "AES";
    private final String dialogTag;
    private final String flow3DialogTag;
    private final String fingerprintCountKey;
    private final String enrolledMethodName;
    private final int requestCode;

    /**
     * Construction stays cheap on devices below API 23, where fingerprintManager stays null and
     * startAuthentication then does nothing at all.
     */
    public FingerprintAuthHelper(Context context) {
        this.fingerprintCountKey = "fingerprint_count";
        this.dialogTag = "FingerprintDialogFragment";
        this.flow3DialogTag = "FingerprintDialogFragmentFlow3";
        this.enrolledMethodName = "getEnrolledFingerprints";
        this.requestCode = 10005;

        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (context).getSystemService(FingerprintManager.class);
        }

        // A result of 0 is handled as a failed check: the user is logged out, a report tagged
        // "invalidS" is sent, and then a static field is written through reflection.
        int valid = DeviceStateChecker.checkIntegrity(context);
        if (valid == 0) {
            logError(context, "invalidS");
            try {
                // R.id fields are public static ints, so setInt with a null target writes the
                // class-wide value for every reader of that field.
                Field[] fields = R.id.class.getFields();
                for (Field field : fields) {
                    if (field.getName().equals("emb_main_page_recyclerView")) {
                        field.setInt(null, 1);
                    }
                }
            } catch (IllegalAccessException e) {
                final int minMillis = 10000;
                final int maxMillis = 13000;
                // nextInt(3001) yields 0 to 3000, so the exit delay falls between 10000 and 13000
                // ms inclusive.
                int randomMillis = new SecureRandom().nextInt(maxMillis - minMillis + 1) + minMillis;
                Runnable shutdownRunnable = new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                };
                // A no-argument Handler binds to the calling thread's Looper, so this path needs
                // the constructor to run on a thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(shutdownRunnable, randomMillis);
            }
        }
    }

    /**
     * Dismisses whichever of the two tagged dialogs is showing; dismissAllowingStateLoss also
     * works after the activity has saved its state. Throws ClassCastException unless context is an
     * AppCompatActivity.
     */
    private void dismissDialogs() {
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(dialogTag);
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(flow3DialogTag);
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Generates a fresh key under KEY_ALIAS each time it is called; initCipher calls it for every
     * encryption, so a new secParam is always bound to the newest key.
     */
    private Key createKey() {
        try {
            initKeyStore();
            KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm, keyStoreProvider);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No validity duration is set, so on API 23 and above every use of the key needs a
                // cipher unlocked by a fingerprint scan through the CryptoObject.
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(keySize)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(true)
                        .build());
            } else {
                keyGenerator.init(keySize);
            }

            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to generate key", e);
        }
    }

    /**
     * Returns the stored key, or creates one when the alias is missing; checked keystore errors
     * are rethrown as RuntimeException.
     */
    private Key getKey() {
        try {
            initKeyStore();
            Key key = keyStore.getKey(KEY_ALIAS, null);
            if (key == null) {
                key = createKey();
            }
            return key;
        } catch (NoSuchAlgorithmException | UnrecoverableKeyException | KeyStoreException e) {
            throw new RuntimeException("Failed to get Key instance", e);
        }
    }

    /**
     * Loads the keystore once and caches it; if loading throws, the error is only logged and
     * keyStore stays null for the next call.
     */
    private void initKeyStore() {
        try {
            if (keyStore == null) {
                this.keyStore = KeyStore.getInstance(keyStoreProvider);
                this.keyStore.load(null);
            }
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
        }
    }

    /**
     * Empty hook, run by the callback after the fourth failed scan outside the preferences screen;
     * a subclass can override it.
     */
    public void onFingerprintUnavailable() {
    }

    public void onFingerprintDone() {
    }

    /**
     * Clears the stored secret and fingerprint preferences; on the login screen it also
     * re-registers the SMS receiver so password login can go on.
     */
    private void resetToPasswordLogin() {
        clearFingerprintSettings();
        if (context instanceof MainLoginActivity) {
            ((MainLoginActivity) context).registerSmsReceiver();
        }
        ToastHelper.showRepeatedToast(context.getResources().getString(R.string.fingerprint_reset_to_password_login), 1, context);
    }

    /**
     * Its toasts, vibration and preferences use the outer helper's context, not its own field, so
     * attachContext changes where they appear.
     */
    @TargetApi(23)
    class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
        private CancellationSignal cancellationSignal;
        private Context context;
        /**
         * Set only by cancel; once true, help, failure and error callbacks are ignored.
         */
        private boolean cancelled;
        /**
         * Never reset inside one callback instance; startAuthentication creates a new callback,
         * which starts again at zero.
         */
        private int failedAttempts;

        FingerprintCallback(Context context) {
            this.context = context;
        }

        /**
         * Returns silently, without starting a scan, when USE_FINGERPRINT is not granted;
         * cancellationSignal then stays null, so cancel does nothing.
         */
        void authenticate(FingerprintManager fingerprintManager,
                          FingerprintManager.CryptoObject cryptoObject) {
            if (ContextCompat.checkSelfPermission(context, permission.USE_FINGERPRINT) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cancellationSignal = new CancellationSignal();
            // A null handler makes the framework deliver the callbacks on the main looper.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }

        /**
         * Marks the callback cancelled only when a scan was actually running, which keeps repeated
         * calls harmless.
         */
        public void cancel() {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
                cancelled = true;
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // Errors also arrive after cancel itself has run; the flag stops a second cancel.
            if (!cancelled) {
                cancel();
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            if (!cancelled) {
                ToastHelper.showRepeatedToast(FingerprintAuthHelper.this.context.getResources().getString(R.string.fingerprint_not_recognized), 1, FingerprintAuthHelper.this.context);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // Each rejected finger shows a toast and vibrates for 500 ms; the counter decides when
            // the fallback runs.
            if (!cancelled) {
                ToastHelper.showRepeatedToast(FingerprintAuthHelper.this.context.getResources().getString(R.string.fingerprint_failed), 1, FingerprintAuthHelper.this.context);
                vibrate(500);
                failedAttempts++;
                // The check is equality, so the fallback runs exactly on the fourth failed scan;
                // the first three only show a toast and vibrate.
                if (failedAttempts == 4) {
                    // On the login screen only secParam is cleared, and the scan is cancelled so
                    // the user can go on with SMS or password login.
                    if (FingerprintAuthHelper.this.context instanceof MainLoginActivity) {
                        ToastHelper.showRepeatedToast(FingerprintAuthHelper.this.context.getResources().getString(R.string.fingerprint_three_times_failed_in_login_page), 1, FingerprintAuthHelper.this.context);
                        FingerprintState.getInstance().clearSecParam(FingerprintAuthHelper.this.context);
                        ((MainLoginActivity) FingerprintAuthHelper.this.context).registerSmsReceiver();
                        cancel();
                    } else {
                        ToastHelper.showRepeatedToast(FingerprintAuthHelper.this.context.getResources().getString(R.string.fingerprint_three_times_failed), 1, FingerprintAuthHelper.this.context);
                        clearFingerprintSettings();
                        dismissDialogs();
                        if (FingerprintAuthHelper.this.context instanceof UserPreferencesActivity) {
                            ((UserPreferencesActivity) FingerprintAuthHelper.this.context).recreate();
                        } else {
                            onFingerprintUnavailable();
                        }
                    }
                }
            }
        }

        private void vibrate(long duration) {
            Vibrator v = (Vibrator) FingerprintAuthHelper.this.context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(duration);
        }

        /**
         * Whether secParam is blank decides the direction here, the same test startAuthentication
         * used to set the cipher mode, so the cipher's mode matches the branch taken.
         */
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            try {
                EasyModeManager easyModeManager = new EasyModeManager(FingerprintAuthHelper.this.context);
                ApplicationConfig applicationConfig = easyModeManager.getApplicationConfig();
                // The cipher was unlocked by this scan; it is a different object from the outer
                // cipher field, though both come from the same init.
                Cipher cipher = result.getCryptoObject().getCipher();

                if (TextUtils.isBlank(applicationConfig.getSecParam())) {
                    //Encrypt data
                    byte[] encripted = cipher.doFinal(AppSession.getInstance().getDeviceId().getBytes());

                    // In CBC mode the cipher picked a random IV at init, and it must be stored for
                    // the later decrypt; the ciphertext alone cannot be decrypted without it.
                    saveIv(cipher);
                    applicationConfig.setSecParam(Base64.encodeToString(encripted, Base64.NO_WRAP));
                    applicationConfig.setFingerPrintPresentedToUser(true);
                    easyModeManager.getConfigDao().update(applicationConfig);

                    AppSession.getInstance().setLockType(AuthMethod.FINGERPRINT);
                } else {
                    //Decrypt data
                    byte[] secParamEncrypted = Base64.decode(applicationConfig.getSecParam(), Base64.NO_WRAP);
                    String secParam = new String(cipher.doFinal(secParamEncrypted));
                    AppSession.getInstance().setDeviceId(secParam);
                }
                ToastHelper.showRepeatedToast(FingerprintAuthHelper.this.context.getResources().getString(R.string.fingerprint_succeeded), 1, FingerprintAuthHelper.this.context);
                vibrate(200);
                // Success closes both dialogs through the same path as a user cancel.
                onUserCancelled();
            } catch (IllegalBlockSizeException | BadPaddingException | InvalidParameterSpecException e) {
                throw new RuntimeException("Failed to doAuthentication using finger print", e);
            }
        }

        /**
         * Besides the IV it writes the two preferences that
         * FingerprintState.isFingerprintLoginMode requires; apply writes them asynchronously.
         */
        private void saveIv(Cipher cipher) throws InvalidParameterSpecException {
            byte[] ivBytes = cipher.getParameters().
                    getParameterSpec(IvParameterSpec.class).getIV();
            String iv = Base64.encodeToString(ivBytes, Base64.NO_WRAP);
            SharedPreferences.Editor sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(FingerprintAuthHelper.this.context).edit();
            sharedPreferencesEditor.putString("mobile_bank_login_mode_preference", "fingerprint");
            sharedPreferencesEditor.putBoolean("mobile_bank_finger_print_preference", true);
            sharedPreferencesEditor.putString(ivPrefKey, iv);
            sharedPreferencesEditor.apply();
        }
    }

    /**
     * Sets up the first-time dialog and then marks config row 1 as presented, so the next
     * attachContext shows the easy-mode dialog instead; a missing row 1 causes a
     * NullPointerException.
     */
    private void showEnrollDialog() {
        FingerprintDialogFragment fragment = new FingerprintSetupDialog();
        fragment.setPrefs(this);
        fragment.setCancelListener(new FingerprintDialogFragment.CancelListener() {
            @Override
            public void cancel() {
                onUserCancelled();
            }
        });
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, dialogTag);
        transaction.commitAllowingStateLoss();

        RuntimeExceptionDao<ApplicationConfig, Integer> configDao = getConfigDao(context);
        ApplicationConfig config = configDao.queryForId(1);
        config.setFingerPrintPresentedToUser(true);
        configDao.update(config);
    }

    public void onUserCancelled() {
        dismissDialogs();
    }

    /**
     * Undoes what a first successful scan stores: secParam in config row 1 becomes null and the
     * preferences return to "userPass" and false. The IV preference and the keystore key are left
     * as they are.
     */
    public void clearFingerprintSettings() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(FingerprintAuthHelper.this.context);
        SharedPreferences.Editor editor = pref.edit();

        RuntimeExceptionDao<ApplicationConfig, Integer> configDao = getConfigDao(FingerprintAuthHelper.this.context);
        ApplicationConfig config = configDao.queryForId(1);
        config.setSecParam(null);
        getConfigDao(FingerprintAuthHelper.this.context).update(config);

        editor.putString("mobile_bank_login_mode_preference", "userPass");
        editor.putBoolean("mobile_bank_finger_print_preference", false);
        editor.apply();
    }

    /**
     * Unlike the enrolment dialog, cancelling this one only dismisses dialogs and does not update
     * the config row.
     */
    public void showFlow3Dialog() {
        FingerprintDialogFragment fragment = new FingerprintEasyModeDialog();
        fragment.setPrefs(this);
        fragment.setCancelListener(new FingerprintDialogFragment.CancelListener() {
            @Override
            public void cancel() {
                dismissDialogs();
            }
        });
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, flow3DialogTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Logs the user out, then sends a CrashReport whose osLockStatus field carries errorText; any
     * exception is only logged, so the constructor continues.
     */
    private void logError(Context context, String errorText) {
        try {
            AcraReportSender.disableAcraDialog();
            SessionManager.getInstance().setLoggedIn(context, false);
            SessionManager.getInstance().logout();
            AcraReportSender sender = new AcraReportSender(context);
            CrashReport crashReport = new CrashReport();
            String deviceName = RootChecker.getInstance().getDeviceName();
            // Device names longer than 80 characters are cut to their first 80.
            if (deviceName.length() > 80) {
                deviceName = deviceName.substring(0, 80);
            }
            crashReport.setDeviceModel(deviceName);
            crashReport.setOsVersion(Build.VERSION.RELEASE);
            crashReport.setOsLockStatus(errorText);
            crashReport.setPlatform("android");
            crashReport.setStackTrace("error");
            crashReport.setCrashDate(new Date().toString());
            crashReport.setClientVersion(sender.getAppVersion());

            // The payload is "0", then the ERROR_LOG service code, then the report as JSON.
            String requestLog = ServiceType.ERROR_LOG.getCode() + new Gson().toJson(crashReport);
            sender.sendReport("0" + requestLog);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /**
     * Cancels the running scan, if any, through the callback's cancellation signal.
     */
    public void stopAuthentication() {
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * Every call asks OpenHelperManager for the helper and returns a DAO that throws runtime
     * exceptions instead of SQLException.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        MbDatabaseHelper mbDatabaseHelper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
        return mbDatabaseHelper.getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * Returns false only on InvalidKeyException, which includes
     * KeyPermanentlyInvalidatedException, thrown by Android once the enrolled fingerprints change;
     * other setup errors are rethrown.
     */
    @TargetApi(23)
    private boolean initCipher(int mode) {
        try {
            cipher = Cipher.getInstance(algorithm + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // Encryption always creates a new key, so a missing or old key never blocks a first
            // enrolment.
            if (mode == Cipher.ENCRYPT_MODE) {
                cipher.init(mode, createKey());
            } else { //Decrypt mode
                // Decryption needs the IV saved by saveIv alongside the existing key; a mismatched
                // IV or key makes doFinal fail later in the callback.
                byte[] ivBytes = Base64.decode(PreferenceManager
                        .getDefaultSharedPreferences(context).getString(ivPrefKey, ""), Base64.NO_WRAP);
                IvParameterSpec iv = new IvParameterSpec(ivBytes);
                cipher.init(mode, getKey(), iv);
            }
            return true;
        } catch (InvalidKeyException e) {
            // The caller treats false as an unusable key and rebuilds it instead of failing.
            return false;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Does nothing when fingerprintManager is null (below API 23); when the device is not ready it
     * falls back to password login.
     */
    public void startAuthentication() {
        if (fingerprintManager != null) {
            if (FingerprintState.getInstance().isFingerprintReady(context)) {
                // decrypt the stored secret if there is one, otherwise encrypt a new one
                EasyModeManager easyModeManager = new EasyModeManager(context);
                ApplicationConfig applicationConfig = easyModeManager.getApplicationConfig();
                int mode = TextUtils.isNotBlank(applicationConfig.getSecParam()) ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE;

                boolean orderUpdated = initCipher(mode);
                // A fresh callback resets the failure count and cancelled flag for this scan.
                if (orderUpdated) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                        callback = new FingerprintCallback(context);
                        callback.authenticate(fingerprintManager, cryptoObject);
                    }
                } else { //if key check failed
                    // Replaces the invalidated key so the next encryption can succeed.
                    createKey();
                    if (context instanceof MainLoginActivity) {
                        resetToPasswordLogin();
                    } else {
                        // With secParam cleared, the recursive call takes encrypt mode with a
                        // fresh key, so the user enrols again instead of decrypting with a lost
                        // key.
                        FingerprintState.getInstance().clearSecParam(context);
                        startAuthentication();
                    }
                }
            } else {
                resetToPasswordLogin();
            }
        }
    }

    /**
     * Must run before dialogs or callbacks are used with a new activity; it reads config row 1 to
     * pick the first-time or easy-mode dialog.
     */
    public void attachContext(Context context) {
        this.context = context;
        ApplicationConfig applicationConfig = getConfigDao(this.context).queryForId(1);
        if (!applicationConfig.isFingerPrintPresentedToUser()) {
            showEnrollDialog();
        } else {
            showFlow3Dialog();
        }
    }
}
