/*
 * Renders one card transfer from a request flow passed in the arguments. onCreateView restores the
 * flows and position from the arguments, and onViewCreated makes the request flow the shared
 * message flow. bindViews then styles the labels, fills the amount, card number and payee name,
 * and appends them to the summary. The field names do not match what they hold: ownerName holds
 * the amount text with its currency unit, accountNumber the formatted card number, amountText the
 * formatted amount and trackingCode the payee name.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.PersonName;

/**
 * Shows the details of a card transfer request and appends them to the shared summary text.
 */
public class BatchCardTransferDetailFragment extends TransactionResultFragment {

    /**
     * Becomes the shared message flow in onViewCreated; its request message is read as a
     * CardTransferRequest.
     */
    private MessageFlow requestFlow;
    private MessageFlow responseFlow;
    private int position;
    /**
     * bindViews sets each of these and updateBackground reads them again; any field bindViews does
     * not set is appended as it stands.
     */
    private String amountText;
    private String ownerName;
    private String accountNumber;
    private String trackingCode;

    /**
     * Keeps both flows and the position in the arguments bundle under "obj", "res" and "pos", so
     * they survive recreation. Both flows must therefore be Serializable.
     */
    public static BatchCardTransferDetailFragment newInstance(MessageFlow obj,MessageFlow res, int po){
        // Arguments are the only way data reaches this fragment, so an instance made with new and
        // no arguments keeps null flows.
        BatchCardTransferDetailFragment transferDetailFragment = new BatchCardTransferDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("obj",obj);
        arguments.putSerializable("res",res);
        arguments.putInt("pos",po);
        transferDetailFragment.setArguments(arguments);
        return transferDetailFragment;
    }

