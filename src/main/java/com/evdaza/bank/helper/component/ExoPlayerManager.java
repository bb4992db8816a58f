/*
 * Keeps one shared player and its on-screen view, and loads a media address into it. getInstance
 * builds both on first use and stops playback on every call, so each caller starts from a stopped
 * player. playSource then picks an HLS source or a plain extractor source and starts playback. A
 * listener moves currentIndex through playlist when an item ends, and readPlaylist fetches a text
 * list line by line.
 */
package com.evdaza.bank.helper.component;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class ExoPlayerManager {

    private static final String TAG = "ExoPlayerManager";
    private static ExoPlayerManager instance = null;

    public SimpleExoPlayer player;
    PlayerView playerView;
    String url = "";
    /**
     * Shared by the adaptive track selection and the data source factory, so download speed
     * measured during loads feeds the track choice.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    ArrayList<String> playlist = null;
    /**
     * Position within playlist; in this class only the end-of-playback listener advances it.
     */
    Integer currentIndex = 0;
    DefaultDataSourceFactory dataSourceFactory;

    /**
     * The Context of the first call builds the player and view; later calls reuse them and ignore
     * their Context. release() runs on every call, including the first.
     */
    public static ExoPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExoPlayerManager(context);
        }
        instance.release();
        return instance;
    }

    private ExoPlayerManager(Context context) {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        playerView  = new PlayerView(context);
        playerView.setUseController(true);
        playerView.requestFocus();
        playerView.setPlayer(player);


        Uri mp4VideoUri = Uri.parse(url);

        dataSourceFactory =
                new DefaultDataSourceFactory(context,
                        Util.getUserAgent(context, "androidwave"), bandwidthMeter);

        MediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mp4VideoUri);
        player.prepare(videoSource);
        player.addListener(new Player.EventListener() {
            // Only playback state 4 acts here. A null playlist means
            // neither block below does anything.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.i(TAG, "onPlayerStateChanged: ");
                // state 4: playback has ended
                if(playbackState == 4) {
                    // When another entry follows, only the index moves, and the return skips the
                    // block below.
                    if(playlist != null && currentIndex + 1 < playlist.size()) {
                        Log.e(TAG, "Song Changed...");
                        currentIndex++;
                        return;
                    }
                }

                // Reached when the item that ended is the last entry; clearing the play request
                // also makes isPlaying report false.
                if(playbackState == 4) {
                    if(playlist != null && currentIndex + 1 == playlist.size()) {
                        player.setPlayWhenReady(false);
                    }
                }
            }
        });

    }

    /**
     * Reports the play request, not whether media is actually rendering, so it can be true while
     * the player is buffering.
     */
    public Boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }


    /**
     * Stops the player without releasing it, so the shared instance stays usable for the next
     * playSource.
     */
    public void release() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.stop();
        }
    }
    public PlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Any url containing "m3u8" in any letter case becomes an HLS source with chunkless
     * preparation; everything else goes through the extractor factory. For type "file", an
     * existing path becomes a file Uri and a missing one keeps the parsed url. type must be
     * non-null outside the HLS branch.
     */
    public void playSource(String url, String type) {
        this.url = url;
        MediaSource audioSource;
        Uri mp4VideoUri = Uri.parse(this.url);
        if(this.url.toUpperCase().contains("M3U8")) {
            audioSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .createMediaSource(mp4VideoUri, null, null);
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
            audioSource = new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(new DefaultExtractorsFactory())
                    .createMediaSource(mp4VideoUri);
        }
        if(this.player != null) {
            if(audioSource != null) {
                this.player.prepare(audioSource);
                this.player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Returns each line as one entry, blank lines included, or null when url is null or when
     * opening or reading throws.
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
