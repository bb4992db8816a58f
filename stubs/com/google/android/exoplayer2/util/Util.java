/*
 * Stand-in for ExoPlayer 2.9 (not served by a registry): the members the app calls, no audio or video output.
 */
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.6";
    }
}
