/*
 * Shows a confirmation dialog for a recurring ACH transfer add or modify request and asks the user
 * for a one-time code. The dialog is built from the transfer held in the MessageFlow and an
 * ExternalIbanInquiryResponse. buildView fills the layout and stores the two editable inputs in
 * fields. When the inquiry returned person names, buildView also joins them into accountNumbers
 * and accountNames. On OK, validateInputs checks any visible inputs and the code. The names are
 * then saved with the requested IBAN through ContactRepository. Finally submitAddRequest or
 * submitModifyRequest writes them into the transfer's receiver last name and forwards the flow to
 * MobileBankingService.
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

import app.database.ContactRepository;
import app.messages.RequestType;
import app.common.TextUtils;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.activities.BankHelper;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.AchTransferModTask;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.ServiceEntityHolder;

import java.util.List;

@SuppressLint("ValidFragment")
public class TransferConfirmDialog extends OtpConfirmDialog {

    private static final String TAG = TransferConfirmDialog.class.getName();
    /**
     * Only the two-argument constructor sets this flow. Its request and inquiry messages drive
     * both the view and the submit.
     */
    private MessageFlow message;
    /**
     * Set by buildView and read later by the OK handler and validateInputs. It is hidden when the
     * inquiry returned names; when visible, its text replaces accountNumbers on OK.
     */
    protected CustEditText primaryInput;
    /**
     * Same role as primaryInput, but its text replaces accountNames.
     */
    protected CustEditText secondaryInput;
    /**
     * Holds either the hyphen-joined first names from the inquiry or the text typed into
     * primaryInput.
     */
    private String accountNumbers;
    /**
     * Holds either the hyphen-joined last names from the inquiry or the text typed into
     * secondaryInput.
     */
    private String accountNames;
    /**
     * Holds the elapsedRealtime in milliseconds of the last accepted submit. Starting at 0 lets
     * the first click through once the clock is past five seconds.
     */
    private long lastSubmitTime = 0;

    /**
     * Leaves message and flowListener unset.
     */
    public TransferConfirmDialog() {
    }

    /**
     * flowListener is an inherited field.
     */
    public TransferConfirmDialog(MessageFlow message, FlowSelectionListener listener) {
        this.message = message;
        this.flowListener = listener;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {


        // buildView must run before the listeners fire, because it fills primaryInput,
        // secondaryInput and the name fields they read. The cast requires the inquiry response to
        // be an ExternalIbanInquiryResponse.
        final View dialogView = this.buildView((ExternalIbanInquiryResponse) this.message.getInquiryResponseMessage());
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The code input is looked up in the same view handed to createDialog, so it is
                // the field the user typed into.
                final EditText userInput = dialogView.findViewById(R.id.dialog_otp_input);
                if (TransferConfirmDialog.this.validateInputs(userInput)) {
                    // The dialog closes before the throttle check, so a repeated click inside the
                    // window closes it without sending anything.
                    dialog.dismiss();
                    // ignore repeated submits within five seconds
                    if (SystemClock.elapsedRealtime() - lastSubmitTime < 5000) {
                        return;
                    }
                    // Example: a click accepted at 10000 ms followed by one at 13000 ms gives 3000
                    // < 5000, so the second click returns without sending.
                    lastSubmitTime = SystemClock.elapsedRealtime();
                    // Names are only refreshed and saved for IBAN inquiries. Visible inputs
                    // override what buildView filled in from the inquiry.
                    if(message.getInquiryResponseMessage()!=null&&message.getInquiryResponseMessage()instanceof ExternalIbanInquiryResponse) {
                        if (primaryInput != null && primaryInput.getVisibility() == View.VISIBLE) {
                            accountNumbers = primaryInput.getText().toString();
                        }
                        if (secondaryInput != null && secondaryInput.getVisibility() == View.VISIBLE) {
                            accountNames = secondaryInput.getText().toString();
                        }
                        if(message.getInquiryRequestMessage()!=null&&message.getInquiryRequestMessage()instanceof ExternalIbanInquiryRequest) {
                            ExternalIbanInquiryRequest iban = (ExternalIbanInquiryRequest) message.getInquiryRequestMessage();
                            ContactRepository contactRepository = new ContactRepository(getContext());
                            // Stores the inquiry response, the IBAN the user asked about and the
                            // two name strings as a contact.
                            contactRepository.saveIban((ExternalIbanInquiryResponse) message.getInquiryResponseMessage(), iban.getIban(), accountNumbers, accountNames);
                        }
                    }
                    // The message type picks the submit path. Any other type sends nothing but
                    // still dismisses.
                    if (message.getMessageType() == RequestType.REC_ACH_XFER_MOD) {
                        submitModifyRequest(userInput.getText().toString());
                    } else if (message.getMessageType() == RequestType.REC_ACH_XFER_ADD) {
                        submitAddRequest(userInput.getText().toString());
                    }

                    dialog.dismiss();
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
            }
        };

        // The dialog is wired to the code input id, the localized title and cancel text, and the
        // two listeners above.
        return SecondPasswordDialogUtils.getInstance()
                .createDialog(getActivity(), dialogView, R.id.dialog_otp_input,
                        getLocalizedString(R.string.external_inquiry_title),
                        getLocalizedString(R.string.text_cancel), okListener, cancelListener,
                        false);

    }

    /**
     * Writes the names into the transfer, then forwards the flow with the code. Commas in each
     * string become hyphens, and the two are joined by a space; for example "A,B" and "C" give
     * "A-B C". Any exception, such as a failed cast, is shown through DialogManager instead of
     * propagating.
     */
    private void submitAddRequest(String userInput) {

        try {
            ServiceEntityHolder add = (RecAchTransferAddRequest) this.message.getRequestMessage();
            RecAchXferModRequest request = (RecAchXferModRequest) add.getEntity();
            AchFundTransfer fund = request.getTransfer();
            fund.setReceiverLastName(accountNumbers.replaceAll(",", "-") + " " + accountNames.replaceAll(",", "-"));
            request.setTransfer(fund);
            add.setEntity(request);
            this.message.setRequestMessage(add);
            MobileBankingService.getInstance(getContext())
                    .forwardFlow(getContext(), this.message, userInput);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }

    }

    private void submitModifyRequest(String userInput) {

        try {
            // Same steps as submitAddRequest, but the request message is read as an
            // AchTransferModTask.
            ServiceEntityHolder mod = (AchTransferModTask) this.message.getRequestMessage();
            RecAchXferModRequest request = (RecAchXferModRequest) mod.getEntity();
            AchFundTransfer fund = request.getTransfer();
            fund.setReceiverLastName(accountNumbers.replaceAll(",", "-") + " " + accountNames.replaceAll(",", "-"));
            request.setTransfer(fund);
            mod.setEntity(request);
            this.message.setRequestMessage(mod);
            MobileBankingService.getInstance(getContext())
                    .forwardFlow(getContext(), this.message, userInput);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(getContext(), e);
        }

    }

    /**
     * Inflates the confirmation layout and fills it from the transfer in the flow and from the
     * inquiry response. It also sets primaryInput, secondaryInput and, when names exist,
     * accountNumbers and accountNames.
     */
    public View buildView(ExternalIbanInquiryResponse response) {
        RecAchXferModRequest trans = null;
        String amount = "";
        String iban = "";
        String ownerAccount = "";
        // Both branches read the amount, IBAN and source account from the wrapped
        // RecAchXferModRequest. Other message types leave trans null and the strings empty.
        if (RequestType.REC_ACH_XFER_MOD.equals(this.message.getMessageType())) {
            AchTransferModTask mod = (AchTransferModTask) this.message.getRequestMessage();
            trans = (RecAchXferModRequest) mod.getEntity();
            amount = String.valueOf(trans.getTransfer().getAmount());
            iban = trans.getTransfer().getIban();
            ownerAccount = trans.getTransfer().getSourceAccountNumber();
        } else if (RequestType.REC_ACH_XFER_ADD.equals(this.message.getMessageType())) {
            RecAchTransferAddRequest add = (RecAchTransferAddRequest) this.message.getRequestMessage();
            trans = (RecAchXferModRequest) add.getEntity();
            amount = String.valueOf(trans.getTransfer().getAmount());
            iban = trans.getTransfer().getIban();
            ownerAccount = trans.getTransfer().getSourceAccountNumber();
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_trans_confirm_email, null);

        CustTextView headerTxtView = view.findViewById(R.id.dialog_header_messages_txt);
        headerTxtView.setText(this.getOtpHint());

        CustEditText userInput = view.findViewById(R.id.dialog_otp_input);
        CustTextView declarationDestText = view.findViewById(R.id.text_view_title_declaration);
        CustTextView declarationText = view.findViewById(R.id.text_view_destination_declaration);
        CustTextView ownerText = view.findViewById(R.id.value_view_owner);
        CustTextView ibanOwnerDestText = view.findViewById(R.id.text_daynamic_value_view_owner);
        CustTextView amountText = view.findViewById(R.id.text_view_amount);
        TextView refrenceText = view.findViewById(R.id.text_view_reference_number);
        CustTextView amountDestText = view.findViewById(R.id.text_view_title_amount);
        CustTextView refrenceDestText = view.findViewById(R.id.text_view_destination_referenceNo);
        CustTextView ibanText = view.findViewById(R.id.text_view_source_iban);
        CustTextView ibanDestText = view.findViewById(R.id.text_view_title_iban);
        CustTextView bankText = view.findViewById(R.id.text_view_bank);
        CustTextView bankDestText = view.findViewById(R.id.text_view_title_bank);
        CustTextView payerNamesDestText = view.findViewById(R.id.text_view_title_payers);
        CustTextView payersTitleText = view.findViewById(R.id.title_view_payers);
        CustTextView payerText = view.findViewById(R.id.value_view_payers);
        CustTextView ownerNamesDestText = view.findViewById(R.id.title_view_owner);
        TextView frequencyText = view.findViewById(R.id.label_frequencyText);
        TextView nextDuesText = view.findViewById(R.id.label_nextDueText);
        TextView dateText = view.findViewById(R.id.label_dateText);

        // These are kept in fields so the OK handler and validateInputs can read them after
        // buildView returns.
        primaryInput = view.findViewById(R.id.daynamic_value_view_payers);
        secondaryInput = view.findViewById(R.id.value_view_daynamic_owner);
        applyLabelStyle(declarationDestText);
        applyLabelStyle(ibanOwnerDestText,ownerText,ibanDestText,bankDestText,bankText,payersTitleText,ownerNamesDestText,amountDestText,refrenceDestText,declarationText);
        applyValueStyle(ibanText);
        applyValueStyle(userInput,primaryInput,secondaryInput);
        applyValueStyle(payerNamesDestText,payerText,amountText);
        List<PersonName> senderNames = response.getPersonNames();
        // When names came back, the editable inputs are hidden and the names are shown read-only
        // instead.
        if (senderNames != null && !senderNames.isEmpty()) {
            primaryInput.setVisibility(View.GONE);
            payerNamesDestText.setVisibility(View.VISIBLE);
            secondaryInput.setVisibility(View.GONE);
            payerText.setVisibility(View.VISIBLE);
            StringBuilder names = new StringBuilder();
            StringBuilder familyNames = new StringBuilder();
            // Each entry adds its name plus a trailing hyphen. A null entry adds only the hyphen,
            // giving an empty segment.
            for (PersonName sender : senderNames) {
                names.append(sender != null ? sender.getFirstName() : "");
                names.append("-");
                familyNames.append(sender != null ? sender.getLastName() : "");
                familyNames.append("-");
            }
            // Cutting at the last hyphen removes the trailing separator; for example, first names
            // A and B build "A-B-", which becomes "A-B".
            accountNumbers = names.substring(0, names.lastIndexOf("-"));
            accountNames = familyNames.substring(0, familyNames.lastIndexOf("-"));
            payerNamesDestText.setText(accountNumbers);
            payerText.setText(accountNames);
        }
        // A payment-code flag of "0" reveals the error label next to the payer fields.
        if("0".equals(response.getPaymentCodeValid())){
            view.findViewById(R.id.text_error_view_title_payers).setVisibility(View.VISIBLE);
        }
        ownerText.setText(ownerAccount);
        amountText.setText(NumberFormatter.formatAmountText(this.getContext(), amount));
        ibanText.setText(iban);
        bankText.setText(BankHelper.getNameByCode(
                this.getContext(), iban.replaceAll("-", "").replaceAll("IR", "").substring(3, 5)));
        if (trans != null) {
            nextDuesText.setText(String.valueOf(trans.getNextDue()));
            // The frequency label is looked up in the properties under "Frequency." plus the enum
            // name.
            frequencyText.setText((String) PropertiesCache.getFifthProperties(this.getContext())
                    .get("Frequency." + trans.getFrequency().name()));
            dateText.setText(JalaliDateUtil.toSlashDate(trans.getStartDate()));
        } else {
            nextDuesText.setVisibility(View.GONE);
            frequencyText.setVisibility(View.GONE);
            dateText.setVisibility(View.GONE);
        }
        refrenceText.setText(trans.getTransfer().getReferenceNo());



        return view;
    }


    /**
     * Checks the fields in order and marks only the first failing one with an error. Hidden or
     * unbound name inputs are skipped, but the code input is always required.
     */
    public boolean validateInputs(EditText userInput) {

        if (primaryInput != null && primaryInput.getVisibility() == View.VISIBLE && TextUtils
                .isBlank(primaryInput.getText().toString())) {

            primaryInput.setError(getResources().getString(R.string.error_message_empty_owner));
            return false;
        }
        if (secondaryInput != null && secondaryInput.getVisibility() == View.VISIBLE && TextUtils
                .isBlank(secondaryInput.getText().toString())) {

            secondaryInput.setError(getResources().getString(R.string.error_message_empty_owner));
            return false;
        }
        if (TextUtils.isBlank(userInput.getText().toString())) {

            userInput.setError(getResources().getString(R.string.auth_hint_sms_otp));
            return false;
        }


        return true;

    }

}
