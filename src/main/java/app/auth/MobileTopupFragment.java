/*
 * Shows the result of a mobile top-up. After the base fragment sets up the view, bindViews reads
 * the flow's PurchaseRequest, writes number, operator, operator code and amount into labels, and
 * keeps the same texts in fields. updateBackground then appends those fields with their resource
 * captions to the inherited summary, and adds buildSummary() at the end. The fields are set only
 * inside bindViews, so updateBackground runs as its last step. Only the MTN operator also shows a
 * computed fee and, when the type is known, the charge type.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.common.ChargeType;

public class MobileTopupFragment extends TransactionResultFragment{

    /**
     * Texts kept from bindViews for updateBackground. Each stays null when its part of the request
     * is missing or the request is not a PurchaseRequest.
     */
    private String operatorName;
    private  String msisdnText;
    private String descriptionText;
    private String amountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mobile_charge, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view or a message flow nothing is bound, so no labels are filled and no
        // summary is appended.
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

        // The base class binds its own views first. The receipt labels found below are only styled
        // here, not filled.
        super.bindViews(v);

        CustTextView msisdnLbl = v.findViewById(R.id.msisdnLbl);
        CustTextView operatorLbl = v.findViewById(R.id.operatorLbl);
        CustTextView descLbl = v.findViewById(R.id.descriptionLbl);
        CustTextView amountLbl = v.findViewById(R.id.topup_amount_label);
        CustTextView chargeFee = v.findViewById(R.id.fee_label);
        TextView normalChargeAskLbl = (CustTextView) v.findViewById(R.id.normal_charge_label);
        CustTextView receiptAmountLbl = v.findViewById(R.id.receipt_amount_label);
        CustTextView receiptTypeLbl = v.findViewById(R.id.receipt_type_label);
        CustTextView receiptPaymentIdLbl = v.findViewById(R.id.receipt_payment_id_label);

        LinearLayout layoutFee = v.findViewById(R.id.layout_fee);
        LinearLayout chargeTypeLayout = v.findViewById(R.id.charge_type_layout);
        CustTextView phoneNumberTitle = v.findViewById(R.id.number_title);
        CustTextView operatorTitle = v.findViewById(R.id.operator_title);
        CustTextView descTitle = v.findViewById(R.id.description_title);
        CustTextView amountTitle = v.findViewById(R.id.topup_amount_title);
        CustTextView feeTitle = v.findViewById(R.id.fee_title);
        CustTextView receiptTypeTitle = v.findViewById(R.id.receipt_type_title);
        CustTextView receiptAmountTitle = v.findViewById(R.id.receipt_amount_title);
        CustTextView receiptPaymentIdTitle = v.findViewById(R.id.receipt_payment_id_title);
        CustTextView receiptReferenceTitle = v.findViewById(R.id.receipt_reference_title);
        CustTextView receiptReferenceLbl = v.findViewById(R.id.receipt_reference_label);

        EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());

        // Titles and values get separate easy-mode styles, picked by the resource name in the
        // second argument. amountLbl is in neither list; applyAmountStyle styles it later.
        helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_titile),   phoneNumberTitle, feeTitle,   receiptAmountTitle, operatorTitle, descTitle, amountTitle, receiptTypeTitle,receiptPaymentIdTitle,receiptReferenceTitle);
        helper.applyEasyModeStyle(getContext(), getContext().getResources().getString(R.string.name_easy_mode_for_value), receiptReferenceLbl,msisdnLbl, operatorLbl, descLbl, chargeFee, receiptAmountLbl,   receiptTypeLbl, receiptPaymentIdLbl);

        // Every label fill needs a PurchaseRequest. For any other request the labels keep their
        // layout text, and only updateBackground runs.
        if (getMessageFlow().getRequestMessage() != null && getMessageFlow().getRequestMessage() instanceof PurchaseRequest) {
            PurchaseRequest pr =(PurchaseRequest) getMessageFlow().getRequestMessage();

            if(pr.getSource() != null && pr.getSource().getNumber() != null) {
                msisdnText = pr.getSource().getNumber();
                msisdnLbl.setText(msisdnText);
            }

            if(pr.getTopupOperator() != null) {
                // Each listed operator sets the label and operatorName from the same string
                // resource. Any other operator leaves both untouched and leaves the fee and
                // charge-type rows as the layout has them.
                switch(((PurchaseRequest) getMessageFlow().getRequestMessage()).getTopupOperator()) {
                    case RIGHTEL:
                        operatorLbl.setText(getContext().getResources().getString(R.string.rightel_operator));
                        operatorName = getContext().getResources().getString(R.string.rightel_operator);
                        break;
                    case MCI:
                        operatorLbl.setText(getContext().getResources().getString(R.string.mci_operator));
                        operatorName = getContext().getResources().getString(R.string.mci_operator);
                        break;
                    case MTN:
                        operatorLbl.setText(getContext().getResources().getString(R.string.mtn_operator));
                        operatorName = getContext().getResources().getString(R.string.mtn_operator);
                        layoutFee.setVisibility(View.VISIBLE);

                        // fee of 9% of the amount, fraction dropped
                        String finalText  = String.valueOf((int) (pr.getAmount().longValue()*0.09));
                        // For an amount of 12345 the fee is 12345 * 0.09 = 1111.05, cast to 1111,
                        // and the formatter gets "1111". A product beyond the int range is clamped
                        // to Integer.MAX_VALUE by the cast.
                        chargeFee.setText(NumberFormatter.formatAmountText(getContext(), finalText.replaceAll(",", "")));
                        // The charge-type row appears only when the code differs from UNKNOWN's
                        // code. NORMAL_CHARGE gets the first literal, and every other code gets
                        // the second. Codes are compared as strings with equals.
                        if(!ChargeType.UNKNOWN.getCode().equals(pr.getChargeType().getCode())) {
                            chargeTypeLayout.setVisibility(View.VISIBLE);
                            normalChargeAskLbl.setText(ChargeType.NORMAL_CHARGE.getCode().equals(pr.getChargeType().getCode())? "عادی" : "شگفت انگیز");
                        }
                        break;
                    default:
                        break;
                }
            }


            descriptionText = pr.getOperatorCode();
            descLbl.setText(descriptionText);

            // The amount is formatted once and the same string goes to both label and summary. A
            // null amount leaves amountText unset.
            if(pr.getAmount() != null) {
                amountText = NumberFormatter.formatAmount(getContext(), pr.getAmount().longValue());
                amountLbl.setText(amountText);
                applyAmountStyle(amountLbl);
            }




        }
        // Runs whether or not the request matched, so every bind appends to the summary.
        updateBackground();
    }

    /**
     * Appends caption/value pairs separated by single spaces, in this order: title, operator,
     * number, description, amount. buildSummary() comes last.
     */
    private void updateBackground() {
        summary.append(getResources().getString(R.string.mobilecharge_titlelbl));
        summary.append(" ");
        summary.append(operatorName);
        summary.append(" ");
        summary.append(getResources().getString(R.string.phonenumber_label));
        summary.append(" ");
        summary.append(msisdnText);
        summary.append(" ");
        summary.append(getResources().getString(R.string.topup_description_label));
        summary.append(" ");
        summary.append(descriptionText);
        summary.append(" ");
        summary.append(getResources().getString(R.string.amount_label));
        summary.append(" ");
        summary.append(amountText);
        summary.append(" ");



        summary.append(buildSummary());
    }
}
