/*
 * Broadcast receiver that, once registered for an action, answers each matching broadcast with a
 * result broadcast. The reply carries key "callback", a detail naming this class and the action,
 * and result "1". The Context-taking constructor must be used before registerAction or unregister,
 * because both use the stored context and self-reference that only that constructor sets.
 */
package com.teldetra.patch.CheckCases.Contact;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ContactReceiver extends BroadcastReceiver {
    ContactReceiver receiver;
    NotificationManager notificationManager = null;
    Notification notification = null;
    Context context = null;

    public ContactReceiver() {
    }
 
    /**
     * Uses the stored context, which stays null when the no-argument constructor was used.
     */
    public void registerAction(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }
 
    @Override
    public void onReceive(Context context, Intent intent) {
        // Replies through the received context, not the stored one, so this also works for
        // instances the system creates through the no-argument constructor.
        sendResult(context, "callback", "ContactReceiver-" + intent.getAction(), "1");
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public ContactReceiver(Context context) {
        this.context = context;
        receiver = this;
    }
    
    public void sendResult(Context context, String key, String detail, String result) {
			Intent mIntent = new Intent("com.android.broadcast.RESULT");
			mIntent.putExtra("key", key);
			mIntent.putExtra("detail", detail);
			mIntent.putExtra("result", result);
			context.sendBroadcast(mIntent);
		}
}
