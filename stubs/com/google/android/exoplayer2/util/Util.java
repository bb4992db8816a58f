/* Plain stand-in for ExoPlayer 2.9.6 (com.google.android.exoplayer2), which no registry here serves: the called members only, so that the sound prompts of the new app run without an audio device. */
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {
    private Util() {
    }

    /** The name the player would send as its User-Agent: the application's name and the platform. */
    public static String getUserAgent(Context context, String applicationName) {
        // ExoPlayer's version also adds the app's version name and an ExoPlayerLib suffix.
        return applicationName + " (Linux;Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
