/*
 * Shows the OTP confirmation for adding or modifying a recurring loan payment, built from the
 * request and inquiry messages held in a MessageFlow. onCreateDialog first calls buildDetailView,
 * which fills the preview and decides whether the two payee values come from the inquiry response
 * or from edit fields. It then sets up a submit listener that runs validateInputs, saves the
 * values through ContactRepository, copies them into the request with updateAddRequest or
 * updateModRequest, and forwards the flow with the OTP. The fields firstValue and secondValue
 * carry state between these steps: buildDetailView or validateInputs writes them, and the save and
 * update steps read them.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.TextUtils;
import app.database.ContactRepository;
import app.messages.RequestType;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.FacilityInquiryRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.PayeeDetails;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.RecLoanPaymentModRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;
import com.teldetra.mobile.client.ServiceEntityHolder;

@SuppressLint("ValidFragment")
public class LoanPaymentDialog extends OtpConfirmDialog {
    private static final String logTag = LoanPaymentDialog.class.getName();
    private MessageFlow messageFlow;
    /**
     * Elapsed-realtime stamp, in milliseconds, of the last submit that got past the repeat check.
     * Because it starts at 0, the first click goes through unless the device booted less than 5
     * 000 ms earlier.
     */
    private long lastClickTime = 0;
    /**
     * Edit fields for the two payee values. buildDetailView sets them and validateInputs reads
     * them; they stay null if buildDetailView returns before inflating its layout.
     */
    private CustEditText firstInputField;
    private CustEditText secondInputField;
    /**
     * Payee name and payee bank sent with the request. They are preset from the inquiry response's
     * account number and amount when those are non-empty; otherwise validation takes them from the
     * edit fields.
     */
    private String firstValue;
    private String secondValue;

    public LoanPaymentDialog() {
    }

    public LoanPaymentDialog(MessageFlow messageFlow, FlowSelectionListener flowListener) {
        super();
        this.messageFlow = messageFlow;
        this.flowListener = flowListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inquiry response must be a FacilityInquiryRequest, or this cast fails before the
        // dialog exists.
        FacilityInquiryRequest inquiryResponseMessage = (FacilityInquiryRequest) messageFlow.getInquiryResponseMessage();
        View detailView = buildDetailView(inquiryResponseMessage);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                EditText input = (EditText) detailView.findViewById(R.id.otp2);
                // validateInputs also copies edit-field text into firstValue and secondValue, so
                // it has to run before the save and the request update that read them.
                if (validateInputs(input)) {
                    dialog.dismiss();
                    // mis-clicking prevention, using threshold of 5000 ms
                    if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
                        // Example: an accepted click at 10 000 ms and another at 12 500 ms differ
                        // by 2 500, which is under 5 000, so the second click stops here without
                        // saving or submitting.
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    String otp = input.getText().toString();
                    ContactRepository repo = new ContactRepository(getContext());
                    // The values are saved under the inquiry response's reference number and the
                    // inquiry request's facility payment number. This happens before the message
                    // type is checked, so they are stored even when no submit follows or the
                    // submit throws.
                    repo.saveLoan(((FacilityInquiryRequest) (messageFlow.getInquiryResponseMessage())).getReferenceNo(), ((FacilityPaymentRequest) (messageFlow.getInquiryRequestMessage())).getFacilityPaymentNo(),firstValue,secondValue);
                    // Each branch updates the request before forwarding it, so the forwarded flow
                    // carries the payee values. A message type other than these two submits
                    // nothing.
                    if (messageFlow.getMessageType().equals(RequestType.REC_LOAN_PAYMENT_ADD)) {
                        updateAddRequest();
                        submitAdd(otp);
                    } else if (messageFlow.getMessageType().equals(RequestType.REC_LOAN_PAYMENT_MOD)) {
                        updateModRequest();
                        submitMod(otp);
                    }
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        return SecondPasswordDialogUtils.getInstance().createDialog(this.getActivity(), detailView, R.id.otp2,
                this.getLocalizedString(R.string.btn_submit), this.getLocalizedString(R.string.text_cancel), listener,
                cancelListener, false);
    }

    /**
     * Writes firstValue as payee name and secondValue as payee bank into the PayeeDetails of the
     * add request's entity, then stores the entity and request back into the flow. The request
     * must be a RecLoanPaymentAddRequest holding a RecLoanPaymentRequest, or a cast fails.
     */
    private void updateAddRequest() {
        ServiceEntityHolder requestMessage = (RecLoanPaymentAddRequest) messageFlow.getRequestMessage();
        RecLoanPaymentRequest entity = (RecLoanPaymentRequest) requestMessage.getEntity();
        PayeeDetails payment = entity.getPayment();
        payment.setPayeeName(firstValue);
        payment.setPayeeBank(secondValue);
        entity.setPayment(payment);
        requestMessage.setEntity(entity);
        messageFlow.setRequestMessage(requestMessage);
    }
    /**
     * An exception from the service is shown to the user in an error dialog.
     */
    private void submitMod(String otp) {
        try {
            MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), messageFlow, otp);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }
    }

    /**
     * Same steps as updateAddRequest, for a modify flow, so here the request must be a
     * RecLoanPaymentModRequest.
     */
    private void updateModRequest() {
        ServiceEntityHolder requestMessage = (RecLoanPaymentModRequest) messageFlow.getRequestMessage();
        RecLoanPaymentRequest entity = (RecLoanPaymentRequest) requestMessage.getEntity();
        PayeeDetails payment = entity.getPayment();
        payment.setPayeeName(firstValue);
        payment.setPayeeBank(secondValue);
        entity.setPayment(payment);
        requestMessage.setEntity(entity);
        messageFlow.setRequestMessage(requestMessage);

    }
    /**
     * Returns the inflated preview for an add or modify flow and null for any other message type.
     * Amount, source account, installment count, frequency and start date come from the request
     * entity; the facility number comes from the inquiry request. It also sets both edit fields
     * and may preset firstValue and secondValue, which validateInputs relies on.
     */
    public View buildDetailView(FacilityInquiryRequest inquiryResponseMessage) {
        RecLoanPaymentRequest request = null;
        if (messageFlow.getMessageType().equals(RequestType.REC_LOAN_PAYMENT_ADD)) {
            request = (RecLoanPaymentRequest) ((RecLoanPaymentAddRequest) messageFlow.getRequestMessage()).getEntity();
        } else if (messageFlow.getMessageType().equals(RequestType.REC_LOAN_PAYMENT_MOD)) {
            request = (RecLoanPaymentRequest) ((RecLoanPaymentModRequest) messageFlow.getRequestMessage()).getEntity();
        } else {
            return null;
        }
        String amount = String.valueOf(request.getPayment().getAmount());
        String accNum = String.valueOf(request.getPayment().getSourceAccountNo());
        String facilityNo = ((FacilityPaymentRequest) messageFlow.getInquiryRequestMessage()).getFacilityPaymentNo();

        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.otp_dialog_loan, null);
        CustTextView previewTitle = (CustTextView) view.findViewById(R.id.previe_title);
        CustTextView accountNumberValue = (CustTextView) view.findViewById(R.id.account_number_value);
        TextView installmentCount = (CustNumberTextView) view.findViewById(R.id.installment_count);
        TextView frequencyValue = (CustNumberTextView) view.findViewById(R.id.frequency_value);
        TextView startDate = (CustNumberTextView) view.findViewById(R.id.start_date);
        CustTextView accountNumberLabel = (CustTextView) view.findViewById(R.id.account_number_label);
        CustTextView amountValue = (CustTextView) view.findViewById(R.id.amount_value);
        CustTextView amountLabel = (CustTextView) view.findViewById(R.id.amount_label);
        CustTextView facilityPaymentNoValue = (CustTextView) view.findViewById(R.id.facility_payment_no_value);
        CustTextView facilityPaymentNoLabel = (CustTextView) view.findViewById(R.id.facility_payment_no_label);
        this.firstInputField = (CustEditText) view.findViewById(R.id.firstField_value);
        CustTextView firstField = (CustTextView) view.findViewById(R.id.firstField_label);
        CustTextView firstInputValue = (CustTextView) view.findViewById(R.id.firstField_input);
        // Both read-only value views start hidden and are shown only when the inquiry response
        // supplies the matching value.
        firstInputValue.setVisibility(View.GONE);
        this.secondInputField = (CustEditText) view.findViewById(R.id.secondField_value);
        CustTextView secondInputValue = (CustTextView) view.findViewById(R.id.secondField_input);
        CustTextView secondFiled = (CustTextView) view.findViewById(R.id.secondField_label);
        secondInputValue.setVisibility(View.GONE);
        CustTextView otpHint = (CustTextView) view.findViewById(R.id.otp);
        CustTextView otpLabel = (CustTextView) view.findViewById(R.id.otp2_label);
        CustEditText otpValue = (CustEditText) view.findViewById(R.id.otp2);
        installmentCount.setText(String.valueOf(request.getInstallmentCount()));
        // The label is looked up under the key "Frequency." followed by the request's frequency.
        frequencyValue.setText((String) PropertiesCache.getFifthProperties(getContext()).get("Frequency." + request.getFrequency()));
        startDate.setText(PersianDateFormatter.formatCompactDate(request.getStartDate()));
        otpHint.setText(getOtpHint());
        accountNumberValue.setText(accNum);
        amountValue.setText(NumberFormatter.formatAmountText(getContext(), amount));
        facilityPaymentNoValue.setText(facilityNo);
        // A non-empty account number replaces the first edit field with a read-only view and
        // presets firstValue, so validateInputs skips the hidden field. A null or empty one leaves
        // the field for the user to fill.
        if (inquiryResponseMessage.getAccountNumber() != null && !inquiryResponseMessage.getAccountNumber().isEmpty()) {
            firstInputField.setVisibility(View.GONE);
            firstInputValue.setVisibility(View.VISIBLE);
            firstValue = inquiryResponseMessage.getAccountNumber();
            firstInputValue.setText(firstValue);
        }
        // Same rule for the inquiry's amount and secondValue.
        if (inquiryResponseMessage.getAmount() != null && !inquiryResponseMessage.getAmount().isEmpty()) {
            secondInputField.setVisibility(View.GONE);
            secondInputValue.setVisibility(View.VISIBLE);
            secondValue = inquiryResponseMessage.getAmount();
            secondInputValue.setText(secondValue);
        }
        return view;
    }

    /**
     * As in submitMod, an exception from the service is shown in an error dialog.
     */
    private void submitAdd(String otp) {
        try {
            MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), messageFlow, otp);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }
    }

    /**
     * Checks the first field, the second field and the OTP in that order, returning false with an
     * error set at the first blank one. Each visible field that passes is copied into its value at
     * once. For example, "A" in the first field and a blank second field leave firstValue as "A"
     * and return false.
     */
    protected boolean validateInputs(EditText otpInput) {
        // Hidden fields are skipped, so a value preset from the inquiry is kept.
        if (firstInputField != null && firstInputField.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(firstInputField.getText().toString())) {
                firstInputField.setError(getResources().getString(R.string.empty_error));
                return false;
            } else
                firstValue = firstInputField.getText().toString();
        }
        if (secondInputField != null && secondInputField.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(secondInputField.getText().toString())) {
                secondInputField.setError(getResources().getString(R.string.empty_error));
                return false;
            } else
                secondValue = secondInputField.getText().toString();
        }

        // The OTP is only checked for blankness here; onCreateDialog reads its text again after
        // this returns true.
        if (TextUtils.isBlank(otpInput.getText().toString())) {
            otpInput.setError(getResources().getString(R.string.otp_error));
            return false;
        }
        return true;
    }
}
