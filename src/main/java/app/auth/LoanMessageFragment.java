/*
 * Binds a loan payment's request onto the receipt layout after the parent's binding. It shows the
 * facility id and, when present, the amount, then adds the summary text.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.LoanByIdAddRequest;

/**
 * MessageDetailActivity's result page for a loan payment (LOAN_ADD): the transaction result that
 * TransactionResultFragment shows from the message flow handed to setMessageFlow, then the facility
 * paid and the amount from its request.
 */
public class LoanMessageFragment extends TransactionResultFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Other request types leave the item rows untouched, but the summary is still appended.
        if (getMessageFlow().getRequestMessage() instanceof LoanByIdAddRequest) {
            LoanByIdAddRequest request = (LoanByIdAddRequest) getMessageFlow().getRequestMessage();
            ((CustTextView) v.findViewById(R.id.receipt_item_title)).setText(R.string.label_facility_number);
            ((CustTextView) v.findViewById(R.id.receipt_item_label)).setText(request.getLoanId());
            // A null amount leaves the amount label with its layout text. A present amount is
            // passed on through longValue(), so any fractional part is dropped.
            if (request.getAmount() != null) {
                CustTextView amount = v.findViewById(R.id.receipt_amount_label);
                amount.setText(NumberFormatter.formatAmount(getContext(), request.getAmount().longValue()));
                applyAmountStyle(amount);
            }
        }
        // Runs after the fields above are set; summary and buildSummary belong to
        // TransactionResultFragment.
        summary.append(buildSummary());
    }
}
