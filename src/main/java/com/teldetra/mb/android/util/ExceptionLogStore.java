/*
 * Keeps report texts in one static list shared by every instance, guarded by the class lock in
 * both save and clear, so nothing survives a process restart. An instance only holds a context for
 * getClientVersion, which reads the package's version name and gives "" if the package is not
 * found.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The error reports waiting to be sent, held for the life of the process, and the app version
 * they carry.
 */
public class ExceptionLogStore {

    private static final List<String> entries = new ArrayList<>();

    private final Context context;

    public ExceptionLogStore(Context context) {
        this.context = context;
    }

    public static synchronized void clear() {
        entries.clear();
    }

    public void save(String content) {
        synchronized (ExceptionLogStore.class) {
            entries.add(content);
        }
    }

    public String getClientVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
