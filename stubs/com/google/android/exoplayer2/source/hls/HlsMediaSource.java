/* Plain stand-in for ExoPlayer 2.9.6 (com.google.android.exoplayer2), which no registry here serves: the called members only, so that the sound prompts of the new app run without an audio device. */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class HlsMediaSource extends BaseMediaSource {
    private HlsMediaSource(Uri uri) {
        super(uri);
    }

    public static class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri, Handler eventHandler, Object eventListener) {
            return new HlsMediaSource(uri);
        }
    }
}
