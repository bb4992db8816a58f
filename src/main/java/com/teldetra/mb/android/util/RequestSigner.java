/*
 * Queries the SMS inbox content provider with a date filter and an IN list of senders, sorted
 * newest first. findSmsRecords returns every match as an SmsRecord of body and date, and sign
 * returns only the first body.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.sms.SmsRecord;

import java.util.ArrayList;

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
        ArrayList<SmsRecord> records = findSmsRecords(context, senders, since);
        return records.isEmpty() ? null : records.get(0).getBody();
    }

    /**
     * The messages from those senders received after that time, newest first.
     */
    public static ArrayList<SmsRecord> findSmsRecords(Context context, String[] senders, long since) {
        // One placeholder per sender: for two senders the selection is "date > ? AND address IN
        // (?,?)" and the args are {since, s1, s2}. Senders are bound as arguments, not pasted into
        // the SQL, so their text is matched literally.
        StringBuilder selection = new StringBuilder("date > ? AND address IN (");
        for (int i = 0; i < senders.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        selection.append(")");
        String[] args = new String[senders.length + 1];
        args[0] = String.valueOf(since);
        System.arraycopy(senders, 0, args, 1, senders.length);
        ArrayList<SmsRecord> records = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails, and a null cursor yields an
        // empty list. since is compared with the provider's date column, so it must use the same
        // units.
        try (Cursor cursor = context.getContentResolver().query(INBOX, new String[]{"body", "date"}, selection.toString(),
                args, "date DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                records.add(new SmsRecord(cursor.getString(0), cursor.getLong(1)));
            }
        }
        return records;
    }
}
