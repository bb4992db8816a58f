/*
 * Sends a broadcast with action ACTION_NAME every second while the service exists. The runnable
 * reposts itself after each send, and onDestroy removes it from the handler to stop the cycle.
 */
package com.teldetra.mb.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class OneTimePasswordInquiryService extends Service {

    private Handler handler = new Handler();
    public static final int BROADCAST_INTERVAL_MS = 1000;
    public static final String ACTION_NAME = "com.teldetra.mb.android.service.OneTimePasswordInquiryService";
    private Intent broadcastIntent;
    private Runnable broadcastTask = new Runnable() {
        public void run() {
            sendBroadcast(broadcastIntent);
            handler.postDelayed(this, BROADCAST_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastIntent = new Intent(ACTION_NAME);
        // Drops any earlier pending post so only one broadcast loop is active.
        handler.removeCallbacks(broadcastTask);
        handler.postDelayed(broadcastTask, BROADCAST_INTERVAL_MS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(broadcastTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A killed process does not bring this service back, so the broadcasts end until it is
        // started again.
        return START_NOT_STICKY;
    }
}
