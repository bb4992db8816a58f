/* Plain stand-in for ExoPlayer 2.9.6 (com.google.android.exoplayer2), which no registry here serves: the called members only, so that the sound prompts of the new app run without an audio device. */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays nothing aloud: a prepared local file that exists is ready at once, and once it is set to
 * play it ends on the next turn of the main looper, as a clip would when it has been heard. A
 * source that can't be read (a missing file, a stream) reports an error and stays idle.
 */
public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    public void prepare(MediaSource mediaSource) {
        Uri uri = mediaSource instanceof BaseMediaSource ? ((BaseMediaSource) mediaSource).getUri() : null;
        String path = uri == null ? null : ("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        if (path == null || path.isEmpty()) {
            setState(STATE_IDLE);
        } else if (new File(path).isFile()) {
            setState(STATE_READY);
        } else {
            setState(STATE_IDLE);
            // The failure is reported within prepare, as a FileNotFoundException; ExoPlayer
            // reports it later, from its playback thread, as an ExoPlaybackException.
            for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerError(new java.io.FileNotFoundException(path));
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && playbackState == STATE_READY) {
            handler.post(() -> {
                if (this.playWhenReady && playbackState == STATE_READY) setState(STATE_ENDED);
            });
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void stop() {
        if (playbackState != STATE_IDLE) setState(STATE_IDLE);
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerStateChanged(playWhenReady, state);
    }
}
