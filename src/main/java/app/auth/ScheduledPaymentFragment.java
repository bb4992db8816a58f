/*
 * Shows the result of a scheduled transfer from the flow's RecAchTransferAddRequest, whose inner
 * request is read as a RecAchXferModRequest. bindViews fills reference, date, amount, payment id,
 * bank and receiver last name from that request's AchFundTransfer. Schedule type, frequency and
 * start date come from the inner request itself, and several of these texts are also kept in
 * fields. An ExternalIbanInquiryResponse with names replaces the recipient text. updateBackground,
 * run last, appends the stored texts to the inherited summary before buildSummary().
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.TextUtils;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.BankHelper;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.RecAchXferModRequest;

import java.util.List;

public class ScheduledPaymentFragment extends TransactionResultFragment {

    /**
     * Set only in bindViews and only when the request carries a transfer; otherwise they stay
     * null.
     */
    private String referenceNo;
    private String dateText;
    private String amountText;
    private String recipientsText;
    private String typeText;
    private String chargeText;
    private String frequencyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scheduled_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view or a flow nothing is bound and no summary is appended.
        if (view == null) {
            return;
        }
        if (getMessageFlow() == null) {
            return;
        }
        bindViews(view);
    }

    @Override
    protected void bindViews(View v) {

        super.bindViews(v);
        CustTextView idLbl = v.findViewById(R.id.payment_label);
        CustTextView dateLbl = v.findViewById(R.id.date_label);
        CustTextView recipientsLbl = v.findViewById(R.id.recipient_label);
        CustTextView bankLbl = v.findViewById(R.id.bank_label);
        CustTextView amountLbl = v.findViewById(R.id.amount_label);
        CustTextView paymentLbl = v.findViewById(R.id.paymentIdLbl);
        CustTextView receiptAmountLbl = v.findViewById(R.id.receipt_amount_label);
        CustTextView receiptTypeLbl = v.findViewById(R.id.receipt_type_label);
        CustTextView receiptPaymentIdLbl = v.findViewById(R.id.receipt_payment_id_label);
        CustTextView receiptReferenceLbl = v.findViewById(R.id.receipt_reference_label);
        // These three labels are handled as plain TextView and are not passed to any style helper
        // call below. Their text comes from the schedule fields.
        TextView transferTypeLbl = (CustTextView) v.findViewById(R.id.transferType_label);
        TextView frequencyTypeLbl = (CustTextView) v.findViewById(R.id.frequencyType_label);
        TextView chargeTypeLbl = (CustTextView) v.findViewById(R.id.charge_label);
        CustTextView payTitle = v.findViewById(R.id.referenceno_title);
        CustTextView timeTitle = v.findViewById(R.id.time_title);
        CustTextView dateTitle = v.findViewById(R.id.date_title);
        CustTextView payId = v.findViewById(R.id.payment_id_title);
        CustTextView frequencyTypeTitle = v.findViewById(R.id.frequencyType_title);
        CustTextView startDateTitle = v.findViewById(R.id.startdate_title);
        CustTextView receiptTypeTitle = v.findViewById(R.id.receipt_type_title);
        CustTextView receiptAmountTitle = v.findViewById(R.id.receipt_amount_title);
        CustTextView receiptPaymentIdTitle = v.findViewById(R.id.receipt_payment_id_title);
        CustTextView receiptReferenceTitle = v.findViewById(R.id.receipt_reference_title);
        CustTextView chargeTitle = v.findViewById(R.id.charge_title);
        CustTextView frequencyTitle = v.findViewById(R.id.frequency_title);
        CustTextView transferTypeTitle = v.findViewById(R.id.transferType_title);

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        // Titles, values, recipient-side labels and the important payment id get separate
        // easy-mode styles, picked by resource name.
        helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_titile),  payTitle,timeTitle, dateTitle, payId,frequencyTypeTitle, startDateTitle, receiptTypeTitle, receiptAmountTitle,receiptPaymentIdTitle,receiptReferenceTitle,chargeTitle,transferTypeTitle,frequencyTitle);
        helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_value), receiptReferenceLbl,idLbl,dateLbl,amountLbl, receiptAmountLbl,receiptTypeLbl);
        helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_labelRecipients),  recipientsLbl, bankLbl, paymentLbl);
        helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_important_value),  receiptPaymentIdLbl);

        AchFundTransfer tr = null;
        if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof RecAchTransferAddRequest) {
            // The outer request only wraps the one read here. getRequest() must be a
            // RecAchXferModRequest, or the cast throws ClassCastException. The same cast chain is
            // repeated below for each schedule field.
            tr = ((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getTransfer();

            if(tr != null) {
                referenceNo = tr.getReferenceNo();
                idLbl.setText(referenceNo);
                dateText = PersianDateFormatter.formatDate(tr.getEffectiveDate());
                dateLbl.setText(dateText);
                amountText = NumberFormatter.formatAmount(getContext(), tr.getAmount());
                amountLbl.setText(amountText);
                applyAmountStyle(amountLbl);
                // String.valueOf never returns null, so typeText is always assigned. A null
                // schedule type becomes the text null.
                if (String.valueOf(((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getScheduleType()) != null) {
                    typeText = String.valueOf(((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getScheduleType());
                }

                // The frequency enum's name builds the property key: a constant FOO looks up
                // "Frequency.FOO". getFrequency() is dereferenced without a check, so the inner
                // request must carry a frequency.
                String freq = (String) PropertiesCache.getFifthProperties(getContext()).get("Frequency." + ((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getFrequency().name());
                // String.valueOf is never null, so frequencyText is always set, from a second
                // lookup with the same key.
                if (String.valueOf( freq) != null) {
                    frequencyText = String.valueOf((String) PropertiesCache.getFifthProperties(getContext()).get("Frequency." + ((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getFrequency().name()));
                }

                // A start date is formatted in compact Persian form; without one the text is
                // empty.
                String vv = String.valueOf(((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getStartDate() != null ? PersianDateFormatter.formatCompactDate(((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getStartDate()) : "");

                if (String.valueOf( vv  ) != null) {
                    // The start date, not a fee, is what ends up in the charge label.
                    chargeText = String.valueOf(((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getStartDate() != null ? PersianDateFormatter.formatCompactDate(((RecAchXferModRequest) ((RecAchTransferAddRequest) getMessageFlow().getRequestMessage()).getRequest()).getStartDate() ) : "");
                }


                transferTypeLbl.setText(typeText);
                frequencyTypeLbl.setText(frequencyText);
                chargeTypeLbl.setText(chargeText);
                // Payment id and bank name are shown but not kept for the summary. The recipient
                // starts as the receiver's last name only.
                paymentLbl.setText(tr.getPaymentId());
                bankLbl.setText(BankHelper.getNameByCode(getContext(),tr.getReceiverBankNo()));
                recipientsText = tr.getReceiverLastName();
                recipientsLbl.setText(recipientsText);
            }
        }

        // the names returned by the IBAN inquiry replace the entered recipient name
        if (getMessageFlow().getInquiryResponseMessage() != null && getMessageFlow().getInquiryResponseMessage() instanceof ExternalIbanInquiryResponse) {
            ExternalIbanInquiryResponse res = (ExternalIbanInquiryResponse)getMessageFlow().getInquiryResponseMessage();
            // Replacement needs at least one inquiry name and a non-blank recipient label, so it
            // is skipped when the transfer branch left the label empty.
            if(res.getPersonNames() != null && !res.getPersonNames().isEmpty())
                if(TextUtils.isNotBlank(recipientsLbl.getText().toString())){
                    List<PersonName> personNames = res.getPersonNames();
                    StringBuilder personNamesString = new StringBuilder();
                    if(personNames != null && !personNames.isEmpty()) {
                        // Names are joined as first name, space, last name, with a comma after
                        // each, and the final comma is cut. One name X Y gives "X Y," and then "X
                        // Y". A null entry adds a lone space.
                        for(PersonName personName : personNames) {
                            personNamesString.append((personName != null? personName.getFirstName(): "")+" "+(personName != null? personName.getLastName(): ""));
                            personNamesString.append(",");
                        }
                    }

                    recipientsText = personNamesString.substring(0, personNamesString.lastIndexOf(","));
                    recipientsLbl.setText(recipientsText);
                }
        }

        // Called on every bind after the inquiry step, so the summary uses the final recipient
        // text.
        updateBackground();
    }

    /**
     * Type, frequency and start date appear only in the labels, not in this summary.
     * recipientsText holds the recipient label's text, which the IBAN inquiry names replace.
     */
    private void updateBackground(){
        // Caption order: message, reference, date, recipient, amount, each with a trailing space,
        // then buildSummary().
        summary.append(getResources().getString(R.string.confirm_rtgs_message));
        summary.append(" ");
        summary.append(getResources().getString(R.string.ptcs_to_label));
        summary.append(" ");
        summary.append(referenceNo);
        summary.append(" ");
        summary.append(getResources().getString(R.string.transfer_date_label));
        summary.append(" ");
        summary.append(dateText);
        summary.append(" ");
        summary.append(getResources().getString(R.string.to_text));
        summary.append(" ");
        summary.append(recipientsText);
        summary.append(" ");

        summary.append(getResources().getString(R.string.amount_label));
        summary.append(" ");
        summary.append(amountText);
        summary.append(" ");

        summary.append(buildSummary());
    }

}
