/*
 * Static wrappers over the AndroidX runtime permission calls: a single-permission check and
 * request, and a batch path that filters a list down to permissions not yet granted and asks for
 * them in one system request. Every request sent through these methods passes request code 1 to
 * ActivityCompat, so results reach the Activity's permission result callback under that code.
 */
package com.evdaza.bank.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public static final int PERMISSION_REQUEST_CODE = 101;

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
    }


    /**
     * All missing permissions are asked for in a single request, and granted ones are skipped.
     */
    public static void requestMissingPermissions(Activity activity, String[] permission) {
        List<String> missing = new ArrayList<>();
        // Example: for camera and microphone where only camera is granted, missing holds just
        // microphone; an empty array, or one where every entry is granted, sends no request.
        for (String aPermission : permission){
            if (ContextCompat.checkSelfPermission(activity, aPermission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(aPermission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(activity, missing.toArray(new String[0]));
        }
    }

    public static void requestPermissions(Activity activity, String[] permission) {
        // This local shadows the class field of the same name, so the code sent is 1.
        int PERMISSION_REQUEST_CODE = 1;
        ActivityCompat.requestPermissions(activity, permission, PERMISSION_REQUEST_CODE);
    }

}
