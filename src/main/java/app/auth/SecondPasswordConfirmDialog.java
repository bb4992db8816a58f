/*
 * Shows a transfer preview with a second-password field and, on confirmation, forwards the message
 * flow with that password through MobileBankingService. The flow is either passed in ready-made or
 * assembled by the four-argument constructor from an account-info inquiry, its answer and a
 * transfer request. onCreateDialog renders the preview with buildDetailsView. The OK listener
 * fills in the destination for contact lookups, validates the field, ignores rapid repeats, and
 * then either submits or shows an error, as decided by requiresConfirmation.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AccountInfoResponse;
import app.messages.RequestType;

@SuppressLint("ValidFragment")
public class SecondPasswordConfirmDialog extends OtpConfirmDialog {

    private static final String TAG = SecondPasswordConfirmDialog.class.getName();

    /**
     * Elapsed-realtime milliseconds of the last accepted OK tap; because it starts at 0, the first
     * tap passes once the device has been up five seconds.
     */
    private long lastSubmitTime = 0;
    private MessageFlow messageFlow;
    private AccountInfoRequest inquiry;
    private AccountInfoResponse inquiryResponse;
    private TransferAddRequest requestMessage;


    /**
     * Leaves messageFlow unset, and onCreateDialog reads it, so showing the dialog relies on one
     * of the other constructors.
     */
    public SecondPasswordConfirmDialog() {
    }

    public SecondPasswordConfirmDialog(MessageFlow messageFlow, FlowSelectionListener flowListener) {
        this.messageFlow = messageFlow;
        this.flowListener = flowListener;
    }

    private void submitPassword(String secondPassword) {
        try {

            // Any exception from forwarding is logged and shown in an exception dialog rather than
            // escaping the click handler.
            MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), messageFlow, secondPassword);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The flow's inquiry response must be an AccountInfoResponse and its request a
        // TransferAddRequest, since this call and buildDetailsView cast both.
        final View view = buildDetailsView(((AccountInfoResponse) messageFlow.getInquiryResponseMessage()));


        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                EditText secondField = (EditText) view.findViewById(R.id.secondPassEditText);
                RequestType inquiryMessageType = messageFlow.getInquiryMessageType();

                // For a contact lookup, the looked-up account is copied into the transfer's
                // destination before validation, so the forwarded request targets it.
                if (inquiryMessageType.equals(RequestType.CONTACT_INFO)) {
                    TransferAddRequest transferAddRequest = (TransferAddRequest) messageFlow.getRequestMessage();
                    transferAddRequest.setDestAccount(((AccountInfoResponse) messageFlow.getInquiryResponseMessage()).getAccountInfo());
                    messageFlow.setRequestMessage(transferAddRequest);
                }


                boolean validation = validateAndConfirm(secondField, messageFlow);

                // A failed check returns before lastSubmitTime is touched, so the user can correct
                // the field and retry at once.
                if (validation) {
                    dialog.dismiss();
                } else {
                    return;
                }
                // ignore repeated submissions within five seconds
                if (SystemClock.elapsedRealtime() - lastSubmitTime < 5000)
                    return;
                // Example: a tap accepted at 10,000 ms blocks a tap at 13,000 ms (a difference of
                // 3,000) and lets one through at 15,000 ms, where the difference is no longer
                // under 5,000.
                lastSubmitTime = SystemClock.elapsedRealtime();

                // When requiresConfirmation is false, the password is not sent and an error dialog
                // is shown instead.
                if (requiresConfirmation(inquiryMessageType)) {
                    submitPassword(secondField.getText().toString());
                } else {
                    DialogManager.getInstance().showErrorDialog(getContext(), SecondPasswordConfirmDialog.this.getString(R.string.error_second_password));
                }

            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        };
        // Building the dialog is handed to SecondPasswordDialogUtils with the field id and
        // localized button labels; cancel only dismisses.
        return SecondPasswordDialogUtils.getInstance().createDialog(getActivity(), view, R.id.secondPassEditText,
                getLocalizedString(R.string.otp_dialog_ok_button), getLocalizedString(R.string.text_cancel),
                okListener, cancelListener, false);
    }

    /**
     * Builds the flow onCreateDialog reads as requestQuickXferFromAccount does, with the inquiry
     * already answered.
     */
    public SecondPasswordConfirmDialog(AccountInfoRequest inquiry, AccountInfoResponse inquiryResponse, TransferAddRequest requestMessage, FlowSelectionListener flowListener) {
        this.inquiry = inquiry;
        this.inquiryResponse = inquiryResponse;
        this.requestMessage = requestMessage;
        this.flowListener = flowListener;
        this.messageFlow = new MessageFlow();
        // Marking the inquiry as ACCOUNT_INFO means the OK listener skips its CONTACT_INFO branch,
        // and requiresConfirmation is always true for dialogs built here.
        messageFlow.setInquiryMessageType(RequestType.ACCOUNT_INFO);
        messageFlow.setInquiryRequestMessage(inquiry);
        messageFlow.setInquiryResponseMessage(inquiryResponse);
        messageFlow.setRequestMessage(requestMessage);
        messageFlow.setMessageType(RequestType.QUICK_XFER_ADD);
    }

    /**
     * True for any inquiry other than CONTACT_INFO. For CONTACT_INFO it is true only when the
     * transfer's source account number differs from the looked-up account's number. Example:
     * source 1001 and looked-up 1001 give false, so OK shows the second-password error instead of
     * submitting.
     */
    private boolean requiresConfirmation(RequestType inquiryMessageType) {
        return !inquiryMessageType.equals(RequestType.CONTACT_INFO) ||
                !((TransferAddRequest) messageFlow.getRequestMessage()).getSrcAccount().getNumber().equals(
                        ((AccountInfoResponse) messageFlow.getInquiryResponseMessage()).getAccountInfo().getNumber()
                );
    }

    public View buildDetailsView(AccountInfoResponse response) {
        // Needs an attached context for inflating and for formatting the amount; the transfer is
        // read from messageFlow and the destination from the response argument.
        View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.dialog_inquiry_details, null);


        CustTextView titleLabel = (CustTextView) view.findViewById(R.id.titleLabel);
        CustTextView sourceLabel = (CustTextView) view.findViewById(R.id.sourceLabel);
        CustTextView srcAddressView = (CustTextView) view.findViewById(R.id.srcAddress);
        CustTextView destLabel = (CustTextView) view.findViewById(R.id.destLabel);
        CustTextView destAddressView = (CustTextView) view.findViewById(R.id.destAddress);
        CustTextView receiverNameLabel = (CustTextView) view.findViewById(R.id.receiverNameLabel);
        CustTextView receiverNameView = (CustTextView) view.findViewById(R.id.receiverNameView);
        CustTextView labelAmount = (CustTextView) view.findViewById(R.id.labelAmount);
        CustTextView amountView = (CustTextView) view.findViewById(R.id.amountView);
        CustTextView secondPassLabel = (CustTextView) view.findViewById(R.id.secondPassEditTextLabel);
        CustEditText secondPasswordField = (CustEditText) view.findViewById(R.id.secondPassEditText);
        CustTextView hintMessageLabel = (CustTextView) view.findViewById(R.id.hintMessageLabel);
        secondPassLabel.setText(getOtpHint());
        applyPreviewTitleStyle(titleLabel);
        applyLabelStyles(sourceLabel, srcAddressView, destLabel, destAddressView, receiverNameLabel, labelAmount, hintMessageLabel);
        applyEditLabelStyles(secondPasswordField);
        applyImportantPreviewStyles(receiverNameView, amountView);
        srcAddressView.setText(((TransferAddRequest) messageFlow.getRequestMessage()).getSrcAccount().getNumber());
        destAddressView.setText(response.getAccountNo());
        // Receiver name is set only when account info and owner both exist, as first and last name
        // joined by one space; otherwise the layout's own text stays.
        if (response.getAccountInfo() != null && response.getAccountInfo().getOwner() != null)
            receiverNameView.setText(response.getAccountInfo().getOwner().getFirstName() + " " + response.getAccountInfo().getOwner().getLastName());
        amountView.setText(NumberFormatter.formatAmount(getContext(), ((TransferAddRequest) messageFlow.getRequestMessage()).getAmount()));


        return view;
    }
}
