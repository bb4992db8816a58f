/*
 * Shows the result of a recurring loan payment request. onViewCreated calls bindViews only once
 * both a view and a MessageFlow exist. bindViews first binds the base class views and applies
 * easy-mode styling to groups of labels. When the request is a RecLoanPaymentAddRequest, it copies
 * the payee name, account, address, bank, amount, next due, frequency and date into text views and
 * fields. updateBackground then appends those fields, each after its label, to the inherited
 * summary, followed by the base class's buildSummary text.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.PayeeDetails;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;

public class TransferDetailFragment extends TransactionResultFragment {
    // define all the different fields for the layout
    private String payeeName;
    /**
     * This field and the ones below are filled by bindViews and read by updateBackground. They
     * stay unset when the request is not a loan add request.
     */
    private String payeeAccount;
    private String payeeAddress;
    /**
     * Set only when the payee amount is not null.
     */
    private String formattedAmount;
    private String nextDue;
    /**
     * Despite its name, this holds the formatted date, or an empty string when there is no date.
     */
    private String purpose;
    private String frequencyLabel;

    /**
     * Appends a fixed sequence of label, space, value, space for payee, account, address, amount,
     * next due, frequency and purpose. The purpose value carries no trailing space before the base
     * summary is added.
     */
    private void updateBackground() {
        summary.append(getResources().getString(R.string.success_Instructions));
        summary.append(" ");
        summary.append(getResources().getString(R.string.pay_entity_label));
        summary.append(" ");
        summary.append(payeeName);
        summary.append(" ");

        summary.append(getResources().getString(R.string.acc_no_txt));
        summary.append(" ");
        summary.append(payeeAccount);
        summary.append(" ");


        summary.append(getResources().getString(R.string.txt_Address_Full));
        summary.append(" ");
        summary.append(payeeAddress);
        summary.append(" ");

        summary.append(getResources().getString(R.string.txt_Amount));
        summary.append(" ");
        summary.append(formattedAmount);
        summary.append(" ");

        summary.append(getResources().getString(R.string.loan_payment_dueDate));
        summary.append(" ");
        summary.append(nextDue);
        summary.append(" ");

        summary.append(getResources().getString(R.string.loan_payment_frequency));
        summary.append(" ");
        summary.append(frequencyLabel);
        summary.append(" ");

        summary.append(getResources().getString(R.string.loan_payment_purpose));
        summary.append(" ");
        summary.append(purpose);

        // now add also the other part of the common text from base class
        summary.append(buildSummary());
    }

    @Override
    protected void bindViews(View view) {
        // The base class binds its views first, before this class adds its own.
        super.bindViews(view);

        CustTextView summaryPayeeName = view.findViewById(R.id.summaryPayeeName);
        CustTextView summaryAccount = view.findViewById(R.id.summaryAccount);
        CustTextView summaryAddress = view.findViewById(R.id.summaryAddress);
        CustTextView summaryBank = view.findViewById(R.id.summaryBank);
        CustTextView summaryAmount = view.findViewById(R.id.summaryAmount);
        CustTextView titleNextDue = view.findViewById(R.id.title_NextDue);
        CustTextView titleFrequency = view.findViewById(R.id.title_Frequency);
        CustTextView titleRequestDate = view.findViewById(R.id.title_RequestDate);
        CustTextView titleRequestDue = view.findViewById(R.id.title_RequestDue);
        CustTextView titleRequestDueValue = view.findViewById(R.id.title_RequestDue_value);
        TextView nextDeviewWidget = view.findViewById(R.id.label_NextDue);
        TextView frequencyWidget = view.findViewById(R.id.label_Frequency);
        TextView purposeWidget = view.findViewById(R.id.label_Date);


        {
            // Each applyEasyModeStyle call styles one group of views using a resource string that
            // names that group's role: acronyms, labels, titles or values.
            CustTextView tv = view.findViewById(R.id.title_acronym);
            CustTextView tv2 = view.findViewById(R.id.summaryAccount_acronym);
            CustTextView tv3 = view.findViewById(R.id.summaryAddress_acronym);
            CustTextView tv4 = view.findViewById(R.id.summaryBank_acronym);
            CustTextView tv5 = view.findViewById(R.id.summaryAmount_acronym);
            CustTextView tv6 = view.findViewById(R.id.summaryAddress_title);
            CustTextView tv7 = view.findViewById(R.id.summaryAccount_title);
            CustTextView tv8 = view.findViewById(R.id.summaryBank_title);
            CustTextView tv9 = view.findViewById(R.id.summaryRecipient_title);
            CustTextView tv10 = view.findViewById(R.id.title_Amount);
            CustTextView tv11 = view.findViewById(R.id.label_Frequency_acronym);
            CustTextView tv12 = view.findViewById(R.id.label_NextDue_acronym);
            EasyModeTextHelper easyModeTextHelper = EasyModeTextHelper.getInstance(getContext());
            easyModeTextHelper.applyEasyModeStyle(getContext(),getContext().getResources().getString(R.string.easy_transaction_detail_acronyms),tv,tv2,tv3,tv5,tv4,tv6,tv7,tv8,tv9,tv10,tv12,tv11);
            easyModeTextHelper.applyEasyModeStyle(getContext(),getContext().getResources().getString(R.string.easy_transaction_detail_labels),titleRequestDueValue,summaryPayeeName,summaryAmount,summaryBank,titleNextDue,titleFrequency);
            easyModeTextHelper.applyEasyModeStyle(getContext(),getContext().getResources().getString(R.string.easy_transaction_detail_titles),summaryAddress);
            easyModeTextHelper.applyEasyModeStyle(getContext(),getContext().getResources().getString(R.string.easy_transaction_detail_values),titleRequestDate);
        }

        // Only a RecLoanPaymentAddRequest fills the payee views and fields. Other requests leave
        // them as the layout defines them.
        if (getMessageFlow().getRequestMessage() != null
                && getMessageFlow().getRequestMessage() instanceof RecLoanPaymentAddRequest) {

            RecLoanPaymentAddRequest request = (RecLoanPaymentAddRequest) getMessageFlow()
                    .getRequestMessage();
            // set the values for the payee name
            PayeeDetails payeeDetails = ((RecLoanPaymentRequest) request.getEntity()).getPayeeDetails();
            this.payeeName = payeeDetails.getName();
            summaryPayeeName.setText(payeeName);

            // set the values for the payee account
            this.payeeAccount = payeeDetails.getSourceAccountNo();
            summaryAccount.setText(payeeAccount);

            // set the values for the payee address
            this.payeeAddress = "";
            if (payeeDetails.getPayeeAddress() != null) {
                this.payeeAddress = payeeAddress + (payeeDetails
                        .getPayeeAddress());
            }
            if (payeeDetails.getAddressLine2() != null) {
                this.payeeAddress = payeeAddress + (" ");
                this.payeeAddress = payeeAddress + (payeeDetails.getAddressLine2());
            }
            this.payeeAddress = payeeAddress.trim();
            this.payeeAddress = payeeAddress.replaceAll("null", "");
            summaryAddress.setText(payeeAddress);

            // set the values for the payee bank
            summaryBank.setText(payeeDetails.getPayeeBank());

            // set the values for the amount
            if (payeeDetails.getAmount() != null) {
                this.formattedAmount = NumberFormatter.formatAmount(getContext(),
                        payeeDetails.getAmount().longValue());
                summaryAmount.setText(formattedAmount);
            }

            // The amount style is applied whether or not an amount was set.
            applyAmountStyle(summaryAmount);

            if (
                    String.valueOf(((RecLoanPaymentRequest) request.getEntity()).getNextDue()) != null) {
                // Stores the string form of the entity's next due value.
                this.nextDue = String.valueOf(((RecLoanPaymentRequest) request.getEntity()).getNextDue());
            }
            if (String
                    .valueOf((String) PropertiesCache.getFifthProperties(getContext())
                            .get("Frequency." + ((RecLoanPaymentRequest) request.getEntity()).getFrequency().name())) != null) {
                // Uses the same "Frequency." plus enum name key scheme as the transfer
                // confirmation dialog.
                this.frequencyLabel = String
                        .valueOf((String) PropertiesCache.getFifthProperties(getContext())
                                .get("Frequency." + ((RecLoanPaymentRequest) request.getEntity()).getFrequency().name()));
            }
            if (String
                    .valueOf(((RecLoanPaymentRequest) request.getEntity()).getDate() != null
                            ? PersianDateFormatter.formatDate(((RecLoanPaymentRequest) request.getEntity()).getDate())
                            : "") != null) {
                // Formats the entity date with PersianDateFormatter, or uses an empty string when
                // the date is null.
                this.purpose = String.valueOf(((RecLoanPaymentRequest) request.getEntity()).getDate() != null
                        ? PersianDateFormatter.formatDate(((RecLoanPaymentRequest) request.getEntity()).getDate())
                        : "");
            }
            // These widgets show the next due, frequency and date values computed above.
            nextDeviewWidget.setText(nextDue);
            frequencyWidget.setText(frequencyLabel);
            purposeWidget.setText(purpose);
        }

        // Runs for every request type, so the summary is built even when the loan fields stayed
        // unset.
        updateBackground();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container; the caller attaches the
        // returned view.
        final View view = inflater.inflate(R.layout.trans_result_recurring_loan, container, false);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null view means there is nothing to bind.
        if (view == null) {
            return;
        }

        // bindViews reads the flow's request message, so binding is skipped when no flow is
        // present.
        if (getMessageFlow() == null) {
            return;
        }

        bindViews(view);
    }
}
