/*
 * Shows second-password dialogs and can fill their password field from an SMS one-time password.
 * startOneTimePassword asks the server to send the code and records the start time. It then starts
 * OneTimePasswordInquiryService, registers a receiver for that service's broadcast and runs a
 * 60-second countdown on otpButton. Each broadcast goes through checkSmsPermission: without
 * READ_SMS it requests the permission, and with it readOneTimePassword fills the field, restarts
 * the countdown and unregisters the receiver. One instance from getInstance holds the timer,
 * field, receiver and start time for every dialog, and every dialog unregisters the receiver when
 * dismissed.
 */
package com.teldetra.mb.android.ui.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.TextUtils;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.service.OneTimePasswordInquiryService;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.util.PasswordReader;
import com.teldetra.mb.android.util.RequestSigner;
import com.teldetra.mobile.client.SendOtpSmsRequest;

import java.util.Date;

/**
 * All dialogs share these fields, so the most recently created dialog decides which field and
 * receiver the OTP flow uses.
 */
public class SecondPasswordDialogUtils extends AppCompatActivity {

    private final String TAG = SecondPasswordDialogUtils.class.getName();

    /**
     * Passed as the theme argument to AlertDialog.Builder by all three dialog methods.
     */
    public static final int DIALOG_THEME = 3;
    private static SecondPasswordDialogUtils instance;
    /**
     * These four values are passed together, in this order, with the start time to
     * RequestSigner.sign, and the result goes to PasswordReader.read.
     */
    public final String firstCode = "300000";
    public final String secondCode = "100001";
    public final String thirdCode = "100002";
    public final String bankName = "Example Lender";
    /**
     * Must be set before a countdown starts, because onTick and onFinish use it without a null
     * check.
     */
    protected CustButton otpButton;
    /**
     * Reassigned by every dialog method to the field in that dialog's view, so an OTP read later
     * is written into the newest dialog.
     */
    protected EditText passwordField;
    /**
     * Only one countdown runs at a time: startCountdown and every dialog method cancel the
     * existing one first.
     */
    private CountDownTimer timer;
    private Date startTime;
    private AlertDialog dialog;
    private BroadcastReceiver receiver;
    private Handler handler;

    private SecondPasswordDialogUtils() {
        if (handler == null) {
            handler = new Handler();
        }
    }

