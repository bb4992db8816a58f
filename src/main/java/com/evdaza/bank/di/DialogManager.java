/*
 * Keeps one static Context, set by init, which stores only the application-wide context of
 * whatever Context it is given.
 */
package com.evdaza.bank.di;

import android.content.Context;

/**
 * Keeps the application context for the new app's dialogs, set once at start by MVVMApplication.
 */
public class DialogManager {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
