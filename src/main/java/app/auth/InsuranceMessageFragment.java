/*
 * Binds an insurance payment's request onto the shared loan receipt layout after the parent's own
 * binding, then adds its summary text.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.InsurancePayRequest;

/**
 * MessageDetailActivity's result page for an insurance payment (INSURANCE): the transaction result that
 * TransactionResultFragment shows from the message flow handed to setMessageFlow, then the policy paid
 * (the request's description) and the amount.
 */
public class InsuranceMessageFragment extends TransactionResultFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the loan receipt layout; bindViews relabels the title row.
        return inflater.inflate(R.layout.fragment_loan_receipt, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews dereferences getMessageFlow() without a check, so it runs only when a flow was
        // set.
        if (getMessageFlow() == null) {
            return;
        }
        bindViews(view);
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        // A request of another type leaves the item and amount rows as the layout and parent left
        // them, but the summary is still appended.
        if (getMessageFlow().getRequestMessage() instanceof InsurancePayRequest) {
            InsurancePayRequest request = (InsurancePayRequest) getMessageFlow().getRequestMessage();
            ((CustTextView) v.findViewById(R.id.receipt_item_title)).setText(R.string.label_insurance_number);
            ((CustTextView) v.findViewById(R.id.receipt_item_label)).setText(request.getDescription());
            CustTextView amount = v.findViewById(R.id.receipt_amount_label);
            amount.setText(NumberFormatter.formatAmount(getContext(), request.getAmount()));
            applyAmountStyle(amount);
        }
        // Appended after the fields above are set; summary and buildSummary come from
        // TransactionResultFragment.
        summary.append(buildSummary());
    }
}
