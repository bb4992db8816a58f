/*
 * Screen for topping up a mobile number with the MCI operator; it plugs operator-specific values
 * into EmbTopupBaseActivity. onCreate binds the views, sets up the buttons and attaches the
 * numeric keyboard, in that order, because each step uses fields set by the one before. The
 * Saripaar rules check the number and the amount range. onSuccess then adds a whole-thousands
 * check before handing control to the base flow.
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

public class EmbHamrahavalTopupActivity extends EmbTopupBaseActivity {

    /**
     * The mobile number must be exactly 11 characters.
     */
    @Required(order = 1, messageResId = R.string.validation_text_rule_empty)
    @TextRule(order = 2, minLength = 11, maxLength = 11, messageResId = R.string.validation_mobile_number_rule_invalid)
    private MobileNumberEditText mobileNumberInput;

    /**
     * Strictly between 9999 and 500001, so whole amounts from 10000 to 500000 pass.
     */
    @NumberRule(order = 2, type = NumberRule.NumberType.DOUBLE, gt = 9999.0, lt = 500001.0, messageResId = R.string.validate_text_quotamount)
    @Required(order = 4, messageResId = R.string.validation_text_rule_empty)
    private AmountEditText amountInput;

    private final String TAG = EmbHamrahavalTopupActivity.class.getName();

    /**
     * Binds the custom numeric keyboard to both inputs; it must run after buildConfirmationView
     * and initViews have assigned them.
     */
    private void buildChargeRequest() {
        final CustomKeyboardView keyboardView = new CustomKeyboardView(EmbHamrahavalTopupActivity.this, null, R.id.keyboard_view_numeric);
        keyboardView.bindEditText(amountInput);
        keyboardView.bindEditText(mobileNumberInput);
    }

    // Top-up amounts must be whole thousands
    private boolean isAmountValid() {
        // For example, 25000 % 1000 is 0 and passes, while 25500 leaves 500, so the error is shown
        // on the amount field and the top-up stops.
        final Integer amount = Integer.valueOf(getAmountText());
        if ((amount % 1000) == 0) {
            return true;
        } else {
            amountInput.setError(getString(R.string.validate_topup_digits_error));
            return false;
        }
    }

    @Override
    protected String getAmountText() {
        return amountInput.getAmount();
    }

    @Override
    protected String getPaymentType() {
        return getString(R.string.digito_code_prefix);
    }

    @Override
    protected String getMimeType() {
        // The contact type is passed as the enum constant name.
        return ResourceType.CONTACT_PHONE1.name();
    }

    @Override
    protected MobileNumberEditText getMobileNumberField() {
        return mobileNumberInput;
    }

    @Override
    protected String getChargeTypeText() {
        return getResources().getString(R.string.service_user_code_hamrahaval);
    }

    @Override
    protected MobileOperator getMobileOperator() {
        // Fixes the operator for this screen; the spinner is still bound in buildConfirmationView.
        return MobileOperator.MCI;
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews, so getMobileNumberField already returns this view while
        // the base initialisation runs.
        mobileNumberInput = (MobileNumberEditText) findViewById(R.id.phoneNumberEditText);
        super.initViews();
    }

    protected void buildConfirmationView() {
        operatorSpinner = (CustomSpinner) findViewById(R.id.operatorSpinner);
        amountInput = (AmountEditText) findViewById(R.id.amount_input);
        final Button backBtn = (Button) findViewById(R.id.btn_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onBackPressed();
                }
            });
        }
        final CustButton submitBtn = (CustButton) findViewById(R.id.btn_submit);
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Starts annotation validation; a pass leads to onSuccess below.
                    getValidator().validate();
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emb_activity_hamrahaval_topup);
        showActionBarResTitle(R.string.main_toolbar_topup, true, true);
        initViews();
        buildConfirmationView();
        buildChargeRequest();
    }

    @Override
    public void onSuccess() {
        // Runs only after the annotation rules pass; the thousands check can still stop the base
        // flow.
        if (isAmountValid()) {
            super.onSuccess();
        }
    }

}
