/*
 * Builds an auto-charge screen for the MTN operator in one of two modes, chosen in onCreate. With
 * no "auto_charge_info" extra it shows an editable form; otherwise it parses that extra as JSON
 * into a CustomerProfile and shows a read-only view filled from it. The getter overrides hand the
 * base class the operator, the contact type, the entered amounts and the visible text of the
 * selected spinner rows. In form mode, onCreate assigns mobileNumberInput first, setupViews then
 * finds the other views, and only after that does setUpValidation bind the keyboard, because each
 * step reads fields the previous one set.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.common.MobileOperator;

import java.util.List;

public class EmbIrancellAutoChargeActivity extends EmbAutoChargeBaseActivity {

	private final String className = EmbIrancellAutoChargeActivity.class.getName();

	private CustomSpinner typeSpinner;

	private CustomSpinner frequencySpinner;

	private CustomSpinner durationSpinner;

	private CustTextView mobileNumberText;

	private CustTextView offerTypeText;

	private CustTextView nameText;

	private CustTextView autoChargeModeText;

	private CustTextView periodText;

	private LinearLayout firstDetailLayout;

	private LinearLayout secondDetailLayout;

	private LinearLayout thirdDetailLayout;

	protected List<String> stringItems;

	/**
	 * Parsed from the "auto_charge_info" extra and left null in form mode; whether it is null is
	 * what picks the form layout or the view layout.
	 */
	CustomerProfile autoChargeInfo;

	/**
	 * Saripaar runs these rules by their order values: the field must first be non-empty, then
	 * exactly 11 characters long.
	 */
	@Required(order = 1, messageResId = R.string.validation_required)
	@TextRule(order = 2, minLength = 11, maxLength = 11, messageResId = R.string.validation_mobile_length)
	private MobileNumberEditText mobileNumberInput;

	/**
	 * The amount must be present and, read as a double, below 9999. The limit field below has no
	 * annotation, so it is checked only by hand in the create button listeners.
	 */
	@NumberRule(order = 2, type = NumberRule.NumberType.DOUBLE, lt = 9999, messageResId = R.string.auto_charge_amount_too_high)
	@Required(order = 4, messageResId = R.string.validation_required)
	private AmountEditText amountInput;

	private AmountEditText limitInput;

	@Override
	protected MobileNumberEditText getMobileNumberInput() {

		return mobileNumberInput;
	}

	@Override
	protected MobileOperator getOperatorType() {

		return MobileOperator.MTN;
	}

	@Override
	protected String getContactType() {

		return ResourceType.CONTACT_PHONE2.name();
	}

	@Override
	protected String getAmount() {

		return amountInput.getAmountValue();
	}

	@Override
	protected String getLimitAmount() {

		return this.limitInput.getAmountValue();
	}

	@Override
	protected String getFrequency() {

		// Sends the visible text of the selected row, not its index.
		return this.frequencySpinner.getSelectedItem().toString();
	}

	@Override
	protected String getChargeType() {

		return typeSpinner.getSelectedItem().toString();
	}

	@Override
	protected String getDuration() {

		return this.durationSpinner.getSelectedItem().toString();
	}

	@Override
	protected String getAutoChargeTitle() {

		return getResources().getString(R.string.irancell_operator_caption);
	}

	/**
	 * Binds the numeric on-screen keyboard to the amount, limit and mobile fields and adds no
	 * validation rules. It must run after setupViews and after mobileNumberInput is assigned,
	 * since bindEditText receives whatever these fields hold at that moment.
	 */
	private void setUpValidation() {

		CustomKeyboardView ckv = new CustomKeyboardView(this, null, R.id.keyboard_view_numeric);
		ckv.bindEditText(amountInput);
		ckv.bindEditText(limitInput);
		ckv.bindEditText(mobileNumberInput);
	}

	protected void setupViews() {

		typeSpinner = (CustomSpinner) findViewById(R.id.auto_charge_type_spinner);
		durationSpinner = (CustomSpinner) findViewById(R.id.auto_charge_duration);
		frequencySpinner = (CustomSpinner) findViewById(R.id.auto_charge_frequency);
		amountInput = (AmountEditText) findViewById(R.id.auto_charge_amount_input);
		limitInput = (AmountEditText) findViewById(R.id.auto_charge_limit_input);
		operatorSpinner = (CustomSpinner) findViewById(R.id.topup_operator_spinner);
		firstDetailLayout = (LinearLayout) findViewById(R.id.auto_charge_first_detail_layout);
		secondDetailLayout = (LinearLayout) findViewById(R.id.auto_charge_second_detail_layout);
		thirdDetailLayout = (LinearLayout) findViewById(R.id.auto_charge_third_detail_layout);

		// All three spinners get the same numeric item and drop-down layouts, and each starts at
		// row 1, the second entry of its array.
		String[] items = getResources().getStringArray(R.array.auto_charge_operator_types);

		FontArrayAdapter<String> adapter = new FontArrayAdapter<String>(this, R.layout.font_spinner_item_numeric, items);
		adapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setSelection(1);

		String[] frequency = getResources().getStringArray(R.array.charge_types);

		FontArrayAdapter<String> frequencyAdapter = new FontArrayAdapter<String>(this, R.layout.font_spinner_item_numeric,
				frequency);
		frequencyAdapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);
		frequencySpinner.setAdapter(frequencyAdapter);
		frequencySpinner.setSelection(1);

		String[] duration = getResources().getStringArray(R.array.auto_charge_durations);

		FontArrayAdapter<String> durationAdapter = new FontArrayAdapter<String>(this, R.layout.font_spinner_item_numeric,
				duration);
		durationAdapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);
		durationSpinner.setAdapter(durationAdapter);
		durationSpinner.setSelection(1);

		final Button buttonBack = (Button) findViewById(R.id.back_button_numeric);
		if (buttonBack != null) {
			buttonBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					onBackPressed();
				}
			});
		}

		final CustButton createButton = (CustButton) findViewById(R.id.create_button);
		if (createButton != null) {
			createButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Compares the selected item with a fixed literal. On a match, the limit and
					// amount checks are skipped and only the annotated rules run.
					if (durationSpinner.getSelectedItem().equals("دائمی")) {
						getValidator().validate();
					} else if (limitInput.getText().toString().equals("")) {
						limitInput.setError(getResources().getString(R.string.auto_charge_limit_too_low));
					} else if (amountInput.getText().toString().equals("")) {
						amountInput.setError(getResources().getString(R.string.auto_charge_amount_too_high));
					} else if (Integer.valueOf(limitInput.getText().toString().replace(",", "")).intValue() > Integer
							.valueOf(amountInput.getText().toString().replace(",", "")).intValue()) {
						limitInput.setError(getResources().getString(R.string.auto_charge_limit_too_high));
					} else {
						getValidator().validate();
					}

				}
			});
		}

		durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Row 2 of the duration spinner hides all three detail layouts; any other row,
				// including the preselected row 1, shows them.
				if (position == 2) {

					firstDetailLayout.setVisibility(View.GONE);
					secondDetailLayout.setVisibility(View.GONE);
					thirdDetailLayout.setVisibility(View.GONE);
				} else {
					firstDetailLayout.setVisibility(View.VISIBLE);
					secondDetailLayout.setVisibility(View.VISIBLE);
					thirdDetailLayout.setVisibility(View.VISIBLE);

				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Form mode is used when there is no intent or it has no "auto_charge_info" extra.
		if ((getIntent() != null) && (getIntent().getStringExtra("auto_charge_info") != null)) {
			Gson gson = new Gson();
			autoChargeInfo = gson.fromJson(getIntent().getStringExtra("auto_charge_info"), CustomerProfile.class);
		}

		if (autoChargeInfo == null) {
			setContentView(R.layout.emb_irancell_auto_charge_form);
			showActionBarResTitle(R.string.auto_charge_new_title, true, true);

			mobileNumberInput = (MobileNumberEditText) findViewById(R.id.topup_mobile_number_input);

			setupOperatorSpinner();
			setupViews();
			setUpValidation();
		} else {
			// Set only for the read-only view of an existing auto-charge.
			this.useSecondPassword = true;

			setContentView(R.layout.emb_irancell_auto_charge_view);
			showActionBarResTitle(R.string.auto_charge_view_title, true, true);

			// The view layout reuses the form's view IDs for text views, so some IDs are cast to a
			// different type here than in setupViews.
			nameText = (CustTextView) findViewById(R.id.topup_operator_spinner);
			mobileNumberText = (CustTextView) findViewById(R.id.topup_mobile_number_input);
			offerTypeText = (CustTextView) findViewById(R.id.auto_charge_frequency);
			periodText = (CustTextView) findViewById(R.id.auto_charge_period);
			autoChargeModeText = (CustTextView) findViewById(R.id.auto_charge_duration);
			typeSpinner = (CustomSpinner) findViewById(R.id.auto_charge_type_spinner);
			amountInput = (AmountEditText) findViewById(R.id.auto_charge_amount_input);
			limitInput = (AmountEditText) findViewById(R.id.auto_charge_limit_input);
			firstDetailLayout = (LinearLayout) findViewById(R.id.auto_charge_first_detail_layout);
			secondDetailLayout = (LinearLayout) findViewById(R.id.auto_charge_second_detail_layout);
			thirdDetailLayout = (LinearLayout) findViewById(R.id.auto_charge_third_detail_layout);

			String[] items = getResources().getStringArray(R.array.auto_charge_operator_types);

			FontArrayAdapter<String> adapter = new FontArrayAdapter<String>(this, R.layout.font_spinner_item_numeric,
					items);
			adapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);
			typeSpinner.setAdapter(adapter);
			typeSpinner.setSelection(1);

			nameText.setText(this.autoChargeInfo.getDescription());
			mobileNumberText.setText(this.autoChargeInfo.getReferenceNo());

			// Each item equal to the account ID as text moves the selection to the row after it.
			// For example, a match at index 0 selects row 1, and with no match the earlier
			// setSelection(1) stands. If several items match, the last one wins.
			for (int i = 0; i < items.length; i++) {
				if (items[i].equals(String.valueOf(autoChargeInfo.getAccountId()))) {
					typeSpinner.setSelection(i + 1);
				}
			}

			// A bank-info value of "1" shows the permanent mode text and hides the detail layouts,
			// and "0" shows the credit mode text with the layouts visible. Any other value leaves
			// the mode text and visibility as the layout defines them.
			if (autoChargeInfo.getBankInfo().getValue().equals("1")) {
				autoChargeModeText.setText(getString(R.string.auto_charge_mode_permanent));
				firstDetailLayout.setVisibility(View.GONE);
				secondDetailLayout.setVisibility(View.GONE);
				thirdDetailLayout.setVisibility(View.GONE);
			} else if (autoChargeInfo.getBankInfo().getValue().equals("0")) {
				autoChargeModeText.setText(getString(R.string.auto_charge_mode_credit));
				firstDetailLayout.setVisibility(View.VISIBLE);
				secondDetailLayout.setVisibility(View.VISIBLE);
				thirdDetailLayout.setVisibility(View.VISIBLE);
			}
			// The amount field is filled from the profile's amount and the limit field from its
			// customer ID.
			amountInput.setText(String.valueOf(autoChargeInfo.getAmount()));
			limitInput.setText(String.valueOf(autoChargeInfo.getCustomerId()));
			// Address codes "00" to "03" each pick one of four operator captions for the period
			// text; any other code leaves it as the layout set it.
			if (autoChargeInfo.getAddress().getCode().equals("00")) {
				periodText.setText(getResources().getString(R.string.irancell_operator_caption));
			} else if (autoChargeInfo.getAddress().getCode().equals("01")) {
				periodText.setText(getResources().getString(R.string.operator_caption_mci));
			} else if (autoChargeInfo.getAddress().getCode().equals("02")) {
				periodText.setText(getResources().getString(R.string.operator_caption_rightel));
			} else if (autoChargeInfo.getAddress().getCode().equals("03")) {
				periodText.setText(getResources().getString(R.string.operator_caption_talya));
			}

			// Contact code "2" shows the first literal and any other code the second.
			offerTypeText.setText(autoChargeInfo.getContact().getCode().equals("2") ? "شگفت انگیز" : "عادی");

			final CustButton createButton = (CustButton) findViewById(R.id.create_button);
			if (createButton != null) {
				createButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Here the permanent case comes from the saved bank-info value "1" instead
						// of a spinner. Otherwise the same three checks as in form mode run in the
						// same order.
						if (autoChargeInfo.getBankInfo().getValue().equals("1")) {
							getValidator().validate();
						} else if (limitInput.getText().toString().equals("")) {
							limitInput.setError(getResources().getString(R.string.auto_charge_limit_too_low));
						} else if (amountInput.getText().toString().equals("")) {
							amountInput.setError(getResources().getString(R.string.auto_charge_amount_too_high));
						} else if (Integer.valueOf(limitInput.getText().toString().replace(",", "")).intValue() > Integer
								.valueOf(amountInput.getText().toString().replace(",", "")).intValue()) {
							limitInput.setError(getResources().getString(R.string.auto_charge_limit_too_high));
						} else {
							getValidator().validate();
						}

					}
				});
			}
		}
	}
}
