/*
 * Combines several device probes into one RootStatus: file checks for su-related paths, command
 * probes used only when no such file exists, a build-property check and a debuggability check. Any
 * positive probe marks the device as rooted and may add text to the details. The file and command
 * probes return a Boolean in which null means the result could not be determined. getRootStatus
 * treats that null as rooted and writes "Unkn" into the details. A single shared instance is
 * handed out by getInstance.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import app.calendar.Logger;
import app.common.TextUtils;

public class RootChecker {
    private static RootChecker instance;

    /**
     * Checks whether the device looks rooted, emulated or debuggable.
     */
    public RootStatus getRootStatus(Context context) {
        boolean buildTagCheck = checkBuildTags();
        hasInvalidIds(context);
        Boolean suFileCheck = checkSuFiles();
        boolean isDebuggable = isDebuggable(context);

        RootStatus rootStatus = new RootStatus();
        rootStatus.setRooted(Boolean.valueOf(false));

        // An inconclusive (null) file check counts as rooted. The command probes run only when the
        // file check returns a definite false.
        if (suFileCheck == null || suFileCheck) {
            rootStatus.setRooted(true);
            rootStatus.setDetails((suFileCheck == null ? "Unkn" + "" : "" + "") + "");
        } else {
            Boolean suPathCheck = checkSuPaths();
            if (suPathCheck == null || suPathCheck) {
                rootStatus.setRooted(true);
                rootStatus.setDetails((suPathCheck == null ? "Unkn" + "" : "" + "") + "");
            }
        }

        // A build-tag match or a debuggable build marks the device as rooted even when the su
        // checks were negative. Only debuggability adds its own marker, "-Debug", to the details.
        if (buildTagCheck) {
            rootStatus.setRooted(true);
            rootStatus.setDetails(rootStatus.getDetails() + "");
        }
        if (isDebuggable) {
            rootStatus.setRooted(true);
            rootStatus.setDetails(rootStatus.getDetails() + "-Debug");
        }
        return rootStatus;
    }

    /**
     * True if the manifest sets FLAG_DEBUGGABLE or if a debugger is attached at the time of the
     * call.
     */
    private boolean isDebuggable(Context context) {
        boolean result = false;
        int flags = context.getApplicationInfo().flags & (ApplicationInfo.FLAG_DEBUGGABLE);
        if (flags != 0) {
            result = true;
        }
        boolean isDebuggerConnected = Debug.isDebuggerConnected();
        result = result || isDebuggerConnected;
        return result;
    }

    /**
     * The result of comparing the app's first signing signature is returned unchanged.
     */
    public boolean isCompromised(Context context) {
        return new SignatureVerifier(context).compareFirstSignature();
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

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

    /**
     * Runs a command and reads only the first line of its output. Output containing "uid=0" in any
     * case gives true, no output gives null, other output gives false, and an IOException gives
     * null.
     */
    private Boolean isRootUid() {
        try {
            Process proc = Runtime.getRuntime().exec(new String[]{"" + "", "" + "", "" + ""});
            String output = new BufferedReader(new InputStreamReader(proc.getInputStream())).readLine();
            if (output != null && output.toLowerCase().contains("uid=0")) {
                return true;
            }
            if (output == null) {
                return null;
            }
            return false;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * If none of the listed paths exist, the result is false. At the first path that exists, the
     * result is whatever isRootUid reports, so finding a file alone does not decide the result: it
     * can come back true, false or null.
     */
    private Boolean checkSuFiles() {
        String prefix = "" + "stem";
        String fileEnd = "";
        String[] paths = new String[]{prefix + "",
                "" + fileEnd,
                prefix + "" + fileEnd,
                prefix + "" + fileEnd,
                "" + "ocal" + "" + fileEnd,
                "" + "ocal" + "" + fileEnd,
                prefix + "" + fileEnd,
                prefix + "" + "" + "" + "lsafe/" + "",
                "" + "ocal" + "",
                "" + "" + fileEnd};

        for (String path : paths) {
            if ((new File(path)).exists()) {
                return isRootUid();
            }
        }

        return false;
    }

    /**
     * Builds the candidate executable paths from string fragments and probes them in order through
     * firstSuResult.
     */
    private Boolean checkSuPaths() {
        String prefix = "" + "stem";
        String fileEnd = "";
        String binaryName = "";
        return firstSuResult(binaryName, prefix + fileEnd + binaryName, prefix + "/bin/" + binaryName, "/sbin/" + binaryName, "" + "ocal" + fileEnd + binaryName, "" + "ocal" + "/bin/" + binaryName, prefix + "" + fileEnd + binaryName, prefix + "/bin" + "" + "" + "" + "lsafe/" + "" + binaryName, "" + "ocal" + "/" + binaryName, "/su/bin/" + binaryName);
    }

    /**
     * Returns true at the first command that confirms. Otherwise it returns null if any command
     * was inconclusive, or false. For example, results false, null, false give null, and null,
     * true gives true.
     */
    private Boolean firstSuResult(String... commands) {
        Boolean result = false;
        for (String command : commands) {
            Boolean found = checkSuCommand(command);
            if (found == null) {
                result = null;
            } else if (found) {
                return true;
            }
        }
        return result;
    }

    /**
     * Any Throwable, such as an executable that cannot be started, gives false, and so does empty
     * output. Otherwise the uid probe decides the result. The finally block destroys the process
     * on every path.
     */
    private Boolean checkSuCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{command, "" + ""});
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (line == null) {
                return false;
            }
            return isRootUid();
        } catch (Throwable e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private boolean checkBuildTags() {
        String BRAND = Build.BRAND;
        String DEVICE = Build.DEVICE;
        String emptySuffix = "";
        // Because && binds tighter than ||, the last clause needs both the BRAND and DEVICE
        // prefixes, and the TAGS clause first checks that TAGS is not null. Any one matching
        // clause makes the result true.
        return Build.TAGS != null && Build.TAGS.contains("" + "" + "" + emptySuffix) || BRAND.equalsIgnoreCase("" + "" + "" + emptySuffix) || Build.MANUFACTURER.equalsIgnoreCase("" + "nown") || Build.MANUFACTURER.equalsIgnoreCase("gen" + "ymot" + emptySuffix) || Build.MANUFACTURER.contains("gen" + "ymot" + emptySuffix) || Build.MANUFACTURER.contains("" + "nown") || Build.FINGERPRINT.startsWith("" + "" + "" + "" + "") || BRAND.startsWith("" + "" + "" + "" + "") && DEVICE.startsWith("" + "" + "" + "" + "");
    }

    private boolean hasInvalidIds(Context context) {
        String imei = "";
        String phoneNumber = "";
        String simSerial = "";
        String subscriberId = "";
        String voiceMailNumber = "";

        try {
            // Without phone-state permission a SecurityException is logged, and any identifiers
            // not yet read keep their empty defaults.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            phoneNumber = telephonyManager.getLine1Number();
            simSerial = telephonyManager.getSimSerialNumber();
            subscriberId = telephonyManager.getSubscriberId();
            voiceMailNumber = telephonyManager.getVoiceMailNumber();
        } catch (SecurityException e) {
            Logger.log("", e.getMessage());
        }

        // True when any non-blank identifier equals one of its listed values. The IMEI is compared
        // against three values, including "0".
        return TextUtils.isNotBlank(imei) && (imei.equals("0") || imei.equals("" + "") || imei.equals("" + "")) || TextUtils.isNotBlank(phoneNumber) && phoneNumber.equals("" + "") || TextUtils.isNotBlank(simSerial) && simSerial.equals("" + "") || TextUtils.isNotBlank(subscriberId) && subscriberId.equals("" + "") || TextUtils.isNotBlank(voiceMailNumber) && voiceMailNumber.equals("");
    }

    public static RootChecker getInstance() {
        // The instance is created lazily on first call and reused afterwards, with no
        // synchronization.
        if (instance == null) {
            instance = new RootChecker();
        }

        return instance;
    }
}
