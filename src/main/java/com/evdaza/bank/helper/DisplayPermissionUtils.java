/*
 * Static helpers for runtime permission checks and display or time conversions. Each permission
 * check reports whether READ_CONTACTS, READ_EXTERNAL_STORAGE or RECORD_AUDIO is granted right now,
 * and when it is not, it starts a request tagged with one of the request codes below. The user's
 * answer arrives later in the activity's permission-result callback, so a false return means "not
 * yet" rather than "denied". The remaining methods convert between units: milliseconds to clock
 * text, volume values to percentages and back, dp to pixels, and a screen height that is cached
 * after the first call.
 */
package com.evdaza.bank.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DisplayPermissionUtils {

    /**
     * These request codes tag each permission request, so the activity's result callback can tell
     * which request is answering; the three values must stay distinct.
     */
    public static final int READ_STORAGE_REQUEST_CODE = 45;
    public static final int RECORD_AUDIO_REQUEST_CODE = 46;
    public static final int READ_CONTACTS_REQUEST_CODE = 47;

    /**
     * Returns false as soon as it has asked, because the grant is unknown until the result
     * callback for READ_CONTACTS_REQUEST_CODE arrives, so callers must check again there.
     */
    public static boolean checkContactsPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Only the seconds are zero-padded; hours appear only when nonzero and minutes are never
     * padded, so 65000 ms gives "1:05" and 3725000 ms gives 1 h, 2 min, 5 s, that is "1:2:05".
     */
    public String formatDuration(long durationInMs) {
        int hours = (int) (durationInMs / (60 * 60 * 1000));
        int minutes = (int) (durationInMs % (60 * 60 * 1000) / (60 * 1000));
        int seconds = (int) (durationInMs % (60 * 1000) / 1000);

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(":");
        }
        sb.append(minutes).append(":");
        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);
        return sb.toString();
    }

    /**
     * Both values are cut to whole thousands before dividing, so volume 2500 of max 10000 becomes
     * 2 / 10 * 100 = 20. A maxVolume under 1000 makes the divisor 0, and intValue then turns the
     * infinite or NaN result into Integer.MAX_VALUE or 0.
     */
    public static int calculatePercent(long volume, long maxVolume) {
        int volumeLevel = 0;
        volumeLevel = (int) (volume / 1000);
        int maxVolumeLevel = 0;
        maxVolumeLevel = (int) (maxVolume / 1000);
        Double perc = Double.valueOf(0);
        perc = Double.valueOf((double) volumeLevel / maxVolumeLevel * 100.0);
        return perc.intValue();
    }

    /**
     * Works like the reverse of calculatePercent: the max is floored to thousands, scaled,
     * truncated, then multiplied back by 1000, so 50 percent of 15000 gives 7.5, then 7, then
     * 7000.
     */
    public static int scaleVolume(int percent, int systemMaxVolume) {
        return (int) ((percent / 100.0) * (systemMaxVolume / 1000))*1000;
    }

    /**
     * Uses the system-wide display density rather than a context's resources and truncates the
     * result, so 3 dp at density 2.75 gives 8 rather than 8.25.
     */
    public static int dpToPixels(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Zero marks a value that has not been measured yet; getScreenHeight fills screenHeight once.
     */
    private static int screenWidth, screenHeight;

    /**
     * Measures the default display only on the first call, then returns the cached height for the
     * rest of the process, even if the display size changes later.
     */
    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /**
     * Converts using the given context's display metrics, in contrast to dpToPixels, which reads
     * the system resources.
     */
    public static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * When requestPermission is false the method only reports the state and shows no prompt; in
     * either case a missing grant returns false.
     */
    public static boolean checkStoragePermission(Activity activity, boolean requestPermission) {
        int storageStatus = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> stringsPermission = new ArrayList<>();

        if (storageStatus != PackageManager.PERMISSION_GRANTED) {
            stringsPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!stringsPermission.isEmpty()) {
            if (requestPermission) {
                ActivityCompat.requestPermissions(activity, stringsPermission.toArray(new String[stringsPermission.size()]), READ_STORAGE_REQUEST_CODE);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same ask-then-return-false pattern as checkContactsPermission, answered under
     * RECORD_AUDIO_REQUEST_CODE.
     */
    public static boolean checkRecordAudioPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
            return false;
        }
        return true;
    }

    public static String fileNameKey = "FILE_NAME";
    public static String isRingtoneKey = "IS_RINGTONE";
    public static String isAlarmKey = "IS_ALARM";
    public static String isNotificationKey = "IS_NOTIFICATION";
    public static String isMusicKey = "IS_MUSIC";
}
