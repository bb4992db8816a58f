/*
 * Shows the OTP confirmation for adding or modifying a recurring transfer. buildDetailView fills a
 * preview from the flow's request entity and its AccountInfoResponse inquiry. The submit listener
 * passes the OTP field to the inherited validateAndConfirm, then submitTransfer calls the service
 * method that matches the flow's message type. The flow is either handed in or assembled by the
 * four-argument constructor as an add flow.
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
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.ServiceEntityHolder;
import com.teldetra.mobile.client.TransferAddTask;
import com.teldetra.mobile.client.TransferDetailsRequest;
import com.teldetra.mobile.client.TransferModRequest;

@SuppressLint("ValidFragment")
public class RecurringTransferConfirmDialog extends OtpConfirmDialog {

    private final String logTag = RecurringTransferConfirmDialog.class.getName();
    /**
     * Elapsed-realtime stamp, in milliseconds, of the last submit that passed the repeat check; it
     * is 0 until then.
     */
    private long lastClickTime = 0;
    private MessageFlow messageFlow;
    /**
     * Set only by the four-argument constructor, which also puts each of them into messageFlow;
     * the dialog's other methods read the values through messageFlow.
     */
    private AccountInfoRequest transferDetail;
    private AccountInfoResponse inquiryResponse;
    private TransferAddTask transferInfo;

    public RecurringTransferConfirmDialog() {
    }

    public RecurringTransferConfirmDialog(MessageFlow messageFlow, FlowSelectionListener flowListener) {
        super();
        this.messageFlow = messageFlow;
        this.flowListener = flowListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inquiry response must be an AccountInfoResponse for this cast to hold.
        View detailView = buildDetailView((AccountInfoResponse) messageFlow.getInquiryResponseMessage());

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                EditText input = (EditText) detailView.findViewById(R.id.transfer_add_otp);
                // Only a true result from the inherited validateAndConfirm dismisses the dialog
                // and can lead to a submit.
                if (validateAndConfirm(input, messageFlow)) {
                    dialog.dismiss();
                    // mis-clicking prevention, using threshold of 5000 ms
                    if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
                        // Example: a click accepted at 20 000 ms and another at 23 000 ms are 3
                        // 000 apart, under 5 000, so the second returns without submitting.
                        return;
                    }
                    // The stamp moves only on a click that goes through, so ignored clicks do not
                    // extend the 5 000 ms window.
                    lastClickTime = SystemClock.elapsedRealtime();
                    // A service failure reaches this point wrapped in an Exception, is logged at
                    // debug level and shown to the user in an error dialog.
                    try {
                        submitTransfer(input.getText().toString());
                    } catch (Exception e) {
                        Log.d(logTag, e.getMessage(), e);
                        DialogManager.getInstance().showExceptionDialog(getContext(), e);
                    }
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        return SecondPasswordDialogUtils.getInstance().createDialog(this.getActivity(), detailView, R.id.transfer_add_otp,
                this.getLocalizedString(R.string.btn_submit), this.getLocalizedString(R.string.text_cancel), listener,
                cancelListener,false);
    }

    /**
     * Sends the request as a modification when the message type is REC_TRANSFER_MOD and as an
     * addition for any other type. A null type also takes the add branch, because equals is called
     * on the constant. Any Throwable from the call or from the request cast is rethrown wrapped in
     * an Exception, so the caller needs only one catch.
     */
    private void submitTransfer(String otp) throws Exception {
        if (RequestType.REC_TRANSFER_MOD.equals(messageFlow.getMessageType())) {
            try {
                MobileBankingService.getInstance(getContext()).requestRecTransferModWith(getContext(), (TransferModRequest) messageFlow.getRequestMessage(), otp);
            } catch (Throwable ignore) {
                throw new Exception(ignore);
            }
        } else {
            try {
                MobileBankingService.getInstance(getContext()).requestRecTransferAddWith(getContext(), (TransferAddTask) messageFlow.getRequestMessage(), otp);
            } catch (Throwable ignore) {
                throw new Exception(ignore);
            }
        }
    }

    /**
     * Inflates the add-transfer layout and applies the inherited styles. It then fills name,
     * reference number, installment count, start date, amount and frequency from the request
     * entity, and the destination from the inquiry response. The OTP hint comes from the inherited
     * getOtpHint.
     */
    public View buildDetailView(AccountInfoResponse response) {
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_layout_transfer_add, null);
        CustTextView previewTitle = (CustTextView) view.findViewById(R.id.transfer_add_preview_title);
        CustTextView transferNameLabel = (CustTextView) view.findViewById(R.id.transferNameLabel);
        CustTextView transferName = (CustTextView) view.findViewById(R.id.transferName);
        CustTextView frequencyLabel = (CustTextView) view.findViewById(R.id.frequencyLabel);
        TextView frequency = (CustTextView) view.findViewById(R.id.frequency);
        CustTextView installmentCountLabel = (CustTextView) view.findViewById(R.id.durationLabel);
        CustTextView installmentCount = (CustTextView) view.findViewById(R.id.duration);
        CustTextView startDateLabel = (CustTextView) view.findViewById(R.id.startDateLabel);
        CustTextView startDate = (CustTextView) view.findViewById(R.id.startDate);
        CustTextView descriptionLabel = (CustTextView) view.findViewById(R.id.description_label);
        CustTextView description = (CustTextView) view.findViewById(R.id.description);
        CustTextView toIbanLabel = (CustTextView) view.findViewById(R.id.toIbanLabel);
        CustTextView toIban = (CustTextView) view.findViewById(R.id.toIban);
        CustTextView amountLabel = (CustTextView) view.findViewById(R.id.amountLabel);
        CustTextView amount = (CustTextView) view.findViewById(R.id.amount);
        CustTextView otpLabel = (CustTextView) view.findViewById(R.id.otp_label);
        CustEditText otpValue = (CustEditText) view.findViewById(R.id.transfer_add_otp);
        CustTextView otpHint = (CustTextView) view.findViewById(R.id.transfer_add_otp_hint);
        applyPreviewTitleStyle(previewTitle);
        applyLabelStyles(transferNameLabel, transferName, descriptionLabel, description, toIbanLabel, amountLabel,
                otpLabel, frequencyLabel, installmentCount, installmentCountLabel, startDate, startDateLabel);
        applyEditLabelStyles(otpValue);
        applyImportantPreviewStyles(toIban, amount);

        // The details come from the add or modify request, and its entity must be a
        // TransferDetailsRequest.
        TransferDetailsRequest tdr = (TransferDetailsRequest) ((ServiceEntityHolder)messageFlow.getRequestMessage()).getEntity();
        transferName.setText(tdr.getTransferDetails().getName());
        description.setText(tdr.getTransferDetails().getReferenceNumber());
        installmentCount.setText(String.valueOf(tdr.getInstallmentCount()));
        // The destination line (IBAN, a space, then owner name) is set only when the response has
        // account info with a destination account; otherwise the view keeps its layout text.
        if (response.getAccountInfo() != null && response.getAccountInfo().getDestinationAccount() != null) {
            toIban.setText(response.getAccountInfo().getDestinationAccount().getIban() + " " + response.getAccountInfo().getDestinationAccount().getOwnerName());
        }
        startDate.setText(PersianDateFormatter.formatCompactDate(tdr.getStartDate()));

        // If the amount's type carries a fraction, longValue drops it before formatting; for
        // example, 1500.75 would show as 1500.
        amount.setText(NumberFormatter.formatAmount((getContext()), tdr.getTransferDetails().getAmount().longValue()));
        // The key is "Frequency." followed by the frequency's name().
        frequency.setText((String) PropertiesCache.getFifthProperties(getContext()).get("Frequency."+tdr.getFrequency().name()));

        String hint = getOtpHint();
        otpHint.setText(hint);

        return view;
    }

    /**
     * Builds the flow onCreateDialog, buildDetailView and submitTransfer read as
     * requestRecTransferAddWithInquiry does, with the inquiry already answered.
     */
    public RecurringTransferConfirmDialog(AccountInfoRequest transferDetail, AccountInfoResponse inquiryResponse, TransferAddTask transferInfo, FlowSelectionListener flowListener) {
        super();
        this.transferDetail = transferDetail;
        this.inquiryResponse = inquiryResponse;
        this.transferInfo = transferInfo;
        this.flowListener = flowListener;
        // The new flow is typed REC_TRANSFER_ADD, so submitTransfer takes its add branch. Its
        // inquiry is typed ACCOUNT_INFO and holds the given account request and response, and
        // transferInfo becomes the request that buildDetailView reads.
        this.messageFlow = new MessageFlow();
        messageFlow.setInquiryMessageType(RequestType.ACCOUNT_INFO);
        messageFlow.setInquiryRequestMessage(transferDetail);
        messageFlow.setInquiryResponseMessage(inquiryResponse);
        messageFlow.setRequestMessage(transferInfo);
        messageFlow.setMessageType(RequestType.REC_TRANSFER_ADD);
    }

}
