/*
 * An ACRA sender that turns a crash into an SMS request. send checks AccountField first;
 * buildReport then fills a CrashReport with device, OS, client version, root details, stack trace
 * and crash date, and returns a code-prefixed JSON string. sendReport hands that text to
 * MessageSender as an ERROR_LOG SMS, with this object as a callback whose methods do nothing. A
 * readable StringBuilder is assembled alongside, but only the JSON is returned.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.CrashReport;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConfigurationException;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

import java.util.Properties;

import app.common.ServiceType;
import app.database.MbDatabaseHelper;
import app.messages.MessageSender;
import app.messages.RequestType;

public class AcraReportSender implements ReportSender, MessageSender.SendCallback {
    private static final String LOG_TAG = "com.teldetra.mb.android.util.h";
    private static final String CODE_ZERO = "0";
    private static final String CODE_ONE = "1";
    /**
     * Used for preferences, the root check, the config database and sending; set once by the
     * constructor.
     */
    private Context context;

    public AcraReportSender(Context context) {
        this.context = context;
    }

    private String buildReport(CrashReportData errorContent, boolean honorShortStackTraces) {
        CrashReport crashReport = new CrashReport();
        // On null or empty data this plain message is returned, and send transmits it in place of
        // the JSON.
        if (errorContent == null || errorContent.isEmpty()) {
            return "Crash Report Is Empty!";
        }
        String brand = errorContent.getProperty(ReportField.BRAND);
        String model = errorContent.getProperty(ReportField.PHONE_MODEL);
        String androidVersion = errorContent.getProperty(ReportField.ANDROID_VERSION);
        String stackTrace = errorContent.getProperty(ReportField.STACK_TRACE);
        String crashDate = errorContent.getProperty(ReportField.USER_CRASH_DATE);
        StringBuilder report = new StringBuilder();

        crashReport.setPlatform("android");
        String device = brand + " " + model;
        report.append("");
        report.append(device);
        String deviceString = device;
        // The device model is cut to 80 characters: a 95-character brand plus model keeps only its
        // first 80.
        if (deviceString.length() > 80) {
            deviceString = deviceString.substring(0, 80);
        }
        crashReport.setDeviceModel(deviceString);
        report.append('\n');
        report.append("");
        report.append(androidVersion);
        crashReport.setOsVersion(androidVersion);
        String appVersion = getAppVersion();
        crashReport.setClientVersion(appVersion);
        report.append('\n');

        // When the checks report root, their details become the report's OS lock status, and the
        // device model is set again from the model alone, also limited to 80 characters.
        RootStatus rootStatus = RootChecker.getInstance().getRootStatus(context);
        if (rootStatus.isRooted()) {
            if (rootStatus.getDetails().contains("")) {
                deviceString = model;
                if (deviceString.length() > 80) {
                    deviceString = deviceString.substring(0, 80);
                }
                crashReport.setDeviceModel(deviceString);
            }
            report.append("");
            report.append("");
            report.append('\n');
            crashReport.setOsLockStatus(rootStatus.getDetails());
        }
        report.append("");

        if (stackTrace != null && stackTrace.length() > 0) {
            // send always passes false, so the full trace is stored with every dot turned into "
            // DOT ": "a.b.C" becomes "a DOT b DOT C".
            if (!honorShortStackTraces) {
                report.append(stackTrace);
                crashReport.setStackTrace(stackTrace.replaceAll("\\.", " DOT "));
            } else {
                // The short form goes only into the text report and needs at least three lines.
                // From "java.lang.IllegalStateException: boom" and "at a.Foo.bar(Foo.java:42)" it
                // appends "IllegalStateException: boom", then "(Foo", ".bar" and ":42)".
                String lines[] = stackTrace.split("\n");
                if (lines != null && lines.length > 2) {
                    int exceptionDot = lines[0].lastIndexOf('.');
                    if (exceptionDot >= 0) {
                        report.append(lines[0].substring(exceptionDot + 1, lines[0].length()));
                    } else {
                        report.append(lines[0]);
                    }
                    int n = lines[1].indexOf('(');
                    // n > 0 skips a frame line that has no '(' or starts with one. number is the
                    // text between the first ':' and the first ')' of the part from '(' on.
                    if (n > 0 && n < lines[1].length()) {
                        String aux = lines[1].substring(0, n);
                        String aux2 = lines[1].substring(n, lines[1].length());
                        int methodDot = aux.lastIndexOf('.');
                        String name1 = null;
                        String name2 = null;
                        String number = null;
                        // the method name is only taken when the exception line contained a dot
                        if (exceptionDot >= 0) {
                            name1 = aux.substring(methodDot + 1);
                        }
                        n = aux2.indexOf('.');
                        if (n > 0) {
                            name2 = aux2.substring(0, n);
                        }
                        n = aux2.indexOf(':');
                        int n2 = aux2.indexOf(')');
                        if (n > 0 && n2 > 0) {
                            number = aux2.substring(n + 1, n2);
                        }
                        if (name2 != null) {
                            report.append(name2);
                        }
                        if (name1 != null) {
                            report.append('.');
                            report.append(name1);
                        }
                        if (number != null) {
                            report.append(':');
                            report.append(number);
                            report.append(')');
                        }
                    }
                }
            }
        }
        report.append('\n');
        report.append("Date : ").append(crashDate);
        crashReport.setCrashDate(crashDate);
        Gson gson = new Gson();
        // The result is CODE_ZERO, then the ERROR_LOG service code, then the JSON, joined with no
        // separator between them.
        return CODE_ZERO + ServiceType.ERROR_LOG.getCode() + gson.toJson(crashReport);
    }

    public void sendReport(String reportText) {
        new MessageSender(this, null, RequestType.ERROR_LOG)
                .sendSms(context, RequestType.ERROR_LOG.getServiceName(), reportText);
    }

    @Override
    public void send(CrashReportData errorContent) throws ReportSenderException {
        // With reporting off, nothing is built or sent. Any exception while building or sending is
        // logged and swallowed, so send does not throw.
        if (AccountField.getInstance().isEnabled(context)) {
            try {
                String report = buildReport(errorContent, false);
                sendReport(report);
            } catch (Exception e) {
                Log.e(LOG_TAG, " " + e.getMessage());
            }
        }
    }

    /**
     * Switches ACRA to silent mode so crashes are reported without a dialog; a configuration error
     * is only printed.
     */
    public static void disableAcraDialog() {
        try {
            ACRAConfiguration config = ACRA.getConfig();
            config.setMode(ReportingInteractionMode.SILENT);
            ACRA.setConfig(config);
        } catch (ACRAConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the version property without its first character, so "v2.3.1" gives "2.3.1". It
     * needs a non-empty version property and an ApplicationConfig row with id 1. The row's
     * easy-mode flag is read, but both branches return the same text.
     */
    public String getAppVersion() {
        Properties applicationProperties = PropertiesCache.getDefaultProperties(context);
        String versionName = applicationProperties.getProperty("version");
        int state = 1;
        RuntimeExceptionDao<ApplicationConfig, Integer> configDao = getConfigDao(context);
        ApplicationConfig applicationConfig = configDao.queryForId(state);
        if (applicationConfig.getEasyMode())
            return "" + versionName.substring(1);
        else {
            return "" + versionName.substring(1);
        }
    }

    /**
     * Each call asks OpenHelperManager for the MbDatabaseHelper and returns its runtime-exception
     * DAO. That DAO throws unchecked exceptions in place of SQLException.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getConfigDao(Context context) {
        MbDatabaseHelper appDatabaseHelper = OpenHelperManager.getHelper(context, MbDatabaseHelper.class);
        return appDatabaseHelper.getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * The MessageSender callbacks are empty, so the outcome of a crash SMS is neither retried nor
     * reported.
     */
    @Override
    public void setSessionToken(String sessionToken) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSuccessWithId(String result, Integer id, RequestType requestType) {

    }

    @Override
    public void onErrorWithId(Throwable throwable, Integer id, RequestType requestType) {

    }
}
