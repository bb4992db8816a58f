/*
 * Shows the result of a bill payment. onViewCreated passes the inflated bill_detail layout to
 * bindViews once a message flow exists. bindViews styles the label and value views in three
 * easy-mode size groups. When the flow's request is a BillPaymentRequest, it then copies the bill
 * id, derived bill type, payer name, company code and amount into both the screen and the five
 * fields. updateBackground turns those fields into the text appended to the inherited summary, so
 * it has to run after the fields are assigned.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.util.BillIdValidator;
import com.teldetra.mb.android.util.BillType;
import com.teldetra.mobile.client.BillPaymentRequest;

public class BillDetailFragment extends TransactionResultFragment {

    /**
     * These five fields are written only inside bindViews and read by updateBackground; any value
     * the request does not supply stays null.
     */
    private String amountText;
    private String payerName;
    private String billId;
    /**
     * Holds the display text looked up for the parsed bill type, not the enum name.
     */
    private String billType;
    /**
     * Holds the request's company code, which is also what the bill date view shows.
     */
    private String billDate;

    /**
     * Appends bill type, payer, bill id, payment id and amount as label/value pairs separated by
     * single spaces, then the base summary. It must run after bindViews has filled the fields.
     */
    private void updateBackground() {
        summary.append(getResources().getString(R.string.token_bill_type));
        summary.append(" ");
        summary.append(billType);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_payer_name));
        summary.append(" ");
        summary.append(payerName);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_bill_id));
        summary.append(" ");
        summary.append(billId);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_payment_id));
        summary.append(" ");
        summary.append(billDate);
        summary.append(" ");
        summary.append(getResources().getString(R.string.token_amount));
        summary.append(" ");
        summary.append(amountText);
        summary.append(" ");
        summary.append(buildSummary());
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        CustTextView payerNameView = (CustTextView) view.findViewById(R.id.payer_name);
        CustTextView billIdView = (CustTextView) view.findViewById(R.id.bill_id);
        CustTextView billDateView = (CustTextView) view.findViewById(R.id.bill_date);

        CustTextView transactionIdView = (CustTextView) view.findViewById(R.id.transaction_id_value);
        CustTextView transactionCodeView = (CustTextView) view.findViewById(R.id.transaction_code_value);
        CustTextView receiptNoView = (CustTextView) view.findViewById(R.id.receipt_no_value);
        CustTextView tokenView = (CustTextView) view.findViewById(R.id.token_value);
        CustTextView billTypeView = (CustTextView) view.findViewById(R.id.bill_type);
        CustTextView amountView = (CustTextView) view.findViewById(R.id.bill_amount);
        CustTextView payerNameLabelView = (CustTextView) view.findViewById(R.id.payer_label);
        CustTextView billTypeLabelView = (CustTextView) view.findViewById(R.id.bill_type_label);
        CustTextView billIdLabelView = (CustTextView) view.findViewById(R.id.bill_id_label);
        CustTextView billDateLabelView = (CustTextView) view.findViewById(R.id.bill_date_label);
        CustTextView amountLabelView = (CustTextView) view.findViewById(R.id.amount_label);
        CustTextView transactionIdLabelView = (CustTextView) view.findViewById(R.id.transaction_id_label);
        CustTextView transactionCodeLabelView = (CustTextView) view.findViewById(R.id.transaction_code_label);
        CustTextView receiptLabelView = (CustTextView) view.findViewById(R.id.receipt_no_label);
        CustTextView tokenLabelView = (CustTextView) view.findViewById(R.id.token_label);
        // One helper instance styles three groups: labels get the big_title size, most values the
        // interlocking_title size, and the bill type value the medium_title size; amountView is
        // styled separately by applyAmountStyle below.
        com.teldetra.mb.android.ui.util.EasyModeTextHelper textHelper =
                com.teldetra.mb.android.ui.util.EasyModeTextHelper.getInstance(getContext());
        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.big_title), payerNameLabelView,
                billTypeLabelView,
                billIdLabelView,
                billDateLabelView,
                amountLabelView,
                transactionIdLabelView,
                transactionCodeLabelView,
                receiptLabelView,
                tokenLabelView
        );
        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.interlocking_title), payerNameView,
                billIdView,
                billDateView,
                transactionIdView,
                transactionCodeView,
                receiptNoView,
                tokenView
        );

        textHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.medium_title),
                billTypeView);

        // Only a BillPaymentRequest fills the fields; for any other request the views keep their
        // layout text, and updateBackground still runs with whatever the fields already hold,
        // which is null on a first pass.
        if (getMessageFlow().getRequestMessage() != null &&
                getMessageFlow().getRequestMessage() instanceof BillPaymentRequest) {
            BillPaymentRequest request = (BillPaymentRequest) getMessageFlow().getRequestMessage();
            billId = request.getBillId();

            String key;
            // The bill type is derived from the bill id itself: parseBillType yields an enum whose
            // name is the key into the properties from getFifthProperties, and the text found
            // there is normalized by TextFormatter before display.
            BillType billTypeEnum = BillIdValidator.parseBillType(billId);
            key = billTypeEnum.name();
            billType = com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(getContext()).getProperty(key);
            billType = TextFormatter.normalize(billType);

            // The payer name is set only when the request carries an authentication with a name;
            // otherwise payerName keeps its previous value and the view keeps its layout text.
            if (request.getAuthentication() != null && request.getAuthentication().getName() != null) {
                payerName = request.getAuthentication().getName();
                payerNameView.setText(payerName);
            }
            billTypeView.setText(billType);
            billIdView.setText(billId);

            billDate = request.getCompanyCode();
            billDateView.setText(billDate);
            // With a null amount, amountText and the amount view are left untouched; otherwise the
            // amount is reduced to a long, formatted by NumberFormatter and styled by
            // applyAmountStyle.
            if (request.getAmount() != null) {
                amountText = com.teldetra.mb.android.ui.util.NumberFormatter.formatAmount(getContext(), request.getAmount().longValue());
                amountView.setText(amountText);
                applyAmountStyle(amountView);
            }
        }
        // Runs last so the summary picks up the values assigned above.
        updateBackground();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.bill_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null view or a missing message flow leaves the layout unbound, since bindViews reads
        // the flow's request.
        if (view == null) {
            return;
        }
        if (getMessageFlow() == null) {
            return;
        }

        bindViews(view);
    }

}
