/*
 * Lets the user pick an account and request its SMS-notification status. onCreate wires the back
 * and action buttons and fills the account spinner through the base class. The action button runs
 * validation; onSuccess then stores the selected spinner text with setPassword and sends a
 * change-status inquiry for that same text. The reply arrives in deliverResult, which parses it
 * only when the current message type is CHANGE_STATUS_INQ. A successful reply is saved as the
 * selected service before the host switches to the balance report tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.common.ServiceError;
import app.messages.RequestType;
import app.session.MessageFlowManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AccountNoRequest;
import com.teldetra.mobile.client.SmsNotificationRequest;

public class BalanceSmsActivity extends BaseAccountAwareActivity {

	@Override
	public void deliverResult(final Intent intent) {
		String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

		try {
			RequestType type = MessageFlowManager.getInstance(this)
					.getCurrentMessageType();
			// If no current type is set, equals throws on null and the catch below shows an
			// exception dialog.
			if (type.equals(RequestType.CHANGE_STATUS_INQ)) {
				final SmsNotificationRequest response = MobileBankingService.getInstance(BalanceSmsActivity.this)
						.parseSmsNotification(message);
				handleBalanceResponse(response);
			}
		} catch (final Exception e) {
			Log.d(this.className, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(BalanceSmsActivity.this, e);
		}
	}

	@Override
	public void onBackPressed() {
		// Back behaves like the on-screen back button and switches to the profile management tab.
		initActionBarView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance_action);
		// Must run after setContentView, because it looks up both buttons in the inflated layout.
		logoutIfSessionExpired();
		setupAccountSpinner(R.id.sms_account);
	}

	@Override
	public void onSuccess() {
		// The selected spinner text is stored here and read again in sendFinisherResult as the
		// account number.
		MobileBankingService.getInstance(BalanceSmsActivity.this).setPassword(
				readPassPhrase().getSelectedItem().toString());
		sendFinisherResult();
	}

	private void logoutIfSessionExpired() {
		((Button) findViewById(R.id.sms_back)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						final Activity parent = getParent();
						if (parent instanceof HomeTabWidget) {
							((HomeTabWidget) parent).showProfileManagementTab();
						}
					}
				});
		((Button) findViewById(R.id.sms_action)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// Runs the form validator instead of sending directly; the request is
						// built in onSuccess.
						BalanceSmsActivity.this.getValidator().validate();
					}
				});
	}

	private void initActionBarView() {
		final Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showProfileManagementTab();
		}

	}

	private void sendFinisherResult() {
		try {
			// The progress flag is reset in finally as soon as the send returns; the reply arrives
			// later through deliverResult.
			setDialogShowing(true);
			AccountNoRequest accountRequest = new AccountNoRequest();
			accountRequest.setAccountNo(readPassPhrase().getSelectedItem().toString());
			MobileBankingService.getInstance(BalanceSmsActivity.this).requestChangeStatusInquiry(
					BalanceSmsActivity.this, accountRequest);

		} catch (final Exception e) {
			DialogManager.getInstance().showExceptionDialog(BalanceSmsActivity.this, e);
		} finally {
			setDialogShowing(false);
		}
	}

	/**
	 * Switches the HomeTabWidget host to the balance report tab.
	 */
	private void startLoginAndFinish() {
		final Intent intent = new Intent();
		intent.setClass(BalanceSmsActivity.this, HomeTabWidget.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("tab", "balanceSReport");
		final Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showBalanceSReportTab();
		}
	}

	private void handleBalanceResponse(final SmsNotificationRequest response) {
		if (response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			MobileBankingService.getInstance(BalanceSmsActivity.this).setSelectedService(response);
			startLoginAndFinish();
		} else {
			showStatusMessage(response);
		}
	}

}
