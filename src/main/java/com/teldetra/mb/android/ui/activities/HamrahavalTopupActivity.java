/*
 * MCI mobile top-up screen. It supplies TopupBaseActivity, through overridden hooks, with its
 * mobile number view, raw amount text, identifier type strings, operator and resource type name.
 * Annotations require the number to start with 09 and be exactly 13 characters, and the amount to
 * be above 9999 and below 500001. onSuccess then adds a check that the amount is a whole multiple
 * of 1000 before passing control to the base class.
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

public class HamrahavalTopupActivity extends TopupBaseActivity {

    private final String logTag = HamrahavalTopupActivity.class.getName();

    /**
     * The Regex and TextRule both use order 2, the same value as the amount's NumberRule.
     */
    @Required(order = 1, messageResId = R.string.input_incomplete)
    @Regex(order = 2, pattern = "^(09).*$", messageResId = R.string.incorrect_mobile_number)
    @TextRule(order = 2, minLength = 13, maxLength = 13, messageResId =
            R.string.hamrahaval_mobile_number_rule)
    private MobileNumberEditText mobileNumberInput;

    @NumberRule(order = 2, type = NumberRule.NumberType.DOUBLE, gt = 9999.0, lt = 500001.0,
            messageResId = R.string.input_hamrahaval_amount)
    @Required(order = 4, messageResId = R.string.input_incomplete)
    private AmountEditText amountInput;

    @Override
    protected MobileNumberEditText initActionBarView() {
        return mobileNumberInput;
    }

    @Override
    protected String navigateBack() {
        return amountInput.getAmountText();
    }

    @Override
    protected String sendFinisherResult() {
        return getString(R.string.topup_identifier_type_pinless);
    }

    @Override
    protected MobileOperator startLoginAndFinish() {
        return MobileOperator.MCI;
    }

    @Override
    protected String readPassPhrase() {
        return getResources().getString(R.string.topup_identifier_type_internet_package);
    }

    @Override
    protected String logoutIfSessionExpired() {
        return ResourceType.CONTACT_PHONE1.name();
    }

    @Override
    protected void setupInputs() {
        // Assigns the number view before delegating to super.setupInputs.
        mobileNumberInput = (MobileNumberEditText) findViewById(R.id.topup_mobile_number_input);
        super.setupInputs();
    }

    @Override
    protected void showSessionErrorDialog() {
        super.showSessionErrorDialog();
        // --- setup inputs
        amountInput = (AmountEditText) findViewById(R.id.topup_amount);
        // --- setup actions
        final Button cmdOk = (Button) findViewById(R.id.topup_ok_button);
        cmdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The base class's operator spinner field is looked up just before validation
                // runs.
                operatorSpinner = (CustomSpinner) findViewById(R.id.topup_operator_spinner);
                getValidator().validate();
            }
        });
    }

    /**
     * Parses the raw amount text and accepts it only when it is divisible by 1000. For example,
     * 25000 passes, while 25500 sets the step error on the amount field and returns false. It runs
     * only after the annotation rules have passed.
     */
    private boolean R() {
        // validate value
        final int amountValue = Integer.valueOf(navigateBack());
        final boolean status = (amountValue % 1000 == 0);
        if (!status) {
            amountInput.setError(getString(R.string.input_hamrahaval_amount_step));
        }
        return status;
    }

    @Override
    public void onBackPressed() {
        // Back returns to the home screen instead of finishing this activity.
        returnToHome();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hamrahaval_topup_layout);
        // setupInputs runs before showSessionErrorDialog, so the number view is assigned before
        // the amount field and OK button are wired.
        setupInputs();
        showSessionErrorDialog();
    }

    @Override
    public void onSuccess() {
        if (R()) {
            super.onSuccess();
        }
    }
}
