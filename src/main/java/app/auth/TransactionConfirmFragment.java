/*
 * Shows the confirmation screen for an ACH fund transfer and builds a text summary of it.
 * onCreateView inflates the layout, and onViewCreated calls bindViews only when both the view and
 * the message flow exist. bindViews styles labels and values through EasyModeTextHelper in four
 * size groups. It then fills the fields from the request's AchFundTransfer and replaces the
 * recipient name with the names from an external IBAN inquiry response. Last it calls
 * updateBackground. The four fields carry values from bindViews to updateBackground, which appends
 * them to the inherited summary.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.BankHelper;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.PersonName;

import app.common.TextUtils;

import java.util.List;

public class TransactionConfirmFragment extends TransactionResultFragment {

    private String referenceNumber;
    private String senderName;
    /**
     * Set only when the inquiry response supplies person names; this does not depend on the
     * transfer block running.
     */
    private String recipientList;
    private String amountText;

    @Override
    protected void bindViews(View rootView) {
        // The base class binds its own views first, before this screen's fields are filled.
        super.bindViews(rootView);

        final CustTextView txtReferenceNumber = (CustTextView) rootView.findViewById(R.id.txt_ref_number);
        final CustTextView txtSenderName = (CustTextView) rootView.findViewById(R.id.txt_sender_name);
        final CustTextView txtRecSubName = (CustTextView) rootView.findViewById(R.id.txt_rec_sub_name);
        final CustTextView txtRecSubBank = (CustTextView) rootView.findViewById(R.id.txt_rec_sub_bank);
        final CustTextView txtAmount = (CustTextView) rootView.findViewById(R.id.txt_amount);
        final CustTextView txtIBAN = (CustTextView) rootView.findViewById(R.id.txt_iban);
        final CustTextView txtDate = (CustTextView) rootView.findViewById(R.id.txt_date);
        final CustTextView txtPaymentId = (CustTextView) rootView.findViewById(R.id.txt_payment_id);
        final CustTextView txtSubject = (CustTextView) rootView.findViewById(R.id.txt_subject);
        final CustTextView txtTitle = (CustTextView) rootView.findViewById(R.id.txt_title);
        final CustTextView lblSubject = (CustTextView) rootView.findViewById(R.id.lbl_subject);
        final CustTextView lblIBAN = (CustTextView) rootView.findViewById(R.id.lbl_rec_iban);
        final CustTextView lblRecSubName = (CustTextView) rootView.findViewById(R.id.lbl_rec_sub_name);
        final CustTextView lblRecSubBank = (CustTextView) rootView.findViewById(R.id.lbl_rec_sub_bank);
        final CustTextView lblAmount = (CustTextView) rootView.findViewById(R.id.lbl_amount);
        final CustTextView lblDate = (CustTextView) rootView.findViewById(R.id.lbl_date);
        final CustTextView lblRefNumber = (CustTextView) rootView.findViewById(R.id.lbl_ref_number);
        final CustTextView lblSenderName = (CustTextView) rootView.findViewById(R.id.lbl_sender_name);
        final CustTextView lblPaymentId = (CustTextView) rootView.findViewById(R.id.lbl_payment_id);
        final CustTextView lblRecName = (CustTextView) rootView.findViewById(R.id.lbl_rec_name);

        // Each applyEasyModeStyle call pairs one style key with its views: labels, then normal
        // values, then large values for the recipient's name, bank and IBAN, then small text for
        // the subject.
        EasyModeTextHelper easyModeTextHelper = EasyModeTextHelper.getInstance(getContext());
        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.display_label_cust_text_view), lblSubject, lblIBAN, lblRecSubName,
                lblRecSubBank, lblAmount, lblDate, lblRefNumber, lblSenderName, lblPaymentId, lblRecName);

        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.display_value_normal_cust_text_view), txtTitle, txtReferenceNumber,
                txtSenderName, txtAmount, txtDate, txtPaymentId);

        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.display_value_large_cust_text_view), txtRecSubName, txtRecSubBank,
                txtIBAN);

        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.display_value_small_cust_text_view), txtSubject);

        // Only an AchFundTransferRequest with a non-null transfer fills the fields. Otherwise
        // referenceNumber, senderName and amountText stay null when updateBackground runs.
        if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof AchFundTransferRequest) {
            AchFundTransferRequest req = (AchFundTransferRequest) getMessageFlow().getRequestMessage();
            AchFundTransfer fundTransfer = req.getAchFundTransfer();
            if (fundTransfer != null) {
                referenceNumber = fundTransfer.getReferenceNo();
                txtReferenceNumber.setText(referenceNumber);

                senderName = fundTransfer.getSenderName();
                txtSenderName.setText(senderName);

                // getAmount() must be non-null, because longValue() is called on it.
                amountText = NumberFormatter.formatAmount(getContext(), fundTransfer.getAmount().longValue());
                txtAmount.setText(amountText);
                applyAmountStyle(txtAmount);

                txtIBAN.setText(fundTransfer.getIban());
                // The receiver bank code is turned into a display name through BankHelper.
                txtRecSubBank.setText(BankHelper.getNameByCode(getContext(), fundTransfer.getReceiverBankNo()));

                String recipientLastName = fundTransfer.getReceiverLastName();
                // Only the last name is shown here; the inquiry block below may replace it with
                // full names.
                txtRecSubName.setText(recipientLastName);
            }
        }

        // Runs whether or not the transfer block filled anything.
        if (getMessageFlow().getInquiryResponseMessage() != null && getMessageFlow().getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
            ExternalIbanInquiryResponse inquiryResponse = (ExternalIbanInquiryResponse) getMessageFlow().getInquiryResponseMessage();

            // The names replace the recipient only when the list is non-empty and the name field
            // already holds non-blank text, which in this method comes from the last name set
            // above.
            if (inquiryResponse.getPersonNames() != null && !inquiryResponse.getPersonNames().isEmpty() && TextUtils.isNotBlank(txtRecSubName.getText().toString())) {
                List<PersonName> personNameList = inquiryResponse.getPersonNames();
                StringBuilder stringBuilder = new StringBuilder();
                if (personNameList != null && !personNameList.isEmpty()) {
                    for (PersonName personName : personNameList) {
                        // Each entry adds "first last" and a comma; a null entry adds just a
                        // space, so it still takes one slot.
                        stringBuilder.append((personName != null ? personName.getFirstName() : "") + " " + (personName != null ? personName.getLastName() : ""));
                        stringBuilder.append(",");
                    }
                }

                // Cuts off the trailing comma. The list is non-empty, so there is always at least
                // one comma. For example, entries ("Ana","Lee") and ("Bo","Kim") build "Ana Lee,Bo
                // Kim," and become "Ana Lee,Bo Kim".
                recipientList  = stringBuilder.substring(0, stringBuilder.lastIndexOf(","));
                txtRecSubName.setText(recipientList);
            }
        }

        // Runs last, so the summary sees every value set above. Each call to bindViews appends to
        // summary again.
        updateBackground();
    }

    // Builds the text of the receipt summary.
    private void updateBackground() {
        // Appends each label and then its value, with a space after each part: description,
        // reference number, sender, recipients, amount, and finally the text from buildSummary.
        String reciptDescription = getResources().getString(R.string.transaction_description);
        summary.append(reciptDescription);
        summary.append(" ");
        String refinNumb = getResources().getString(R.string.recipet_number);
        summary.append(refinNumb);
        summary.append(" ");
        summary.append(referenceNumber);
        summary.append(" ");
        String sndName = getResources().getString(R.string.sender_id);
        summary.append(sndName);
        summary.append(" ");
        summary.append(senderName);
        summary.append(" ");
        String recName = getResources().getString(R.string.recipient_id);
        summary.append(recName);
        summary.append(" ");
        summary.append(recipientList);
        summary.append(" ");
        String amountLabel = getResources().getString(R.string.amount_label);
        summary.append(amountLabel);
        summary.append(" ");
        summary.append(amountText);
        summary.append(" ");
        summary.append(buildSummary());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated directly, without calling super.onCreateView.
        return inflater.inflate(R.layout.fragment_transaction_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Either guard stops binding, so no fields are filled and no summary is built.
        if (view == null)
            return;

        if (getMessageFlow() == null)
            return;

        // bindViews reads getMessageFlow() many times, which the null check above makes possible.
        bindViews(view);
    }
}
