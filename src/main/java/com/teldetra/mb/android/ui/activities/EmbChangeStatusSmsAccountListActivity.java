/*
 * Reuses BalanceSmsActivity's account choice and takes ResponseHandler's account detail callbacks.
 * A received notification request becomes the selected service and opens the status list.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;

import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mobile.client.SmsNotificationRequest;

import app.messages.ResponseHandler;

/**
 * The easy-mode menu entry CHANGE_SMS: the account whose balance SMS service is asked for, as
 * BalanceSmsActivity picks it. In the easy mode the bank's answer comes back here
 * (ResponseHandler's AccountDetailListener), and the service's entry opens in the list that
 * ChangeStatusSmsReportListActivity shows.
 */
public class EmbChangeStatusSmsAccountListActivity extends BalanceSmsActivity implements ResponseHandler.AccountDetailListener {

	@Override
	public void onSmsNotification(SmsNotificationRequest smsNotificationRequest) {
		// The service is stored before the list starts, so it is already set when the list page is
		// created.
		MobileBankingService.getInstance(this).setSelectedService(smsNotificationRequest);
		startActivity(new Intent(this, ChangeStatusSmsReportListActivity.class));
	}

	@Override
	public void onDetailDismissed() {
	}
}
