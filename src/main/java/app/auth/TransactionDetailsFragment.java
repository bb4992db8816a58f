/*
 * Fills a transaction result screen from the inherited message flow and appends a security message
 * built from the same values to the inherited summary. onViewCreated runs bindViews only when both
 * a view and a flow exist. bindViews applies easy-mode styles and takes the source and destination
 * account numbers and formatted amount from a TransferAddRequest. It takes the owner's full name
 * from an AccountInfoResponse, shows these in labels and keeps them in fields, then calls
 * updateBackground, which reads those fields.
 */
package app.auth;
import com.teldetra.mb.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.AccountInfoResponse;

public class TransactionDetailsFragment extends TransactionResultFragment {

    /**
     * Set in bindViews and read by updateBackground; each stays null when the matching message is
     * missing or of another type.
     */
    private String inquiryName;
    private String senderName;
    private String receiverName;
    private String amountText;


    private void updateBackground() {
        // Appends rather than replaces, so every bindViews call adds more text. Order: header,
        // message 1, sender, message 2, receiver, message 3, inquiry name, message 4, amount, then
        // buildSummary's text, each separated by one space.
        summary.append(getResources().getString(R.string.security_message_header)).append(" ")
                .append(getResources().getString(R.string.security_message_1)).append(" ")
                .append(senderName).append(" ")
                .append(getResources().getString(R.string.security_message_2)).append(" ").append(receiverName).append(" ")
                .append(getResources().getString(R.string.security_message_3)).append(" ").append(inquiryName).append(" ")
                .append(getResources().getString(R.string.security_message_4)).append(" ").append(amountText).append(" ")
                .append(buildSummary());
    }

    @Override
    protected void bindViews(View view) {
        // Runs the parent's binding before this class's labels are filled.
        super.bindViews(view);
        CustTextView senderNameLabel = (CustTextView) view.findViewById(R.id.senderNameLabel);
        CustTextView receiverNameLabel = (CustTextView) view.findViewById(R.id.receiverNameLabel);
        CustTextView inquiryNameLabel = (CustTextView) view.findViewById(R.id.inquiryNameLabel);
        CustTextView amountLabel = (CustTextView) view.findViewById(R.id.amountLabel);
        CustTextView dateTitle = (CustTextView) view.findViewById(R.id.dateTitle);
        CustTextView timeTitle = (CustTextView) view.findViewById(R.id.timeTitle);
        CustTextView accountTitle = (CustTextView) view.findViewById(R.id.accountTitle);
        CustTextView receiverTitle = (CustTextView) view.findViewById(R.id.receiverTitle);
        CustTextView inquiryTitle = (CustTextView) view.findViewById(R.id.inquiryTitle);
        CustTextView amountTitle = (CustTextView) view.findViewById(R.id.amountTitle);
        CustTextView bankDescConst = (CustTextView) view.findViewById(R.id.bankDescTitle);
        CustTextView mobileNumberTitle = (CustTextView) view.findViewById(R.id.mobileNumberTitle);
        CustTextView bankDescLabel = (CustTextView) view.findViewById(R.id.bankDescLabel);
        CustTextView mobileNumberLabel = (CustTextView) view.findViewById(R.id.mobileNumberLabel);
        CustTextView dateLabel = (CustTextView) view.findViewById(R.id.dateLabel);
        CustTextView accountLabel = (CustTextView) view.findViewById(R.id.accountLabel);
        CustTextView inquiryLabel = (CustTextView) view.findViewById(R.id.inquiryLabel);
        String EasyMode = getContext().getResources().getString(R.string.EasyMode);
        EasyModeTextHelper easyModeTextHelper = EasyModeTextHelper.getInstance(getContext());

        // Each group of labels gets the style named by its string resource: EasyMode,
        // EasyModeMedium, EasyModeBold or EasyModeNormal.
        easyModeTextHelper.applyEasyModeStyle(getContext(), EasyMode, amountTitle, bankDescConst, mobileNumberTitle, bankDescLabel, mobileNumberLabel, dateLabel, accountLabel, inquiryLabel);
        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.EasyModeMedium), senderNameLabel, inquiryTitle, receiverNameLabel, amountLabel, dateTitle, timeTitle);
        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.EasyModeBold), inquiryNameLabel);
        easyModeTextHelper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.EasyModeNormal), accountTitle);

        // Only a TransferAddRequest fills sender, receiver and amount; its source and destination
        // accounts must be non-null, and their numbers, not owner names, go into the sender and
        // receiver labels.
        if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof TransferAddRequest) {

            senderName = (((TransferAddRequest) getMessageFlow().getRequestMessage()).getSrcAccount()).getNumber();
            senderNameLabel.setText(senderName);
            receiverName = (((TransferAddRequest) getMessageFlow().getRequestMessage()).getDestAccount()).getNumber();
            receiverNameLabel.setText(receiverName);

            amountText = NumberFormatter.formatAmount(getContext(), ((TransferAddRequest) getMessageFlow().getRequestMessage()).getAmount());
            amountLabel.setText(amountText);
            applyAmountStyle(amountLabel);
        }
        if (getMessageFlow().getInquiryResponseMessage() != null && getMessageFlow().getInquiryResponseMessage() instanceof AccountInfoResponse) {
            // Assumes the response carries account info with an owner; a null at either step would
            // throw here.
            inquiryName = ((AccountInfoResponse) getMessageFlow().getInquiryResponseMessage()).getAccountInfo().getOwner().getFullName();
            inquiryNameLabel.setText(inquiryName);
        }
        // Runs last so the summary reads the values set above.
        updateBackground();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.transaction_details_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Returns without binding when the view or flow is missing, leaving the labels and summary
        // untouched.
        if (view == null)
            return;
        if (getMessageFlow() == null)
            return;

        bindViews(view);


    }
}
