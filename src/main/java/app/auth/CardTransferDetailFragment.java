/*
 * Fills the transfer detail layout from the shared message flow, then appends the shown values to
 * the summary. bindViews first lets the base class bind and styles labels and values in four size
 * groups. It then fills the amount text, card number and formatted amount from the
 * CardTransferRequest, and the payee name from the CardInquiryResponse, each block only when its
 * message has the expected type. onViewCreated binds only when a message flow is set, and
 * updateBackground always runs at the end of bindViews.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.PersonName;

/**
 * Detail screen for a card transfer. Values come from the CardTransferRequest's transfer details
 * and the payee from the CardInquiryResponse.
 */
public class CardTransferDetailFragment extends TransactionResultFragment {

    /**
     * Shown in R.id.value and summarised after the destination card number label.
     */
    private String cardNumber;

    /**
     * Shown in R.id.value2 and summarised after the account number label.
     */
    private String amountText;
    /**
     * Holds the formatted amount; it is shown in reference_number and summarised after the
     * transaction date label.
     */
    private String dateText;
    /**
     * Shown in value3 and summarised after the account owner name label.
     */
    private String recipientName;

    @Override
    protected void bindViews(View layout) {
        // The base class binds first. Everything below reads getMessageFlow, which must be
        // non-null, and onViewCreated checks that.
        super.bindViews(layout);
        // value, value2, value3 and reference_number receive data below; the description views and
        // transactionDetailLabel2 are only styled.
        CustTextView valueTextView = (CustTextView) layout.findViewById(R.id.value);
        CustTextView recipientNameTextView = (CustTextView) layout.findViewById(R.id.value2);
        CustTextView numberTextView = (CustTextView) layout.findViewById(R.id.value3);
        CustTextView referenceNumberTextView = (CustTextView) layout.findViewById(R.id.reference_number);
        CustTextView descriptionTextView = (CustTextView) layout.findViewById(R.id.amount_display);
        CustTextView descriptionTextView2 = (CustTextView) layout.findViewById(R.id.description_display);
        CustTextView descriptionTextView3 = (CustTextView) layout.findViewById(R.id.description_display2);
        CustTextView transactionDetailLabel1 = (CustTextView) layout.findViewById(R.id.transaction_detail_label);
        CustTextView transactionDetailLabel2 = (CustTextView) layout.findViewById(R.id.transaction_detail_label2);
        CustTextView payeenameLabel = (CustTextView) layout.findViewById(R.id.recipient_name_label);
        CustTextView referenceLabel = (CustTextView) layout.findViewById(R.id.reference_number_label);
        CustTextView dateDisplayLabel = (CustTextView) layout.findViewById(R.id.date_display_label);
        CustTextView descLabel = (CustTextView) layout.findViewById(R.id.description_label);
        CustTextView desc2Label = (CustTextView) layout.findViewById(R.id.amount_display_label);
        CustTextView desc3Label = (CustTextView) layout.findViewById(R.id.description_display_label);
        CustTextView desc4Label = (CustTextView) layout.findViewById(R.id.description_display2_label);
        CustTextView amountLabel = (CustTextView) layout.findViewById(R.id.amount_label);

        // Labels get the cust_text size. The main values and transactionDetailLabel2 share
        // cust_dynamic_text, the payee view uses cust_dynamic_text_3, and the card number and
        // description_display2 use cust_dynamic_text_2.
        EasyModeTextHelper easy = EasyModeTextHelper.getInstance(getContext());
        easy.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.cust_text), payeenameLabel, referenceLabel, dateDisplayLabel
                , descLabel, desc2Label, desc3Label, desc4Label, amountLabel);
        easy.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.cust_dynamic_text), valueTextView, descriptionTextView, referenceNumberTextView,
                descriptionTextView2, transactionDetailLabel2);
        easy.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.cust_dynamic_text_3), numberTextView);
        easy.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.cust_dynamic_text_2), recipientNameTextView, descriptionTextView3);


        if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof CardTransferRequest) {

            // A CardTransferRequest without transfer details leaves all three values unset and
            // skips applyAmountStyle.
            if (((CardTransferRequest) getMessageFlow().getRequestMessage()).getTransferDetails() != null) {
                FundTransferDetails paymentDetail = ((CardTransferRequest) getMessageFlow().getRequestMessage()).getTransferDetails();


                // cardNumber holds the amount text with the currency unit prepended, and
                // amountText holds the formatted card number. The summary pairs them with those
                // labels.
                cardNumber = paymentDetail.getAmountText();
                cardNumber = NumberFormatter.prependCurrencyUnit(getContext(), cardNumber);
                valueTextView.setText(cardNumber);

                amountText = paymentDetail.getCardNumber();
                amountText = NumberFormatter.formatCardNumber(amountText);
                recipientNameTextView.setText(amountText);

                // dateText stays null when the amount is missing, but applyAmountStyle runs either
                // way.
                if (paymentDetail.getAmount() != null) {
                    // The amount is passed to formatAmount as it is, with no conversion to long.
                    dateText = NumberFormatter.formatAmount(getContext(), paymentDetail.getAmount());
                    referenceNumberTextView.setText(dateText);
                }
                applyAmountStyle(referenceNumberTextView);
            }

        }
        // Runs regardless of the request check above.
        if (getMessageFlow().getInquiryResponseMessage() != null && getMessageFlow().getInquiryResponseMessage() instanceof CardInquiryResponse) {
            // A response without a payee leaves recipientName unset and the value3 view unchanged.
            if (((CardInquiryResponse) getMessageFlow().getInquiryResponseMessage()).getPayee() != null) {
                PersonName payeeDetail = ((CardInquiryResponse) getMessageFlow().getInquiryResponseMessage()).getPayee();

                recipientName = "";

                // If either name part is null, getFullName is used. When that is also null,
                // nothing is shown and recipientName stays null in the summary.
                if (payeeDetail.getFirstName() == null || payeeDetail.getLastName() == null) {

                    recipientName = payeeDetail.getFullName();

                } else {
                    recipientName = payeeDetail.getFirstName();
                    // Joined with no separator, so "A" and "B" give "AB".
                    recipientName += payeeDetail.getLastName();
                }

                if (recipientName != null) {
                    recipientName = recipientName.trim();
                    // Removes every literal "null" substring, including inside real names.
                    // Trimming happens first, so " null X" becomes " X" with a leading space.
                    recipientName = recipientName.replaceAll("null", "");
                    // The cleaned name is shown in value3, and the same string goes into the
                    // summary.
                    numberTextView.setText(recipientName);
                }
            }
        }
        // Runs even when neither block above matched; the summary then pairs every label with an
        // unset value.
        updateBackground();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false);
    }

    /**
     * Appends to summary and never clears it. Unset values appear as null.
     */
    private void updateBackground() {
        // The label order is fixed: summary title, destination card number, account number, owner
        // name, date, then the base summary.
        summary.append(getResources().getString(R.string.instant_cardless_payment_summary));
        summary.append(" ");
        summary.append(getResources().getString(R.string.destination_card_number));
        summary.append(" ");
        summary.append(cardNumber);
        summary.append(" ");
        summary.append(getResources().getString(R.string.account_number));
        summary.append(" ");
        summary.append(amountText);
        summary.append(" ");
        summary.append(getResources().getString(R.string.account_owner_name));
        summary.append(" ");
        summary.append(recipientName);
        summary.append(" ");
        summary.append(getResources().getString(R.string.trans_date));
        summary.append(" ");
        summary.append(dateText);
        summary.append(" ");
        summary.append(buildSummary());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null view or a missing message flow stops before binding, so nothing is appended to
        // the summary.
        if (view == null) {
            return;
        }
        if (getMessageFlow() == null) {
            return;
        }

        bindViews(view);
    }
}
