/*
 * Static wrappers that read and write typed values in one private SharedPreferences file, each
 * taking the context from AppContext at call time and adding a fixed prefix to the name.
 */
package analytics.session;

import android.content.SharedPreferences;

import java.util.Locale;

public final class PreferencesStore {
    public static void putLong(String name, long value) {
        SharedPreferences.Editor edit = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        // The prefix is formatted with Locale.US so the stored key does not depend on the device
        // locale; putLong("x", 1) stores under the prefix followed by x.
        edit.putLong(String.format(Locale.US, "com.flurry.sdk.%s", name), value);
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the value before it is on disk.
        edit.apply();
    }

    public static String getString(String name, String defValue) {
        return AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).getString(String.format(Locale.US, "com.flurry.sdk.%s", name), defValue);
    }

    public static long getLong(String name, long defValue) {
        return AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).getLong(String.format(Locale.US, "com.flurry.sdk.%s", name), defValue);
    }

    public static void putString(String name, String value) {
        SharedPreferences.Editor edit = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        edit.putString(String.format(Locale.US, "com.flurry.sdk.%s", name), value);
        edit.apply();
    }

    public static int getInt(String name, int defValue) {
        return AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).getInt(String.format(Locale.US, "com.flurry.sdk.%s", name), defValue);
    }

    public static void putInt(String name, int value) {
        SharedPreferences.Editor edit = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
        edit.putInt(String.format(Locale.US, "com.flurry.sdk.%s", name), value);
        edit.apply();
    }

    public static void remove(String key) {
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
        // Unlike the other methods, the key is used as given without the prefix, so removing a
        // value stored by putLong("x", 1) needs the full prefixed name.
        sharedPreferences.edit().remove(key).apply();
    }
}
