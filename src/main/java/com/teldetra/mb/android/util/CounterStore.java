/*
 * Reads integer counts by key from a private SharedPreferences file, named by the subclass or
 * "counter_store" for the base singleton. A missing key reads as 0, and nothing in this class
 * writes counts.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts kept by key in the app's private preferences (the tamper checks read them; a count above
 * 0 makes them respond). Each store has its own preferences file.
 */
public class CounterStore {

    private static CounterStore instance;

    private final SharedPreferences preferences;

    protected CounterStore(Context context, String name) {
        // The application context is kept rather than the caller's, so a cached singleton does not
        // hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized CounterStore getInstance(Context context) {
        if (instance == null) {
            instance = new CounterStore(context, "counter_store");
        }
        return instance;
    }

    public int getCount(String key) {
        return preferences.getInt(key, 0);
    }
}
