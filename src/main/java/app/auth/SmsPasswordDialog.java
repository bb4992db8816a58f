/*
 * Confirms a card transfer with a one-time password that arrives by SMS. The request button sends
 * a password inquiry through a separate message flow, notes the request time, starts the
 * one-time-password service, registers a receiver and starts a 60-second countdown. Each broadcast
 * checks READ_SMS, requesting it when missing, then scans messages received since the request time
 * and fills the field when a password is found. A completed confirm stores the entered password in
 * the transfer request's card credentials and enqueues the original flow; cancel, confirm and view
 * destruction each unregister the receiver.
 */
package app.auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.service.OneTimePasswordInquiryService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.util.PasswordReader;
import com.teldetra.mb.android.util.RequestSigner;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardPasswordNotificationInquiry;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.UserCredentials;
import com.teldetra.mobile.common.TransactionType;

import app.common.TextUtils;
import app.messages.RequestType;
import app.sms.SmsRecord;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("ValidFragment")
public class SmsPasswordDialog extends OtpConfirmDialog {

    private static final String TAG = SmsPasswordDialog.class.getName();
    public static final String PREFIX_CODE = "98";

    /**
     * The three values go together as search terms when scanning SMS records for the password.
     */
    public final String bankCode = "300000";
    public final String branchCode = "100000";
    public final String bankName = "Example Finance";
    private MessageFlow messageFlow;
    private CountDownTimer countDownTimer;

    private BroadcastReceiver smsReceiver;

    private CustButton requestButton;

    /**
     * Lower bound for the SMS scan; readDynamicPassword calls getTime on it, so it must be set
     * before any broadcast is handled.
     */
    private Date requestTime;

    private EditText passwordInput;
    private AlertDialog dialog;
    /**
     * Receive time of the first matched SMS record.
     */
    private long passwordTimestamp;
    /**
     * Starting at 0 lets the first press through, since elapsedRealtime counts from boot.
     */
    private long lastConfirmTime = 0L;

    public SmsPasswordDialog() {
    }

