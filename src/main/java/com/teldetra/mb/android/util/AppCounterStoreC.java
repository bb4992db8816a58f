/*
 * A lazily made, process-wide CounterStore over the preferences file "counter_store_c". Only the
 * first context is used, and it is reduced to the application context.
 */
package com.teldetra.mb.android.util;

import android.content.Context;

/**
 * The counter store read by one of the tamper responders, in its own preferences file.
 */
public class AppCounterStoreC extends CounterStore {

    private static AppCounterStoreC instance;

    private AppCounterStoreC(Context context) {
        super(context, "counter_store_c");
    }

    public static synchronized AppCounterStoreC getInstance(Context context) {
        if (instance == null) {
            instance = new AppCounterStoreC(context);
        }
        return instance;
    }
}
