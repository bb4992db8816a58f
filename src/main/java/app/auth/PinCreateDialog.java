/*
 * Collects a new four-digit PIN in a non-cancelable dialog, asks for it twice, then collects a
 * second password and sends both to MobileBankingService. onCreateDialog builds the PIN view
 * through createPinView, and that view's listener keeps the first entry in firstPin. A matching
 * second entry opens the second-password dialog through showConfirmDialog and closes the PIN
 * dialog, while a mismatch vibrates, shows a toast and starts over. The OK button of the second
 * dialog hands the PIN and second password to sendSecondPassword, which builds the request with
 * buildRequestMessage. The context field, set by the Context constructor or by onAttach, is shared
 * by the vibration, header view and send steps.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.ui.util.ToastHelper;
import com.teldetra.mobile.client.ClientCredentials;
import com.teldetra.mobile.client.PasswordRequest;
import com.teldetra.mobile.client.PinPasswordAddTask;
import app.common.TextUtils;
import app.messages.RequestType;
import app.session.MessageFlowManager;

/**
 * PIN setup in two entries: the first is kept, the second must match, then a second password is
 * asked and the PIN is sent.
 */
@SuppressLint("ValidFragment")
public class PinCreateDialog extends BaseAuthDialogFragment {

    private final String tag = PinCreateDialog.class.getName();

    /**
     * Set by the Context constructor or by onAttach, whichever comes first. onAttach never
     * overwrites a value the constructor gave.
     */
    private Context context;
    /**
     * Assigned in onCreateDialog. The listener dismisses it after a matching entry, and the close
     * button dismisses it after a null check.
     */
    private AlertDialog alertDialog;

    /**
     * Views looked up in createPinView from pin_dialog. The listener checks messageView for null
     * before writing to it.
     */
    private PinLockView pinLockView;
    private IndicatorDots indicatorDots;
    private CustButton closeButton;
    private EditText passwordField;

