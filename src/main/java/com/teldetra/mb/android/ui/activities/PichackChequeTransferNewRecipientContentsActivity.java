/*
 * Lets the user build a list of new receivers for the cheque held in PichackChequeInquiryHolder,
 * and then send the transfer after an OTP check. startLoginAndFinish wires the buttons: the add
 * button opens a dialog that validates one receiver and appends both a table row and a Payee to
 * receivers, and the confirm button runs the validator over the required description field.
 * onSuccess builds transferRequest with fillRequest, then shows a summary dialog whose positive
 * button passes the request and the typed OTP to MobileBankingService. The receivers list,
 * transferRequest and signersHeader are shared across these steps, so they must be set in this
 * order.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.ApprovalAction;
import com.teldetra.mobile.client.BooleanFlag;
import com.teldetra.mobile.client.IdentityDocument;
import com.teldetra.mobile.client.PersonType;
import com.teldetra.mobile.client.Payee;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;
import com.teldetra.mobile.client.PichackChequeTransferRequest;
import com.teldetra.mobile.client.SignatureDetails;
import com.teldetra.mobile.common.CalendarDate;

import datepicker.DatePickerDialog;

import app.calendar.PersianDateUtils;
import app.common.PadSide;
import app.common.TextUtils;
import app.database.PichackChequeInquiryHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class PichackChequeTransferNewRecipientContentsActivity extends AbstractActivity {

	// ~ Instance fields
	// ========================================================
	private final String logTag = PichackChequeTransferNewRecipientContentsActivity.class.getName();

	/**
	 * Checked by the validator with the empty_field message; it is assigned in startLoginAndFinish
	 * and is null before that.
	 */
	@Required(order = 1, messageResId = R.string.empty_field)
	private CustEditText descriptionField;

	/**
	 * Null until onSuccess calls fillRequest; the summary view and the OTP click both read it.
	 */
	private PichackChequeTransferRequest transferRequest;

	/**
	 * Assigned when the summary view is inflated; addSignerViews reads it, so the assignment must
	 * come before the signer rows are added.
	 */
	private CustTextView signersHeader;

	/**
	 * Created empty in startLoginAndFinish, then grown by the add dialog and shrunk by
	 * removeReceiver; the table rows on screen mirror its entries.
	 */
	private Collection<Payee> receivers;

	// ~ Methods
	// ================================================================

	private void navigateBack() {
		// Catches everything so that a failure in the tab switch becomes an error dialog rather
		// than escaping the click handler.
		try {
			navigateToTransferTab();
		} catch (Throwable e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
		}
	}

	/**
	 * Makes one SignatureDetails per holder of the stored cheque, each marked with no legal stamp;
	 * a cheque with no holders gives an empty list.
	 */
	private Collection<SignatureDetails> readPassPhrase() {
		Collection<SignatureDetails> signatureDetails = new ArrayList<SignatureDetails>();

		PichackChequeInquiryByHolderResponse response = PichackChequeInquiryHolder.getInstance().getResponse();
		for (Payee holder : response.getHolders()) {
			SignatureDetails sd = new SignatureDetails();
			sd.setSigner(holder);
			sd.setLegalStamp(BooleanFlag.IS_NOT);
			signatureDetails.add(sd);
		}
		return signatureDetails;
	}

	// Builds a fixed sample signer list.
	private Collection<SignatureDetails> logoutIfSessionExpired() {
		Collection<SignatureDetails> signatureDetails = new ArrayList<SignatureDetails>();
		Payee p1 = new Payee();
		p1.setName("کاربر آزمایشی");
		p1.setIdCode("0000000000");
		p1.setIdType(PersonType.REAL);
		SignatureDetails sd = new SignatureDetails();
		sd.setSigner(p1);
		sd.setLegalStamp(BooleanFlag.IS_NOT);
		signatureDetails.add(sd);

		return signatureDetails;
	}

	@Override
	public void onBackPressed() {
		// Same handling as the back button; super is not called, so the key never finishes the
		// activity.
		try {
			navigateToTransferTab();
		} catch (Throwable e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// super.onCreate sits inside the try, so a failure anywhere during setup, including
			// layout inflation, ends in an error dialog.
			super.onCreate(savedInstanceState);
			setContentView(R.layout.tran_pichack_new_receiver_contents);
			startLoginAndFinish();
		} catch (Throwable e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
		}
	}

	@Override
	public void onSuccess() {
		// Only a non-null empty list is stopped here; with one or more receivers the request is
		// built and the OTP dialog is shown.
		if(receivers != null && receivers.isEmpty()) {
			DialogManager.getInstance().showMessageDialog(this, getString(R.string.error_no_receiver));
		} else {
			try {
				// fillRequest must run first because the summary view built by
				// showSecondPasswordDialog reads transferRequest.
				fillRequest();
				showSecondPasswordDialog();
			} catch (Exception e) {
				e.printStackTrace();
				DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
			}
		}
	}

	// Builds a fixed sample identity.
	private IdentityDocument initActionBarView() {
		IdentityDocument identityDocument = new IdentityDocument();
		identityDocument.setIdCode("0000000000");
		identityDocument.setIdType(PersonType.REAL);
		return identityDocument;
	}

	/**
	 * Opens the add-receiver dialog. The positive button gets its own listener in onShow,
	 * replacing AlertDialog's default that dismisses on click, so a failed check leaves the dialog
	 * open with an error on the field.
	 */
	private void sendFinisherResult() {
		final View v = inflateDialogView();
		DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
			@Override
			public void onShow(final DialogInterface dialog) {
				// The spinner adapter is set up on every show; if setup throws, this may be null.
				final CustomSpinner idType = createIdTypeSpinner(v);
				AlertDialog alertDialog = (AlertDialog) dialog;
				Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v1) {
						CustEditText receiverIdCodeField = (CustEditText) v.findViewById(R.id.txtViewReceiverIdCode);
						CustEditText receiverNameField = (CustEditText) v.findViewById(R.id.txtViewReceiverName);
						// Checks run in a fixed order and only the first failure is flagged: id
						// type chosen, name not blank, id code not blank, then the checksum, which
						// applies only when the first id type is chosen. E.g. index 0 with
						// "1234567890" fails the checksum and gets invalid_national_code.
						if(idType != null && idType.getSelectedIndex() == -1) {
							((TextView)idType.getSelectedView()).requestFocus();
							((TextView)idType.getSelectedView()).setError(getString(R.string.empty_field));
						} else if (receiverNameField != null && receiverNameField.getText() != null && TextUtils.isBlank(receiverNameField.getText().toString())) {
							receiverNameField.requestFocus();
							receiverNameField.setError(getString(R.string.empty_field));
						} else if (receiverIdCodeField != null && receiverIdCodeField.getText() != null && TextUtils.isBlank(receiverIdCodeField.getText().toString())) {
							receiverIdCodeField.requestFocus();
							receiverIdCodeField.setError(getString(R.string.empty_field));
						} else if(idType.getSelectedIndex() == 0 && !isValidNationalCode(receiverIdCodeField.getText().toString())) {
							receiverIdCodeField.requestFocus();
							receiverIdCodeField.setError(getString(R.string.invalid_national_code));
						} else {
							final TableLayout receiversLayout = (TableLayout) findViewById(R.id.tdSignatureLayoutNewReceiverPichack);
							LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							// This row view shadows the dialog's v; the remove listener below
							// captures the row, not the dialog.
							final View v = vi.inflate(R.layout.signature_detail_receiver_item, null);
							TextView removeField = (CustTextView) v.findViewById(R.id.txtReceiverRemove);
							TextView idCodeField = (CustTextView) v.findViewById(R.id.txtNewReceiverIdCode);
							TextView idTypeField = (CustTextView) v.findViewById(R.id.txtReceiverIdType);
							TextView nameField = (CustTextView) v.findViewById(R.id.txtNewReceiverName);
							idCodeField.setText(receiverIdCodeField.getText());
							nameField.setText(receiverNameField.getText());
							idTypeField.setText(getIdTypeLabel(idType.getSelectedIndex()));
							removeField.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v1) {
									// The Payee is dropped by matching the row's texts before the
									// row itself leaves the table, keeping the list and the table
									// in step.
									removeReceiver(v);
									receiversLayout.removeView(v);
								}
							});
							receiversLayout.addView(v);
							Payee receiver = new Payee();
							receiver.setName(nameField.getText().toString());
							receiver.setIdCode(idCodeField.getText().toString());
							// The person type code is the spinner index plus one, e.g. index 0
							// looks up code "1" and index 2 looks up "3".
							receiver.setIdType(PersonType.findByCode(String.valueOf(idType.getSelectedIndex() + 1)));
							receivers.add(receiver);
							dialog.dismiss();
						}
					}
				});
			}
		};
		// The positive label is approve_request; its click handling comes only from the onShow
		// listener above.
		DialogManager.getInstance().showViewDialogOnShow(this, v, getString(R.string.approve_request), getString(R.string.dialog_button_cancel), onShowListener,
				cancelButtonListener, false);
	}

	/**
	 * Wires the back, confirm and add buttons and resets the receivers list. Any Throwable is
	 * rethrown wrapped in a checked Exception for onCreate to report.
	 */
	private void startLoginAndFinish() throws Exception {
		try {
			Button backButton = (Button) findViewById(R.id.backButton);
			descriptionField = (CustEditText) findViewById(R.id.etTransferDescription);
			CustButton finishButton = (CustButton) findViewById(R.id.butSubmitSayadId);
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					navigateBack();
				}
			});
			receivers = new ArrayList<Payee>();
			Button newReceiver = (Button) findViewById(R.id.butConfirmTransfer);
			newReceiver.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Validation failures thrown from here are logged and shown as an error
						// dialog.
						getValidator().validate();
					} catch (Throwable e) {
						Log.d(logTag, e.getMessage(), e);
						DialogManager.getInstance().showErrorDialog(PichackChequeTransferNewRecipientContentsActivity.this, describeThrowable(e));
					}
				}
			});
			finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendFinisherResult();
				}
			});
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * Builds the summary view for the OTP dialog: sayad id and description from transferRequest,
	 * amount and due date from the stored response, holders as signers with their header shown,
	 * and the new receivers without a header. transferRequest must be filled first.
	 */
	private View showSessionErrorDialog() {
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = vi.inflate(R.layout.tran_pichack_request_contents, null);
		TextView sayadIdField = (TextView) v.findViewById(R.id.lblSayadIdValue);
		LinearLayout receiversLayout = (LinearLayout) v.findViewById(R.id.tdSignatureLayoutReceiverPichack);
		LinearLayout signersLayout = (LinearLayout) v.findViewById(R.id.tdSignatureLayoutSignerPichack);
		signersHeader = (CustTextView) v.findViewById(R.id.lblPichackSigners);
		TextView amountField = (TextView) v.findViewById(R.id.lblAmountValue);
		TextView dueDateField = (TextView) v.findViewById(R.id.lblDueDateValue);
		TextView descriptionField = (TextView) v.findViewById(R.id.lblDescriptionValue);
		sayadIdField.setText(transferRequest.getSayadId());
		amountField.setText(NumberFormatter.formatAmount(this, PichackChequeInquiryHolder.getInstance().getResponse().getAmount().longValue()));
		dueDateField.setText(PersianDateUtils.formatSlashDate(PichackChequeInquiryHolder.getInstance().getResponse().getDueDateStr()));
		addSignerViews(signersLayout, PichackChequeInquiryHolder.getInstance().getResponse().getHolders(), true);
		addSignerViews(receiversLayout, transferRequest.getReceivers(), false);
		descriptionField.setText(transferRequest.getDescription());
		TextView tokenOtpHint = (TextView) v.findViewById(R.id.tokenOtpHint);
		tokenOtpHint.setText(getOtpHint());
		return v;
	}

	/**
	 * Signers come from the stored holders, the transfer is marked as accepted, and the reason is
	 * a fixed code. The receivers field is the activity's own list object.
	 */
	private void fillRequest() throws Exception {
		try {
			PichackChequeInquiryByHolderResponse response = PichackChequeInquiryHolder.getInstance().getResponse();
			transferRequest = new PichackChequeTransferRequest();
			transferRequest.setSayadId(response.getSayadId());
			transferRequest.setSigners(readPassPhrase());
			transferRequest.setAcceptTransfer(ApprovalAction.ACCEPT);
			transferRequest.setReceivers(receivers);
			// A null editor text becomes an empty description instead of a NullPointerException.
			transferRequest.setDescription(descriptionField.getText() != null ? descriptionField.getText().toString() : "");
			transferRequest.setReason("GPAC");
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	private View inflateDialogView() {
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return vi.inflate(R.layout.tran_new_receiver_request_contents, null);
	}

	/**
	 * Any Throwable is wrapped in a checked Exception; both callers catch it and show an error
	 * dialog.
	 */
	private void navigateToTransferTab() throws Exception {
		try {
			Activity parent = getParent();
			if (parent instanceof HomeTabWidget) {
				((HomeTabWidget) parent).showPichackTransferTab();
			}
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * As in the add dialog, the positive button is replaced in onShow. A blank OTP keeps the
	 * dialog open with empty_token_otp on the field; a non-blank one submits and closes it.
	 */
	private void showSecondPasswordDialog() {
		final View v = showSessionErrorDialog();

		DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {

			@Override
			public void onShow(final DialogInterface dialog) {
				AlertDialog alertDialog = (AlertDialog) dialog;
				alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						EditText pass = (EditText) v.findViewById(R.id.editTokenOtp);
						if (pass != null && pass.getText() != null && TextUtils.isNotBlank(pass.getText().toString())) {
							pass.setError(null);
							String tokenOtp = pass.getText().toString();
							// submitTransfer catches its own errors, so the dismiss below still
							// runs when sending fails.
							submitTransfer(transferRequest, tokenOtp);
							dialog.dismiss();
						} else {
							if (pass != null) {
								pass.setError(null);
								pass.requestFocus();
								pass.setError(getString(R.string.empty_token_otp));
							}
						}
					}
				});
			}
		};
		DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		SecondPasswordDialogUtils.getInstance().showDialogOnShow(this, v, R.id.editTokenOtp,
				getString(R.string.approve_request), getString(R.string.dialog_button_cancel), onShowListener, cancelButtonListener, false);
	}

	/**
	 * Labels come from the id_types array and the first entry is preselected. On error the failure
	 * is shown and the spinner is returned as far as it was set up, or null if the lookup itself
	 * failed.
	 */
	private CustomSpinner createIdTypeSpinner(View v) {
		CustomSpinner idType = null;
		try {
			String[] idTypesNames = getTranslatedStringArray(R.array.id_types);
			idType = (CustomSpinner) v.findViewById(R.id.spinnerReceiverIdType);
			ArrayAdapter adapter = new PersianArrayAdapter(this, android.R.layout.simple_spinner_item, idTypesNames);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			idType.setAdapter(adapter);
			idType.setPromptId(R.string.select_id_type);
			idType.setSelection(0);
		} catch (Throwable e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
		}
		return idType;
	}

	/**
	 * Maps spinner index to a label: 0 to national_code, 1 to real, 2 to legal; any other index,
	 * e.g. 5, gives id_type_default.
	 */
	private String getIdTypeLabel(int id) {
		String returnValue = this.getString(R.string.id_type_default);
		if (id == 0) {
			returnValue = this.getString(R.string.national_code);
		} else if (id == 1) {
			returnValue = this.getString(R.string.real);
		} else if (id == 2) {
			returnValue = this.getString(R.string.legal);
		}
		return returnValue;
	}

	/**
	 * Finds the first receiver whose id code and name both equal the row's texts and removes just
	 * that one. Setting found ends the loop right after the list changes, so the iterator is not
	 * advanced again. With two identical receivers, each row removal drops one of them.
	 */
	private void removeReceiver(View v) {
		boolean found = false;
		Iterator<Payee> receiverIterator = receivers.iterator();
		TextView idCodeField = (CustTextView) v.findViewById(R.id.txtNewReceiverIdCode);
		TextView nameField = (CustTextView) v.findViewById(R.id.txtNewReceiverName);
		while (!found && receiverIterator.hasNext()) {
			Payee receiver = receiverIterator.next();
			if (receiver.getIdCode().equals(idCodeField.getText().toString()) && receiver.getName().equals(nameField.getText().toString())) {
				found = true;
				receivers.remove(receiver);
			}
		}
	}

	/**
	 * Writes the picked date into the given EditText as year/month/day with two-digit month and
	 * day; errors are only logged.
	 */
	public void showDatePicker(View dateTextBoxView) {
		try {
			DatePickerDialog dialog = new DatePickerDialog(this, new CalendarDate(), new DatePickerDialog.DatePickerListener() {
				@Override
				public void onDateSet(Dialog dialog, CalendarDate date) {
					try {
						dialog.dismiss();
						// Calendar months count from zero, so for MONTH 2 and day 5 the text ends
						// in "/03/05".
						int month = date.get(Calendar.MONTH) + 1;
						String selectedDate = date.get(Calendar.YEAR) + "/" + TextUtils.padWithZeros(String.valueOf(month), 2, PadSide.LEFT) + "/"
								+ TextUtils.padWithZeros(String.valueOf(date.get(Calendar.DAY_OF_MONTH)), 2, PadSide.LEFT);
						((EditText) dateTextBoxView).setText(selectedDate);
					} catch (Throwable e) {
						Log.d(logTag, e.getMessage(), e);
					}
				}

				@Override
				public void onCancel(Dialog dialog) {
					try {
						dialog.dismiss();
					} catch (Throwable e) {
						Log.d(logTag, e.getMessage(), e);
					}
				}
			});
			dialog.show();
		} catch (Throwable e) {
			Log.d(logTag, e.getMessage(), e);
		}
	}

	// The last digit is a mod-11 check digit over the first nine digits.
	private boolean isValidNationalCode(String nationalCode) {
		boolean result = false;
		// Only exactly ten characters are checked. Input that parseLong rejects returns false.
		// Leading zeros are kept, because digits are taken arithmetically.
		if (nationalCode.length() == 10) {
			long n;
			try {
				// Parsing as a number means leading zeros are kept as zero digits by the
				// arithmetic below.
				n = Long.parseLong(nationalCode);
			} catch (NumberFormatException e) {
				return false;
			}
			// Digits are stored from the right: arrCode[0] is the last digit, the check digit, and
			// arrCode[9] is the first.
			byte[] arrCode = new byte[10];
			for (int i = 0; i < 10; i++) {
				arrCode[i] = (byte) ((n) % 10);
				n /= 10;
			}
			int s = 0;
			// Weights run from 10 for the first digit down to 2 for the ninth. E.g. for
			// "1234567891": 1*10+2*9+3*8+4*7+5*6+6*5+7*4+8*3+9*2 = 210.
			for (int i = 9; i > 0; i--) {
				s += arrCode[i] * (i + 1);
			}
			// Continuing the example, 210 % 11 = 1; since 1 < 2 the check digit must be 1, so
			// "1234567891" passes. For a remainder of 2 or more, the check digit must be 11 minus
			// it.
			int m = s % 11;
			if (m < 2) {
				result = (arrCode[0] == m);
			} else {
				result = (arrCode[0] == (11 - m));
			}
		}
		return result;
	}

	/**
	 * isOwner only controls the signers header; the rows are built the same way for signers and
	 * receivers.
	 */
	private void addSignerViews(LinearLayout holdersRow, Collection<Payee> signers, boolean isOwner) {
		if (isOwner) {
			signersHeader.setVisibility(View.VISIBLE);
		}
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (Payee signer : signers) {
			View v = vi.inflate(R.layout.signature_detail_item, null);
			TextView idCodeField = (CustTextView) v.findViewById(R.id.txtReceiverIdCode);
			TextView nameField = (CustTextView) v.findViewById(R.id.txtReceiverName);
			idCodeField.setText(signer.getIdCode());
			nameField.setText(signer.getName());
			holdersRow.addView(v);
		}
	}

	@Override
	public void deliverResult(Intent results) {

	}

	/**
	 * The activity itself is passed as the caller; any exception thrown here is shown as an error
	 * dialog.
	 */
	private void submitTransfer(PichackChequeTransferRequest transferRequest, String tokenOtp) {
		try {
			MobileBankingService.getInstance(this).requestPichackChequeTransfer(PichackChequeTransferNewRecipientContentsActivity.this, transferRequest, tokenOtp);
		} catch (Throwable e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
		}
	}

	/**
	 * Callers always get the localized error_technical text, whatever the throwable.
	 */
	protected String describeThrowable(Throwable t) {
		StringBuilder s = new StringBuilder();
		if (t != null && t.getStackTrace() != null) {
			s.append(t.getMessage());
			s.append("\n");
			s.append(t.getCause());
			for (StackTraceElement element : t.getStackTrace()) {
				s.append("\n");
				s.append(element.toString());
			}
		}
		return getString(R.string.error_technical);
	}
}
