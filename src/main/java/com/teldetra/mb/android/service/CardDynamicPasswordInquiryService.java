/*
 * While the service exists, a Handler runs a Runnable that broadcasts an intent whose action is
 * SERVICE_NAME and then posts itself again POLL_INTERVAL_MS later, so listeners get one broadcast
 * per second. onCreate builds the intent and starts the loop, and onDestroy removes the pending
 * Runnable, which ends it. Start commands do nothing more, and binding is not offered.
 */
package com.teldetra.mb.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Broadcasts an intent named after this service once per second while it runs.
 */
public class CardDynamicPasswordInquiryService extends Service {

    public final static String SERVICE_NAME = "com.teldetra.mb.android.service.CardDynamicPasswordInquiryService";
    public final static int POLL_INTERVAL_MS = 1000; //1 second

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * service.
     */
    private Handler handler = new Handler();
    private Intent broadcastIntent;

    private Runnable broadcastRunnable = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(broadcastIntent);
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastIntent = new Intent(SERVICE_NAME);
        // Clearing any pending post before scheduling keeps only one loop running.
        handler.removeCallbacks(broadcastRunnable);
        handler.postDelayed(broadcastRunnable, POLL_INTERVAL_MS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(broadcastRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