    /**
     * onCreateDialog and createDialogView read messageFlow, which must hold a CardTransferRequest2
     * inquiry request and a CardInquiryResponse inquiry response; only this constructor sets it.
     */
    public SmsPasswordDialog(MessageFlow messageFlow) {
        this.messageFlow = messageFlow;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        // Inflate and set the layout for the dialog

        View dialogView = createDialogView((CardInquiryResponse) messageFlow.getInquiryResponseMessage());
        passwordInput = (EditText) dialogView.findViewById(R.id.dynamic_passwd);
        requestButton = (CustButton) dialogView.findViewById(R.id.request_passwd);

        // The input cannot take focus when the dialog opens; the first touch makes it focusable,
        // and returning false leaves that touch to the view's normal handling.
        passwordInput.setFocusable(false);
        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                passwordInput.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Reset on each dialog creation, before any SMS has been read.
        passwordTimestamp = 0;

        // Order matters: requestTime is set before startOtpService registers the receiver, so no
        // broadcast reaches readDynamicPassword with it unset. The countdown then keeps this
        // button disabled until it finishes.
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPasswordInquiry();
                requestTime = new Date();
                startOtpService();
                startCountdown(R.string.requested_timebased_passwd, R.color.primary_dark, R.color.text_primary_light);
            }
        });

        builder.setView(dialogView);
        // Cancel only dismisses and unregisters; nothing is sent.
        builder.setNegativeButton(getLocalizedString(R.string.confirm_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                unregisterSmsReceiver(smsReceiver);
            }
        }).setPositiveButton(getLocalizedString(R.string.payment_confirmation_comfirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the repeat check, so a dropped press still closes
                // it. Example: presses at 100000 ms and 103000 ms differ by 3000, which is under
                // 5000, so the second returns here.
                dialog.dismiss();
                // ignore repeated confirmations within five seconds
                if (SystemClock.elapsedRealtime() - lastConfirmTime < 5000) {
                    return;
                }
                lastConfirmTime = SystemClock.elapsedRealtime();
                // A failed validation returns before anything is sent.
                if (!validateAndConfirm(passwordInput, messageFlow)) {
                    return;
                }
                // The entered password is written through setUserId onto the card credentials of
                // the inquiry request, which is stored back into the flow before that flow is
                // enqueued.
                CardTransferRequest2 request = (CardTransferRequest2) messageFlow.getInquiryRequestMessage();
                UserCredentials cardInfo = request.getCardInfo();
                cardInfo.setUserId(passwordInput.getText().toString());
                request.setCardInfo(cardInfo);
                messageFlow.setInquiryRequestMessage(request);

                submitInquiry();
                unregisterSmsReceiver(smsReceiver);
            }
        });
        // Kept in a field so setConfirmButtonColors can reach the positive button later; touches
        // outside do not dismiss it.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Create the AlertDialog object and return it
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Covers closings that bypass both buttons; a receiver that was already removed is
        // tolerated by unregisterSmsReceiver.
        unregisterSmsReceiver(smsReceiver);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results arriving after the fragment is detached are dropped; code 10000 matches the
        // request made in checkSmsPermission.
        if (!isAdded() || getContext() == null || getActivity() == null) return;
        if (requestCode == 10000) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                if (smsReceiver != null) {
                    // The receiver was unregistered before the request, so it is registered again
                    // with the same action, and the inbox is read right away instead of waiting
                    // for another broadcast.
                    getContext().registerReceiver(smsReceiver, new IntentFilter("com.teldetra.mb.android.service.OneTimePasswordInquiryService"));
                }
                readDynamicPassword(smsReceiver);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Permission denied.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_SMS)) {
                    // Notify the user how to give your app access to their SMS.
                    showSmsRationaleMessage();
                } else {
                    // When no rationale is due, the denial message appears only the first time;
                    // the flag in default shared preferences suppresses it afterwards.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    if (!prefs.getBoolean("harim_read_sms_grant_shown_easy_mod", false)) {
                        // Set a preference so that you never show this again.
                        prefs.edit().putBoolean("harim_read_sms_grant_shown_easy_mod", true).apply();
                        showSmsPermissionDeniedMessage();
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new receiver and stores it in smsReceiver; its onReceive passes every
     * broadcast, with itself, to checkSmsPermission.
     */
    private void startOtpService() {
        Intent intent = new Intent(getContext(), OneTimePasswordInquiryService.class);
        getContext().startService(intent);

        try {
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    checkSmsPermission(this);
                }
            };
        } catch (Exception e) {
            //nothing to do
        }

        if (smsReceiver != null) {
            // Listens for broadcasts whose action is the service's class name.
            getContext().registerReceiver(smsReceiver, new IntentFilter("com.teldetra.mb.android.service.OneTimePasswordInquiryService"));
        }
    }

    /**
     * Enqueues the original flow carrying the updated inquiry request; failures are logged and
     * shown in an exception dialog instead of propagating.
     */
    private void submitInquiry() {
        try {
            MobileBankingService.getInstance(getContext()).enqueueFlowOnly(getContext(), messageFlow);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }
    }

    /**
     * Builds a second flow of type CARD_SECOND_PASSWORD_INQUIRY from the transfer's amount
     * details: amount, card credentials, source account number and name, and the card number as
     * reference. That flow is left with no inquiry request, and the transfer flow itself is not
     * changed.
     */
    private void sendPasswordInquiry() {
        try {
            CardTransferRequest2 request = (CardTransferRequest2) messageFlow.getInquiryRequestMessage();
            MessageFlow msgFlow = new MessageFlow();
            msgFlow.setMessageType(RequestType.CARD_SECOND_PASSWORD_INQUIRY);
            CardPasswordNotificationInquiry passwordRequest = new CardPasswordNotificationInquiry();
            passwordRequest.setTransactionType(TransactionType.FUND_TRANSFER);
            passwordRequest.setAmount(request.getAmountInfo().getAmount());
            passwordRequest.setUserCredentials(request.getCardInfo());
            AccountDetails account = new AccountDetails();
            account.setAccountNo(request.getAmountInfo().getSourceAccountNo());
            account.setName(request.getAmountInfo().getSourceAccount());
            passwordRequest.setAccount(account);
            passwordRequest.setReference(request.getAmountInfo().getCardNumber());
            msgFlow.setRequestMessage(passwordRequest);
            msgFlow.setInquiryRequestMessage(null);
            MobileBankingService.getInstance(getContext()).enqueueFlowOnly(getContext(), msgFlow);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }
    }

    private void showSmsPermissionDeniedMessage() {
        DialogManager.getInstance().showErrorDialog(getContext(), getString(R.string.sms_permission_denied_message));
    }

    private void showSmsRationaleMessage() {
        DialogManager.getInstance().showErrorDialog(getContext(), getString(R.string.sms_permission_rationale_message));
    }

    /**
     * Called from the receiver on each broadcast; it returns early once the fragment is detached,
     * and with the permission held it goes straight to reading the inbox. Removing the receiver
     * before requesting means later broadcasts cannot start another request while the prompt is
     * open.
     */
    private void checkSmsPermission(BroadcastReceiver receiver) {
        if (!isAdded() || getActivity() == null || getContext() == null) return;
        // Without READ_SMS the receiver is removed and the permission is requested.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            unregisterSmsReceiver(smsReceiver);
            // Permission is not granted
            requestPermissions(new String[]{Manifest.permission.READ_SMS}, /* arbitrary */ 10000);
        } else {
            readDynamicPassword(receiver);
        }
    }

    /**
     * Only one timer runs at a time, because any previous one is cancelled first. It lasts 60000
     * ms with a tick every 1000 ms; the shown seconds use integer division, so 59999 ms displays
     * 59.
     */
    private void startCountdown(final int textId, final int bgColorId, final int textColorId) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // At the end the button is enabled again, the entered password is cleared and the
                // confirm button returns to grey, so a password is not kept past the countdown.
                requestButton.setEnabled(true);
                FragmentActivity activity = getActivity();
                if (!isAdded() || activity == null) return;
                requestButton.setText(getString(R.string.request_new_timebased_passwd));
                requestButton.setBackgroundColor(getResources().getColor(R.color.white));
                requestButton.setTextColor(getResources().getColor(R.color.primary));
                passwordInput.setText("");
                setConfirmButtonColors(R.color.grey_light, R.color.text_primary_dark);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled before the attachment check, so the button stays disabled even on ticks
                // that arrive after detachment.
                requestButton.setEnabled(false);
                FragmentActivity activity = getActivity();
                if (!isAdded() || activity == null) return;
                long rem = millisUntilFinished / 1000;
                requestButton.setText(getString(textId, rem));
                requestButton.setBackgroundColor(getResources().getColor(bgColorId));
                requestButton.setTextColor(getResources().getColor(textColorId));
            }
        };
        countDownTimer.start();
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered; here it is only logged, so the several callers may unregister the same receiver
     * more than once.
     */
    private void unregisterSmsReceiver(BroadcastReceiver receiver) {
        try {
            if (receiver != null && getContext() != null) {
                getContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            Log.d(TAG, e.getMessage());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Finds SMS records that match the three search terms and were received since requestTime,
     * then extracts a password from them. Only a non-blank password fills the field, switches the
     * countdown to the received text and unregisters; a SecurityException from reading SMS is
     * logged and the receiver stays registered.
     */
    private void readDynamicPassword(BroadcastReceiver receiver) {
        try {
            ArrayList<SmsRecord> recs = RequestSigner.findSmsRecords(getContext(), new String[]{bankCode, branchCode, bankName}, requestTime.getTime());
            String readed = PasswordReader.extractPassword(getContext(), recs);
            if (recs != null && !recs.isEmpty()) {
                passwordTimestamp = recs.get(0).getReceivedAt();
            }
            if (TextUtils.isNotBlank(readed)) {
                passwordInput.setText(readed);
                setConfirmButtonColors(R.color.white, R.color.primary);
                startCountdown(R.string.received_timebased_passwd, R.color.primary_light, R.color.primary);
                unregisterSmsReceiver(receiver);
            }
        } catch (SecurityException e) {
            Log.d(TAG, "readCardDynamicPassword security exception: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the positive button from the created dialog; both callers run only after the request
     * button was pressed, when the dialog is already on screen.
     */
    private void setConfirmButtonColors(int bgColorId, int textColorId) {
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setBackgroundColor(getResources().getColor(bgColorId));
        b.setTextColor(getResources().getColor(textColorId));
    }

    /**
     * Inflates the confirmation layout, styles labels and values, and fills them from the inquiry
     * request's transfer details and the inquiry response. A missing payee shows a single space,
     * and the service-fee view receives the formatted transfer amount.
     */
    public View createDialogView(CardInquiryResponse inquiryResponse) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewInflated = inflater.inflate(R.layout.dialog_card_confirm, null);

        CustTextView dynamicPasswordLabel = (CustTextView) viewInflated.findViewById(R.id.dynamic_passwd_label);
        CustTextView amountTextView = (CustTextView) viewInflated.findViewById(R.id.amount);
        CustTextView destinationLabel = (CustTextView) viewInflated.findViewById(R.id.target_card_label);
        CustTextView cardNumberTextView = (CustTextView) viewInflated.findViewById(R.id.target_card_number);
        CustTextView cardLabel = (CustTextView) viewInflated.findViewById(R.id.card_label);
        CustTextView payeeNameTextView = (CustTextView) viewInflated.findViewById(R.id.card_payee);
        CustTextView serviceFeeLabel = (CustTextView) viewInflated.findViewById(R.id.service_fee_label);
        CustTextView serviceFeeTextView = (CustTextView) viewInflated.findViewById(R.id.service_fee);
        CustTextView amountLabel = (CustTextView) viewInflated.findViewById(R.id.amount_title);

        applyLabelStyle(dynamicPasswordLabel);
        applyLabelStyles(destinationLabel, amountTextView, cardLabel, cardNumberTextView, serviceFeeLabel, amountLabel);
        applyImportantPreviewStyles(new CustTextView[]{payeeNameTextView, serviceFeeTextView});

        CardTransferRequest2 request = ((CardTransferRequest2) messageFlow.getInquiryRequestMessage());
        FundTransferDetails amountInfo = request.getAmountInfo();

        amountTextView.setText(NumberFormatter.prependCurrencyUnit(getContext(), amountInfo.getAmountText()));
        cardNumberTextView.setText(NumberFormatter.formatCardNumber(amountInfo.getCardNumber()));
        if (inquiryResponse.getPayee() != null) {
            payeeNameTextView.setText(inquiryResponse.getPayee().getLastName());
        } else {
            payeeNameTextView.setText(" ");
        }

        serviceFeeTextView.setText(NumberFormatter.formatAmount(getContext(), amountInfo.getAmount()));
        return viewInflated;
    }
}
