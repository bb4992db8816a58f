/*
 * Base for IBAN transfer screens: it adds contact-based IBAN autocompletion to ibanEditText and
 * routes a successful validation to the subclass's submitTransfer. The adapter filters by running
 * queryContacts on the normalized typed text, and a picked suggestion is inserted as a plain IBAN
 * string. If the entered IBAN is the default bank account, onSuccess shows an error dialog instead
 * of submitting, and that dialog's button moves the parent HomeTabWidget to its account list.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.PersonField;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;

import app.common.TextUtils;

public abstract class StdBaseIbanXferActivity extends BaseIbanXferActivity {

	private String textOrEmpty(EditText textView) {
		String text = "";
		if (textView != null && TextUtils.isNotBlank(textView.getText().toString())) {
			text = textView.getText().toString();
		}

		return text;
	}

	/**
	 * Each dropdown row shows the IBAN column in text1 and the last name in text2. The adapter
	 * starts with no cursor and gets one from the filter on each query.
	 */
	protected void setupIbanAutoComplete() {
		String[] from = { PersonField.IBAN.name(), PersonField.LAST_NAME.name() };
		int[] to = { android.R.id.text1, android.R.id.text2 };
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.auto_complete_iban_item, null, from, to);

		adapter.setFilterQueryProvider(new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence constraint) {
				try {
					// A null constraint turns into the text "null" here before normalization.
					String constraintStr = String.valueOf(constraint);
					constraintStr = normalizeText(constraintStr);

					return queryContacts(constraintStr);
				} catch (Exception e) {
					// The error is shown and a null cursor is returned, so the dropdown gets no
					// suggestions for this query.
					showException(e);
					return null;
				}
			}
		});

		adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {

			@Override
			public CharSequence convertToString(Cursor c) {
				// Every "-" and every "IR" in the stored IBAN is removed, not just a leading one.
				// For example, "IR12-3456" becomes "123456".
				return c.getString(c.getColumnIndex(PersonField.IBAN.name())).replaceAll("-", "").replaceAll("IR", "");
			}
		});

		ibanEditText.setAdapter(adapter);
		// Suggestions are queried from the first typed character on.
		ibanEditText.setThreshold(1);
	}

	@Override
	protected int getItemResource() {
		return R.layout.std_iban_bank_item;
	}

	@Override
	protected int getDropDownResource() {
		return R.layout.std_iban_bank_dropdown_item;
	}

	/**
	 * Its only button casts the parent to HomeTabWidget, so this must be called only when that is
	 * the parent, otherwise the click throws.
	 */
	public void showErrorDialog() {
		String title = getTranslatedString(R.string.app_dialog_error);
		String message = getResources().getString(R.string.error_iban_address_equal);

		final DialogInterface.OnClickListener al = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				HomeTabWidget parent = (HomeTabWidget) StdBaseIbanXferActivity.this.getParent();
				parent.showAccountList();
			}
		};

		CustTextView msg = new CustTextView(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setView(msg);

		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(TextFormatter.formatLabel(getResources().getString(R.string.iban_transfer_confirm_button)), al);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onSuccess() {
		// The string returned by applyFont is the IBAN checked here; a match with the default
		// account blocks the transfer before the bank selection is even checked.
		String currentIbanNo = ibanEditText.applyFont();
		if (BankHelper.isDefaultBankAccount(currentIbanNo)) {
			showErrorDialog();
		} else if (validateBankSelected()) {
			submitTransfer();
		}
	}

	/**
	 * Called only after the IBAN passed the default-account check and validateBankSelected
	 * returned true.
	 */
	protected abstract void submitTransfer();

}
