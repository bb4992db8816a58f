/*
 * Shows the OTP confirmation for modifying a recurring transfer. buildDetailView fills a preview
 * from the flow's TransferModRequest and AccountInfoResponse. The submit listener passes the OTP
 * field to the inherited validateAndConfirm before submitTransfer sends the modification request.
 * The flow is handed in or assembled by the four-argument constructor as a REC_TRANSFER_MOD flow.
 * A failed submit is logged and answered with a fixed localized error text from buildErrorMessage.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.messages.RequestType;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.TransferDetailsRequest;
import com.teldetra.mobile.client.TransferModRequest;

@SuppressLint("ValidFragment")
public class TransferSubmitDialog extends OtpConfirmDialog {

    private static final String logTag = TransferSubmitDialog.class.getName();
    /**
     * Elapsed-realtime stamp, in milliseconds, of the last submit past the repeat check; it is 0
     * until then.
     */
    private long lastClickTime = 0;
    private MessageFlow messageFlow;
    /**
     * Set only by the four-argument constructor, which puts the same objects into messageFlow,
     * where the other methods read them.
     */
    private AccountInfoRequest transferDetail;
    private AccountInfoResponse inquiryResponse;
    private TransferModRequest transferInfo;

    public TransferSubmitDialog() {
    }

    public TransferSubmitDialog(MessageFlow messageFlow, FlowSelectionListener flowListener) {
        super();
        this.messageFlow = messageFlow;
        this.flowListener = flowListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inquiry response must be an AccountInfoResponse, and buildDetailView also needs the
        // request to be a TransferModRequest.
        View detailView = buildDetailView((AccountInfoResponse) messageFlow.getInquiryResponseMessage());
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                EditText input = (EditText) detailView.findViewById(R.id.idOtp);
                // Only a true result from the inherited validateAndConfirm dismisses the dialog
                // and can lead to a submit.
                if (validateAndConfirm(input, messageFlow)) {
                    dialog.dismiss();
                    // mis-clicking prevention, using threshold of 5000 ms
                    if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
                        // Example: a click accepted at 8 000 ms and another at 9 500 ms are 1 500
                        // apart, under 5 000, so the second returns without sending anything.
                        return;
                    }
                    // Only a click that goes through moves the stamp.
                    lastClickTime = SystemClock.elapsedRealtime();
                    try {
                        submitTransfer(input.getText().toString());
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                        // The error dialog gets the text returned by buildErrorMessage, not the
                        // exception itself.
                        DialogManager.getInstance().showErrorDialog(getContext(), buildErrorMessage(e));
                    }
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        return SecondPasswordDialogUtils.getInstance().createDialog(this.getActivity(), detailView, R.id.idOtp,
                this.getLocalizedString(R.string.btn_submit), this.getLocalizedString(R.string.text_cancel), listener,
                cancelListener, false);
    }

    /**
     * Always calls the modification service whatever the message type, so the request must be a
     * TransferModRequest. Any Throwable, a failed cast included, is rethrown wrapped in an
     * Exception.
     */
    private void submitTransfer(String otp) throws Exception {
            try {
                MobileBankingService.getInstance(getContext()).requestRecTransferModWith(getContext(), (TransferModRequest) messageFlow.getRequestMessage(), otp);
            } catch (Throwable e) {
                throw new Exception(e);
            }
    }

    /**
     * Builds the flow onCreateDialog, buildDetailView and submitTransfer read as
     * requestRecTransferModWithInquiry does, with the inquiry already answered.
     */
    public TransferSubmitDialog(AccountInfoRequest transferDetail, AccountInfoResponse inquiryResponse, TransferModRequest transferInfo, FlowSelectionListener flowListener) {
        super();
        this.transferDetail = transferDetail;
        this.inquiryResponse = inquiryResponse;
        this.transferInfo = transferInfo;
        this.flowListener = flowListener;
        // The new flow is typed REC_TRANSFER_MOD with an ACCOUNT_INFO inquiry. It holds the given
        // account request and response, plus the modification request that buildDetailView and
        // submitTransfer cast back.
        this.messageFlow = new MessageFlow();
        messageFlow.setInquiryMessageType(RequestType.ACCOUNT_INFO);
        messageFlow.setInquiryRequestMessage(transferDetail);
        messageFlow.setInquiryResponseMessage(inquiryResponse);
        messageFlow.setRequestMessage(transferInfo);
        messageFlow.setMessageType(RequestType.REC_TRANSFER_MOD);
    }

    /**
     * Inflates the submit-transfer layout and styles it with the inherited helpers. It fills name,
     * reference number, installment count, amount and frequency from the modification request's
     * entity, and the destination from the inquiry response; no start date is shown here.
     */
    public View buildDetailView(AccountInfoResponse response) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_layout_transfer_submit, null);
        CustTextView previewTitle = (CustTextView) view.findViewById(R.id.transfer_submit_preview_title);
        CustTextView transferNameLabel = (CustTextView) view.findViewById(R.id.txtTransferNameLabel);
        CustTextView transferName = (CustTextView) view.findViewById(R.id.txtTransferName);
        CustTextView frequencyLabel = (CustTextView) view.findViewById(R.id.txtFreqLabel);
        TextView frequency = (CustTextView) view.findViewById(R.id.txtFreqName);
        CustTextView installmentCountLabel = (CustTextView) view.findViewById(R.id.txtDurationLabel);
        CustTextView installmentCount = (CustTextView) view.findViewById(R.id.txtDuration);
        CustTextView descriptionLabel = (CustTextView) view.findViewById(R.id.txtTransferDescLabel);
        CustTextView description = (CustTextView) view.findViewById(R.id.txtTransferDesc);
        CustTextView toIbanLabel = (CustTextView) view.findViewById(R.id.txtToIbanLabel);
        CustTextView toIban = (CustTextView) view.findViewById(R.id.txtToIban);
        CustTextView amountLabel = (CustTextView) view.findViewById(R.id.txtAmountLabel);
        CustTextView amount = (CustTextView) view.findViewById(R.id.txtAmount);
        CustTextView otpLabel = (CustTextView) view.findViewById(R.id.otpTitle);
        CustEditText otpValue = (CustEditText) view.findViewById(R.id.idOtp);
        CustTextView otpHint = (CustTextView) view.findViewById(R.id.otpHint);
        applyPreviewTitleStyle(previewTitle);
        applyLabelStyles(transferNameLabel, transferName, descriptionLabel, description, toIbanLabel, amountLabel,
                otpLabel, frequencyLabel, installmentCount, installmentCountLabel);
        applyEditLabelStyles(otpValue);
        applyImportantPreviewStyles(toIban, amount);
        TransferDetailsRequest tdr = (TransferDetailsRequest) ((TransferModRequest)messageFlow.getRequestMessage()).getEntity();
        transferName.setText(tdr.getTransferDetails().getName());
        description.setText(tdr.getTransferDetails().getReferenceNumber());
        installmentCount.setText(String.valueOf(tdr.getInstallmentCount()));
        // The destination line (IBAN, a space, then owner name) is set only when account info and
        // its destination account are present; otherwise the layout's own text stays.
        if (response.getAccountInfo() != null && response.getAccountInfo().getDestinationAccount() != null) {
            toIban.setText(response.getAccountInfo().getDestinationAccount().getIban() + " " + response.getAccountInfo().getDestinationAccount().getOwnerName());
        }
        // If the amount's type carries a fraction, longValue drops it before formatting.
        amount.setText(NumberFormatter.formatAmount(getContext(), tdr.getTransferDetails().getAmount().longValue()));
        // The label key is "Frequency." followed by the frequency's name().
        frequency.setText((String) PropertiesCache.getFifthProperties(getContext()).get("Frequency." + tdr.getFrequency().name()));
        String hint = getOtpHint();
        otpHint.setText(hint);
        return view;
    }

    /**
     * Returns the localized error_transfer_submit text for any argument, null included; the
     * message, cause and stack frames go only into the local builder.
     */
    private String buildErrorMessage(Throwable c){
        StringBuilder builder = new StringBuilder();

        // For a Throwable with message "m", the builder holds "m", a newline, the cause's text,
        // then one line per stack frame.
        if (c != null && c.getStackTrace() != null) {
            builder.append(c.getMessage());
            builder.append("\n");
            builder.append(c.getCause());
            for (StackTraceElement e : c.getStackTrace()) {
                builder.append("\n");
                builder.append(e.toString());
            }
        }
        // the collected details are not shown; the user gets a generic message
        return getString(R.string.error_transfer_submit);
    }
}
