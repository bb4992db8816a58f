/*
 * Lets the user replace the four-digit PIN by entering three codes in a row: the current PIN, a
 * new one, and the new one again. onCreateDialog fills context if needed and builds the view
 * through createContentView. That method links the indicator dots, sets the PIN length to 4 and
 * attaches pinListener. The listener's onComplete moves through oldPin and newPin. On a matching
 * confirmation, savePin checks oldPin against the decrypted PinBasedAppLock preference before
 * writing the encrypted new PIN. The dialog closes after that check whether it passed or not.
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
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.andrognito.pinlockview.PinLockListener;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.ToastHelper;
import crypto.CipherUtils;

/**
 * Suppresses the lint check on fragment constructors, because a Context-taking constructor exists
 * next to the empty one used for recreation.
 */
@SuppressLint("ValidFragment")
public class PinChangeDialog extends BaseAuthDialogFragment {

    private final String tag = PinChangeDialog.class.getName();
    private CustTextView messageView;
    /**
     * From the one-argument constructor or, when null, from getContext() in onCreateDialog; the
     * listener and savePin use it without null checks.
     */
    private Context context;
    private EditText pinInput;
    private PinLockView pinView;
    private IndicatorDots indicator;
    private CustButton confirmButton;
    /**
     * The candidate new PIN between the second and third entry; an empty string means the next
     * entry becomes the candidate.
     */
    private String newPin;
    /**
     * The first entry, checked against the stored PIN only in savePin. It is kept after a
     * confirmation mismatch.
     */
    private String oldPin;
    private AlertDialog dialog;
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onEmpty() {}

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {}

        @Override
        public void onComplete(String pin) {

            // Vibrates 500 ms on every completed entry, in all branches, before any comparison.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);

            // The state picks the branch. For example, entries 1111, 2222, 2222 set oldPin to 1111
            // and newPin to 2222, then save. Entries 1111, 2222, 3333 clear only newPin, so the
            // next entry becomes a fresh candidate.
            if (TextUtils.isNotEmpty(oldPin)) { // second entry of pin
                if (TextUtils.isNotEmpty(newPin)) { // confirm new pin
                    // check against new pin
                    if (pin.equals(newPin)) { // save
                        // The save runs before dismiss while the fragment can still resolve
                        // strings; savePin decides whether the stored value changes.
                        savePin();
                        dialog.dismiss();
                    } else { // mismatch - clear
                        if (messageView != null) {
                            messageView.setVisibility(View.VISIBLE);
                            messageView.setText(getString(R.string.app_lock_pin_enter_new));
                        }
                        // ToastHelper gets the differ message with a count of 3 to flag the
                        // mismatch.
                        ToastHelper.showRepeatedToast(getString(R.string.app_lock_pins_differ), 3,
                                getContext());
                        // Only newPin is reset, so the current PIN is not asked for again.
                        newPin = "";
                        pinView.resetPinLockView();
                    }
                } else { // store new pin
                    newPin = pin;
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(getString(R.string.app_lock_pin_enter_again));
                    }
                    pinView.resetPinLockView();
                }
            } else { // first entry of pin is old pin
                oldPin = pin;
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.app_lock_pin_enter_new));
                }
                pinView.resetPinLockView();
            }
        }
    };

    public PinChangeDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before any PIN is entered, since the listener vibrates through context right
        // away.
        if (context == null) context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), 3);
        builder.setCustomTitle(null);
        // createContentView also attaches the listener, so the PIN pad is live as soon as the
        // dialog shows.
        builder.setView(createContentView());
        builder.setCancelable(false);
        dialog = builder.create();
        // Cancel is turned off on builder and dialog, and outside touches are ignored; the dialog
        // closes only by the button or a completed confirmation.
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

    private void savePin() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference yields an empty string, which is still passed through decryption.
        String storedPin = prefs.getString("PinBasedAppLock", "");
        // mode 2 decrypts the stored value, mode 1 encrypts
        storedPin = CipherUtils.crypt(storedPin, 2);
        // The null check guards the comparison. A wrong current PIN shows the error dialog and
        // leaves the stored value unchanged.
        if (oldPin != null && oldPin.equals(storedPin)) { // allow save
            SharedPreferences.Editor editor = prefs.edit();
            // Writes the encrypted new PIN under the same key it was read from; apply writes to
            // disk in the background.
            editor.putString("PinBasedAppLock", CipherUtils.crypt(newPin, 1));
            editor.apply();

            Toast.makeText(context, getString(R.string.app_lock_code_changed), Toast.LENGTH_LONG).show();
        } else {
            DialogManager.getInstance().showErrorDialog(context, getString(R.string.app_lock_wrong_code));
        }

    }

    /**
     * Stores the context the listener and savePin use; recreation by the system goes through the
     * empty constructor instead.
     */
    public PinChangeDialog(Context context) {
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
        // This button only closes the dialog; PIN entry completes by itself on the fourth digit.
        confirmButton = (CustButton) mContentView.findViewById(R.id.back_button_numeric);

        // The first prompt asks for the current PIN, matching the empty-oldPin branch of the
        // listener.
        messageView.setText(getString(R.string.app_lock_pin_enter_current));

        pinView.attachIndicatorDots(indicator);
        pinView.setPinLockListener(pinListener);
        // With a length of 4, onComplete fires once the fourth digit is entered, so every pin
        // string reaching the listener has four digits.
        pinView.setPinLength(4);
        indicator.setIndicatorType(0);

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
