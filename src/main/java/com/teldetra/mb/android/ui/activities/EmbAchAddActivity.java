/*
 * Collects an ACH transfer from the form and sends it together with an IBAN inquiry. onCreate
 * calls readPassPhrase, bindViews, setupListeners, populateAccounts and setupValidation in that
 * order, and bindViews assigns the inherited and local view fields that the later steps use. A
 * toggle button shows or hides the IBAN, amount and description sections. submitRequest builds an
 * ExternalIbanInquiryRequest and, through buildRequest, an AchFundTransferRequest from the same
 * fields, then passes both to MobileBankingService.requestAchTransfer.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.IBANNumberEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;

/**
 * Activity for entering a new ACH transfer.
 */
public class EmbAchAddActivity extends EmbBaseIbanXferActivity {

	/**
	 * ACH add transaction log tag.
	 */
	private final String logTag = EmbAchAddActivity.class.getName();

	private long pendingId = 0L;

	private String note;

	private String reference;

	/**
	 * Saripaar checks the Required rule (order 5) before the number rule (order 6), which needs a
	 * double above the gt bound; each failure shows its own message resource.
	 */
	@NumberRule(type = NumberRule.NumberType.DOUBLE, gt = 500000001, order = 6, messageResId = R.string.min_amount)
	@Required(order = 5, messageResId = R.string.transfer_enter_amount)
	private AmountEditText amountField;

	private LinearLayout ibanLayout, amountLayout, descriptionLayout;

	private CustButton toggleButton;

	/**
	 * True means the next toggle click shows the three sections and sets the amount key to Next;
	 * false means the next click hides them and sets it to Done.
	 */
	private boolean expanded;

