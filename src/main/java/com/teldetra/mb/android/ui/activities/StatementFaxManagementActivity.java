/*
 * Screen for statements sent by fax: the user types a fax number and picks an item from a period
 * spinner. onCreate sets the layout, wires Cancel and OK, binds faxField and fills the spinner
 * through setupAccountSpinner. OK starts the annotation validator, and onSuccess opens the
 * confirmation dialog for Period.STATEMENT_BY_FAX. Cancel and the back key both switch the parent
 * HomeTabWidget to its profile management tab and do nothing under any other parent.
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

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.Period;

public class StatementFaxManagementActivity extends BaseNotificationManagementActivity {

	private final String TAG = StatementFaxManagementActivity.class.getName();

	/**
	 * The only validated field, and it has no format rule, so any non-empty text passes
	 * validation.
	 */
	@Required(order = 2, messageResId = R.string.msg_validation_required)
	protected EditText faxField;


	/**
	 * Needs the layout from setContentView in place, otherwise both findViewById calls return null
	 * and setOnClickListener throws.
	 */
	private void sendFinisherResult() {
		Button btnCancel = (Button) findViewById(R.id.r_statementFaxManagementBtnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity parent = StatementFaxManagementActivity.this.getParent();
				if (parent != null && parent instanceof HomeTabWidget) {
					HomeTabWidget homeTabWidget = (HomeTabWidget) parent;
					homeTabWidget.showProfileManagementTab();
				}
			}
		});

		Button btnOk = (Button) findViewById(R.id.r_statementFaxManagementBtnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only starts validation; showing the confirmation dialog belongs to onSuccess.
				getValidator().validate();
			}
		});
	}

	/**
	 * Back-key handler body: it switches tabs and does not finish the activity.
	 */
	private void startLoginAndFinish() {
		Activity parent = this.getParent();
		if (parent != null && parent instanceof HomeTabWidget) {
			HomeTabWidget homeTabWidget = (HomeTabWidget) parent;
			homeTabWidget.showProfileManagementTab();
		}
	}

	/**
	 * Returns the typed fax text, so it must not run before onCreate assigns faxField.
	 */
	@Override
	protected String logoutIfSessionExpired() {
		return faxField.getText().toString(); 
	}

	/**
	 * Takes the spinner's selected item and the fax text and puts them into a newly inflated
	 * action bar layout. A spinner with no selection makes getSelectedItem return null, and
	 * toString then throws.
	 */
	@Override
	public View initActionBarView() {
		Spinner spinner = (Spinner) findViewById(R.id.r_statemantByFaxManagementSpinnerPeriod);
		String period = spinner.getSelectedItem().toString();
		
		EditText s_mail = (EditText) findViewById(R.id.r_statemantByFaxManagementFaxField);
		String Fax = s_mail.getText().toString();
		
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutBodyApplication = layoutInflater.inflate(R.layout.actionbar_statement_fax_activity, null);

		TextView text1 = (TextView) layoutBodyApplication.findViewById(R.id.statement_fax_actionbar_period);
		TextView text2 = (TextView) layoutBodyApplication.findViewById(R.id.statement_fax_actionbar_fax);
		text1.setText(period);
		text2.setText(Fax);
		return layoutBodyApplication;
	}

	@Override
	public void deliverResult(Intent intent) {
		// If the intent lacks this extra, null is passed on to showRequestResult.
		String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		showRequestResult(message);
	}

	@Override
	public void onBackPressed() {
		// Because super is never called, the back key never closes this screen.
		startLoginAndFinish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_statement_fax_management_activity);
		sendFinisherResult();

		// Bound before any OK click, so the validator and logoutIfSessionExpired always find a
		// field.
		this.faxField = (EditText) findViewById(R.id.r_statemantByFaxManagementFaxField);
		setupAccountSpinner(R.id.r_statemantByFaxManagementSpinnerPeriod);

	}

	@Override
	public void onSuccess() {
		showConfirmationDialog(Period.STATEMENT_BY_FAX, R.id.statement_fax_password);
	}
}
