/*
 * Stand-in for ExoPlayer 2.9 (not served by a registry): the members the app calls, no audio or video output.
 * Plays nothing: a prepared source that is set to play becomes ready and then ends, and the listeners hear
 * each change on the main thread, as they would from a real player.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaSource source;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        setState(STATE_READY);
        advance();
    }

    @Override
    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        advance();
    }

    /** A ready source that plays runs to its end at once. */
    private void advance() {
        if (playWhenReady && state == STATE_READY && source != null) setState(STATE_ENDED);
    }

    private void setState(int newState) {
        state = newState;
        final boolean play = playWhenReady;
        handler.post(() -> {
            for (EventListener l : listeners) l.onPlayerStateChanged(play, newState);
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void seekToDefaultPosition() {
        if (state == STATE_ENDED) setState(STATE_READY);
    }

    @Override
    public void stop() {
        source = null;
        if (state != STATE_IDLE) setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }
}
