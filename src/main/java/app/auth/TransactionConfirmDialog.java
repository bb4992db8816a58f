/*
 * Shows the confirmation dialog for a facility payment held in a MessageFlow. createContentView
 * fills the layout from the pending LoanByIdAddRequest, the FacilityPaymentRequest and the
 * facility inquiry data. Owner names are shown read-only when present, and input fields appear
 * otherwise. On confirm, validateInputs checks the visible inputs and OTP and stores typed names,
 * and presses within five seconds are ignored. The payment is then saved as a contact with the
 * owner names, and submitPayment builds the final request from the view and forwards the flow with
 * the OTP.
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

import app.database.ContactRepository;
import app.common.TextUtils;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.FacilityInquiryRequest;
import com.teldetra.mobile.client.AuthenticationRequest;

@SuppressLint("ValidFragment")
public class TransactionConfirmDialog extends OtpConfirmDialog {

    private static final String TAG = TransactionConfirmDialog.class.getName();
    /**
     * Owner first and last name, set from the inquiry data in createContentView or from the typed
     * inputs in validateInputs, then passed to the contact save.
     */
    private String referenceOne;
    private String referenceTwo;

    private CustEditText firstInput;
    private CustEditText secondInput;

    /**
     * Time of the last accepted confirm press from SystemClock.elapsedRealtime, used for the
     * five-second guard.
     */
    private long lastClickTime = 0L;

    private MessageFlow messageFlow;

    public TransactionConfirmDialog() {
    }

    /**
     * onCreateDialog dereferences messageFlow, so showing the dialog needs this constructor rather
     * than the empty one.
     */
    public TransactionConfirmDialog(MessageFlow messageFlow, FlowSelectionListener listener) {
        this.messageFlow = messageFlow;
        this.flowListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inquiry response is cast to FacilityInquiryRequest. createContentView also casts the
        // request message to LoanByIdAddRequest and the inquiry request to FacilityPaymentRequest,
        // so a different class throws ClassCastException before the dialog exists.
        View contents = createContentView((FacilityInquiryRequest) messageFlow.getInquiryResponseMessage());
        final View finalContents = contents;

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final EditText passwordBox = (EditText) finalContents.findViewById(R.id.payment_dialog_otp_number_et);
                // validateInputs has to run before the contact save, because for typed names it is
                // what sets referenceOne and referenceTwo.
                if (validateInputs(passwordBox)) {
                    dialog.dismiss();
                    // Presses within 5000 ms of the last accepted one return without saving or
                    // submitting. For example, presses at 20000 and 23000 ms are 3000 apart, so
                    // the second is dropped.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
                        return;
                    } else {
                        lastClickTime = SystemClock.elapsedRealtime();
                        String otpNumber = passwordBox.getText().toString();
                        ContactRepository accountRepositoryImp = new ContactRepository(getContext());

                        // The contact links the facility number from the inquiry response with the
                        // payment number from the inquiry request and both owner names.
                        accountRepositoryImp.saveLoan(((FacilityInquiryRequest) messageFlow.getInquiryResponseMessage()).getFacilityNo(),
                                ((FacilityPaymentRequest) messageFlow.getInquiryRequestMessage()).getFacilityPaymentNo(),
                                referenceOne, referenceTwo);
                        submitPayment(finalContents, otpNumber);
                    }
                }
            }

        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        Dialog d =
                SecondPasswordDialogUtils.getInstance().createDialog(getActivity(),
                        contents, R.id.payment_dialog_otp_number_et, resolveString(R.string.payment_confirmation),
                        resolveString(R.string.text_cancel), positiveListener, negativeListener, false);

        return d;
    }

    /**
     * Exceptions from building or forwarding are logged and shown in an exception dialog instead
     * of leaving the click handler.
     */
    private void submitPayment(View finalContents, String otpNumber) {
        try {
            LoanByIdAddRequest request = buildRequest(finalContents);
            messageFlow.setRequestMessage(request);
            MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), messageFlow, otpNumber);
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(getContext(), ex);
        }
    }

    /**
     * Reuses the request already in messageFlow and only overwrites the owner names. When there is
     * none, a new request is built from the facility number and source account text shown in the
     * view. Each name comes from the read-only value view when that has text, and from the
     * matching input otherwise, so a name from the inquiry data wins over anything typed.
     */
    private LoanByIdAddRequest buildRequest(View finalContents) {
        LoanByIdAddRequest loanByIdAddRequest = (LoanByIdAddRequest)messageFlow.getRequestMessage();
        if(loanByIdAddRequest == null) {
            loanByIdAddRequest = new LoanByIdAddRequest();
            loanByIdAddRequest.setFacilityNumber(((CustTextView) finalContents.findViewById(R.id.payment_dialog_facility_number)).getText().toString());
            AuthenticationRequest authenticationRequest = new AuthenticationRequest();
            authenticationRequest.setAccountNumber(((CustTextView)finalContents.findViewById(R.id.payment_dialog_source_acc_et)).getText().toString());
            loanByIdAddRequest.setSourceAccount(authenticationRequest);
        }
        String firstName = ((CustTextView) finalContents.findViewById(R.id.payment_dialog_first_name_et)).getText().toString();
        String lastName = ((CustTextView) finalContents.findViewById(R.id.payment_dialog_last_name_et)).getText().toString();
        // The value view's text is set only in createContentView, when the inquiry data had that
        // name; empty text selects the input instead.
        if(!firstName.isEmpty()) {
            loanByIdAddRequest.setFacilityOwnerFirstName(firstName);
        } else {
            loanByIdAddRequest.setFacilityOwnerFirstName(((EditText)finalContents.findViewById(R.id.payment_dialog_first_name_et_input)).getText().toString());
        }

        if(!lastName.isEmpty()) {
            loanByIdAddRequest.setFacilityOwnerLastName(lastName);
        } else {
            loanByIdAddRequest.setFacilityOwnerLastName(((EditText)finalContents.findViewById(R.id.payment_dialog_last_name_et_input)).getText().toString());
        }
        return loanByIdAddRequest;
    }

    public View createContentView(FacilityInquiryRequest facilityInquiryResponse) {
        // Amount and source account are read from the pending LoanByIdAddRequest, so the request
        // message must be set before the dialog is created.
        String amount = String.valueOf(((LoanByIdAddRequest) messageFlow.getRequestMessage()).getAmount());
        String sourceAccountNumber = ((LoanByIdAddRequest) messageFlow.getRequestMessage()).getSourceAccount().getAccountNumber();
        // The facility number shown is the payment number from the inquiry request.
        String facilityNoEt = ((FacilityPaymentRequest) messageFlow.getInquiryRequestMessage()).getFacilityPaymentNo();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.transaction_confirm_dialog2, null);

        CustTextView title = (CustTextView) view.findViewById(R.id.payment_dialog_title);
        CustTextView sourceAccountTitle = (CustTextView) view.findViewById(R.id.payment_dialog_source_acc_title);
        CustTextView sourceAccount = (CustTextView) view.findViewById(R.id.payment_dialog_source_acc_et);
        CustTextView facilityNoTitle = (CustTextView) view.findViewById(R.id.payment_dialog_facility_number_title);
        CustTextView facilityNo = (CustTextView) view.findViewById(R.id.payment_dialog_facility_number);
        CustTextView amountTitle = (CustTextView) view.findViewById(R.id.payment_dialog_amount_title);
        CustTextView amountEt = (CustTextView) view.findViewById(R.id.payment_dialog_amount);
        CustTextView firstNameTitle = (CustTextView) view.findViewById(R.id.payment_dialog_first_name_title);
        firstInput = (CustEditText) view.findViewById(R.id.payment_dialog_first_name_et_input);
        CustTextView firstNameValue = (CustTextView) view.findViewById(R.id.payment_dialog_first_name_et);
        // Value views start hidden; each is shown further down only when the inquiry data supplies
        // that name, and otherwise the input beside it stays visible.
        firstNameValue.setVisibility(View.GONE);
        CustTextView lastNameTitle = (CustTextView) view.findViewById(R.id.payment_dialog_last_name_title);
        secondInput = (CustEditText) view.findViewById(R.id.payment_dialog_last_name_et_input);
        CustTextView lastNameValue = (CustTextView) view.findViewById(R.id.payment_dialog_last_name_et);
        lastNameValue.setVisibility(View.GONE);

        TextView buttonLine = (CustTextView) view.findViewById(R.id.confirm_dialog_transaction_six_line);
        CustTextView otpNumberTitle = (CustTextView) view.findViewById(R.id.payment_dialog_otp_number_title);
        CustEditText otpNumber = (CustEditText) view.findViewById(R.id.payment_dialog_otp_number_et);


        buttonLine.setText(getHeaderText());

        styleLabels(title);

        styleLabels(sourceAccountTitle, sourceAccount, facilityNoTitle,
                facilityNo, firstNameTitle, lastNameTitle, amountTitle,
                otpNumberTitle);

        styleValues(otpNumber, firstInput, secondInput);

        styleValues(amountEt, firstNameValue, lastNameValue);

        sourceAccount.setText(sourceAccountNumber);
        amountEt.setText(NumberFormatter.formatAmountText(getContext(), amount));
        facilityNo.setText(facilityNoEt);

        // First and last name are handled separately, so one can be shown read-only while the
        // other must be typed. A null or empty name keeps its input.
        if (facilityInquiryResponse.getFirstName() != null && !facilityInquiryResponse.getFirstName().isEmpty()) {
            firstInput.setVisibility(View.GONE);
            firstNameValue.setVisibility(View.VISIBLE);
            referenceOne = facilityInquiryResponse.getFirstName();
            firstNameValue.setText(referenceOne);
        }

        if (facilityInquiryResponse.getLastName() != null && !facilityInquiryResponse.getLastName().isEmpty()) {
            secondInput.setVisibility(View.GONE);
            lastNameValue.setVisibility(View.VISIBLE);
            referenceTwo = facilityInquiryResponse.getLastName();
            lastNameValue.setText(referenceTwo);
        }

        return view;
    }

    /**
     * Checks each visible name input, then the OTP, stopping at the first blank field and setting
     * an error on it. Along the way it copies each typed name into referenceOne or referenceTwo,
     * and the contact save in the click handler relies on those values.
     */
    protected boolean validateInputs(EditText otpNumberEt) {
        if (firstInput != null && firstInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(firstInput.getText().toString())) {
                firstInput.setError(getResources().getString(R.string.err_empty_number));
                return false;
            } else {
                referenceOne = firstInput.getText().toString();
            }
        }

        if (secondInput != null && secondInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(secondInput.getText().toString())) {
                secondInput.setError(getResources().getString(R.string.err_empty_number));
                return false;
            } else {
                referenceTwo = secondInput.getText().toString();
            }
        }

        if (TextUtils.isBlank(otpNumberEt.getText().toString())) {
            otpNumberEt.setError(getResources().getString(R.string.err_empty_otp_number));
            return false;
        }
        return true;
    }
}
