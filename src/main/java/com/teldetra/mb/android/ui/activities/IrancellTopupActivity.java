/*
 * Top-up form for one fixed mobile operator, built on TopupBaseActivity, which reads the form
 * through the overridden getters: the mobile number field, the amount, the selected type text, the
 * page title, a ResourceType name and the operator constant. onCreate loads the layout, finds the
 * number field, calls setupInputs and then showSessionErrorDialog, which wires the type spinner,
 * the fixed-amount spinner and the next button. The type spinner switches between a typed amount,
 * which the validator checks against a range, and a fixed amount picked from a list. amountInput
 * is set to null when the fixed list is chosen, and that null decides where the amount is read
 * from.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TableRow;

import com.mobsandgeeks.saripaar.Rules;
import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mobile.common.MobileOperator;

public class IrancellTopupActivity extends TopupBaseActivity {

    private final String logTag12 = IrancellTopupActivity.class.getName();

    /**
     * The number must be present, start with 09 and be exactly 13 characters long as held by the
     * field. The required check runs first.
     */
    @Required(messageResId = R.string.InputMobileNoRequired, order = 1)
    @Regex(pattern = "^(09).*$", messageResId = R.string.mobileNumberShouldMatch09, order = 2)
    @TextRule(maxLength = 13, minLength = 13, messageResId = R.string.mobileNumberShouldHaveInvalidLength, order = 2)
    private MobileNumberEditText mobileNumberInput;

    /**
     * The amount is read as a double that must be greater than 9999 and less than 500001, so whole
     * values from 10000 to 500000 pass. These rules are replaced at runtime whenever the type
     * spinner selects index 1.
     */
    @NumberRule(type = NumberRule.NumberType.DOUBLE, gt = 9999, lt = 500001, messageResId = R.string.amountMustBeBetweenTenThousandRialToFiveMillionRial, order = 2)
    @Required(order = 4, messageResId = R.string.InputMobileNoRequired)
    private AmountEditText amountInput;

    private CustomSpinner typeSpinner;
    private CustomSpinner amountSpinner;
    private TableRow fixedAmountRow;
    private TableRow amountInputRow;

    @Override
    public void onBackPressed() {
        // Back leaves through returnToHome instead of the default finish.
        returnToHome();
    }

    @Override
    protected String navigateBack() {
        // While amountInput exists, the typed amount wins and getRawAmount supplies its digits.
        if (amountInput != null)
            return amountInput.getRawAmount();
        // For a fixed amount, the selected label has the escaped unit text, spaces and commas
        // removed. For example, a label "20,000 <unit>" becomes "20000".
        String amountRaw = amountSpinner.getSelectedItem().toString();
        String amount = amountRaw.replaceAll("\u0631\u06cc\u0627\u0644", "");
        String amountNumeral = amount.replaceAll(" ", "");
        amountNumeral = amountNumeral.replaceAll(",", "");
        return amountNumeral;
    }

    @Override
    protected String readPassPhrase() {
        // Returns the displayed text of the chosen type, not its index.
        return typeSpinner.getSelectedItem().toString();
    }

    @Override
    protected String logoutIfSessionExpired() {
        return ResourceType.CONTACT_PHONE2.name();
    }

    @Override
    protected MobileNumberEditText initActionBarView() {
        return mobileNumberInput;
    }

    @Override
    protected String sendFinisherResult() {
        return getResources().getString(R.string.irancellTopupPageTitle);
    }

    @Override
    protected MobileOperator startLoginAndFinish() {
        return MobileOperator.MTN;
    }

    @Override
    protected void showSessionErrorDialog() {
        super.showSessionErrorDialog();
        final Button business = (Button) findViewById(R.id.buttonNextTopupBusiness);
        amountInput = (AmountEditText) findViewById(R.id.editTextAmountInput);
        amountInputRow = (TableRow) findViewById(R.id.custom_irancell_topup_amount_input_row);
        fixedAmountRow = (TableRow) findViewById(R.id.custom_irancell_topup_amount_row);
        typeSpinner = (CustomSpinner) findViewById(R.id.spinnerTopupType);
        String[] spinnerTypeArray = getResources().getStringArray(R.array.irancell_topup_type);
        ArrayAdapter<String> typeSpinnerAdapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerTypeArray);
        typeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeSpinnerAdapter);
        // Starts on index 1, which is the typed-amount case in the listener below.
        typeSpinner.setSelection(1);
        typeSpinner.setPromptId(R.string.titleSpinnerLabel);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                                       final long id) {
                // Index 1 shows the input row and looks the field up again, since index 2 may have
                // nulled it. It then reinstalls the range rules; removing them first keeps
                // repeated selections from stacking duplicate rules.
                if (position == 1) {
                    amountInput = (AmountEditText) findViewById(R.id.editTextAmountInput);
                    amountInputRow.setVisibility(View.VISIBLE);
                    fixedAmountRow.setVisibility(View.GONE);
                    getValidator().removeRulesFor(amountInput);
                    getValidator().put(amountInput, Rules.gt(getString(R.string.amountMustBeBetweenTenThousandRialToFiveMillionRial),
                            9999));
                    getValidator().put(amountInput, Rules.lt(getString(R.string.amountMustBeBetweenTenThousandRialToFiveMillionRial),
                            500001));
                } else if (position == 2) {
                    fixedAmountRow.setVisibility(View.VISIBLE);
                    amountInputRow.setVisibility(View.GONE);
                    getValidator().removeRulesFor(amountInput);
                    amountInput = null;
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });

        amountSpinner = (CustomSpinner) findViewById(R.id.spinnerFixAmount);
        String[] spinnerArray = getResources().getStringArray(R.array.amountTitleSpinner);

        ArrayAdapter<String> amountSpinnerAdapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                spinnerArray);
        amountSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        amountSpinner.setAdapter(amountSpinnerAdapter);
        // The default fixed amount is the item at index 1.
        amountSpinner.setSelection(1);
        business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // operatorSpinner is a base-class field. It is looked up on each click, just
                // before validation runs.
                operatorSpinner = (CustomSpinner) findViewById(R.id.topup_operator_spinner);
                getValidator().validate();
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_up_irancell);
        mobileNumberInput = (MobileNumberEditText) findViewById(R.id.topup_mobile_number_input);
        setupInputs();
        // Must come after setContentView and the number field lookup, because it finds its views
        // in the loaded layout.
        showSessionErrorDialog();
    }
}
