/*
 * Form for an automatic top-up entry whose entered values the base class reads through the
 * overridden accessor methods. onCreate picks one of two layouts: when the service has a selected
 * item and the base class's static secondPasswordEnabled flag is set, a change form is filled from
 * that CustomerProfile; otherwise a new-entry form is built through setupInputs and initViews.
 * Both forms require threshold and amount and reject a threshold above the amount before
 * continuing. The Saripaar annotations on two fields supply the rules checked by
 * getValidator().validate().
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TableRow;

import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.common.MobileOperator;

public class AutoChargeEnableIrancellTopupActivity extends AutoChargeIrancellTopupBaseActivity {
    /**
     * Item fetched from the service in onCreate; null leads to the new-entry form.
     */
    CustomerProfile autoChargeInfo;
    private final String logTag13 = AutoChargeEnableIrancellTopupActivity.class.getName();

    private CustTextView numberLabel;
    private CustTextView resultLabel;
    private CustTextView nameLabel;
    private CustTextView modeLabel;
    private CustTextView enabledLabel;
    private CustomSpinner operatorSpinner2;
    private CustomSpinner periodSpinner;
    private CustomSpinner durationSpinner;
    private AmountEditText thresholdInput;
    private TableRow periodRow;
    private TableRow durationRow;
    private TableRow extraRow;

    /**
     * Required runs first; then the value must start with 09 and be exactly 13 characters, so a
     * 13-character text starting 09 passes and an 11-character one fails the length rule.
     */
    @Regex(order = 2, pattern = "^(09).*$"
            , messageResId = R.string.topup_invalid_number)
    @Required(order = 1, messageResId = R.string.required_field)
    @TextRule(order = 2, minLength = 13, maxLength = 13, messageResId = R.string.topup_amount_invalid)
    private MobileNumberEditText mobileNumberInput;

    /**
     * Must be filled and parse as a number below 9999; e.g. 10000 fails the number rule.
     */
    @NumberRule(order = 2, lt = 9999
            , type = NumberRule.NumberType.DOUBLE
            , messageResId = R.string.autocharge_error_amount)
    @Required(order = 4, messageResId = R.string.required_field)
    private AmountEditText amountInput;

    /**
     * Accessors read by the base class; this one gives the text of the option spinner's selection.
     */
    @Override
    protected String logoutIfSessionExpired() {
        return operatorSpinner2.getSelectedItem().toString();
    }

    @Override
    protected String navigateBack() {
        return thresholdInput.getAmountText();
    }

    /**
     * periodSpinner is assigned only in initViews, which the change form never calls, so there
     * this falls back to the customer id as text.
     */
    @Override
    protected String readPassPhrase() {
        // the change form keeps the registered amount
        return periodSpinner != null ? periodSpinner.getSelectedItem().toString() : String.valueOf(autoChargeInfo.getCustomerId());
    }

    @Override
    protected String initActionBarView() {
        return amountInput.getAmountText();
    }

    @Override
    protected String sendFinisherResult() {
        return ResourceType.CONTACT_PHONE2.name();
    }

    @Override
    protected MobileNumberEditText startLoginAndFinish() {
        return mobileNumberInput;
    }

    @Override
    protected String showSessionErrorDialog() {
        // Equal to the prepaid radio label gives topup_type_prepaid; any other line type text
        // gives topup_type_postpaid.
        return getResources().getString(getLineType().equals(getResources().getString(R.string.prepaid_radio_button_text)) ? R.string.topup_type_prepaid : R.string.topup_type_postpaid);
    }

    @Override
    protected String getLineType() {
        return durationSpinner.getSelectedItem().toString();
    }

    @Override
    protected MobileOperator getAccountSource() {
        return MobileOperator.MTN;
    }

    /**
     * Runs after the base views are set up: binds the fields, including the base class's
     * operatorSpinner, fills three spinners from string arrays with index 1 preselected, and wires
     * the buttons and the duration listener.
     */
    @Override
    protected void initViews() {
        super.initViews();
        operatorSpinner2 = (CustomSpinner) findViewById(R.id.atas_extra_spinner);
        periodSpinner = (CustomSpinner) findViewById(R.id.atas_duration_mode_spinner);
        durationSpinner = (CustomSpinner) findViewById(R.id.atas_is_permament_spinner);
        amountInput = (AmountEditText) findViewById(R.id.atai_amount);
        thresholdInput = (AmountEditText) findViewById(R.id.atas_amount_threshold);
        operatorSpinner = (CustomSpinner) findViewById(R.id.out_operator_spinner);
        periodRow = (TableRow) findViewById(R.id.atai_account);
        durationRow = (TableRow) findViewById(R.id.atas_duration_mode);
        extraRow = (TableRow) findViewById(R.id.atas_extra);

        //Adapter
        String[] options = getResources().getStringArray(R.array.admin_options);
        final FontArrayAdapter<String> adaptOpt = new FontArrayAdapter<>(this, R.layout.spinner_item_custom, options);
        adaptOpt.setDropDownViewResource(R.layout.spinner_item_custom_resource);
        operatorSpinner2.setAdapter(adaptOpt);
        operatorSpinner2.setPromptId(R.string.auto_charge_select_operator);
        operatorSpinner2.setSelection(1);

        String[] periods = getResources().getStringArray(R.array.autochargee_period);
        final FontArrayAdapter<String> periodOpt = new FontArrayAdapter<>(this, R.layout.spinner_item_custom, periods);
        periodOpt.setDropDownViewResource(R.layout.spinner_item_custom_resource);
        periodSpinner.setAdapter(periodOpt);
        periodSpinner.setPromptId(R.string.auto_charge_select_amount);
        periodSpinner.setSelection(1);

        String[] durations = getResources().getStringArray(R.array.autochargee_duration);
        final FontArrayAdapter<String> durationOpt = new FontArrayAdapter<>(this, R.layout.spinner_item_custom, durations);
        durationOpt.setDropDownViewResource(R.layout.spinner_item_custom_resource);
        durationSpinner.setAdapter(durationOpt);
        durationSpinner.setPromptId(R.string.label_select_sim_type);
        durationSpinner.setSelection(1);


        // The back button may be absent from the layout, hence the null check.
        Button btnBack = (Button) findViewById(R.id.topupBackBtn);
        if (btnBack != null) {
            btnBack.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onBackPressed();
                }
            });
        }

        final Button btnEnable = (Button) findViewById(R.id.atas_enable_button);
        btnEnable.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Unless the duration choice equals this fixed label, threshold and amount must be
                // present and the threshold at most the amount, compared as integers with commas
                // removed; e.g. 50,000 against 20,000 gives 50000 > 20000 and a threshold error.
                // Text that is not an integer after removal makes Integer.valueOf throw
                // NumberFormatException.
                if (!durationSpinner.getSelectedItem().equals("دائمی")) {
                    if (thresholdInput.getText().toString().equals("")) {
                        thresholdInput.setError(getResources().getString(R.string.autocharge_error_threshold));
                    } else if (amountInput.getText().toString().equals("")) {
                        amountInput.setError(getResources().getString(R.string.autocharge_error_amount));
                    } else if (Integer.valueOf(thresholdInput.getText().toString().replace(",", "")) > Integer.valueOf(amountInput.getText().toString().replace(",", ""))) {
                        thresholdInput.setError(getResources().getString(R.string.autocharge_error_threshholdmost));
                    } else {
                        getValidator().validate();
                    }

                } else {
                    getValidator().validate();
                }
            }
        });

        // Position 2 of the duration list hides the period, duration and extra rows; any other
        // position shows them.
        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 2) {
                    periodRow.setVisibility(View.GONE);
                    durationRow.setVisibility(View.GONE);
                    extraRow.setVisibility(View.GONE);
                } else {
                    periodRow.setVisibility(View.VISIBLE);
                    durationRow.setVisibility(View.VISIBLE);
                    extraRow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        goBackToHomeTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        autoChargeInfo = MobileBankingService.getInstance(this).getSelectedItem();
        if (autoChargeInfo != null) {
            // Change form: needs both a selected item and the base class's static flag;
            // topupSucceeded is reset for this pass.
            if (AutoChargeIrancellTopupBaseActivity.secondPasswordEnabled) {
                secondPasswordEnabled = true;
                topupSucceeded=false;
                setContentView(R.layout.autocharge_enable_irancell_main);
                numberLabel = (CustTextView) findViewById(R.id.out_operator_spinner);
                nameLabel = (CustTextView) findViewById(R.id.out_mobile_no_edit_text);
                modeLabel = (CustTextView) findViewById(R.id.out_alternate_operator_type);
                resultLabel = (CustTextView) findViewById(R.id.out_alternate_left_source_spinner);
                enabledLabel = (CustTextView) findViewById(R.id.out_alternate_right_type);
                operatorSpinner2 = (CustomSpinner) findViewById(R.id.atas_extra_spinner);
                amountInput = (AmountEditText) findViewById(R.id.atai_amount);
                thresholdInput = (AmountEditText) findViewById(R.id.atas_amount_threshold);

                periodRow = (TableRow) findViewById(R.id.atai_account);
                durationRow = (TableRow) findViewById(R.id.atas_duration_mode);
                extraRow = (TableRow) findViewById(R.id.atas_extra);
                String[] options = getResources().getStringArray(R.array.admin_options);
                final FontArrayAdapter<String> adaptOpt = new FontArrayAdapter<>(this, R.layout.spinner_item_custom, options);
                adaptOpt.setDropDownViewResource(R.layout.spinner_item_custom_resource);
                operatorSpinner2.setAdapter(adaptOpt);
                operatorSpinner2.setSelection(1);
                numberLabel.setText(autoChargeInfo.getDescription());
                nameLabel.setText(autoChargeInfo.getReferenceNo());
                // Selects the option after the one whose text equals accountId: if options[1]
                // matches, selection becomes 2. With no match it stays at 1.
                for (int j = 0; j < options.length; j++) {
                    if (options[j].equals(autoChargeInfo.getAccountId() + ""))
                        operatorSpinner2.setSelection(j + 1);
                }
                // Bank info "1" marks the entry permanent and hides the three rows, "0" shows
                // them; any other value leaves label and rows as the layout has them.
                if (autoChargeInfo.getBankInfo().getValue().equals("1")) {
                    enabledLabel.setText(getString(R.string.autocharge_permanent));
                    periodRow.setVisibility(View.GONE);
                    durationRow.setVisibility(View.GONE);
                    extraRow.setVisibility(View.GONE);
                } else if (autoChargeInfo.getBankInfo().getValue().equals("0")) {
                    enabledLabel.setText(getString(R.string.autocharge_not_permanent));
                    periodRow.setVisibility(View.VISIBLE);
                    durationRow.setVisibility(View.VISIBLE);
                    extraRow.setVisibility(View.VISIBLE);
                }
                // The amount field, which the change sends as the monthly limit, is filled from
                // getAmount and the threshold field from getAccountId, where the list's converter
                // puts them, both turned into text by concatenation.
                amountInput.setText(autoChargeInfo.getAmount() + "");
                thresholdInput.setText(autoChargeInfo.getAccountId() + "");
                // The registered SIM type (bank info "1": postpaid) names the line type the change confirm shows.
                resultLabel.setText(getResources().getString(autoChargeInfo.getBankInfo().getValue().equals("1") ? R.string.topup_type_postpaid : R.string.topup_type_prepaid));
                // Contact code "2" picks the first fixed label, every other code the second.
                modeLabel.setText(autoChargeInfo.getContact().getCode().equals("2") ? "شگفت انگیز" : "عادی");
                // Although named btnBack, this is the submit button: a permanent entry goes
                // straight to the validator; otherwise the threshold and amount checks from
                // initViews run and, if they pass, onSuccess is called directly without the
                // validator.
                Button btnBack = (Button) findViewById(R.id.atas_enable_button);
                if (btnBack != null) {
                    btnBack.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            if (autoChargeInfo.getBankInfo().getValue().equals("1")) {
                                getValidator().validate();
                            } else {
                                if (thresholdInput.getText().toString().equals("")) {
                                    thresholdInput.setError(getResources().getString(R.string.autocharge_error_threshold));
                                } else if (amountInput.getText().toString().equals("")) {
                                    amountInput.setError(getResources().getString(R.string.autocharge_error_amount));
                                } else if (Integer.valueOf(thresholdInput.getText().toString().replace(",", "")) > Integer.valueOf(amountInput.getText().toString().replace(",", ""))) {
                                    thresholdInput.setError(getResources().getString(R.string.autocharge_error_threshholdmost));
                                } else {
                                    onSuccess();
                                }
                            }

                        }
                    });
                }
                // The second button leaves the form for the home tab.
                Button btnEnable = (Button) findViewById(R.id.atas_enable_button1);
                btnEnable.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        goBackToHomeTab();
                    }
                });

            } else {
                // Selected item present but flag unset: the mobile number field is bound before
                // setupInputs and initViews run, the same steps taken below when no item is
                // selected.
                setContentView(R.layout.autocharge_enable_irancell_main1);
                mobileNumberInput = (MobileNumberEditText) findViewById(R.id.out_mobile_no_edit_text);
                setupInputs();
                initViews();
            }
        } else {
            setContentView(R.layout.autocharge_enable_irancell_main1);
            mobileNumberInput = (MobileNumberEditText) findViewById(R.id.out_mobile_no_edit_text);
            setupInputs();
            initViews();
        }
    }

}
