/*
 * Handles a Rightel mobile top-up form: an amount and an 11-character mobile number, both checked
 * by Saripaar annotations. It answers the abstract hooks of EmbTopupBaseActivity with this
 * screen's amount text, operator, captions and contact MIME type. onCreate binds the mobile field
 * before the base initViews, then the amount field, spinner and buttons, and only then the numeric
 * keyboard, which needs both fields set. The submit button only runs the validator.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mobile.common.MobileOperator;

public class EmbRightelTopupActivity extends EmbTopupBaseActivity {

    private final String logTag8 = EmbRightelTopupActivity.class.getName();

    /**
     * A valid amount is above 9999 and below 500001 when read as a double: 10000 and 500000 pass,
     * while 9999 and 500001 fail. The order values rank this field's rules for the validator.
     */
    @NumberRule(gt = 9999, lt = 500001, messageResId = R.string.validator_amount_range_message, type = NumberRule.NumberType.DOUBLE, order = 2)
    @Required(messageResId = R.string.validator_not_empty_message, order = 4)
    private AmountEditText amountField;

    /**
     * The number is required and must be exactly 11 characters long, so a 10- or 12-character
     * entry fails the length rule.
     */
    @Required(messageResId = R.string.validator_not_empty_message, order = 1)
    @TextRule(messageResId = R.string.validator_not_valid_mobile_no_message, minLength = 11, maxLength = 11, order = 2)
    private MobileNumberEditText mobileNumberField;

    /**
     * Attaches the numeric keyboard to the amount and mobile fields; both must be bound first,
     * which is why onCreate calls this last.
     */
    private void buildChargeRequest() {
        CustomKeyboardView keyboardView = new CustomKeyboardView(this, null, R.id.keyboard_view_numeric);
        keyboardView.bindEditText(amountField);
        keyboardView.bindEditText(mobileNumberField);
    }

    @Override
    protected String getAmountText() {
        // Supplies the amount as reported by the field's getAmountValue.
        return amountField.getAmountValue();
    }

    @Override
    protected String getPaymentType() {
        return getString(R.string.title_recent_topups);
    }

    @Override
    protected String getMimeType() {
        // Returns the CONTACT_PHONE3 resource type name as this screen's contact MIME type.
        return ResourceType.CONTACT_PHONE3.name();
    }

    @Override
    protected MobileNumberEditText getMobileNumberField() {
        return mobileNumberField;
    }

    @Override
    protected String getChargeTypeText() {
        return getResources().getString(R.string.rightel_operator_caption);
    }

    @Override
    protected MobileOperator getMobileOperator() {
        return MobileOperator.RIGHTEL;
    }

    /**
     * Binds the amount field and operator spinner and wires the back and submit buttons, skipping
     * either button when the layout lacks it.
     */
    protected void buildConfirmationView() {
        amountField = ((AmountEditText) findViewById(R.id.topup_amount_field));
        operatorSpinner = (CustomSpinner) findViewById(R.id.operatorSpinner);

        final Button backButton = (Button) findViewById(R.id.back_button_numeric);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    onBackPressed();
                }
            });
        }

        final CustButton confirmButton = (CustButton) findViewById(R.id.btnSubmit);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Submit only starts validation; no request is built here.
                    getValidator().validate();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_topup_rightel_container);
        showActionBarResTitle(R.string.rightel_operator_caption_long, true, true);
        // Bound before initViews and the later setup, which read this field.
        mobileNumberField = ((MobileNumberEditText) findViewById(R.id.phoneNumberEditText));
        initViews();
        buildConfirmationView();
        buildChargeRequest();
    }

}
