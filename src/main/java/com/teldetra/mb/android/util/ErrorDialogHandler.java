/*
 * When a stored counter for the logout action is positive, handleErrors records that count and
 * sends a crash-style report, logging the session out first. It then tries to overwrite a drawable
 * resource field through reflection, and only if that write is refused with IllegalAccessException
 * does it schedule an error dialog after a random 4 to 8 second delay. The dialog text comes from
 * the ApplicationConfig row with id 1, is decoded, and has the count appended. The app is closed
 * either when OK is pressed or 5 seconds after the dialog is shown, whichever comes first. The
 * singleton carries errorCount from handleErrors to the delayed dialog.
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

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Date;

import app.common.ServiceType;
import crypto.CipherUtils;
import app.database.MbDatabaseHelper;
import app.database.SessionManager;

public class ErrorDialogHandler {

    private static ErrorDialogHandler instance;
    private String logTag = ErrorDialogHandler.class.getName();
    /**
     * Milliseconds after the dialog is shown before the app is closed, whether or not OK was
     * pressed.
     */
    private long delayMillis = 5000;
    /**
     * Last positive count seen by handleErrors, shown at the end of the dialog message.
     */
    private int errorCount;

    private String getDialogMessage(Context context) {
        RuntimeExceptionDao<ApplicationConfig, Integer> configDao = getConfigDao(context);
        // Requires the config row with primary key 1 to exist, because queryForId yields null when
        // it is missing.
        ApplicationConfig applicationConfig = configDao.queryForId(1);
        String msg = applicationConfig.getTextPhrase();
        // The stored phrase is kept encoded and is decoded here with the argument 2 before being
        // shown.
        String decryptedMsg = CipherUtils.decode(msg, 2);

        return decryptedMsg;
    }

    private void closeApp(Context context) {
        // finishAffinity exists from API 16 and also finishes the activities below this one in the
        // task that share its affinity. Older versions finish only the current activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityRegistry.findFragmentActivity(context).finishAffinity();
        } else {
            ActivityRegistry.findFragmentActivity(context).finish();
        }
    }

    private void showErrorDialog(final Context context) {
        DialogManager.getInstance()
                .showSingleButtonDialog(ActivityRegistry.findFragmentActivity(context),
                        context.getResources().getString(R.string.password_error_title),
                        getDialogMessage(context) + errorCount,
                        context.getResources().getString(R.string.text_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                closeApp(context);
                            }
                        });
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                closeApp(context);
            }
        };
        // This is a second, independent close path that runs even if the dialog is never
        // dismissed. new Handler() binds to the calling thread's Looper, so the method must run on
        // a thread that has one.
        new Handler().postDelayed(runnable, delayMillis);
    }

    public static ErrorDialogHandler getInstance() {
        if (instance == null) {
            instance = new ErrorDialogHandler();
        }
        return instance;
    }

    /**
     * It is protected so that a subclass can supply another DAO source.
     */
    protected RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        MbDatabaseHelper appDatabaseHelper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
        return appDatabaseHelper.getRuntimeExceptionDao(ApplicationConfig.class);
    }

    protected void reportError(Context context, String message) {
        try {
            // The report dialog is disabled and the session is logged out before the report is
            // built. Any exception from these steps or from sending is only logged, never
            // rethrown.
            AcraReportSender.disableAcraDialog();
            SessionManager.getInstance().logout();
            AcraReportSender crashReportSender = new AcraReportSender(context);
            CrashReport report = new CrashReport();
            String model = getDeviceName();
            // The model name is capped at 80 characters, so a 95-character name keeps its first
            // 80.
            if (model.length() > 80)
                model = model.substring(0, 80);
            report.setDeviceModel(model);
            report.setOsVersion(Build.VERSION.RELEASE);
            report.setOsLockStatus(message);
            report.setPlatform("android");
            report.setStackTrace("error");
            report.setCrashDate(new Date().toString());
            report.setClientVersion(crashReportSender.getAppVersion());
            Gson gson = new Gson();
            String jsonReport = gson.toJson(report);
            // The payload is "0", followed by the ERROR_LOG service code, followed by the JSON
            // report.
            jsonReport = "0" + ServiceType.ERROR_LOG.getCode() + jsonReport;
            crashReportSender.sendReport(jsonReport);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    public void handleErrors(final Context context) {
        int count = CounterStore.getInstance(context).getCount(context.getString(R.string.action_logout));
        // A count of zero or less makes this method do nothing.
        if (count > 0) {
            errorCount = count;
            reportError(context, "" + count);
            try {
                // Only when setting the "background" field is refused with IllegalAccessException
                // is the dialog scheduled. If the write succeeds or no field matches, no dialog
                // appears.
                Field[] fields = R.drawable.class.getFields();
                for (Field field : fields) {
                    if (field.getName().equals("background")) {
                        field.setInt(null, 1);
                    }
                }
            } catch (IllegalAccessException e) {
                int max = 8000;
                int min = 4000;
                SecureRandom rnd = new SecureRandom();
                // nextInt(4001) yields 0 to 4000, so the delay is 4000 to 8000 ms inclusive. A
                // draw of 1500 gives 5500 ms.
                int time = min + rnd.nextInt(max - min + 1);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog(context);
                    }
                };
                new Handler().postDelayed(runnable, time);
            }
        }
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive. Manufacturer "abc" with model "X1" gives "Abc X1", while
        // model "abcX1" gives "AbcX1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Null or empty input gives "". Only the first character is upper-cased and the rest is left
     * unchanged.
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
