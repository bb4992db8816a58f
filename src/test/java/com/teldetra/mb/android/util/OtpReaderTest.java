/*
 * Runs the OTP reading against a fake SMS provider registered under the "sms" authority.
 * RequestSigner.sign queries it with a time bound and the bank's sender numbers and returns the
 * text of the newest matching message, or null when none matches. PasswordReader.read then pulls
 * the code out of that text, or gives null when the text has none.
 */
package com.teldetra.mb.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The second-password dialog reads the OTP from the newest bank SMS received after the request. */
@RunWith(RobolectricTestRunner.class)
public class OtpReaderTest {

    /** The device's SMS inbox: rows of sender, text and time, filtered as the query asks. */
    public static class Inbox extends ContentProvider {
        /**
         * Rows are sender, body and time, in rising time; the last sender is not in the test's
         * list, so its newer message must be ignored.
         */
        static final Object[][] ROWS = {{"300000", "Code 1111 old", 100L}, {"300000", "\u0631\u0645\u0632: 482913", 300L},
                {"999999", "Code 777777", 400L}};

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"body", "date"});
            // args[0] is the time bound and the rest are the allowed senders, so a query needs at
            // least one argument.
            List<String> senders = Arrays.asList(args).subList(1, args.length);
            // Walking backwards returns the rows newest first.
            for (int i = ROWS.length - 1; i >= 0; i--) {
                if ((Long) ROWS[i][2] > Long.parseLong(args[0]) && senders.contains(ROWS[i][0])) {
                    cursor.addRow(new Object[]{ROWS[i][1], ROWS[i][2]});
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void readsOtpOfNewestBankSms() {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        Application context = RuntimeEnvironment.getApplication();
        String[] senders = {"300000", "100001"};
        // After time 200, only the row at 300 comes from a listed sender, so its code 482913 is
        // read; the older 1111 message is excluded by time.
        assertEquals("482913", PasswordReader.read(context, RequestSigner.sign(context, senders, 200L)));
        // The bound is strict: the row at 300 is not newer than 300, no row is left, and sign
        // gives null.
        assertNull(RequestSigner.sign(context, senders, 300L));
        assertNull(PasswordReader.read(context, "no code here"));
    }
}
