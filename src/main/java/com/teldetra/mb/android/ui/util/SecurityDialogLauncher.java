/*
 * Shows the login confirmation dialog that matches the session's lock method: PIN, pattern, or
 * password for any other method. Each show method builds a fresh dialog fragment. It shows it
 * through the activity's fragment manager, or through the context when the activity is null, in
 * which case the context must be a FragmentActivity. Only the password dialog receives the success
 * and failure callbacks; the PIN and pattern dialogs get just the context.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.LoginConfirmDialog;
import app.auth.PatternLoginDialog;
import app.auth.PinLoginDialog;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.AuthMethod;

import java.lang.ref.WeakReference;

public class SecurityDialogLauncher {

    private final Context context;

    private final FragmentActivity activity;

    private final LoginConfirmDialog.ConfirmListener successCallback;

    private final LoginConfirmDialog.DismissListener failureCallback;

    /**
     * Reset to the activity on each show when an activity is present. With only a context, it is
     * set only when empty or already cleared.
     */
    private WeakReference<Context> activityRef;


    public SecurityDialogLauncher(Context context, FragmentActivity activity,
                                  LoginConfirmDialog.ConfirmListener successCallback,
                                  LoginConfirmDialog.DismissListener failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Compares codes, not enum identity, and anything other than PIN or PATTERN falls through to
     * the password dialog. The session's lock type must be set first, or getCode throws
     * NullPointerException.
     */
    public void showLockDialog() {
        AuthMethod authMethod = AppSession.getInstance().getLockType();
        if (authMethod.getCode().equals(AuthMethod.PIN.getCode()))
            showPinDialog();
        else if (authMethod.getCode().equals(AuthMethod.PATTERN.getCode()))
            showPatternDialog();
        else
            showPasswordDialog();
    }

    public void showPasswordDialog() {
        DialogFragment newFragment = new LoginConfirmDialog(successCallback, failureCallback);
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            newFragment.show(activity.getSupportFragmentManager(), "PasswordDialogFragment");
        } else {
            // Without an activity, the context is remembered when none is held yet, and the dialog
            // is shown on each call, as with an activity.
            if (activityRef == null || activityRef.get() == null) {
                activityRef = new WeakReference<>(context);
            }
            // The cast throws ClassCastException if the context is not a FragmentActivity.
            newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "PasswordDialogFragment");
        }
    }

    public void showPatternDialog() {
        PatternLoginDialog newFragment = new PatternLoginDialog(context);
        // The message is set before show, so it is present when the dialog first appears.
        newFragment.setMessage(context.getString(R.string.msgSecurityPatternException));
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            newFragment.show(activity.getSupportFragmentManager(), "PatternDialogFragment");
        } else {
            if (activityRef == null || activityRef.get() == null) {
                activityRef = new WeakReference<>(context);
            }
            // The same cast requirement applies here: without an activity, the context must be a
            // FragmentActivity.
            newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "PatternDialogFragment");
        }
    }

    public void showPinDialog() {
        PinLoginDialog newFragment = new PinLoginDialog(context);
        // The title is set before show; the PIN dialog receives neither listener.
        newFragment.setTitle(context.getString(R.string.headerPinException));
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            newFragment.show(activity.getSupportFragmentManager(), "PinDialogFragment");
        } else {
            if (activityRef == null || activityRef.get() == null) {
                activityRef = new WeakReference<>(context);
            }
            newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "PinDialogFragment");
        }
    }
}
