/*
 * Runs as a sticky started service whose lifecycle callbacks log each call. onCreate also builds
 * an MqttHelper and reads the config row with id 1. showNotification posts a notification that
 * plays the default sound, cancels itself when tapped and opens MainLoginActivity.
 */
package com.teldetra.mb.android.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.database.OrmDaoProvider;
import app.messages.MqttHelper;

import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.activities.MainLoginActivity;

import java.util.Calendar;
import java.util.Date;

public class MqttMessageService extends Service {

    private static final String TAG = "MqttMessageService";
    private MqttHelper mqttClient;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(@NonNull String title, @NonNull String body) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //prepare intent which is triggered if the notification is selected
        Date currentTime = Calendar.getInstance().getTime();
        String fullBody = currentTime.toString();
        long notificationTime = System.currentTimeMillis();
        Intent intent = new Intent(this, MainLoginActivity.class);
        String ticker = title + " " + body;
        // Request code 3 with flags 0 means a later call with a matching intent gets the existing
        // PendingIntent back as it is.
        PendingIntent pIntent = PendingIntent.getActivity(this, 3, intent, 0);

        // build notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);
        Notification notification = notificationBuilder.setContentTitle(title)
                .setContentIntent(pIntent)
                .setContentText(body).setTicker(ticker).setWhen(notificationTime)
                .setSmallIcon(2131231369)
                .build();
        notificationManager.notify(100, notification);
        Log.i("---------", body);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients must start the service instead.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate");
        mqttClient = new MqttHelper();

        ApplicationConfig applicationConfig = (ApplicationConfig) OrmDaoProvider.getInstance(getApplicationContext())
                .getApplicationConfigDao()
                .queryForId(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(TAG, "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent; the intent is not read here.
        return START_STICKY;
    }
}
