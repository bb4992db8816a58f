/*
 * Screen for statements sent by email: the user types an address and picks an item from a period
 * spinner. onCreate sets the layout, wires the Cancel and OK buttons, binds emailField and fills
 * the spinner through setupAccountSpinner. OK only starts the annotation validator over
 * emailField, and onSuccess opens the confirmation dialog for Period.STATEMENT_BY_EMAIL. Cancel
 * and the back key both switch to the profile management tab, and only when the parent activity is
 * a HomeTabWidget.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.Period;

public class StatementEmailManagementActivity extends BaseNotificationManagementActivity {

	private final String TAG = StatementEmailManagementActivity.class.getName();
	
	/**
	 * Required has order 1 and Email has order 2, so the empty-field check comes before the
	 * address format check.
	 */
	@Email(order = 2, messageResId = R.string.msg_validation_mail)
	@Required(order = 1, messageResId = R.string.msg_validation_required)
	private EditText emailField;

	/**
	 * Must run after setContentView, because findViewById returns null before a layout is set and
	 * setOnClickListener would then throw.
	 */
	private void sendFinisherResult() {

		Button btnCancel = (Button) findViewById(R.id.r_statementMailingManagementBtnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity parent = StatementEmailManagementActivity.this.getParent();
				// With any other parent, or none, the click does nothing and the activity stays
				// open.
				if (parent != null && parent instanceof HomeTabWidget) {
					HomeTabWidget homeTabWidget = (HomeTabWidget) parent;
					homeTabWidget.showProfileManagementTab();
				}
			}
		});

		Button btnOk = (Button) findViewById(R.id.r_statementMailingManagementBtnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only starts validation of the annotated emailField; the confirmation dialog is
				// opened from onSuccess, not from this click.
				getValidator().validate();
			}
		});
	}

	private void startLoginAndFinish() {
		Activity parent = this.getParent();
		if (parent != null && parent instanceof HomeTabWidget) {
			HomeTabWidget homeTabWidget = (HomeTabWidget) parent;
			homeTabWidget.showProfileManagementTab();
		}
	}

	/**
	 * Returns the current email text, so it depends on onCreate having assigned emailField first.
	 */
	@Override
	protected String logoutIfSessionExpired() {
		return emailField.getText().toString();
	}

	/**
	 * Copies the spinner's selected item and the typed email into two TextViews of a newly
	 * inflated layout. The spinner needs a selected item, since getSelectedItem would otherwise
	 * return null and toString would throw.
	 */
	@Override
	public View initActionBarView() {
		Spinner spinner = (Spinner) findViewById(R.id.r_statemantByEmailManagementSpinnerPeriod);
		String period = spinner.getSelectedItem().toString();
		
		EditText s_mail = (EditText) findViewById(R.id.r_statemantByEmailManagementMail);
		String Email = s_mail.getText().toString();
		
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutBodyApplication = layoutInflater.inflate(R.layout.actionbar_statement_email_activity, null);

		TextView text1 = (TextView) layoutBodyApplication.findViewById(R.id.r_statementMailingActionbarSelectAccountViewPeriod);
		TextView text2 = (TextView) layoutBodyApplication.findViewById(R.id.r_statementMailingActionbarSelectAccountViewGoal);
		text1.setText(period);
		text2.setText(Email);
		return layoutBodyApplication;
	}

	@Override
	public void deliverResult(Intent intent) {
		// A missing extra gives null, which is passed to showRequestResult unchanged.
		String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		showRequestResult(message);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes this activity; it only switches tabs.
		startLoginAndFinish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.report_statement_email_management_activity);

		sendFinisherResult();
		// Assigned in onCreate, before any OK click can start the validator that inspects this
		// field.
		this.emailField = (EditText) findViewById(R.id.r_statemantByEmailManagementMail);
		setupAccountSpinner(R.id.r_statemantByEmailManagementSpinnerPeriod);
	}

	@Override
	public void onSuccess() {
		showConfirmationDialog(Period.STATEMENT_BY_EMAIL, R.id.statement_email_password);
	}
}
