/*
 * Shows the customer's registered auto-charge entries in a list. Each entry can be deleted after a
 * second-password prompt, or handed to the enable-service tab. On create, the back button is wired
 * and an inquiry is sent through MobileBankingService. The reply arrives later through
 * deliverResult, which asks MessageFlowManager which request is current and parses the SMS text as
 * either an inquiry or an unregister response. A successful inquiry fills reports and builds the
 * RecyclerView. onClick indexes that same list, so item clicks depend on an inquiry having
 * succeeded first.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.messages.RequestType;
import app.session.MessageFlowManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.ResultAdapter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.client.TopupAutoChargeInquiry;
import com.teldetra.mobile.client.TopupAutoChargeRegisterInquiryResponse;
import com.teldetra.mobile.client.TopupAutoChargeRequest;
import com.teldetra.mobile.client.TopupAutoChargeUnregisterRequest;

import java.util.List;

public class AutoChargeReportListActivity extends AbstractActivity implements MessageFlowManager.ErrorCallback, ResultAdapter.ItemClickListener {

	private final String logTag = AutoChargeReportListActivity.class.getName();

	/**
	 * Registrations from the last successful inquiry. It is null until then, and its order matches
	 * the adapter positions that onClick reads.
	 */
	private List<CustomerProfile> reports;

	/**
	 * Bound in navigateBack; onClick uses it to turn a clicked button's row back into an adapter
	 * position.
	 */
	private RecyclerView reportList;


	@Override
	public void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.topup_auto_charge_report_list);
			// Wires the back button and sends the inquiry. Any failure arrives here wrapped in
			// Exception by readPassPhrase and is shown as an error dialog.
			readPassPhrase();
		} catch (final Throwable e) {
			Log.d(this.logTag, e.getMessage(), e);
			// buildErrorText returns the localized communication-error string, so this dialog
			// shows the same text for every throwable.
			DialogManager.getInstance().showErrorDialog(this, buildErrorText(e));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Binds reports to the RecyclerView with a vertical LinearLayoutManager and a ResultAdapter
	 * given this activity. Only handleReportResponse calls it, after storing a successful result,
	 * because reports.toArray() needs a non-null list.
	 */
	private void navigateBack() {
		reportList = (RecyclerView) findViewById(R.id.listView);
		ResultAdapter adapter = new ResultAdapter(this, reports.toArray());
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		reportList.setLayoutManager(layoutManager);
		reportList.setAdapter(adapter);
		reportList.setBackgroundResource(R.drawable.list_background);

	}

	/**
	 * Wires the back button and then sends the auto-charge inquiry. Any Throwable is wrapped in a
	 * checked Exception so onCreate can report it.
	 */
	private void readPassPhrase() throws Exception {
		try {
			((Button) findViewById(R.id.topup_irancell_report_back)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					final Activity parent = getParent();
					if (parent instanceof HomeTabWidget) {
						// Resets the static flag that the enable button sets to true, then
						// switches the HomeTabWidget host to another tab. Outside that host, the
						// click does nothing.
						AutoChargeIrancellTopupBaseActivity.secondPasswordEnabled = false;
						((HomeTabWidget) parent).showAutoIrancellTab();
					}
				}
			});
			initActionBarView();
		} catch (final Throwable e) {
			throw new Exception(e);
		}
	}


	/**
	 * Only switches a HomeTabWidget host to its account list tab; the back key uses it.
	 */
	private void logoutIfSessionExpired() throws Exception {
		try {
			final Activity parent = getParent();
			if (parent instanceof HomeTabWidget) {
				((HomeTabWidget) parent).showAccountListTab();
			}
		} catch (final Throwable e) {
			throw new Exception(e);
		}

	}

	/**
	 * Sends the inquiry. The reply does not come back here; it arrives later through
	 * deliverResult. The progress flag is cleared in finally as soon as the send call returns or
	 * throws.
	 */
	private void initActionBarView() {

		try {
			setDialogShowing(true);
			final TopupAutoChargeInquiry request = new TopupAutoChargeInquiry();
			MobileBankingService.getInstance(this).requestTopupAutoChargeInquiry(this, request);
		} catch (final Exception e) {
			DialogManager.getInstance().showExceptionDialog(AutoChargeReportListActivity.this, e);
		} finally {
			setDialogShowing(false);
		}
	}

	/**
	 * Only a status code equal to ServiceError.SUCCESS replaces reports and rebuilds the list. Any
	 * other code shows the status message and leaves the previous list in place.
	 */
	private void handleReportResponse(final TopupAutoChargeRegisterInquiryResponse reportListResponse) {
		if (reportListResponse.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			reports = reportListResponse.getRegistrations();

			navigateBack();

		} else {
			showStatusMessage(reportListResponse);
		}
	}

	/**
	 * On success, shows a confirm dialog with the tracking code, and its button switches the
	 * parent to the auto-charge tab. Otherwise, shows the status message.
	 */
	private void handleDisableResponse(final TopupAutoChargeUnregisterRequest response) {
		if (response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
			final String dialogTitle = getTranslatedString(R.string.service_disable_success_title);

			final String dialogText = buildErrorMessage(response);
			final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					((HomeTabWidget) getParent()).showAutoChargeTab();
				}
			};
			DialogManager.getInstance().showConfirmDialog(this, dialogTitle, dialogText, onClickListener);
		} else {
			showStatusMessage(response);

		}
	}

	/**
	 * Builds the dialog text: success text, a blank line, the tracking-code label, three spaces
	 * and the request UUID.
	 */
	private String buildErrorMessage(final AbstractStatusData response2) {
		String superMessage = getTranslatedString(R.string.service_disable_success);
		return superMessage + "\n\n" + getTranslatedString(R.string.service_tracking_code) + "   "
				+ response2.getRequestUUID();
	}

	@Override
	public void deliverResult(final Intent intent) {
		// The SMS reply text is read from this extra. The current message type decides how it is
		// parsed, and any type other than AUTO_CHARGE_INQ or AUTO_CHARGE_DIS is ignored.
		String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
		RequestType type;
		try {
			type = MessageFlowManager.getInstance(this).getCurrentMessageType();
			if (type==RequestType.AUTO_CHARGE_INQ) {
				final TopupAutoChargeRegisterInquiryResponse response = MobileBankingService.getInstance(this)
						.parseTopupRegistrations(message);
				handleReportResponse(response);
			} else if(type==RequestType.AUTO_CHARGE_DIS){
				final TopupAutoChargeUnregisterRequest response = MobileBankingService.getInstance(this)
						.parseTopupUnregister(message);
				handleDisableResponse(response);
			}
		} catch (final Exception e) {
			Log.d(this.logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(AutoChargeReportListActivity.this, e);
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// The back key switches to the account list tab instead of finishing the activity.
			logoutIfSessionExpired();

		} catch (final Throwable e) {
			Log.d(this.logTag, e.getMessage(), e);
			DialogManager.getInstance().showErrorDialog(this, buildErrorText(e));
		}
	}

	/**
	 * Left empty, because this screen handles every reply in deliverResult.
	 */
	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(final TopupAutoChargeRegisterInquiryResponse t) {

	}

	/**
	 * Returns the localized communication-error string for any input, including null.
	 */
	private String buildErrorText(final Throwable e) {
		final StringBuilder builder = new StringBuilder();
		if ((e != null) && (e.getStackTrace() != null)) {
			builder.append(e.getMessage());
			builder.append("\n");
			builder.append(e.getCause());
			for (final StackTraceElement string : e.getStackTrace()) {
				builder.append("\n");
				builder.append(string.toString());
			}
		}
		return getString(R.string.application_communication_error);
	}

	@Override
	public void onClick(View view) {
		// Climbs three parents from the clicked button to the row view to find its adapter
		// position, which indexes reports. This relies on the row layout nesting the buttons
		// exactly three levels deep.
		int poss = reportList.getChildAdapterPosition(getItemView(view));
		CustomerProfile itema = reports.get(poss);

		// Delete does not send anything directly; the request goes out only from the dialog's OK
		// button.
		if (view.getId() == R.id.btn_delete) {
			showSecondPasswordDialog(itema);
		}
		if (view.getId() == R.id.btn_enable) {
			// Sets the static flag that the back button later clears, before handing the row to
			// the enable tab.
			AutoChargeIrancellTopupBaseActivity.secondPasswordEnabled = true;
			openEnableService(view, itema);

		}

	}

	private View getItemView(View view) {
		return (View)(view.getParent().getParent().getParent());
	}

	/**
	 * Shows the entry's detail view, which includes the password field, in the second-password
	 * dialog. OK submits only when validateNotEmpty passes; Cancel just dismisses.
	 */
	private void showSecondPasswordDialog(final CustomerProfile autoChargeItem) {
		final View itemView = createItemView(autoChargeItem);

		final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				final EditText passwordEditText = (EditText) itemView
						.findViewById(R.id.second_password_editText);
				if (validateNotEmpty(passwordEditText)) {
					final String password = passwordEditText.getText().toString();
					submitAutoCharge(autoChargeItem, password);
				}
			}
		};

		final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		};

		SecondPasswordDialogUtils.getInstance().showDialog(this, itemView,
				R.id.second_password_editText,
				getTranslatedString(R.string.dialog_irancell_second_password_header),
				getTranslatedString(R.string.home_title_back),
				okListener, cancelListener, false);
	}

	/**
	 * Stores the entry with setPendingItem, then starts HomeTabWidget with a tab extra; SINGLE_TOP
	 * reuses an instance already on top. It also asks the current parent to switch to the enable
	 * tab directly.
	 */
	private void openEnableService(View view, CustomerProfile itema) {
		MobileBankingService.getInstance(AutoChargeReportListActivity.this).setPendingItem(itema);
		final Intent intent = new Intent();
		intent.setClass(view.getContext(), HomeTabWidget.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("tab", "autoirancellEnableService");
		view.getContext().startActivity(intent);
		final Activity parent = ((Activity) view.getContext()).getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showAutoIrancellEnableTab();
		}
	}

	/**
	 * The address code picks the mode label: "00" to "03" map to four strings, and any other code
	 * shows blank. A charge-type code of "2" selects the first status label; every other code
	 * selects the second. A contact code of "1" hides the account, amount and subscriber groups.
	 */
	private View createItemView(CustomerProfile itema) {
		String tel = itema.getReferenceNo();
		String owner = itema.getDescription();
		String enableDisable = itema.getAddress().getCode();
		if (enableDisable.equals("00"))
			enableDisable = getResources().getString(R.string.enable_general);
		else if (enableDisable.equals("01"))
			enableDisable = getResources().getString(R.string.enable_by_amount);
		else if (enableDisable.equals("02"))
			enableDisable = getResources().getString(R.string.change_single_amount);
		else if (enableDisable.equals("03"))
			enableDisable = getResources().getString(R.string.change_general_amount);
		else
			enableDisable = "";
		String status = itema.getContact().getCode();
		if (status.equals("2"))
			status = "شگفت انگیز";
		else status = "عادی";

		// Account id, customer id and amount are turned into strings. Commas are removed before
		// NumberFormatter formats them.
		String account = String.valueOf(itema.getAccountId());
		String subsId = String.valueOf(itema.getCustomerId());
		String amount = String.valueOf(itema.getAmount());
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = li.inflate(R.layout.view_auto_item, null);
		LinearLayout subId = (LinearLayout) itemView.findViewById(R.id.subs_id_group);
		LinearLayout accountId = (LinearLayout) itemView.findViewById(R.id.account_id_group);
		LinearLayout amountId = (LinearLayout) itemView.findViewById(R.id.amount_id_group);
		TextView referenceId = (TextView) itemView.findViewById(R.id.reference_id_label);
		referenceId.setText(getResources().getString(R.string.mobile_number_text));
		TextView description = (TextView) itemView.findViewById(R.id.description_value);

		TextView subs = (TextView) itemView.findViewById(R.id.subs_id_value);

		TextView account_id = (TextView) itemView.findViewById(R.id.account_id_value);

		TextView amount_id = (TextView) itemView.findViewById(R.id.amount_id_value);
		TextView tel_editText = (TextView) itemView.findViewById(R.id.reference_id_editText);
		tel_editText.setTypeface(tel_editText.getTypeface(), Typeface.NORMAL);
		TextView enable_editText = (TextView) itemView.findViewById(R.id.enable_disable_editText);
		// Status and mode fields reuse the phone field's typeface at normal weight, so the three
		// texts match.
		enable_editText.setTypeface(tel_editText.getTypeface(), Typeface.NORMAL);

		TextView status_editText = (TextView) itemView.findViewById(R.id.status_password_editText);
		status_editText.setTypeface(tel_editText.getTypeface(), Typeface.NORMAL);

		TextView password_textView = (TextView) itemView.findViewById(R.id.second_password_textView);
		password_textView.setText(getOtpHint());
		LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.amount_id_group_status);
		if (itema.getContact().getCode().equals("1")) {
			accountId.setVisibility(View.GONE);
			amountId.setVisibility(View.GONE);
			subId.setVisibility(View.GONE);
		} else {
			accountId.setVisibility(View.VISIBLE);
			amountId.setVisibility(View.VISIBLE);
			subId.setVisibility(View.VISIBLE);
			// The account value row shows the formatted customer id, and it is set only when the
			// groups are visible.
			account_id.setText(NumberFormatter.formatAmountText(this,subsId.replaceAll(",", "")));
		}

		description.setText(owner);
		// The subscriber value row shows the formatted account id.
		subs.setText(NumberFormatter.formatAmountText(this,account.replaceAll(",", "")));
		amount_id.setText(NumberFormatter.formatAmountText(this,amount.replaceAll(",", "")));
		tel_editText.setText(tel);
		enable_editText.setText(enableDisable);
		status_editText.setText(status);
		return itemView;
	}

	/**
	 * Copies the entry into a TopupAutoChargeRequest field by field: description to account
	 * number, account id to threshold, customer id to amount, bank info to channel, address to
	 * operator, reference to mobile and contact to charge type. It sends the request as a disable
	 * with the entered password. A reply arriving while the current type is AUTO_CHARGE_DIS goes
	 * to handleDisableResponse.
	 */
	private void submitAutoCharge(CustomerProfile itema, String password) {
		TopupAutoChargeRequest disable = new TopupAutoChargeRequest();
		disable.setAccountNumber(itema.getDescription());
		disable.setThresholdAmount(itema.getAccountId());
		disable.setAmount(itema.getCustomerId());
		disable.setPaymentChannel(itema.getBankInfo());
		disable.setTopupOperator(itema.getAddress());
		disable.setMobileNumber(itema.getReferenceNo());
		disable.setChargeType(itema.getContact());
		MobileBankingService.getInstance(this).requestTopupAutoChargeDisable(this, disable, password);
	}

}
