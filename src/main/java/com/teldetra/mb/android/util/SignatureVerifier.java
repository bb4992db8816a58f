/*
 * Reads this app's own package entry from the PackageManager of the stored Context, asking for
 * signing certificates, and returns them as byte arrays or as the first Signature, along with the
 * first install time. Each method repeats the lookup by the context's package name. When the
 * package is not found, the exception is logged at debug level and the method returns null, or
 * false for compareFirstSignature, or nothing for the void methods.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SignatureVerifier {
    private static final String TAG = "c";
    Context context;

    public SignatureVerifier(final Context context) {
        this.context = context;
    }

    /**
     * Returns the raw bytes of each signature, in the order PackageInfo.signatures lists them.
     */
    public List<byte[]> getSignatures() {
        final PackageInfo info;
        try {
            // The list is returned only from inside the try, so a failed lookup gives null rather
            // than an empty list. Callers must check for both.
            final List<byte[]> items = new ArrayList<byte[]>();
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                items.add(signature.toByteArray());
            }

            return items;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        return null;

    }

    /**
     * Returns the first entry of PackageInfo.signatures as a Signature object, whose equals
     * compares its bytes.
     */
    public Signature getFirstSignature() {
        final PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        return null;

    }

    public void checkFirstSignature() {
        final PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only reads the first signature; no comparison is made.
            final Signature s = info.signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    public void checkSignatures() {
        final PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only walks the signatures; no comparison is made.
            for (Signature s : info.signatures) {
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        }

    }

    /**
     * Returns the install time in milliseconds since the epoch, as recorded by the package
     * manager. It is boxed so that null can signal a failed lookup.
     */
    public Long getFirstInstallTime(){
        final PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        return null;
    }

    public Boolean compareFirstSignature(){
        final PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures[0].equals(new Object());
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, e.getMessage(), e);
        }
        return false;
    }
}
