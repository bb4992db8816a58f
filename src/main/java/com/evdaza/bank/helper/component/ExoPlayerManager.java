package com.evdaza.bank.helper.component;

import Q1.S_2;

import X0.B_2;
import X0.D_2;
import X0.U_2;
import X0.e0_2;
import X0.f0_2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import w1.A_2;
import w1.d0_2;
import w1.p_2;

/**
 * Holds one shared player and its view for the whole process. Every caller gets it through
 * getInstance.
 */
public class ExoPlayerManager {

    private static final String TAG = "ExoPlayerManager";
    private static ExoPlayerManager instance = null;

    public e0_2 player;
    com.google.android.exoplayer2.ui.r_2 playerView;
    String url = "";
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    ArrayList<String> playlist = null;
    Integer currentIndex = 0;
    DefaultDataSourceFactory dataSourceFactory;

    /**
     * The context is used only on the first call, to build the player and the view. Every call
     * then runs release(), so getting the manager stops whatever another caller was playing.
     */
    public static ExoPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerManager(context);
        }
        instance.release();
        return instance;
    }

    private ExoPlayerManager(Context context) {
        // The static bandwidth meter is passed both to this track selection factory and to the
        // data source factory below, so they share one instance.
        M1.e_2.d_2 videoTrackSelectionFactory = new M1.e_2.d_2(bandwidthMeter);
        M1.i_2 trackSelector = new M1.i_2(videoTrackSelectionFactory);

        player = D_2.a(context, trackSelector);

        playerView  = new com.google.android.exoplayer2.ui.r_2(context);
        playerView.i(true);
        playerView.requestFocus();
        playerView.a(player);


        Uri mp4VideoUri = Uri.parse(url);

        // Kept in a field because playSource builds every later source from this factory.
        dataSourceFactory =
                new DefaultDataSourceFactory(context,
                        S_2.c(context, "androidwave"), bandwidthMeter);

        A_2 videoSource = new A_2.d_2(dataSourceFactory).a(mp4VideoUri);
        player.a(videoSource);
        player.a(new U_2.d_2() {
            @Override
            public void a(f0_2 timeline, Object manifest, int reason) {
                Log.i(TAG, "onTimelineChanged: ");
            }

            @Override
            public void b(boolean shuffleModeEnabled) {
                Log.i(TAG, "onShuffleModeEnabledChanged: ");
            }

            @Override
            public void c(int reason) {
                Log.i(TAG, "onPositionDiscontinuity: ");
            }

            @Override
            public void a(d0_2 trackGroups, M1.o_2 trackSelections) {
                Log.i(TAG, "onTracksChanged: ");
            }

            @Override
            public void a(boolean isLoading) {
                Log.i(TAG, "onLoadingChanged: ");
            }

            // Only playback state 4 acts here; the other callbacks just log. A null playlist means
            // neither block below does anything.
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                Log.i(TAG, "onPlayerStateChanged: ");
                // state 4: playback has ended
                if(playbackState == 4) {
                    // While entries remain, only the index moves on, and the return keeps the
                    // block below from running. With three entries, ending at index 0 or 1
                    // advances the index; ending at index 2 reaches the block below.
                    if(playlist != null && currentIndex + 1 < playlist.size()) {
                        Log.e(TAG, "Song Changed...");
                        currentIndex++;
                        return;
                    }
                }

                if(playbackState == 4) {
                    if(playlist != null && currentIndex + 1 == playlist.size()) {
                        player.d(false);
                    }
                }
            }

            @Override
            public void a(int repeatMode) {
                Log.i(TAG, "onRepeatModeChanged: ");
            }

            @Override
            public void a(B_2 error) {
                Log.i(TAG, "onPlayerError: ");
            }

            @Override
            public void a(X0.S_2 playbackParameters) {
                Log.i(TAG, "onPlaybackParametersChanged: ");
            }

            @Override
            public void a() {
                Log.i(TAG, "onSeekProcessed: ");
            }
        });

    }

    public Boolean isPlaying() {
        return player.i();
    }

    public void pause() {
        if (player != null) {
            player.d(false);
            player.c();
        }
    }

    public void play() {
        if (player != null) {
            player.d(true);
            player.c();
        }
    }


    public void release() {
        // player is a public field and can be reassigned, hence the null checks here and in pause
        // and play. The instance stays usable after release.
        if (player != null) {
            player.d(false);
            player.p();
            player.stop();
        }
    }
    public com.google.android.exoplayer2.ui.r_2 getPlayerView() {
        return playerView;
    }

    /**
     * A URL that contains "M3U8" in any case goes to HLS whatever the type, e.g. "live.m3u8?x=1".
     * Otherwise type must be non-null. For "file", the local path is used when the file exists,
     * and the parsed string is kept when it does not.
     */
    public void playSource(String url, String type) {
        this.url = url;
        p_2 audioSource;
        Uri mp4VideoUri = Uri.parse(this.url);
        if(this.url.toUpperCase().contains("M3U8")) {
            audioSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .a(true)
                    .a(mp4VideoUri, null, null);
        }
        else {
            if(type.equals("file")) {
                boolean exists = (new File(url)).exists();
                if(exists) {
                    mp4VideoUri = Uri.fromFile(new File(url));
                }
            }
            else {
                mp4VideoUri = Uri.parse(url);
            }
            audioSource = new A_2.d_2(dataSourceFactory).a(new e1.f_2())
                    .a(mp4VideoUri);
        }
        if(this.player != null) {
            if(audioSource != null) {
                this.player.a(audioSource);
                this.player.d(true);
            }
        }
    }

    /**
     * This is a blocking network read, so call it off the main thread. Each line becomes one
     * entry, blank lines included, decoded with the platform default charset. Returns null for a
     * null URL or any failure, and an empty list for an empty resource.
     */
    public ArrayList<String> readPlaylist(String url) {
        if(url == null)
            return null;

        ArrayList<String> contents = new ArrayList<>();
        try {
            URL oracle = new URL(url);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(oracle.openStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                contents.add(inputLine);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return contents;

    }

}
