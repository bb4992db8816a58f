/*
 * A lazily made, process-wide CounterStore over the preferences file "counter_store_b". Creation
 * is synchronized, and every later getInstance call returns the same object whatever context it
 * passes.
 */
package com.teldetra.mb.android.util;

import android.content.Context;

/**
 * The counter store read by one of the tamper responders, in its own preferences file.
 */
public class AppCounterStoreB extends CounterStore {

    private static AppCounterStoreB instance;

    private AppCounterStoreB(Context context) {
        super(context, "counter_store_b");
    }

    public static synchronized AppCounterStoreB getInstance(Context context) {
        if (instance == null) {
            instance = new AppCounterStoreB(context);
        }
        return instance;
    }
}
