/*
 * Shows the user's recurring fund transfers in a list. onCreate sets the layout and the back
 * button, and starts a refresh only when the intent carries a true tabTouched flag. The refresh
 * sends a list request to BankService with this activity as the receiver. deliverResult parses the
 * reply as a delete or a list response, depending on the session's transfer kind. A successful
 * list is stored in BankService and then loaded into the ListView. A successful delete shows a
 * message whose OK button returns to the fund transfer page.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.BankService;
import com.teldetra.mb.android.ui.adapters.TransferListAdapter;

import java.util.List;

import session.SessionManager;

import enums.SessionTransferKind;

import util.DialogHelper;

import common.ResultCode;
import common.ErrorResponse;

import model.RecurringTransfer;
import model.RecurringDeleteResponse;
import model.RecurringListRequest;
import model.RecurringListResponse;

import core.TransferType;

public class RecurringFundTransferListActivity extends AbstractActivity implements SessionManager.SessionListener {
	/**
	 * Static, so it is shared by every instance; startRefresh sets it to true.
	 */
	public static boolean refreshing;
	private List<RecurringTransfer> transfers;
	private final String tag = RecurringFundTransferListActivity.class.getName();

	private void initBackButton() throws Exception {
		try {
			Button backButton = (Button) findViewById(R.id.toolbar_button_back);
			backButton.setOnClickListener(v -> {
				Activity parent = getParent();
				if (parent instanceof HomeTabWidget)
					((HomeTabWidget) parent).closeRecurringTransferList();
			});
		} catch (Throwable e) {
			// Wraps any Throwable, including Errors, in a checked Exception, so onCreate's catch
			// reports it as a message.
			throw new Exception(e);
		}

	}

	private void loadTransferList() {
		ListView listView = (ListView) findViewById(R.id.list_View);
		listView.setAdapter(
				new TransferListAdapter(this, R.layout.fund_transfer_tab, BankService.getInstance(this).getRecurringTransfers()));
		listView.setBackgroundResource(2131231157);
		listView.setDivider(getResources().getDrawable(2131230820));
		listView.setDividerHeight(1);
	}

	private void goBack() throws Exception {
		try {
			Activity parent = getParent();
			if (parent instanceof HomeTabWidget)
				((HomeTabWidget) parent).showFundTransferPage();
		} catch (Throwable e) {
			throw new Exception(e);
		}
	}

	/**
	 * List replies are handled in deliverResult and handleListResult instead.
	 */
	@Override
	public void onRecurringListReceived(RecurringListResponse response) {
	}

	private void startRefresh() {
		try {
			// The progress indicator is hidden in finally as soon as the request call returns, not
			// when the reply arrives.
			showProgress(true);
			refreshing = true;
			RecurringListRequest request = new RecurringListRequest();
			request.setTransferType(TransferType.REC_XFER);
			BankService.getInstance(this).requestRecurringTransfers(this, request);
		} catch (Exception e) {
			DialogHelper.getInstance().showError(this, e);
		} finally {
			showProgress(false);
		}
	}

	private void clearTransfers() {
		try {
			showProgress(true);
			BankService.getInstance(this).clearRecurringTransfers();
		} catch (Exception e) {
			DialogHelper.getInstance().showError(this, e);
		} finally {
			showProgress(false);
		}
	}

	private void handleDeleteResult(RecurringDeleteResponse resp) {
		if (!resp.getStatus().getCode().equals(ResultCode.SUCCESS.getCode())) {

			showErrorResponse(resp);

		} else {
			String title = getResourceString(R.string.rec_xfer_delete_success_title);
			String message = buildResultMessage(resp);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cast without a check, so OK expects a HomeTabWidget parent.
					HomeTabWidget parent = (HomeTabWidget) getParent();
					parent.showFundTransferPage();

				}
			};
			DialogHelper.getInstance().showMessage(this, title, message, listener);

		}

	}

	private void handleListResult(RecurringListResponse resp) {
		if (!resp.getStatus().getCode().equals(ResultCode.SUCCESS.getCode())) {

			showErrorResponse(resp);

		} else {
			// The list is stored first, because loadTransferList reads it back from BankService.
			BankService.getInstance(this).setRecurringTransfers(resp.getTransfers());
			loadTransferList();

		}

	}

	private String buildResultMessage(ErrorResponse resp) {

		StringBuilder message = new StringBuilder();
		message.append(getResourceString(R.string.rec_xfer_delete_success_message));
		message.append("\n\n");

		message.append(getResourceString(R.string.general_tracking_number));
		message.append("   ");

		message.append(resp.getTrackingNumber());

		return message.toString();

	}

	@Override
	public void deliverResult(Intent intent) {
		String mf = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

		try {

			// The session's transfer kind decides the parser: REC_XFER_DEL replies are read as
			// delete results, and anything else as a list.
			if (SessionManager.getInstance(this).getTransferKind() == SessionTransferKind.REC_XFER_DEL) {
				RecurringDeleteResponse resp = BankService.getInstance(this).parseRecurringDeleteResponse(mf);
				handleDeleteResult(resp);
			} else {
				RecurringListResponse resp = BankService.getInstance(this).parseRecurringListResponse(mf);
				handleListResult(resp);
			}
		} catch (Exception e) {
			Log.d(tag, e.getMessage(), e);
			DialogHelper.getInstance().showError(this, e);
		}
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onBackPressed() {
		try {
			goBack();
		} catch (Throwable e) {
			Log.d(tag, e.getMessage(), e);
			DialogHelper.getInstance().showErrorMessage(this, buildErrorMessage(e));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.fund_transfer_report);
			initBackButton();
			Intent intent = getIntent();
			boolean tabTouched = intent.getBooleanExtra("tabTouched", false);
			if (tabTouched) {
				// Resetting the flag in the stored intent keeps a later onCreate with the same
				// intent from refreshing again.
				intent.putExtra("tabTouched", false);
				startRefresh();
			}

		} catch (Throwable e) {
			Log.d(tag, e.getMessage(), e);
			DialogHelper.getInstance().showErrorMessage(this, buildErrorMessage(e));
		}
	}

	/**
	 * Returns the err_010000 resource string for every input, including null.
	 */
	private String buildErrorMessage(Throwable e) {
		StringBuilder message = new StringBuilder();
		if (e != null && e.getStackTrace() != null) {
			message.append(e.getMessage());
			message.append("\n");

			message.append(e.getCause());
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				message.append("\n");
				message.append(stackTraceElement.toString());
			}
		}
		return getString(R.string.err_010000);
	}

}
