/*
 * Returns 0 when the manifest marks the app debuggable or a debugger is attached at the moment of
 * the call, and 1 otherwise. A debuggable build with no debugger attached still gives 0.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * Integrity of the running app: 1 when it runs as a release build with no debugger attached, 0
 * otherwise.
 */
public class DeviceStateChecker {

    public static int checkIntegrity(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable || Debug.isDebuggerConnected() ? 0 : 1;
    }
}
