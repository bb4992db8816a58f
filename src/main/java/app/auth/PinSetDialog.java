/*
 * Lets the user set a four-digit PIN by entering it twice. createContentView, called from
 * onCreateDialog, wires pinListener to the PIN pad. The listener keeps the first entry in the pin
 * field and compares the second with it. On a match, savePin stores the encrypted PIN under the
 * PinBasedAppLock preference key, notifies a StringResultListener host with appLockPin and shows a
 * toast, then the dialog closes. On a mismatch the flow returns to the first entry. No existing
 * PIN is asked for.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.common.TextUtils;
import app.messages.RequestType;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.andrognito.pinlockview.PinLockListener;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.ToastHelper;
import crypto.CipherUtils;

/**
 * Suppresses the lint check on fragment constructors, because a Context-taking constructor exists
 * next to the empty one used for recreation.
 */
@SuppressLint("ValidFragment")
public class PinSetDialog extends BaseAuthDialogFragment {

    private final String tag = PinSetDialog.class.getName();
    private Dialog unusedDialog;
    private CustTextView messageView;
    /**
     * From the constructor or, when null, from getActivity() in onCreateDialog; the listener's
     * mismatch branch and savePin read it directly.
     */
    private Context context;
    private EditText pinInput;
    private PinLockView pinView;
    private IndicatorDots indicator;
    private CustButton confirmButton;
    /**
     * The first entry, awaiting confirmation; empty or null means the next entry is the first one.
     * The listener's parameter has the same name, hence PinSetDialog.this.pin.
     */
    private String pin;
    private RequestType settings;
    private AlertDialog dialog;
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onEmpty() {}

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {}

        @Override
        public void onComplete(String pin) {
            // For example, 1234 then 1234 saves 1234. A pair such as 1234 then 4321 vibrates,
            // shows the differ message with count 3 and clears the field, so the next entry starts
            // over.
            if (TextUtils.isNotEmpty(PinSetDialog.this.pin)) { // confirm Pin
                // check against new pin
                if (pin.equals(PinSetDialog.this.pin)) { // save
                    // The save runs before dismiss, while the fragment can still resolve the toast
                    // string.
                    savePin(PinSetDialog.this.pin);
                    dialog.dismiss();
                } else { // mismatch - clear
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(getString(R.string.app_lock_pin_enter_new));
                    }
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(500);
                    ToastHelper.showRepeatedToast(getString(R.string.app_lock_pins_differ), 3, getContext());
                    // Resetting to an empty string sends the next entry into the first-entry
                    // branch.
                    PinSetDialog.this.pin = "";
                    pinView.resetPinLockView();
                }
            } else { // store new pin
                PinSetDialog.this.pin = pin;
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.app_lock_pin_enter_again));
                }
                pinView.resetPinLockView();
            }
        }
    };

    public PinSetDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            // Falls back to the host activity; this must happen before any entry because context
            // is used without null checks later.
            context = getActivity();
        }
        // Builds the dialog around the inflated content, which already has the listener attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 3);
        builder.setCustomTitle(null);
        builder.setView(createContentView());
        builder.setCancelable(false);
        dialog = builder.create();
        // Cancel is turned off on builder and dialog, and outside touches are ignored; the dialog
        // closes only by the button or a confirmed PIN.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves key events unconsumed, so they keep their default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void savePin(String newPin) {
        // Exceptions from the write or the callback are caught and ignored, and the toast after
        // the block is shown either way.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            // mode 1 encrypts the value before storing it
            editor.putString("PinBasedAppLock", CipherUtils.crypt(newPin, 1));
            editor.apply();
            // Only a host context that implements StringResultListener learns of the new PIN,
            // through the string appLockPin.
            if (context instanceof StringResultListener) {
                ((StringResultListener)context).onResult("appLockPin");
            }
        } catch (Exception e) {
            // do nothing
        }
        Toast.makeText(context, getString(R.string.app_lock_code_set), Toast.LENGTH_LONG).show();
    }


    /**
     * Stores the host context that receives the callback; system recreation uses the empty
     * constructor, and onCreateDialog fills the field then.
     */
    public PinSetDialog(Context context) {
        this.context = context;
    }

    /**
     * View for the pin view.
     *
     * @return The created view.
     */
    public View createContentView() {
        // Inflated without a parent because the builder installs it as the dialog's whole content.
        View mContentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.app_lock_pin_dialog, null);
        pinView = (PinLockView) mContentView.findViewById(R.id.app_lock_pin_view);
        indicator = (IndicatorDots) mContentView.findViewById(R.id.app_lock_indicator_dots);
        messageView = (CustTextView) mContentView.findViewById(R.id.app_lock_pin_message);
        confirmButton = (CustButton) mContentView.findViewById(R.id.back_button_numeric);

        // The first prompt asks for a new PIN, since no current PIN is checked.
        messageView.setText(getString(R.string.app_lock_pin_enter_new));

        pinView.attachIndicatorDots(indicator);
        pinView.setPinLockListener(pinListener);
        // With a length of 4, onComplete fires on the fourth digit, so both compared entries have
        // four digits.
        pinView.setPinLength(4);
        indicator.setIndicatorType(0);

        // The dialog is created after this view, hence the null check before dismissing.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        return mContentView;
    }
}
