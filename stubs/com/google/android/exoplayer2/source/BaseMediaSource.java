/* Plain stand-in for ExoPlayer 2.9.6 (com.google.android.exoplayer2), which no registry here serves: the called members only, so that the sound prompts of the new app run without an audio device. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** A source that the stand-in player reads by its address. */
public abstract class BaseMediaSource implements MediaSource {
    private final Uri uri;

    protected BaseMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
