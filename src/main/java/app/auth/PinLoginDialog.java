/*
 * Presents a four-digit PIN pad in a dialog that back and outside taps do not close, and logs the
 * user in once the PIN is complete. onCreateDialog builds the dialog around the view from
 * createPinView, which wires the pad to pinListener. When the last digit arrives, the listener
 * stores the PIN as the session's device ID, runs performLogin, vibrates, clears the pad and
 * dismisses the dialog. A title given through setTitle replaces the message text, and the close
 * button dismisses without logging in.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.teldetra.mb.android.service.LoginMessageSender;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import app.common.TextUtils;
import app.session.MessageFlowManager;

@SuppressLint("ValidFragment")
public class PinLoginDialog extends DialogFragment {

    private final String tag = PinLoginDialog.class.getName();

    private Context context;
    /**
     * Set in onCreateDialog; the listener and the close button both dismiss through it.
     */
    private AlertDialog alertDialog;

    private PinLockView pinLockView;
    private IndicatorDots indicatorDots;
    private CustButton closeButton;
    /**
     * Read only when createPinView runs, so calling setTitle after the dialog is created does not
     * change the text on screen.
     */
    private String title;
    private Boolean cancelable = false;


    /**
     * Only onComplete acts; onEmpty and onPinChange are left empty.
     */
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {

            // The PIN goes into the session before performLogin runs, so it is already stored when
            // the login call is made.
            AppSession.getInstance().setDeviceId(pin);

            // Failures are caught inside performLogin, so the steps below still run and the dialog
            // closes even when login throws.
            performLogin();

            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            // Clears the entered digits and dots so the pad starts empty if shown again.
            pinLockView.resetPinLockView();
            alertDialog.dismiss();

        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };


    public PinLoginDialog() {

    }

    @SuppressLint("ValidFragment")
    public PinLoginDialog(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), 3);

        alertDialogBuilder.setCustomTitle(null);
        alertDialogBuilder.setView(createPinView());


        // Cancel is turned off on both the builder and the created dialog, together with
        // touch-outside, so neither back nor a tap outside closes it.
        alertDialogBuilder.setCancelable(false);



        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returning false for every key leaves each key unconsumed; because the dialog is
                // not cancelable, back still does not close it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return false;
            }
        });
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }

    private void performLogin() {
        try {
            LoginMessageSender.getInstance().login(getContext(), false);
        } catch (Exception e) {
            // A null exception message is replaced by the fixed text before logging, and the
            // exception itself is then shown to the user.
            String msg = e.getMessage() == null ? "Login Error" : e.getMessage();
            Log.d(tag, msg, e);
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }

    }

    public View createPinView() {
        // Inflated with no parent because setView attaches it; pinLockView and closeButton are
        // assigned here, so the listeners depend on this having run.
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.pin_dialog, null);


        pinLockView = (PinLockView) view.findViewById(R.id.pin_lock_view);
        indicatorDots = (IndicatorDots) view.findViewById(R.id.indicator_dots);
        TextView messageView = (CustTextView) view.findViewById(R.id.messageView);
        closeButton = (CustButton) view.findViewById(R.id.closeButton);


        if (TextUtils.isNotEmpty(title)) {
            messageView.setText(title);
        }


        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        // Sets the entry length at which the pad reports onComplete.
        pinLockView.setPinLength(4);

        indicatorDots.setIndicatorType(0);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here skips performLogin and leaves the session's device ID unchanged.
                if (alertDialog != null)
                    alertDialog.dismiss();

            }
        });



        return view;
    }

    /**
     * Lookup order and null result are the same as in PinCreateDialog.
     */
    private FragmentActivity resolveFragmentActivity(Context context) {

        // Prefers the activity recorded by this context's BaseApplication and falls back to the
        // one recorded for MessageFlowManager's context; a context that is not a FragmentActivity,
        // or one with no recorded activity, gives null.
        if (context instanceof FragmentActivity) {

            Activity activity = ((FragmentActivity) context);
            if (activity.getApplication() != null && ((BaseApplication) activity.getApplication()).getActivity() != null) {
                return ((BaseApplication) activity.getApplication()).getActivity();
            }

            if (MessageFlowManager.getAppContext() != null && MessageFlowManager.getAppContext() instanceof FragmentActivity
                    && ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication() != null
                    && ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity() != null) {
                return ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity();
            }
        }

        return null;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getCancelable() {
        return cancelable;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