    /**
     * Appends label/value pairs separated by single spaces, then the base summary. It must run
     * after bindViews has filled the fields.
     */
    private void updateBackground() {
        // Each call appends to summary without clearing it, so running bindViews twice leaves two
        // copies.
        summary.append(getResources().getString(R.string.token_title));
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_value));
        summary.append(" ");
        // ownerName follows the token_value label and holds the amount text with its currency
        // unit.
        summary.append(ownerName);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_card_number));
        summary.append(" ");
        summary.append(accountNumber);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_tracking_code));
        summary.append(" ");
        summary.append(trackingCode);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_amount));
        summary.append(" ");
        summary.append(amountText);
        summary.append(" ");
        // buildSummary comes from the base class and is appended last, after this screen's own
        // pairs.
        summary.append(buildSummary());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the flows stay null, and the request block in bindViews is skipped.
        if (getArguments() != null) {
            requestFlow = (MessageFlow) getArguments().getSerializable("obj");
            responseFlow = (MessageFlow) getArguments().getSerializable("res");
            position = getArguments().getInt("pos");
        }
        // The arguments are read here rather than in onCreate, so they are loaded again every time
        // the view is created.
        return inflater.inflate(R.layout.transfer_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null view stops here, with no binding and nothing appended to the summary.
        if (view == null) {
            return;
        }
        // The message flow is set before binding because super.bindViews and the payee block read
        // it through getMessageFlow().
        setMessageFlow(requestFlow);
        bindViews(view);
    }

    @Override
    protected void bindViews(View view) {
        // The base bindViews runs first, before any of this screen's views are filled.
        super.bindViews(view);
        // owner_name shows the currency amount text, transaction_total the formatted amount and
        // tracking_code the payee name. The transaction id, code, receipt and token views are only
        // styled.
        CustTextView ownerNameView = (CustTextView) view.findViewById(R.id.owner_name);
        CustTextView accountNumberView = (CustTextView) view.findViewById(R.id.account_number);
        CustTextView trackingCodeView = (CustTextView) view.findViewById(R.id.tracking_code);
        CustTextView amountView = (CustTextView) view.findViewById(R.id.transaction_total);
        CustTextView transactionIdView = (CustTextView) view.findViewById(R.id.transaction_id_value);
        CustTextView transactionCodeView = (CustTextView) view.findViewById(R.id.transaction_code_value);
        CustTextView receiptNoView = (CustTextView) view.findViewById(R.id.receipt_no_value);
        CustTextView referenceValueView = (CustTextView) view.findViewById(R.id.reference_value);
        CustTextView tokenView = (CustTextView) view.findViewById(R.id.token_value);
        CustTextView totalLabelView = (CustTextView) view.findViewById(R.id.transaction_total_label);
        CustTextView amountLabelView = (CustTextView) view.findViewById(R.id.amount_label);
        CustTextView trackingCodeLabelView = (CustTextView) view.findViewById(R.id.tracking_code_label);
        CustTextView accountNumberLabelView = (CustTextView) view.findViewById(R.id.account_number_label);
        CustTextView transactionIdLabelView = (CustTextView) view.findViewById(R.id.transaction_id_label);
        CustTextView transactionCodeLabelView = (CustTextView) view.findViewById(R.id.transaction_code_label);
        CustTextView receiptLabelView = (CustTextView) view.findViewById(R.id.receipt_no_label);
        CustTextView tokenLabelView = (CustTextView) view.findViewById(R.id.token_label);
        com.teldetra.mb.android.ui.util.EasyModeTextHelper textHelper =
                com.teldetra.mb.android.ui.util.EasyModeTextHelper.getInstance(getContext());
        // Labels use the big title size, main values the interlocking size, the tracking code the
        // medium size, and the account and receipt values the normal text size.
        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.big_title), totalLabelView,
                amountLabelView,
                trackingCodeLabelView,
                accountNumberLabelView,
                transactionIdLabelView,
                transactionCodeLabelView,
                receiptLabelView,
                tokenLabelView);

        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.interlocking_title), ownerNameView,
                transactionIdView,
                amountView,
                transactionCodeView,
                tokenView);
        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.medium_title), trackingCodeView);

        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.normal_text_size),
                accountNumberView,
                receiptNoView);

        // Without a request flow, the amount, card and owner fields are never set, and the summary
        // receives them unset.
        if (requestFlow != null) {
            // Assumes the request message is a CardTransferRequest; any other type throws
            // ClassCastException here.
            CardTransferRequest cardTransferRequest = (CardTransferRequest) requestFlow.getRequestMessage();
            // Both getCardSelection and its amount info must be non-null here.
            FundTransferDetails requestFundTransferDetails = cardTransferRequest.getCardSelection().getAmountInfo();
            ownerName = com.teldetra.mb.android.ui.util.NumberFormatter.prependCurrencyUnit(getContext(), requestFundTransferDetails.getAmountText());
            ownerNameView.setText(ownerName);

            accountNumber = requestFundTransferDetails.getCardNumber();
            // The formatted card number is what both the view and the summary receive.
            accountNumber = com.teldetra.mb.android.ui.util.NumberFormatter.formatCardNumber(accountNumber);
            accountNumberView.setText(accountNumber);
            // When the amount is null, amountText keeps its previous value and the view keeps its
            // layout text, but the amount style is still applied.
            if (requestFundTransferDetails.getAmount() != null) {
                // longValue drops any fractional part before formatting.
                amountText = com.teldetra.mb.android.ui.util.NumberFormatter.formatAmount(getContext(), requestFundTransferDetails.getAmount().longValue());
                amountView.setText(amountText);
            }
            applyAmountStyle(amountView);
        }

        // The payee block runs only when the inquiry response is a CardInquiryResponse with a
        // payee.
        if (getMessageFlow().getInquiryResponseMessage() != null
                && getMessageFlow().getInquiryResponseMessage() instanceof CardInquiryResponse &&
                ((CardInquiryResponse) getMessageFlow().getInquiryResponseMessage()).getPayee() != null) {
            PersonName payee = ((CardInquiryResponse) getMessageFlow().getInquiryResponseMessage()).getPayee();
            // Starts as an empty string, but the full-name branch can set it back to null.
            trackingCode = "";
            if (payee.getFirstName() != null && payee.getLastName() != null) {
                trackingCode = payee.getFirstName();
                // First and last names are joined with no space, so "Ab" and "Cd" give "AbCd".
                trackingCode += payee.getLastName();
            } else {
                trackingCode = payee.getFullName();
            }
            if (trackingCode != null) {
                // Trimming comes before "null" is removed, so " null X" trims to "null X" and ends
                // as " X" with a leading space.
                trackingCode = trackingCode.trim();
                trackingCode = trackingCode.replaceAll("null", "");
                // A null name leaves tracking_code showing its layout text.
                trackingCodeView.setText(trackingCode);
            }
        }
        // The summary is built last, so it reflects every field set above.
        updateBackground();
    }

}
