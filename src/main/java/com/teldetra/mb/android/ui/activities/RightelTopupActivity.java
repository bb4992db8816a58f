/*
 * Top-up screen for the RIGHTEL operator, built on TopupBaseActivity. The overridden hooks give
 * the base class its values: the amount text, a hint, a resource type name, the mobile field, an
 * ICCID label and the operator. onCreate sets the layout, binds the mobile field, runs setupInputs
 * and then wires the top-up button. Each click of that button binds the amount field and the
 * operator spinner and then runs the Saripaar validator against the annotated fields.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mobile.common.MobileOperator;

public class RightelTopupActivity extends TopupBaseActivity {

    private final String tag = RightelTopupActivity.class.getName();

    /**
     * Amount must be present and must parse as a double strictly between 9999 and 500001, so 10000
     * passes and 9999 fails.
     */
    @Required(order = 4, messageResId = R.string.prompt_required)
    @NumberRule(order = 2, messageResId = R.string.msg_topup_amount_err, type = NumberRule.NumberType.DOUBLE, lt = 500001f, gt = 9999f)
    private AmountEditText amountField;
    /**
     * The mobile number is required, must be exactly 13 characters of field text, and must start
     * with "09".
     */
    @Required(order = 1, messageResId = R.string.prompt_required)
    @TextRule(order = 2, messageResId = R.string.validation_mobile_length, minLength = 13, maxLength = 13)
    @Regex(order = 2, messageResId = R.string.validation_mobile_prefix, pattern = "^(09).*$")
    private MobileNumberEditText mobileNumberField;

    @Override
    protected String navigateBack() {
        // amountField is assigned only inside the button listener, so it must have been clicked at
        // least once before the base class calls this.
        return amountField.getAmount();
    }

    @Override
    protected String readPassPhrase() {
        return getString(R.string.hint_topup_rightel);
    }

    @Override
    protected String logoutIfSessionExpired() {
        // Returns the enum constant's name as a string, "CONTACT_PHONE3", not the enum value.
        return ResourceType.CONTACT_PHONE3.name();
    }

    @Override
    protected MobileNumberEditText initActionBarView() {
        return mobileNumberField;
    }

    @Override
    protected String sendFinisherResult() {
        return getResources().getString(R.string.rightel_iccid);
    }

    @Override
    protected MobileOperator startLoginAndFinish() {
        return MobileOperator.RIGHTEL;
    }

    @Override
    protected void showSessionErrorDialog() {
        // The base class's setup runs before the button is wired.
        super.showSessionErrorDialog();
        Button button = (Button) findViewById(R.id.rightel_topup_button);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The fields are re-bound on every click, just before validate(), because the
                // validator reads these annotated fields when it runs.
                amountField = (AmountEditText) findViewById(R.id.auto_charge_type_spinner);
                operatorSpinner = (CustomSpinner) findViewById(R.id.topup_operator_spinner);
                getValidator().validate();
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, or findViewById returns null.
        setContentView(R.layout.rightel_topup);
        this.mobileNumberField = (MobileNumberEditText) findViewById(R.id.topup_mobile_number_input);
        setupInputs();
        // setupInputs runs before the button listener is attached.
        showSessionErrorDialog();
    }

}