    private CustTextView messageView;
    /**
     * Holds the first entry; reset to "" after a mismatch so the next completed entry starts over
     * as a new first PIN.
     */
    private String firstPin;
    private RequestType messageType;
    private Dialog dialog;
    /**
     * Receives pinLockView's callbacks once createPinView calls setPinLockListener. onComplete
     * fires each time the full four digits have been entered.
     */
    private PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {

            // Example: entering 1234 and then 1234 opens the confirm dialog with "1234". Entering
            // 1234 and then 5678 shows the mismatch, and the next completed entry becomes the new
            // first PIN.
            if (TextUtils.isNotEmpty(firstPin)) {
                if (pin.equals(firstPin)) {
                    // The confirm dialog opens before this dialog is dismissed. firstPin equals
                    // pin here.
                    showConfirmDialog(firstPin);
                    alertDialog.dismiss();
                } else {
                    if (messageView != null) {
                        messageView.setVisibility(View.VISIBLE);
                        // The first-entry prompt is shown again because the next completed entry
                        // is treated as a new first PIN.
                        messageView.setText(getString(R.string.pin_first_message));
                    }
                    // context comes from the Context constructor, or from onAttach when none was
                    // given. This line, showConfirmDialog and createHeaderView need it.
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // The device vibrates for 500 ms to signal the mismatch.
                    v.vibrate(500);
                    ToastHelper.showRepeatedToast(getString(R.string.passwords_do_not_match), 3, getContext());
                    firstPin = "";
                    // Clears the entered digits and the dots so that the PIN can be typed again
                    // from empty.
                    pinLockView.resetPinLockView();
                }
            } else {
                // Stores the first entry. The view is reset below so that the same four-digit
                // field takes the confirmation entry.
                firstPin = pin;
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(getString(R.string.pin_second_message));
                }
                pinLockView.resetPinLockView();

            }


        }

        // onEmpty and onPinChange do nothing. Only completed entries drive the flow.
        @Override
        public void onEmpty() {

        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {

        }
    };


    /**
     * Leaves context null until onAttach; see the Context constructor.
     */
    public PinCreateDialog() {
    }

    /**
     * Keeps the given context, which onAttach will then leave as is. A fragment recreated by the
     * system goes through the no-argument constructor instead, so it gets its context from
     * onAttach.
     */
    @SuppressLint("ValidFragment")
    public PinCreateDialog(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attach context is used only when no constructor context was given.
        if (this.context == null) {
            this.context = context;
        }
    }


    /**
     * The dialog is made non-cancelable on both the builder and the dialog, and outside touches
     * are ignored. The key listener returns false, so back is left to the default handling, which
     * a non-cancelable dialog ignores.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The builder uses getContext(), so onCreateDialog needs the fragment attached.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), 3);

        alertDialogBuilder.setCustomTitle(null);
        // createPinView runs while alertDialog is still null, before create() below. The close
        // button's handler therefore checks it for null.
        alertDialogBuilder.setView(createPinView());
        alertDialogBuilder.setCancelable(false);

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return false;
            }
        });
        // Window features must be requested before the dialog is shown; create() alone does not
        // show it.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }


    /**
     * The session phone number is the username on both the credentials and the task. The password
     * field carries the PIN.
     */
    private PinPasswordAddTask buildRequestMessage(String pin) {
        PinPasswordAddTask pinPasswordAddTask = new PinPasswordAddTask();
        // Whatever getPhoneNumber returns is copied into both the credentials and the task.
        String username = AppSession.getInstance().getPhoneNumber();

        PasswordRequest passwordRequest = new PasswordRequest();
        passwordRequest.setPassword(pin);
        passwordRequest.setUsername(username);

        pinPasswordAddTask.setCredentials(passwordRequest);
        pinPasswordAddTask.setUsername(username);
        return pinPasswordAddTask;
    }



    /**
     * OK sends only when the second-password field is not blank. Cancel sends nothing, and because
     * the PIN dialog is already dismissed, setup ends there.
     */
    private void showConfirmDialog(final String pin) {

        // The header view is built first so that okListener reads the password field from the same
        // view instance that showDialog displays.
        final View view = createHeaderView();

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This is the same field id that is handed to showDialog below.
                EditText secondField = (EditText) view.findViewById(R.id.warnSecondPassEditText);
                // checkNotBlank is inherited from the base class and gets the context field. When
                // it fails, nothing is sent.
                if (checkNotBlank(context, secondField)) {
                        String secondPassword = secondField.getText().toString();
                        sendSecondPassword(context, pin, secondPassword);
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Title and OK label come from string resources, and cancelListener handles the other
        // button. getActivity() needs the fragment to be attached here.
        SecondPasswordDialogUtils.getInstance().showDialog(getActivity(), view, R.id.warnSecondPassEditText,
                getString(R.string.confirm_second_password2), getString(R.string.general_dialog_ok_button),
                okListener, cancelListener, false);
    }

    /**
     * Called from onCreateDialog, while the fragment is attached. The close button dismisses
     * without sending anything.
     */
    public View createPinView() {
        // Looks up the inflater by its literal service name, the same name as
        // Context.LAYOUT_INFLATER_SERVICE used in createHeaderView. pin_dialog is inflated with no
        // parent, and the builder's setView places it.
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.pin_dialog, null);


        pinLockView = (PinLockView) view.findViewById(R.id.pin_lock_view);
        indicatorDots = (IndicatorDots) view.findViewById(R.id.indicator_dots);
        messageView = (CustTextView) view.findViewById(R.id.messageView);
        closeButton = (CustButton) view.findViewById(R.id.closeButton);

            // Initial prompt for the first of the two entries.
            messageView.setText(getString(R.string.pin_first_message));


        // The dots fill as digits are typed and mirror the entered length.
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        // With a length of 4, onComplete fires on the fourth digit, so every stored and sent PIN
        // has four digits.
        pinLockView.setPinLength(4);

        indicatorDots.setIndicatorType(0);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here discards any first entry and sends nothing.
                if (alertDialog != null)
                    alertDialog.dismiss();

            }
        });


        return view;
    }

    /**
     * Reached only from okListener after the blank check, with the context field and the confirmed
     * PIN.
     */
    private void sendSecondPassword(final Context context, String pin, String secondPassword) {

        // The second password travels beside the request, not inside the credentials built from
        // the PIN.
        MobileBankingService.getInstance(context).requestPinPasswordAdd(context, buildRequestMessage(pin), secondPassword);
    }


    /**
     * Returns BaseApplication's current activity, looked up first through the given context and
     * then through MessageFlowManager. Returns null when the context is not a FragmentActivity or
     * neither lookup finds an activity. Both applications must be BaseApplication or the casts
     * throw.
     */
    private FragmentActivity resolveFragmentActivity(Context context) {

        if (context instanceof FragmentActivity) {

            Activity activity = ((FragmentActivity) context);
            if (activity.getApplication() != null && ((BaseApplication) activity.getApplication()).getActivity() != null) {
                return ((BaseApplication) activity.getApplication()).getActivity();
            }

            // Reached only when the first lookup finds no activity. The app context must itself be
            // a FragmentActivity whose application reports a current activity.
            if (MessageFlowManager.getAppContext() != null && MessageFlowManager.getAppContext() instanceof FragmentActivity
                    && ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication() != null
                    && ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity() != null) {
                return ((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity();
            }
        }

        return null;
    }

    /**
     * Uses the context field, so the Context constructor or onAttach must already have set it. It
     * inflates warn_header_dialog and titles it with second_password_label. That layout must
     * contain warnSecondPassEditText, which okListener reads.
     */
    private View createHeaderView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.warn_header_dialog, null);
        CustTextView tvTitleWarning = (CustTextView) view.findViewById(R.id.tvTitleWarning);
        tvTitleWarning.setText(context.getResources().getString(R.string.second_password_label));
        return view;
    }


}
