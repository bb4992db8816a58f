/*
 * Reacts to a rooted-device result from RootChecker. It logs the user out and sends a JSON crash
 * report through AcraReportSender. If a reflective write to a drawable resource field is refused,
 * it schedules a dialog whose only button finishes the host activity. checkAndShowError is the
 * entry point: it calls sendErrorLog first and then may post showErrorDialog. The dialog text
 * comes from the stored application configuration. The host activity is resolved through
 * findActivity, which depends on the application being a BaseApplication.
 */
package com.teldetra.mb.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import crypto.CipherUtils;
import app.common.ServiceType;
import app.database.OrmDaoProvider;
import app.database.SessionManager;

import com.google.gson.Gson;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.CrashReport;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.Random;

public class ErrorReporter {

    private static ErrorReporter instance = null;
    private String logTag = ErrorReporter.class.getName();

    /**
     * Creates the instance on the first call, then returns that same object every time.
     */
    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /**
     * This method gets the error phrase which declares error details to the user
     */
    private String getErrorPhrase(Context context) {
        // Reads the configuration row whose id is 1. Its text phrase, passed to formatPhrase with
        // the argument 2, becomes the dialog message.
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1);

        String phrase = CipherUtils.formatPhrase(applicationConfig.getTextPhrase(), 2);

        return phrase;
    }

    public void checkAndShowError(final Context context) {
        final RootStatus status = RootChecker.getInstance().getRootStatus(context);
        if (status.isRooted()) {
            sendErrorLog(context, status.getLockStatus());


            // when the field cannot be written, the error dialog is shown after a random delay
            try {
                // Looks for a public static field named background on the generated drawable class
                // and tries to store 1 in it; the null target works because the field is static.
                // Reflection refuses writes to a final field with IllegalAccessException, and that
                // sends control into the catch block.
                Class<R.drawable> c = R.drawable.class;
                for (Field f : c.getFields()) {
                    if (f.getName().equals("background")) {
                        f.setInt(null, 1);
                    }

                }
            } catch (IllegalAccessException e) {


                int max = 12000;
                int min = 8000;
                Random r = new SecureRandom();
                // nextInt(4001) yields 0 to 4000, so the delay is 8000 to 12000 ms inclusive.
                int delay = r.nextInt(max - min + 1) + min;

                // A Handler built without a Looper argument posts to the calling thread's looper,
                // so the calling thread needs one, such as the main thread.
                Handler h = new Handler();
                Runnable runnable = new Runnable() {

                    @Override
                    public void run() {
                        showErrorDialog(context);

                    }
                };
                h.postDelayed(runnable, delay);

            }


        }
    }

    private void showErrorDialog(final Context context) {
        DialogManager.getInstance().showSingleButtonDialog(findActivity(context) != null ? findActivity(context) : context,
                context.getResources().getString(R.string.note), getErrorPhrase(context),
                context.getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // With no tracked activity, the passed context itself is cast, so it must
                        // then be an Activity. On API 16 and later, finishAffinity also finishes
                        // the activities below this one in the task that share its affinity.
                        Activity act = findActivity(context) != null ? findActivity(context)
                                : (Activity) context;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            act.finishAffinity();
                        } else {
                            act.finish();
                        }

                    }
                });

    }

    /**
     * Yields the application's current activity only when the context is a FragmentActivity and
     * that activity is set. The cast needs the application to be a BaseApplication. Every other
     * case gives null.
     */
    private Activity findActivity(Context context) {

        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (fragmentActivity.getApplication() != null
                    && ((BaseApplication) fragmentActivity.getApplication()).getActivity() != null) {
                return ((BaseApplication) fragmentActivity.getApplication()).getActivity();
            }
        } else {
            return null;
        }

        return null;

    }

    protected void sendErrorLog(final Context context, String lockStatus) {
        try {
            // The ACRA dialog is disabled and the session ended before the report is built, so
            // both still happen if building or sending fails.
            AcraReportSender.disableAcraDialog();
            SessionManager.getInstance().logout();

            AcraReportSender reportSender = new AcraReportSender(context);
            CrashReport errorLog = new CrashReport();

            String deviceModel = RootChecker.getInstance().getDeviceName();
            // Keeps at most 80 characters; for example, a 95-character name is cut to its first
            // 80.
            if (deviceModel.length() > 80) {
                deviceModel = deviceModel.substring(0, 80);
            }
            errorLog.setDeviceModel(deviceModel);
            errorLog.setOsVersion(android.os.Build.VERSION.RELEASE);
            errorLog.setOsLockStatus(lockStatus);
            errorLog.setPlatform("android");
            errorLog.setStackTrace("error");
            errorLog.setCrashDate((new java.util.Date()).toString());
            errorLog.setClientVersion(reportSender.getAppVersion());
            Gson gson = new Gson();
            String jsonErrorLog = gson.toJson(errorLog);

            // The payload is the character 0, then the error-log service code, then the report's
            // JSON, joined with no separator.
            reportSender.sendReport("0" + ServiceType.ERROR_LOG.getCode() + jsonErrorLog);

        } catch (Exception ex) {
            // Failures are logged under the class name and swallowed, so callers never see a
            // reporting exception.
            Log.e(logTag, ex.getMessage());
        }


    }

}
