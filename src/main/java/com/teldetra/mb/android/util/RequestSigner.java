package com.teldetra.mb.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the bank's one-time-password SMS: the newest message in the inbox from one of the given
 * senders received after the given time. Needs READ_SMS (SecurityException without it).
 */
public class RequestSigner {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    /**
     * The body of that message, or null when there is none.
     */
    public static String sign(Context context, String[] senders, long since) {
        StringBuilder selection = new StringBuilder("date > ? AND address IN (");
        for (int i = 0; i < senders.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        String[] args = new String[senders.length + 1];
        args[0] = String.valueOf(since);
        System.arraycopy(senders, 0, args, 1, senders.length);
        try (Cursor cursor = context.getContentResolver().query(INBOX, new String[]{"body"}, selection.toString(),
                args, "date DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
