/*
 * Adapts a player to MediaController.MediaPlayerControl so a media controller can drive it. The
 * constructor builds the player and a data-source factory stored in a field, then builds a media
 * source for the URL with that factory. Start, pause, isPlaying and getBufferPercentage delegate
 * to player; release stops it and drops the reference.
 */
package com.evdaza.bank.helper.component;

import Q1.S_2;

import X0.A_2;
import X0.C_2;
import X0.e0_2;
import X0.y_2;

import android.content.Context;
import android.net.Uri;
import android.widget.MediaController;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.u_2;
import com.google.android.exoplayer2.upstream.w_2;

import w1.D_2;

public class VideoPlayerControl implements MediaController.MediaPlayerControl {
    public Context context;
    private C_2 player;
    private D_2 trackSelector;
    private M1.e_2.d_2 httpDataSourceFactory;
    private M1.i_2 mediaSourceFactory;

    String url = "";
    Integer bufferPercentageCache=0;
    private y_2 eventListener;
    private u_2 transferListener;
    private e0_2 playerView;
    w_2 mediaDataSourceFactory;


    public VideoPlayerControl(Context activity,String url) {

        this.context = activity;
        // initPlayer must run first: setVideoUrl builds its source from mediaDataSourceFactory,
        // which only initPlayer creates.
        initPlayer(url);
        setVideoUrl(url);
    }

    private void initPlayer(String Url) {
        u_2 bandwidthMeter = new u_2();
        mediaDataSourceFactory = new w_2(context,bandwidthMeter, new com.google.android.exoplayer2.upstream.y_2(S_2.c(context,"evdazaBank"),/* listener= */ bandwidthMeter));
        y_2 mainHandler = new y_2();
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).a(Uri.parse(Url),null,null);

        M1.e_2.d_2 httpDataSourceFactory = new M1.e_2.d_2(bandwidthMeter);

        M1.i_2 mediaSourceFactory = new M1.i_2(
                httpDataSourceFactory);
        A_2 loadControl = new A_2(context,2);

        player = X0.D_2.a(context,mediaSourceFactory);



        player.d(true);
        if (hlsMediaSource!=null)
         player.a(hlsMediaSource);
    }
    public void release() {
        if (player != null) {
            player.stop();
            player.a();
            // Nulled so release can be called twice; afterwards start, pause, isPlaying and
            // getBufferPercentage would throw NullPointerException.
            player = null;
        }
    }



    @Override
    public void start() {
        // Start and pause both go through player.d, with true and false respectively.
        player.d(true);
    }

    @Override
    public void pause() {
        player.d(false);
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(int pos) {

    }

    @Override
    public boolean isPlaying() {
        return player.i();
    }

    public void setVideoUrl(String url) {
        this.url=url;
        Uri uri = Uri.parse(this.url);
        w1.p_2 mediaSource=null;
        // Case-insensitive check: a path ending in index.m3u8 or INDEX.M3U8 takes the HLS branch,
        // anything else, such as clip.mp4, uses the other factory.
        if(this.url.toUpperCase().contains("M3U8"))
        {
            mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).a(true).a(uri,null,null);
        }
        else
        {
            Uri mp4VideoUri = Uri.parse(url);
             mediaSource = new w1.A_2.d_2(mediaDataSourceFactory).a(new e1.f_2()).a(mp4VideoUri);
        }

        // The source reaches playerView only when that field is set and a source was built.
        if (playerView!=null)    {
            if (mediaSource!=null) {
                playerView.a(mediaSource);
                playerView.d(true);
            }
        }

    }


    @Override
    public int getBufferPercentage() {
        return player.j();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Callers must not ask for an audio session; this always throws.
        throw new UnsupportedOperationException();
    }


}
