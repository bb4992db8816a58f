/*
 * Shows toasts in three ways. Formatted message toasts take their duration from the session's SMS
 * sending flag. Repeated toasts are plain. One custom-layout toast is tracked in a static field so
 * it can be cancelled or replaced.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.TextFormatter;

public class ToastHelper {

	/**
	 * Only showCustomToast stores a toast here, so toasts from the other methods cannot be
	 * cancelled through this field.
	 */
	private static Toast currentToast;

	/**
	 * Inserts the message into the messageDisplay string and runs TextFormatter on it. The toast
	 * is long when SMS sending is on and short otherwise.
	 */
	public static void showFormattedMessageToast(Context context, String message) {
        message = TextFormatter.format(context.getResources().getString(R.string.messageDisplay, message));
        if (AppSession.getInstance().isSendingWithSms()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given number of separate long toasts; zero or a negative count shows none.
     */
    public static void showRepeatedToast(String message, int times, Context context) {
        for (int i = 0; i < times; i++) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showMessageToast(Context context, String message) {
        message = TextFormatter.format(context.getResources().getString(R.string.messageDisplaySimple, message));
        if (AppSession.getInstance().isSendingWithSms()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the tracked toast but keeps the reference, so a later call cancels the same object
     * again.
     */
    public static void cancelCurrentToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    /**
     * Cancels any earlier custom toast first, so only one is on screen, and builds the new one on
     * the application context. Touching its layout cancels it and consumes the touch.
     */
    public static void showCustomToast(Context context){
        if (currentToast != null) {
            currentToast.cancel();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_cached_transactions_not_sent,
                null);

        currentToast = new Toast(context.getApplicationContext());
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        currentToast.setView(layout);
        currentToast.show();
        if (layout != null) {
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(currentToast!=null) {
                        currentToast.cancel();
                        return true;
                    }
                    else
                        return false;
                }
            });
        }
    }
}
