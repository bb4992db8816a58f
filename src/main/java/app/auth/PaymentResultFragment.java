/*
 * Shows the result of a cardless transfer once the view and the message flow are both available.
 * onViewCreated checks them, then bindViews picks the views, swapping in the large-font reference
 * row when the theme level is above 1. It styles labels and values and fills the values from the
 * flow's request and response messages. The shown values are kept in fields so that
 * updateBackground can append each after its label to the inherited summary, followed by
 * buildSummary's text.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mobile.client.CardlessTransferAddRequest;
import com.teldetra.mobile.client.CardlessXferAddRequest;

import com.rey.material.app.ThemeManager;

public class PaymentResultFragment extends TransactionResultFragment {

    private String sourceCard;
    private String mobileNumber;
    private String destinationCard;
    private String referenceNumber;
    private String dateText;

    /**
     * Runs the parent's binding first, then this screen's; the theme level read here decides which
     * reference row and label are used further down.
     */
    @Override
    protected void bindViews(View layout) {
        super.bindViews(layout);
        ThemeManager fontSizeManager = ThemeManager.getInstance();
        int fontLevel = fontSizeManager.getCurrentTheme();

        CustTextView sourceCardTextView = (CustTextView) layout.findViewById(R.id.source_display_card);
        CustTextView mobileTextView = layout.findViewById(R.id.source_display_mobile);
        CustTextView dateDisplayTextView = layout.findViewById(R.id.date_display);
        CustTextView destinationCardTextView = layout.findViewById(R.id.destination_display_card);
        CustTextView amountDisplayTextView = (CustTextView) layout.findViewById(R.id.amount_display);
        CustTextView descriptionTextView = (CustTextView) layout.findViewById(R.id.description_display);
        CustTextView descriptionTextView2 = (CustTextView) layout.findViewById(R.id.description_display2);
        CustTextView descriptionTextView3 = (CustTextView) layout.findViewById(R.id.description_display3);

        // larger font levels show the reference number in a separate row
        if (fontLevel > 1) {
            ((LinearLayout) layout.findViewById(R.id.llRefrence2)).setVisibility(View.GONE);
            ((LinearLayout) layout.findViewById(R.id.llRefrence3)).setVisibility(View.VISIBLE);
            // Later setText calls reach the large-font view; the normal-size view in the hidden
            // row keeps its layout text.
            descriptionTextView3 = (CustTextView) layout.findViewById(R.id.description_display3_large);
        }

        LinearLayout llInfoLayout = layout.findViewById(R.id.llInfoLayout);

        CustTextView sourceCardTextviewLabel = layout.findViewById(R.id.source_display_cardlabel);
        CustTextView mobileTextViewLabel = layout.findViewById(R.id.source_display_mobilelabel);
        CustTextView dateTextViewLabel = layout.findViewById(R.id.date_displaylabel);
        CustTextView destinationCardTextViewLabel = layout.findViewById(R.id.destination_display_cardlabel);
        CustTextView descriptionDisplayLabel = (CustTextView) layout.findViewById(R.id.description_display_label);
        CustTextView amountLabelTextView = (CustTextView) layout.findViewById(R.id.amount_display_label);
        CustTextView descriptionDisplay2Label = (CustTextView) layout.findViewById(R.id.description_display2_label);
        CustTextView descriptionDisplay3Label = (CustTextView) layout.findViewById(R.id.description_display3_label);
        // The reference label follows the same font-level choice, so the label that gets styled is
        // the visible one.
        CustTextView activeDescriptionDisplay3Label = fontLevel > 1
                ? (CustTextView) layout.findViewById(R.id.description_display3_label_large) : descriptionDisplay3Label;
        CustTextView amountTextView = (CustTextView) layout.findViewById(R.id.amount_label);
        CustTextView transactionDetailTextView = (CustTextView) layout.findViewById(R.id.transaction_detail_label2);

        EasyModeTextHelper easy = EasyModeTextHelper.getInstance(getContext());
        // Labels and value views are styled in two groups, each passed to the helper with its own
        // string resource.
        easy.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.cust_text), sourceCardTextviewLabel, destinationCardTextViewLabel,
                amountLabelTextView, mobileTextViewLabel, dateTextViewLabel, descriptionDisplayLabel, descriptionDisplay2Label, amountTextView, activeDescriptionDisplay3Label);
        easy.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.cust_dynamic_text), transactionDetailTextView, sourceCardTextView,
                mobileTextView, destinationCardTextView, amountDisplayTextView, descriptionTextView, descriptionTextView2, descriptionTextView3);

        // Only a cardless transfer request fills the values; for any other request the views keep
        // their layout text and the fields stay unset for the summary.
        if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof CardlessXferAddRequest) {

            CardlessXferAddRequest paymentRequest = (CardlessXferAddRequest) getMessageFlow().getRequestMessage();
            // The response is cast without a check, so for this request type it must be a
            // CardlessTransferAddRequest or a ClassCastException is thrown.
            CardlessTransferAddRequest paymentDetail = (CardlessTransferAddRequest) getMessageFlow().getResponseMessage();

            if (paymentRequest.getTransferRequest().getAmountInfo().getSourceAccount() != null) {
                sourceCard = paymentRequest.getTransferRequest().getAmountInfo().getSourceAccount();
                sourceCardTextView.setText(sourceCard);
            }
            // Numbers starting with 09 or 9 are shown as given. Otherwise spaces are stripped, the
            // rest is parsed as a long and 09 is put in front, so 123 456 becomes 09123456; any
            // character Long.parseLong rejects throws NumberFormatException.
            mobileNumber = paymentRequest.getClientMobile();
            if (mobileNumber.startsWith("09") || mobileNumber.startsWith("9"))
                mobileTextView.setText(mobileNumber);
            else {
                long parsedNumber = Long.parseLong(mobileNumber.replaceAll(" ", ""));
                mobileTextView.setText("09" + parsedNumber);
            }

            destinationCard = paymentDetail.getDestinationCardNo();
            destinationCardTextView.setText(PersianDateFormatter.formatCompactDate(destinationCard));

            // The reference row shows the response's source card number.
            referenceNumber = paymentDetail.getSourceCardNo();
            descriptionTextView3.setText(referenceNumber);

            // The formatted amount is stored in dateText and shown in the date view, which then
            // gets the amount style.
            if (paymentRequest.getTransferRequest().getAmountInfo().getAmount() != null) {
                dateText = NumberFormatter.formatAmount(getContext(), paymentRequest.getTransferRequest().getAmountInfo().getAmount());
                dateDisplayTextView.setText(dateText);
                applyAmountStyle(dateDisplayTextView);
            }
        }
        // Called whichever branch ran above, so the summary always receives its labels, next to
        // any field that was never set.
        updateBackground();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_result, container, false);
    }

    /**
     * Appends to the inherited summary without clearing it, so each bindViews call adds another
     * copy: the action title, then five label and value pairs separated by spaces, then
     * buildSummary's text. It must run after the fields are filled, or the values from the current
     * flow are missing.
     */
    private void updateBackground() {
        summary.append(getResources().getString(R.string.action_cardless_payment));
        summary.append(" ");
        summary.append(getResources().getString(R.string.source_card));
        summary.append(" ");
        summary.append(sourceCard);
        summary.append(" ");
        summary.append(getResources().getString(R.string.destination_mobile_number));
        summary.append(" ");
        summary.append(mobileNumber);
        summary.append(" ");
        summary.append(getResources().getString(R.string.amount_label));
        summary.append(" ");
        summary.append(dateText);
        summary.append(" ");
        summary.append(getResources().getString(R.string.card2card_destination_number_label));
        summary.append(" ");
        summary.append(destinationCard);
        summary.append(" ");
        summary.append(getResources().getString(R.string.card2card_destination_confirm_label));
        summary.append(" ");
        summary.append(referenceNumber);
        summary.append(" ");
        summary.append(buildSummary());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null view or a missing message flow skips binding, because bindViews reads the flow's
        // messages with no check of its own.
        if (view == null) {
            return;
        }
        if (getMessageFlow() == null) {
            return;
        }

        bindViews(view);
    }
}
