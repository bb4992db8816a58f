/*
 * Stand-in for the runner of the outside anti-plugin library (its probe components sit in
 * com.teldetra.patch.CheckCases; the library itself is not served). Plain stand-in: startApply
 * starts no probe.
 */
package com.teldetra.patch;

import android.content.Context;

public class PatchHelper {

    private static final PatchHelper instance = new PatchHelper();

    public static PatchHelper getInstance() {
        return instance;
    }

    public void startApply(Context context) {
    }
}
