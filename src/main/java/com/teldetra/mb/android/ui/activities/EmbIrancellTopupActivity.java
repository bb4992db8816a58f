/*
 * Builds a one-off top-up screen for the MTN operator where the user enters a mobile number and
 * either types an amount or picks one from a list. The charge spinner decides which: row 1 shows
 * the fixed-amount layout and puts range rules on the typed field, while row 2 shows the
 * custom-amount layout, drops those rules and sets amountInput to null. getAmountText reads that
 * shared field, so the spinner's last choice decides whether the typed value or the list entry is
 * sent. onCreate sets the layout and finds the mobile field, then builds the views before binding
 * the keyboard.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobsandgeeks.saripaar.Rules;
import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mobile.common.MobileOperator;

public class EmbIrancellTopupActivity extends EmbTopupBaseActivity {

	private final String className2 = EmbIrancellTopupActivity.class.getName();

	@Required(order = 1, messageResId = R.string.validation_required)
	@TextRule(order = 2, minLength = 11, maxLength = 11, messageResId = R.string.validation_mobile_length)
	private MobileNumberEditText mobileNumberInput;

	/**
	 * The typed amount, read as a double, must be greater than 9999 and less than 500001, so 10000
	 * passes and 9999 fails. These are the same bounds the charge spinner puts back when row 1 is
	 * chosen.
	 */
	@NumberRule(order = 2, type = NumberRule.NumberType.DOUBLE, lt = 500001, gt = 9999, messageResId = R.string.auto_charge_limit_too_low)
	@Required(order = 4, messageResId = R.string.validation_required)
	private AmountEditText amountInput;

	private CustomSpinner chargeSpinner;

	private CustomSpinner amountSpinner;

	private LinearLayout fixedAmountLayout;

	private LinearLayout customAmountLayout;

	@Override
	protected MobileNumberEditText getMobileNumberField() {

		return mobileNumberInput;
	}

	@Override
	protected MobileOperator getMobileOperator() {

		return MobileOperator.MTN;
	}

	/**
	 * The picked row's charge: the normal charge's word for the first row (Normal), which the base
	 * sends as the normal charge, the row's own word (Amazing) otherwise.
	 */
	@Override
	protected String getChargeTypeText() {

		return chargeSpinner.getSelectedItemPosition() == 1 ? getResources().getString(R.string.irancell_operator_caption) : getPaymentType();
	}

	@Override
	protected String getMimeType() {

		return ResourceType.CONTACT_PHONE2.name();
	}

	@Override
	protected String getPaymentType() {

		return chargeSpinner.getSelectedItem().toString();
	}

	@Override
	protected String getAmountText() {

		// A null amountInput means row 2 of the charge spinner was chosen, so the amount comes
		// from the list. The literal word, spaces and commas are stripped, turning an entry shown
		// as "20,000" followed by that word into "20000".
		if (amountInput != null) {
			return amountInput.getAmountValue();
		} else {
			return amountSpinner.getSelectedItem().toString().replaceAll("ریال", "").replaceAll(" ", "")
					.replaceAll(",", "");
		}
	}

	/**
	 * Binds the numeric keyboard to the typed amount field and the mobile field; it builds no
	 * request. It must run after buildConfirmationView, which assigns amountInput.
	 */
	private void buildChargeRequest() {

		CustomKeyboardView ckv = new CustomKeyboardView(this, null, R.id.keyboard_view_numeric);
		ckv.bindEditText(amountInput);
		ckv.bindEditText(mobileNumberInput);
	}

	protected void buildConfirmationView() {

		// The typed amount field is looked up under the auto_charge_type_spinner ID.
		amountInput = (AmountEditText) findViewById(R.id.auto_charge_type_spinner);
		operatorSpinner = (CustomSpinner) findViewById(R.id.operatorSpinner);
		fixedAmountLayout = (LinearLayout) findViewById(R.id.topup_fixed_amount_layout);
		customAmountLayout = (LinearLayout) findViewById(R.id.topup_custom_amount_layout);

		chargeSpinner = (CustomSpinner) findViewById(R.id.auto_charge_frequency);
		String[] items = getResources().getStringArray(R.array.charge_types);

		FontArrayAdapter<String> chargeTypeAdapter = new FontArrayAdapter<String>(this, R.layout.font_spinner_item_numeric,
				items);
		chargeTypeAdapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);
		chargeSpinner.setAdapter(chargeTypeAdapter);
		// Preselecting row 1 means the listener below, once it fires, shows the fixed layout and
		// attaches the range rules.
		chargeSpinner.setSelection(1);

		chargeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Rows other than 1 and 2 change nothing.
				if (position == 1) {

					amountInput = (AmountEditText) findViewById(R.id.auto_charge_type_spinner);
					fixedAmountLayout.setVisibility(View.VISIBLE);
					customAmountLayout.setVisibility(View.GONE);
					// Existing rules are removed first so that choosing row 1 again does not add
					// the same bounds twice. The field is looked up again above because row 2 sets
					// it to null.
					getValidator().removeRulesFor(amountInput);
					getValidator().put(amountInput, Rules.gt(getString(R.string.auto_charge_limit_too_low), 9999));
					getValidator().put(amountInput, Rules.lt(getString(R.string.auto_charge_limit_too_low), 500001));

				} else if (position == 2) {

					customAmountLayout.setVisibility(View.VISIBLE);
					fixedAmountLayout.setVisibility(View.GONE);
					// the field looked up again: the spinner can report the same row twice, after amountInput is null
					getValidator().removeRulesFor(findViewById(R.id.auto_charge_type_spinner));
					amountInput = null;

				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		Button buttonBack = (Button) findViewById(R.id.back_button_numeric);
		if (buttonBack != null) {
			buttonBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					onBackPressed();
				}
			});
		}

		// The amount list starts at row 1, its second entry.
		amountSpinner = (CustomSpinner) findViewById(R.id.topup_amount_spinner);

		String[] seekerItem = getResources().getStringArray(R.array.irancell_topup_amounts);

		FontArrayAdapter<String> amountAdapter = new FontArrayAdapter<String>(this, R.layout.font_spinner_item_numeric,
				seekerItem);
		amountAdapter.setDropDownViewResource(R.layout.font_spinner_dropdown_numeric);
		amountSpinner.setAdapter(amountAdapter);
		amountSpinner.setSelection(1);

		CustButton topupButton = (CustButton) findViewById(R.id.create_button);
		if (topupButton != null) {
			topupButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// The button only runs the validator, with whatever rules the charge spinner
					// last left on the typed field.
					getValidator().validate();

				}
			});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.emb_irancell_topup);
		showActionBarResTitle(R.string.irancell_topup_title, true, true);

		// Assigned before initViews and buildChargeRequest; buildChargeRequest binds it to
		// the keyboard.
		mobileNumberInput = (MobileNumberEditText) findViewById(R.id.phoneNumberEditText);

		// initViews runs first, then buildConfirmationView, which must come before
		// buildChargeRequest so that the keyboard binds the amount field already found.
		initViews();
		buildConfirmationView();
		buildChargeRequest();
	}
}