    /**
     * Registers the receiver for the action named after OneTimePasswordInquiryService's class
     * name. onReceive passes the context captured here, not its own argument, to
     * checkSmsPermission, which may cast that context to Activity.
     */
    private void startOtpService(final Context context) {

        context.startService(new Intent(context, OneTimePasswordInquiryService.class));
        try {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context applicationContext, Intent intent) {
                    checkSmsPermission(context, this);
                }
            };
        } catch (final Exception ignore) {
        }
        final IntentFilter intentFilter = new IntentFilter(OneTimePasswordInquiryService.class.getName());
        if (receiver != null) {
            context.registerReceiver(receiver, intentFilter);
        }


    }

    /**
     * Sends an empty SendOtpSmsRequest. A failure is shown in an exception dialog and not
     * rethrown, so startOneTimePassword still starts the service and the countdown.
     */
    private void requestOneTimePassword(final Context applicationContext) {
        try {
            final SendOtpSmsRequest request = new SendOtpSmsRequest();
            MobileBankingService.getInstance(applicationContext).requestSendOtpSms(applicationContext, request);
        } catch (final Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(applicationContext, e);
        }

    }

    //singleton pattern
    public static SecondPasswordDialogUtils getInstance() {
        // Created on the first call and reused after that, so state set by one caller is seen by
        // all later callers.
        if (instance == null) {
            instance = new SecondPasswordDialogUtils();
        }
        return instance;
    }

    public void playNotificationSound(Context pathParent) {
        // Plays only when the preference is true, and it is false by default. Any playback error
        // is printed and ignored, so showing the dialog is never blocked.
        if (PreferenceManager.getDefaultSharedPreferences(pathParent).getBoolean("mobile_bank_notif_preference", false)) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(pathParent, notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //create second password window
    public Dialog createDialog(final Context context, final View view, final int targetComponentResourceId,
                               final String positiveLabel,
                               final String negativeLabel,
                               final DialogInterface.OnClickListener positiveClickListener,
                               final DialogInterface.OnClickListener negativeClickListener,
                               final boolean cancelable) {

        // Builds the dialog but does not show it or play a sound; the caller must show the
        // returned dialog. The field starts unfocusable. The first touch makes it focusable in
        // touch mode, and onTouch returns false so the same touch still reaches the field.
        if (timer != null) {
            timer.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_THEME);
        passwordField = (EditText) view.findViewById(targetComponentResourceId);
        passwordField.setFocusable(false);
        passwordField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                passwordField.setFocusableInTouchMode(true);
                return false;
            }
        });

        builder.setView(view);
        // A null or empty label adds no button, so its listener is ignored.
        if (positiveLabel != null && positiveLabel.length() > 0) {
            builder.setPositiveButton(TextFormatter.format(positiveLabel), positiveClickListener);
        }
        if (negativeLabel != null && negativeLabel.length() > 0) {
            builder.setNegativeButton(TextFormatter.format(negativeLabel), negativeClickListener);
        }
        AlertDialog dialog = builder.create();
        // Only touch-outside cancelling is set here, and back-key cancelling keeps the builder's
        // default. showDialog and showDialogOnShow also call setCancelable.
        dialog.setCanceledOnTouchOutside(cancelable);
        // Called on the created dialog before it is shown, which requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The receiver field is read when the dialog is dismissed, not when it is built, so the
        // receiver registered at that moment is the one removed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unregisterOtpReceiver(context, receiver);
            }
        });

        return dialog;
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; that
     * happens when a read OTP has already unregistered it and the dialog is dismissed later.
     * Logging the exception makes repeated calls harmless.
     */
    private void unregisterOtpReceiver(final Context applicationContext, final BroadcastReceiver receiver) {
        if (receiver == null || applicationContext == null) {
            return;
        }
        try {
            applicationContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, e.getMessage());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    //create and show
    public void showDialog( final Context context, final View view, final int targetComponentResourceId,
                            final String positiveLabel,
                            final String negativeLabel,
                            final DialogInterface.OnClickListener positiveClickListener,
                            final DialogInterface.OnClickListener negativeClickListener,
                            final boolean cancelable) {

        // Same setup as createDialog, without the focus handling. It also sets cancelable, plays
        // the notification sound and shows the dialog at once, keeping no reference to it.
        if (timer != null) {
            timer.cancel();
        }
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, DIALOG_THEME);
        passwordField = (EditText) view.findViewById(targetComponentResourceId);

        builder.setView(view);

        if (positiveLabel != null && positiveLabel.length() > 0) {
            builder.setPositiveButton(TextFormatter.format(positiveLabel), positiveClickListener);
        }
        if (negativeLabel != null && negativeLabel.length() > 0) {
            builder.setNegativeButton(TextFormatter.format(negativeLabel), negativeClickListener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unregisterOtpReceiver(context, receiver);
            }
        });

        playNotificationSound(context);
        dialog.show();
    }

    /**
     * The positive button gets a null click listener, so a click still just dismisses the dialog.
     * The caller's OnShowListener runs once the dialog is shown and its buttons exist, so it can
     * replace that handler.
     */
    public void showDialogOnShow( final Context context, final View view, final int targetComponentResourceId,
                                  final String positiveLabel,
                                  final String negativeLabel,
                                  final DialogInterface.OnShowListener positiveClickListener,
                                  final DialogInterface.OnClickListener negativeClickListener,
                                  final boolean cancelable) {

        if (timer != null) {
            timer.cancel();
        }
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, DIALOG_THEME);
        passwordField = (EditText) view.findViewById(targetComponentResourceId);

        builder.setView(view);

        if (positiveLabel != null && positiveLabel.length() > 0) {
            builder.setPositiveButton(TextFormatter.format(positiveLabel), null);
        }
        if (negativeLabel != null && negativeLabel.length() > 0) {
            builder.setNegativeButton(TextFormatter.format(negativeLabel), negativeClickListener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unregisterOtpReceiver(context, receiver);
            }
        });

        playNotificationSound(context);
        // Set before show so the listener fires for this showing.
        dialog.setOnShowListener(positiveClickListener);
        dialog.show();
    }

    /**
     * Does nothing for a null context. Without READ_SMS it unregisters the receiver field and
     * requests the permission, so no more broadcasts are handled until startOtpService runs again.
     * The context must then be an Activity, or the cast throws ClassCastException. With the
     * permission, the receiver passed in goes on to readOneTimePassword.
     */
    private void checkSmsPermission(final Context applicationContext, final BroadcastReceiver receiver) {
        if (applicationContext != null) {

            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                unregisterOtpReceiver(applicationContext, this.receiver);
                Activity activity = (Activity) applicationContext;
                // An activity hosted inside HomeTabWidget sends the permission request through
                // that parent, so the request result reaches the tab host rather than the child.
                if (activity.getParent() != null) {
                    if (activity.getParent() instanceof HomeTabWidget) {
                        activity = activity.getParent();
                    }
                }
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_SMS},
                        10000);
            } else {
                readOneTimePassword(applicationContext, receiver);
            }
        }
    }

    /**
     * Order matters: startTime is set before the receiver is registered, because
     * readOneTimePassword dereferences it when a broadcast arrives. The countdown disables
     * otpButton for 60 seconds whether or not the request succeeded.
     */
    protected void startOneTimePassword(final Context applicationContext) {
        requestOneTimePassword(applicationContext);
        startTime = new Date();
        startOtpService(applicationContext);
        startCountdown(applicationContext, R.string.wait_for_otp, R.color.cyan3, R.color.white);
    }

    private void startCountdown(final Context applicationContext, final int countdownResourceId, final int otpButtonBackgroundColorResourceId, final int otpButtonTextColorResourceId) {
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60000 ms with a tick every 1000 ms. The seconds shown come from integer division,
        // so 45700 ms left shows 45.
        timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                // Also runs after the processed countdown that readOneTimePassword starts, so an
                // OTP written into the field is cleared 60 seconds later.
                otpButton.setEnabled(true);
                otpButton.setText(applicationContext.getString(R.string.send_otp_request));
                otpButton.setBackgroundColor(applicationContext.getResources().getColor(R.color.cyan));
                otpButton.setTextColor(applicationContext.getResources().getColor(R.color.gray1));
                passwordField.setText("");
            }

            @Override
            public void onTick(final long timeLeftInMilli) {
                otpButton.setEnabled(false);
                final long secondsLeft = (timeLeftInMilli / 1000);
                // The countdown string resource takes the seconds left as its format argument.
                otpButton.setText(applicationContext.getString(countdownResourceId, secondsLeft));
                otpButton.setBackgroundColor(applicationContext.getResources().getColor(otpButtonBackgroundColorResourceId));
                otpButton.setTextColor(applicationContext.getResources().getColor(otpButtonTextColorResourceId));
            }
        };
        timer.start();
    }

    /**
     * A blank result changes nothing and leaves the receiver registered, so the next broadcast
     * tries again. A non-blank code fills the field, switches the countdown to the processed
     * message in green and then unregisters the receiver. A SecurityException is logged and
     * dropped, while other exceptions propagate to onReceive.
     */
    private void readOneTimePassword(final Context applicationContext, final BroadcastReceiver receiver) {
        String otp = null;
        try {
            otp = PasswordReader.read(applicationContext,
                    RequestSigner.sign(applicationContext,
                            new String[]{firstCode, secondCode, thirdCode, bankName}, startTime.getTime()));
            if (TextUtils.isNotBlank(otp)) {
                if (passwordField != null) {
                    passwordField.setText(otp);
                }
                startCountdown(applicationContext, R.string.otp_was_processed, R.color.green, R.color.gray1);
                unregisterOtpReceiver(applicationContext, receiver);
            }
        } catch (SecurityException e) {
            Log.d(TAG, "readOneTimePassword security exception: " + e.getMessage(), e);
        }
    }

}
