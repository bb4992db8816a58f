/*
 * A lazily made, process-wide CounterStore over the preferences file "counter_store_a". The first
 * caller's context only supplies the application context; contexts passed in later calls are
 * ignored.
 */
package com.teldetra.mb.android.util;

import android.content.Context;

/**
 * The counter store read by one of the tamper responders, in its own preferences file.
 */
public class AppCounterStoreA extends CounterStore {

    private static AppCounterStoreA instance;

    private AppCounterStoreA(Context context) {
        super(context, "counter_store_a");
    }

    public static synchronized AppCounterStoreA getInstance(Context context) {
        if (instance == null) {
            instance = new AppCounterStoreA(context);
        }
        return instance;
    }
}
