/*
 * Shows the confirmation dialog for an IBAN transfer, sent as ACH or RTGS depending on the message
 * type of the MessageFlow given to the constructor. createContentView fills the layout from the
 * pending request and the IBAN inquiry response: receiver names from the response are shown
 * read-only, and otherwise two inputs ask for them. On confirm the inputs and OTP are validated
 * and presses within five seconds of the last accepted one are ignored. Then the receiver is saved
 * as a contact, the names are copied into the transfer request and the flow is forwarded with the
 * OTP. referenceOne and referenceTwo carry the first and last name from view building through to
 * submission.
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

import androidx.annotation.NonNull;

import app.database.ContactRepository;
import app.common.TextUtils;
import app.messages.RequestType;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.activities.BankHelper;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.RtgsFundTransfer;
import com.teldetra.mobile.client.RtgsXferAddRequest;
import com.teldetra.mobile.client.PersonName;

import java.util.List;

@SuppressLint("ValidFragment")
public class IbanTransferConfirmDialog extends OtpConfirmDialog {

    private static final String TAG = IbanTransferConfirmDialog.class.getName();
    /**
     * Receiver first and last name, hyphen-joined when several owners are returned. They are set
     * in createContentView from the inquiry response, or in the confirm handler from the visible
     * inputs.
     */
    private String referenceOne;
    private String referenceTwo;

    /**
     * Time of the last accepted confirm press, from SystemClock.elapsedRealtime, which counts
     * since boot and is not moved by wall-clock changes. Starting at 0 lets the first press
     * through once the device has been up more than five seconds.
     */
    private long lastClickTime = 0L;

    private MessageFlow messageFlow;

    /**
     * Typed receiver name inputs, assigned in createContentView and hidden when the inquiry
     * response carried person names.
     */
    protected CustEditText firstInput;
    protected CustEditText secondInput;

    /**
     * Leaves messageFlow and flowListener unset; onCreateDialog dereferences messageFlow, so
     * showing the dialog needs the two-argument constructor.
     */
    public IbanTransferConfirmDialog() {
    }

    public IbanTransferConfirmDialog(MessageFlow messageFlow, FlowSelectionListener listener) {
        this.messageFlow = messageFlow;
        this.flowListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inquiry response must be an ExternalIbanInquiryResponse or the cast throws
        // ClassCastException. The view is built before the listeners so they can look up the OTP
        // box in it.
        View contents = createContentView((ExternalIbanInquiryResponse) messageFlow.getInquiryResponseMessage());
        final View finalContents = contents;
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               final EditText passwordBox = (EditText) finalContents.findViewById(R.id.confrim_dialog_otp_number_et);
                if (validateInputs(passwordBox)) {
                    dialog.dismiss();
                    // A press under 5000 ms after the last accepted one returns without sending,
                    // so a double tap submits once. For example, presses at 10000 and 12000 ms
                    // differ by 2000, which is under 5000, so the second press is dropped.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
                        return;
                    } else {
                        lastClickTime = SystemClock.elapsedRealtime();
                        if (messageFlow.getInquiryResponseMessage() != null) {
                            if (messageFlow.getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
                                // Inputs are read only when visible, that is when the response had
                                // no person names; otherwise the names built in createContentView
                                // stay.
                                if (firstInput != null && firstInput.getVisibility() == View.VISIBLE) {
                                    referenceOne = firstInput.getText().toString();
                                }
                                if (secondInput != null && secondInput.getVisibility() == View.VISIBLE) {
                                    referenceTwo = secondInput.getText().toString();
                                }
                                if (messageFlow.getInquiryRequestMessage() != null) {
                                    if (messageFlow.getInquiryRequestMessage() instanceof ExternalIbanInquiryRequest) {
                                        // The contact is saved with the IBAN that was queried in
                                        // the inquiry request, together with the response and both
                                        // names.
                                        String sourceIban = ((ExternalIbanInquiryRequest) messageFlow.getInquiryRequestMessage()).getIban();
                                        ContactRepository accountRepositoryImp = new ContactRepository(getContext());

                                        accountRepositoryImp.saveIban((ExternalIbanInquiryResponse) messageFlow.getInquiryResponseMessage(), sourceIban,referenceOne,referenceTwo);
                                    }
                                }
                            }
                        }
                        String otpNumber = passwordBox.getText().toString();
                        // submitTransfer runs after the contact save and writes the same names
                        // into the transfer request.
                        submitTransfer(otpNumber);
                        dialog.dismiss();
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
                        contents, R.id.confrim_dialog_otp_number_et, resolveString(R.string.transfer_confirmation),
                        resolveString(R.string.text_cancel), positiveListener, negativeListener, false);

        return d;
    }

    /**
     * Writes the confirmed receiver names into the transfer request already held by messageFlow
     * and forwards the flow with the OTP through MobileBankingService. Any exception, including a
     * failed request cast, is logged and shown in an exception dialog instead of leaving the click
     * handler.
     */
    private void submitTransfer(String otp) {
        try {
            if (RequestType.ACH.equals(messageFlow.getMessageType())) {
                AchFundTransferRequest request = (AchFundTransferRequest) messageFlow.getRequestMessage();
                AchFundTransfer achFundTransfer = request.getAchFundTransfer();
                // ACH gets both names in the receiver last name, separated by a space, with every
                // comma turned into a hyphen. For example, first name "A,B" and last name "C" give
                // "A-B C".
                achFundTransfer.setReceiverLastName(referenceOne.replaceAll(",", "-") + " " + referenceTwo.replaceAll(",", "-"));
                request.setAchFundTransfer(achFundTransfer);
                messageFlow.setRequestMessage(request);
                MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), messageFlow, otp);
            } else {
                // Every type other than ACH takes this RTGS path, so the cast throws for any other
                // request class and the catch below handles it.
                RtgsXferAddRequest request = (RtgsXferAddRequest) messageFlow.getRequestMessage();
                RtgsFundTransfer rtgsFundTransfer = request.getRtgsFundTransfer();
                rtgsFundTransfer.setReceiverFirstName(referenceOne.replaceAll(",", "-"));
                rtgsFundTransfer.setReceiverLastName(referenceTwo.replaceAll(",", "-"));
                request.setRtgsFundTransfer(rtgsFundTransfer);
                messageFlow.setRequestMessage(request);
                MobileBankingService.getInstance(getContext()).forwardFlow(getContext(), messageFlow, otp);
            }
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(getContext(), ex);
        }
    }

    /**
     * Builds the confirmation view and assigns firstInput and secondInput. When the response names
     * the receiver, it also sets referenceOne and referenceTwo, which the click handler and
     * submitTransfer read later. Amount, source and destination accounts and description come from
     * the ACH or RTGS request; for any other message type they stay empty strings.
     */
    public View createContentView(ExternalIbanInquiryResponse externalIbanInquiryResponse) {

        String amount = "";
        String destAccountNumber = "";
        String sourceAccountNumber = "";
        String description = "";

        if (RequestType.ACH.equals(messageFlow.getMessageType())) {
            AchFundTransferRequest request = (AchFundTransferRequest) messageFlow.getRequestMessage();
            amount = String.valueOf(request.getAchFundTransfer().getAmount());
            destAccountNumber = request.getAchFundTransfer().getReceiverIban();
            sourceAccountNumber = request.getAchFundTransfer().getSourceAccountNo();
            description = request.getAchFundTransfer().getDescription();
        } else if (RequestType.RTGS.equals(messageFlow.getMessageType())) {
            RtgsXferAddRequest request = (RtgsXferAddRequest) messageFlow.getRequestMessage();
            amount = String.valueOf(request.getRtgsFundTransfer().getAmount());
            destAccountNumber = request.getRtgsFundTransfer().getReceiverIBan();
            sourceAccountNumber = request.getRtgsFundTransfer().getSourceAccount();
            description = request.getRtgsFundTransfer().getDescription();
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.transaction_confirm_dialog3, null);
        CustTextView title = (CustTextView) view.findViewById(R.id.confirm_dialog_transaction_et);
        title.setText(getHeaderText());
        final CustEditText otpNumber = (CustEditText) view.findViewById(R.id.confrim_dialog_otp_number_et);

        CustTextView transactionTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_transaction_title);
        CustTextView otpNumberTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_otp_number_title);
        CustTextView sourceAccountTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_source_account_number_title);
        CustTextView sourceAccount = (CustTextView) view.findViewById(R.id.confrim_dialog_source_account_number_et);
        CustTextView destAccountTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_dest_acc_number_title);
        CustTextView amountTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_amount_title);
        CustTextView amountEt = (CustTextView) view.findViewById(R.id.confrim_dialog_amount);
        CustTextView destAccountEt = (CustTextView) view.findViewById(R.id.confrim_dialog_dest_acc_et);
        CustTextView descriptionTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_description_title);
        CustTextView descriptionEt = (CustTextView) view.findViewById(R.id.confrim_dialog_description_et);
        CustTextView bankTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_bank_name_title);
        CustTextView bankNameEt = (CustTextView) view.findViewById(R.id.confrim_dialog_bank_name);
        CustTextView firstNameTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_first_name_title);
        CustTextView lastNameTitle = (CustTextView) view.findViewById(R.id.confrim_dialog_last_name_title);
        CustTextView firstNameValue = (CustTextView) view.findViewById(R.id.confrim_dialog_first_name_value);
        CustTextView lastNameValue = (CustTextView) view.findViewById(R.id.confrim_dialog_last_name_value);
        firstInput = (CustEditText) view.findViewById(R.id.confrim_dialog_first_name_et);
        secondInput = (CustEditText) view.findViewById(R.id.confrim_dialog_last_name_et);

        styleLabels(transactionTitle);

        styleLabels(sourceAccountTitle, sourceAccount, destAccountTitle,
                bankTitle, bankNameEt, firstNameTitle, lastNameTitle,
                amountTitle, descriptionEt, descriptionTitle, otpNumberTitle);

        styleValues(destAccountEt);

        styleValues(otpNumber, firstInput, secondInput);

        styleValues(firstNameValue, lastNameValue, amountEt);

        // A null or empty list leaves both name inputs visible for the user to type.
        List<PersonName> personNameList = externalIbanInquiryResponse.getPersonNames();

        if (personNameList != null && !personNameList.isEmpty()) {
            // Hiding the inputs makes validateInputs skip them and keeps the click handler from
            // overwriting the names built here.
            firstInput.setVisibility(View.GONE);
            firstNameValue.setVisibility(View.VISIBLE);
            secondInput.setVisibility(View.GONE);
            lastNameValue.setVisibility(View.VISIBLE);

            StringBuilder builder1 = new StringBuilder();
            StringBuilder builder2 = new StringBuilder();

            // Each entry adds its name plus a hyphen, and a null entry adds only the hyphen.
            // Cutting at the last hyphen then drops the trailing separator. For example, (Ali,
            // Sadr) and (Reza, Amini) give "Ali-Reza" and "Sadr-Amini", while null and (Reza,
            // Amini) give "-Reza". A non-null entry with a null name appends the text "null".
            for (PersonName personName : personNameList) {
                builder1.append(personName != null ? personName.getFirstName() : "");
                builder1.append("-");
                builder2.append(personName != null ? personName.getLastName() : "");
                builder2.append("-");
            }

            referenceOne = builder1.substring(0, builder1.lastIndexOf("-"));
            referenceTwo = builder2.substring(0, builder2.lastIndexOf("-"));

            firstNameValue.setText(referenceOne);
            lastNameValue.setText(referenceTwo);

        }

        // Only an ownership flag of exactly "0" shows the not-owner notice; any other value, null
        // included, leaves the notice as the layout defines it.
        if ("0".equals(externalIbanInquiryResponse.getOwnershipFlag())) {
            view.findViewById(R.id.confrim_dialog_iban_not_owner_tv).setVisibility(View.VISIBLE);
        }

        sourceAccount.setText(sourceAccountNumber);
        amountEt.setText(NumberFormatter.formatAmountText(getContext(), amount));
        destAccountEt.setText(destAccountNumber);
        // Every hyphen and every "IR" is removed, then the characters at indices 3 and 4 form the
        // code passed to BankHelper. For example, "IR12-3456..." becomes "123456..." and gives
        // "45". At least five characters must remain, or substring throws
        // StringIndexOutOfBoundsException.
        bankNameEt.setText(BankHelper.getNameByCode(getContext(), destAccountNumber.replaceAll("-", "").replaceAll("IR", "").substring(3, 5)));
        descriptionEt.setText(description);

        return view;
    }

    /**
     * Checks the visible name inputs first, then the OTP. At the first one that fails isBlank it
     * sets an error on that field and returns false. Hidden inputs are never checked, and the
     * names are not stored here; the click handler reads them after this returns true.
     */
    public boolean validateInputs(EditText otpNumberEt) {
        if (firstInput != null && firstInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(firstInput.getText().toString())) {
                firstInput.setError(getResources().getString(R.string.err_empty_number));
                return false;
            }

        }
        if (secondInput != null && secondInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isBlank(secondInput.getText().toString())) {
                secondInput.setError(getResources().getString(R.string.err_empty_number));
                return false;
            }
        }
        if (TextUtils.isBlank(otpNumberEt.getText().toString())) {
            otpNumberEt.setError(getResources().getString(R.string.err_empty_otp_number));
            return false;
        }
        return true;
    }

}
