/*
 * RTGS transfer form that runs as a tab inside HomeTabWidget. onCreate binds the views and fills
 * the source-account spinner from the service's accounts. It then wires the home and reset buttons
 * and sets up the bank spinner. A toggle shows or hides five optional detail rows. On submit, an
 * IBAN inquiry request and an RtgsXferAddRequest are built from the current field values. Both are
 * handed together to MobileBankingService, and any exception is shown in a dialog.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.IBANNumberEditText;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.RtgsFundTransfer;
import com.teldetra.mobile.client.RtgsXferAddRequest;

public class RtgsAddActivity extends StdBaseIbanXferActivity {

	private final String tag = RtgsAddActivity.class.getName();
	
	/**
	 * Required is checked first (order 5), then the amount must be below 149,999,999 (order 6).
	 */
	@NumberRule(order = 6, messageResId = R.string.msg_amount_limit, type = NumberRule.NumberType.DOUBLE, lt = 1.49999999E8)
	@Required(order = 5, messageResId = R.string.prompt_required)
	private AmountEditText amountField;

	@Required(order = 7, messageResId = R.string.prompt_required)
	private EditText description;

	private CustButton toggleButton;

	/**
	 * Starts true in onCreate; a click while true shows the rows and clears it, and a click while
	 * false hides them and sets it.
	 */
	private boolean detailsVisible;
	private TableRow rowOne;
	private TableRow rowTwo;
	private TableRow rowThree;
	private TableRow rowFour;
	private TableRow rowFive;
	
	private void navigateHome() {
		returnToHomeTab();
	}

	private void bindViews() {
		bankSpinner = (CustomSpinner) findViewById(R.id.account_src);
		ibanEditText = (IBANNumberEditText) findViewById(R.id.IBAN);
		amountField = (AmountEditText) findViewById(R.id.amount);
		toggleButton = (CustButton) findViewById(R.id.toggle);
		// The base-class descriptionField and the annotated description field point to the same
		// view.
		descriptionField = description = (EditText) findViewById(R.id.description);
		nationalCodeField = (EditText) findViewById(R.id.cid);
		mobileField = (EditText) findViewById(R.id.mobile);
		payeeNameField = (EditText) findViewById(R.id.firm_name);
		referenceField = (EditText) findViewById(R.id.payment_id);
		rowOne = (TableRow) findViewById(R.id.row1);
		rowTwo = (TableRow) findViewById(R.id.row2);
		rowThree = (TableRow) findViewById(R.id.row3);
		rowFour = (TableRow) findViewById(R.id.row4);
		rowFive = (TableRow) findViewById(R.id.row5);
		toggleButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// When the rows are shown, the keyboard action on amount moves to the next field;
				// when they are hidden, amount is the last input, so it becomes "done".
				if (detailsVisible) {
					toggleButton.setText(getResources().getString(
							R.string.express));
					showRows(rowOne, rowTwo, rowThree, rowFour, rowFive);
					amountField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					detailsVisible = false;
				} else {
					toggleButton.setText(getResources().getString(
							R.string.details));
					hideRows(rowOne, rowTwo, rowThree, rowFour, rowFive);
					amountField.setImeOptions(EditorInfo.IME_ACTION_DONE);
					detailsVisible = true;
				}
			}
		});
		
		// Fills the source-account spinner once the views are bound.
		setupIbanAutoComplete();
	}

	private RtgsXferAddRequest buildTransferRequest() {
		CustomSpinner spinner = (CustomSpinner) findViewById(R.id.account_src);
		AmountEditText amount = (AmountEditText) findViewById(R.id.amount);
		RtgsXferAddRequest request = new RtgsXferAddRequest();
		RtgsFundTransfer xfer = new RtgsFundTransfer();
		// The amount text must parse as a long, or parseLong throws NumberFormatException.
		xfer.setAmount(Long.parseLong(amount.getAmount()));
		AuthenticationRequest ar = new AuthenticationRequest();
		ar.setChannel(contacts.get(((CustomSpinner) findViewById(R.id.account_src))
				.getSelectedIndex()).getChannel());
		
		xfer.setDescription(((EditText) findViewById(R.id.description))
				.getText().toString());
		// The "IR" country prefix is added in front of the field's applyFont text.
		xfer.setReceiverIBan("IR"
				+ ((IBANNumberEditText) findViewById(R.id.IBAN))
						.applyFont());
		xfer.setReceiverNationalCode(((EditText) findViewById(R.id.cid)).getText()
				.toString());
		xfer.setReceiverLastName(((EditText) findViewById(R.id.firm_name)).getText()
				.toString());
		xfer.setReceiverTelephoneNumber(((EditText) findViewById(R.id.mobile)).getText()
				.toString());
		xfer.setPaymentId(((EditText) findViewById(R.id.payment_id)).getText()
				.toString());
		
		
		// The payment reason code and the reference number both come from the contact spinner's
		// selected item text.
		xfer.setPaymentReasonCode(findContactByNickName(contactSpinner.getSelectedItem().toString()));
		xfer.setReferenceNo(contactSpinner.getSelectedItem().toString());
		
		AuthenticationRequest srcAr = new AuthenticationRequest();
		// contacts and the spinner adapter share the same order, so the selected index picks the
		// matching account.
		srcAr.setChannel(contacts.get(spinner.getSelectedIndex()).getChannel());
		xfer.setSourceAccount(srcAr.getChannel());
		// Dashes are removed and the characters at indexes 3 and 4 are taken. For example,
		// "12-017..." becomes "12017..." and gives "17". Text shorter than five characters throws.
		xfer.setReceiverBankNo(((IBANNumberEditText) findViewById(R.id.IBAN))
				.applyFont().replaceAll("-", "").substring(3, 5));
		request.setRtgsFundTransfer(xfer);
		return request;
	}

	private void returnToHomeTab() {
		Activity parent = getParent();
		// Outside HomeTabWidget this does nothing.
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showRtgsAddTab();
		}
	}

	@Override
	protected void startLoginAndFinish() {
		// The base setup runs before the home and reset buttons are wired.
		super.startLoginAndFinish();
		Button button = (Button) findViewById(R.id.rtgs_home_button);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				navigateHome();
			}
		});
		button = (Button) findViewById(R.id.btnReset);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The reset button runs IBAN validation on the current IBAN text; it does not
				// clear the form.
				validateIban(ibanEditText, ibanEditText.applyFont());
				
			}
		});
	}

	@Override
	protected void setupIbanAutoComplete() {
		super.setupIbanAutoComplete();

		contacts = MobileBankingService.getInstance(this).getAccounts();
		CustomSpinner bankId = (CustomSpinner) findViewById(R.id.account_src);
		String[] accounts = null;
		// A null account list gives an empty array, so the spinner shows no entries instead of
		// failing.
		if (contacts != null) {
			accounts = new String[contacts.size()];
			for (int i = 0; i < contacts.size(); i++) {
				accounts[i] = contacts.get(i).getChannel();
			}
		} else {
			accounts = new String[0];
		}
		ArrayAdapter _adapterSrc = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accounts);
		_adapterSrc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bankId.setAdapter(_adapterSrc);
		bankId.setPromptId(R.string.msg_choose_something);
	}

	@Override
	protected void submitTransfer() {
		ExternalIbanInquiryRequest ibanInquiryRequest = new ExternalIbanInquiryRequest();
			// The inquiry's bank name is filled from the description field's text.
			ibanInquiryRequest.setBankName(((EditText) findViewById(R.id.description)).getText().toString());
			ibanInquiryRequest.setIban("IR" + ((IBANNumberEditText) findViewById(R.id.IBAN)).applyFont());
			ibanInquiryRequest.setAmount(((AmountEditText) findViewById(R.id.amount)).getAmount());
		RtgsXferAddRequest request = buildTransferRequest();
		try {
			// Exceptions from the service call are logged and shown in a dialog.
			// buildTransferRequest runs before the try block, so its exceptions are not caught
			// here.
			MobileBankingService.getInstance(this).requestRtgsTransfer(this, ibanInquiryRequest, request);
		} catch (Exception e) {
			Log.d(tag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	@Override
	public void onBackPressed() {
		returnToHomeTab();
	}

	@Override
	public void deliverResult(Intent intent) {
		// don't do anything

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rtgs_add);
		// Must be set before bindViews attaches the toggle listener.
		detailsVisible = true;
		bindViews();
		// bindViews has already filled the account spinner before the buttons and the bank spinner
		// are set up.
		startLoginAndFinish();
		setupBankSpinner();
	}

}
