/*
 * Looks up an error counter in AppCounterStoreB and does nothing unless it is positive. In that
 * case it replaces the stored exception log with a new crash report, logs the session out, and
 * tries to set R.drawable.background to 1 by reflection. When that reflective write throws
 * IllegalAccessException, a dialog with a decrypted configuration phrase plus the count is shown
 * after a random 4 to 8 seconds, and the app closes afterwards. pendingCount passes the count from
 * verifyAndRecover to that delayed dialog.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.ActivityRegistry;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.CrashReport;
import app.common.ServiceType;
import app.database.MbDatabaseHelper;
import app.database.SessionManager;
import crypto.CipherUtils;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Date;

public class CrashReportSender {
    private static CrashReportSender instance;
    private String logTag = CrashReportSender.class.getName();
    /**
     * Written by verifyAndRecover and appended to the dialog text, so phrase "X" with count 4
     * reads "X4".
     */
    private int pendingCount;
    /**
     * Delay after which the app is finished even without a button press.
     */
    private long dialogDelayMillis = 5000L;

    /**
     * Reads configuration row 1, which has to exist, and decrypts its text phrase with the second
     * argument set to 2.
     */
    private String getConfigPhrase(Context context) {
        ApplicationConfig applicationConfig = getConfigDao(context).queryForId(1);
        return CipherUtils.decrypt(applicationConfig.getTextPhrase(), 2);
    }

    /**
     * finishAffinity, available from API 16, also finishes the lower activities of the task
     * sharing this affinity; below API 16 only the current activity is finished.
     */
    private void finishApp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityRegistry.findFragmentActivity(context).finishAffinity();
        } else {
            ActivityRegistry.findFragmentActivity(context).finish();
        }

    }

    private void showErrorDialog(final Context context) {
        DialogManager.getInstance().showSingleButtonDialog(
                ActivityRegistry.findFragmentActivity(context),
                context.getResources().getString(R.string.message_system_error_title),
                getConfigPhrase(context) + pendingCount,
                context.getResources().getString(R.string.message_system_error_close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishApp(context);
                    }
                });

        Runnable dialogCloseRunnable = new Runnable() {
            @Override
            public void run() {
                finishApp(context);
            }
        };
        // finishApp runs from this timer as well as from the button, so the app closes within 5
        // seconds in any case. The Handler uses the calling thread's looper.
        new Handler().postDelayed(dialogCloseRunnable, dialogDelayMillis);
    }

    /**
     * The first call builds the instance and every later call returns it, so pendingCount survives
     * between checks.
     */
    public static CrashReportSender getInstance() {
        if (instance == null) {
            instance = new CrashReportSender();
        }
        return instance;
    }

    /**
     * Protected so subclasses may return a different DAO; the helper from OpenHelperManager is not
     * released in this class.
     */
    protected RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class)
                .getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * The steps run in order: clear the old log, log out, then save the new report. A failure
     * after the clear leaves no log, and every exception is only written to the log output.
     */
    protected void reportError(Context ctx, String errorDesc) {
        try {
            ExceptionLogStore.clear();

            SessionManager sessionManager = SessionManager.getInstance();
            sessionManager.logout();

            ExceptionLogStore exceptionLogStore = new ExceptionLogStore(ctx);

            CrashReport report = new CrashReport();
            String deviceName = getDeviceName();
            // Names over 80 characters are truncated, e.g. 90 characters keep the first 80.
            if (deviceName.length() > 80) {
                deviceName = deviceName.substring(0, 80);
            }
            report.setDeviceModel(deviceName);
            report.setOsVersion(Build.VERSION.RELEASE);
            // The reason text, like "sep1", is placed in the OS lock status field, and the stack
            // trace is the constant "error".
            report.setOsLockStatus(errorDesc);
            report.setPlatform("android");
            report.setStackTrace("error");
            report.setCrashDate(new Date().toString());
            report.setClientVersion(exceptionLogStore.getClientVersion());

            String exceptionContent = ServiceType.ERROR_LOG.getCode() +
                    new Gson().toJson(report);

            // What gets saved is "0", then the ERROR_LOG service code, then the JSON form of the
            // report.
            exceptionContent = "0" + exceptionContent;
            exceptionLogStore.save(exceptionContent);

        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    public void verifyAndRecover(final Context context) {
        AppCounterStoreB counterStore = AppCounterStoreB.getInstance(context);
        int errorCount = counterStore.getCount(context.getString(R.string.key_error));
        // Any count of zero or below skips reporting and the dialog entirely.
        if (errorCount > 0) {
            // report error
            pendingCount = errorCount;
            reportError(context, "sep" + errorCount);

            // modify UiConstants background to 1
            try {
                // getFields returns public fields only. A write to a static final field throws
                // IllegalAccessException, ending the loop and switching to the dialog; a write
                // that succeeds shows nothing.
                for (Field field : R.drawable.class.getFields()) {
                    if (field.getName().equals("background")) {
                        field.setInt(null, 1);
                    }
                }
            } catch (IllegalAccessException e) {
                // show a warning dialog after a random delay and finish application
                SecureRandom random = new SecureRandom();
                // The random part lies in 0 to 4000, so the dialog appears 4000 to 8000 ms later.
                int delay = 4000 + random.nextInt(4001);
                Runnable dialogShowRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(context);
                    }
                };
                new Handler().postDelayed(dialogShowRunnable, delay);
            }
        }
    }

    /**
     * Manufacturer "xiaomi" with model "Redmi 9" gives "Xiaomi Redmi 9". A model already prefixed
     * by the manufacturer, with case counted, is returned alone after capitalizing.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is uppercased, so "huawei" becomes "Huawei"; null or empty input
     * gives the empty string.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