	/**
	 * View binding.
	 */
	private void bindViews() {
		accountSpinner = (CustomSpinner) findViewById(R.id.ach_source_spinner);
		ibanEditText = (IBANNumberEditText) findViewById(R.id.destinationIBAN);
		amountField = (AmountEditText) findViewById(R.id.edt_amount);
		toggleButton = (CustButton) findViewById(R.id.ach_toggle_button);
		paymentCodeField = (EditText) findViewById(R.id.ach_payment_id);
		nationalCodeField = (EditText) findViewById(R.id.ach_item_national_id);
		descriptionField = (EditText) findViewById(R.id.ach_description);

		ibanLayout = (LinearLayout) findViewById(R.id.layout_receiver_iban);
		amountLayout =  (LinearLayout) findViewById(R.id.layout_amount_ach);
		descriptionLayout = (LinearLayout) findViewById(R.id.layout_description);

		toggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expanded) {
					toggleButton.setText(getResources().getString(R.string.hide_detail));
					showLayouts(new LinearLayout[]{ibanLayout, amountLayout, descriptionLayout});
					amountField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					expanded = false;
				}
				else {
					toggleButton.setText(getResources().getString(R.string.enter_more_detail));
					hideLayouts(new LinearLayout[]{ibanLayout, amountLayout, descriptionLayout});
					amountField.setImeOptions(EditorInfo.IME_ACTION_DONE);
					expanded = true;
				}
			}
		});

		// Runs after accountSpinner and the other fields are assigned above.
		initSpinners();
	}

	/**
	 * Prepare ach add request.
	 *
	 * @return the ach fund transfer request
	 */
	private AchFundTransferRequest buildRequest() {
		CustomSpinner transferSources = (CustomSpinner) findViewById(R.id.ach_source_spinner);

		AchFundTransferRequest req = new AchFundTransferRequest();
		AchFundTransfer dto = new AchFundTransfer();

		AmountEditText transferredAmountText = (AmountEditText) findViewById(R.id.edt_amount);
		// getAmountText must yield plain digits; otherwise Long.parseLong throws
		// NumberFormatException before any request is sent.
		long amount = Long.parseLong(transferredAmountText.getAmountText());
		dto.setAmount(amount);
		AuthenticationRequest sourceAccount = new AuthenticationRequest();
		sourceAccount.setChannel(accounts.get(((CustomSpinner) findViewById(R.id.ach_source_spinner)).getSelectedIndex()).getChannel());

		EditText paymentId = (EditText) findViewById(R.id.ach_payment_id);
		String achPaymentId = paymentId.getText().toString();
		dto.setPaymentId(achPaymentId);
		IBANNumberEditText destinationIban = (IBANNumberEditText) findViewById(R.id.destinationIBAN);
		// The IR prefix is added to the field text here and again in submitRequest, so both
		// requests carry the same IBAN.
		dto.setReceiverIban("IR" + destinationIban.applyFont());

		EditText nationalId = (EditText) findViewById(R.id.ach_item_national_id);
		dto.setReceiverNationalCode(nationalId.getText().toString());

		EditText description = (EditText) findViewById(R.id.ach_description);
		dto.setDescription(description.getText().toString());

		// The reason code and the reference number both come from the text of the contact
		// spinner's selected item.
		dto.setPaymentReasonCode(findContactByNickName(contactSpinner.getSelectedItem().toString()));

		dto.setReferenceNo(contactSpinner.getSelectedItem().toString());

		AuthenticationRequest account = new AuthenticationRequest();
		// getSelectedIndex must be a valid index into accounts.
		account.setChannel(accounts.get(((CustomSpinner) findViewById(R.id.ach_source_spinner)).getSelectedIndex()).getChannel());
		dto.setSourceAccountNo(account.getChannel());

		// Dashes are removed before the bank number digits are taken
		dto.setReceiverBankNo(((IBANNumberEditText) findViewById(R.id.destinationIBAN)).applyFont()
				.replaceAll("-", "").substring(3, 5));

		// By now the receiver bank number is two characters cut from the dash-free IBAN text, so
		// 01-2345-6789 becomes 0123456789 and substring(3, 5) gives 34.
		req.setAchFundTransfer(dto);

		return req;
	}

	@Override
	protected void setupListeners() {
		// The base class's listeners are set first; the back and inquiry buttons are looked up
		// with null checks, so layouts without them still work.
		super.setupListeners();
		Button back = (Button) findViewById(R.id.btn_back);
		if (null != back) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelTransfer();
				}
			});
		}

		CustButton inquiry = (CustButton) findViewById(R.id.btn_ach_inquiry);
		if (inquiry != null)
			inquiry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The inquiry validates the IBAN text without the IR prefix that the requests
					// add.
					validateIban(ibanEditText, ibanEditText.applyFont());
				}
			});
	}

	/**
	 * Binds the custom keyboard to the input fields.
	 */
	private void setupValidation() {
		// Only the amount, payment code and national code fields use the custom keyboard; the IBAN
		// and description fields are not bound here.
		CustomKeyboardView keyboard = new CustomKeyboardView(this, null, R.id.keyboard_view);
		keyboard.bindEditText(amountField);
		keyboard.bindEditText(paymentCodeField);
		keyboard.bindEditText(nationalCodeField);
	}

	/**
	 * Submit.
	 */
	@Override
	public void submitRequest() {
		ExternalIbanInquiryRequest req = new ExternalIbanInquiryRequest();
		EditText bankname = (EditText) findViewById(R.id.ach_payment_id);
		req.setBankName(bankname.getText().toString());
		IBANNumberEditText destinationIban = (IBANNumberEditText) findViewById(R.id.destinationIBAN);
		req.setIban("IR" + destinationIban.applyFont());
		AmountEditText amount = (AmountEditText) findViewById(R.id.edt_amount);
		// The inquiry carries the amount as text, while buildRequest parses the same text to a
		// long.
		req.setAmount(amount.getAmountText());

		AchFundTransferRequest achFundTransferRequest = buildRequest();
		try {
			// Service failures are logged and shown in a dialog, and the form keeps its input for
			// another try.
			MobileBankingService.getInstance(this).requestAchTransfer(
					this, req, achFundTransferRequest);
		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState
	 * 				the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.y552_emb_activity_ach_add);

		showActionBarResTitle(R.string.title_add_ach, true, true);

		// Set before bindViews so the first toggle click shows the sections.
		expanded = true;

		// readPassPhrase runs before any view is bound, and the steps after bindViews depend on
		// the fields it assigns.
		readPassPhrase();
		bindViews();
		setupListeners();
		populateAccounts();
		setupValidation();
	}
}
