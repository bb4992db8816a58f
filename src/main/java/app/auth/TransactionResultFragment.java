/*
 * Renders the outcome of one transaction from the TransactionLog of the MessageFlow set through
 * setMessageFlow. bindViews decides success or failure, fills the status, date, time and sequence
 * views, and records the same values in fields that buildSummary later joins into a receipt
 * sentence. The success flag set there drives the text styles in applyResultStyle and
 * applyAmountStyle and the status bar drawable in updateBackground. getStatusText maps a failure
 * code to a message from a properties file and also sets the summary status text, so bindViews
 * must run before buildSummary.
 */
package app.auth;
import com.teldetra.mb.android.R;

import static app.common.PadSide.LEFT;
import static app.common.ServiceError.GENERAL_DATA_ERROR;
import static app.common.ServiceError.GENERAL_ERROR;
import static app.common.ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA;
import static app.common.ServiceError.SUCCESS;
import static app.common.ServiceError.SYSTEM_NOT_AVAILABLE;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ServiceError;
import app.common.TextUtils;
import app.messages.ServiceCodes;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;

public class TransactionResultFragment extends Fragment {

	/**
	 * Must be set before bindViews; its TransactionLog is read there and in
	 * updateDetailsVisibility.
	 */
	private MessageFlow messageFlow;

	/**
	 * Filled by bindViews and read by buildSummary; each stays null when its data is missing.
	 */
	private String logDate;
	private String logTime;
	private String sequenceId;
	private String statusMessage;

	private View statusBar;
	private LinearLayout detailsLayout;

	/**
	 * Starts false and is only ever set to true, in the success branches of bindViews.
	 */
	private Boolean success = false;

	public StringBuilder summary = new StringBuilder(); 



	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void updateBackground()
	{
		// setBackground exists from API 16, and older releases use setBackgroundDrawable; both
		// pick the drawable from success.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// jelly bean and above
			if (success) {
				statusBar.setBackground(getResources().getDrawable(R.drawable.successful_bar));
			} else {
				statusBar.setBackground(getResources().getDrawable(R.drawable.unsuccessful_bar));
			}
		} else {
			// before jelly bean
			if (success) {
				statusBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.successful_bar));
			} else {
				statusBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.unsuccessful_bar));
			}
		}
	}

	private void applyResultStyle(CustTextView statusTextView) {

		if (statusTextView == null) {
			return;
		}

		EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());
		// Looks up an easy-mode style by name; when none exists, the text falls back to size 19 in
		// the success or error colour. The status bar is also updated, so statusBar must already
		// be bound.
		final String resultStyle = success ? "ResultSuccessfulStyle" : "ResultUnsuccessfulStyle";
		Integer resId = helper.getEasyModeResourceId(getContext(), resultStyle);
		if (resId != null) {
			statusTextView.applyScale(resId);
		} else {
			statusTextView.setTextSize(19);
			if (success) {
				statusTextView.setTextColor(getResources().getColor(R.color.successfulBG));
			} else {
				statusTextView.setTextColor(getResources().getColor(R.color.colorErrorRed));
			}
		}
		
		updateBackground();
	}



	protected void bindViews(View v) {

		if (v == null) {
			return;
		}

		// Bound before any applyResultStyle call, because that call updates its background.
		statusBar = v.findViewById(R.id.layout_statusBar);

		TextView txtDate = (TextView)v.findViewById(R.id.txt_date);
		TextView txtTime = (TextView)v.findViewById(R.id.txt_time);
		TextView txeSeq = (TextView)v.findViewById(R.id.txt_seqNo);
		CustTextView txeStatus = (CustTextView)v.findViewById(R.id.txt_status);
		TextView txtStatusMsg = (TextView)v.findViewById(R.id.txt_statusMsg);

		detailsLayout = (LinearLayout)v.findViewById(R.id.layout_details);

		TransactionLog transactionLog;

		// Nothing is filled when the flow has no transaction log, and a null flow throws here.
		if (getMessageFlow().getTransactionLog() != null) {

			transactionLog = getMessageFlow().getTransactionLog();

			// A missing or empty result means no reply: the screen shows "not delivered" and hides
			// the details, and statusMessage is left unset on this path.
			if(transactionLog.getResult() == null || transactionLog.getResult().length() == 0)
			{
				txeStatus.setText(getString(R.string.result_not_delivered));
				applyResultStyle(txeStatus);
				updateDetailsVisibility(null, true);
			}

			else if (transactionLog.getResult() != null && transactionLog.getResult().length() <= 5) {
				// A result of at most five characters is taken as the service code itself, and
				// longer results fall through to the response status code. For example, a result
				// equal to SUCCESS's code marks success, while any other short code shows failure
				// text and decides the details panel.
				if (transactionLog.getResult().equals(SUCCESS.getCode())) {
					txeStatus.setText(getString(R.string.service_result_success));
					success = true;
					applyResultStyle(txeStatus);
					txtStatusMsg.setText(getString(R.string.receipt_summary_success_message));
					statusMessage = getString(R.string.receipt_summary_success_message2);
				} else {
					txeStatus.setText(getString(R.string.service_result_unsuccess));
					applyResultStyle(txeStatus);
					txtStatusMsg.setText(getStatusText(transactionLog));
					updateDetailsVisibility(transactionLog.getResult(), false);
				}
			} else if (transactionLog.getResponseMessage() != null && transactionLog.getResponseMessage().getStatus() != null
					&& transactionLog.getResponseMessage().getStatus().getCode() != null) {
				if (transactionLog.getResponseMessage().getStatus().getCode().equals(SUCCESS.getCode())) {
					txeStatus.setText(getString(R.string.service_result_success));
					success = true;
					applyResultStyle(txeStatus);
					txtStatusMsg.setText(getString(R.string.receipt_summary_success_message));
					statusMessage = getString(R.string.receipt_summary_success_message2);
				} else {
					txeStatus.setText(getString(R.string.service_result_unsuccess));
					applyResultStyle(txeStatus);
					txtStatusMsg.setText(getStatusText(transactionLog));
					updateDetailsVisibility(transactionLog.getResponseMessage().getStatus().getCode(), false);
				}
			} else {
				// Without a usable code the screen shows failure but leaves the details panel as
				// laid out.
				txeStatus.setText(getString(R.string.service_result_unsuccess));
				applyResultStyle(txeStatus);
				txtStatusMsg.setText(getStatusText(transactionLog));
			}


			// The received time is preferred over the sent time; with neither, the date and time
			// views are left unchanged.
			if (getMessageFlow().getTransactionLog().getReceivedLogTime() != null) {
				logDate = PersianDateFormatter
						.formatDate(getMessageFlow().getTransactionLog().getReceivedLogTime());
				txtDate.setText(logDate);
				logTime = PersianDateFormatter.formatTime(getMessageFlow().getTransactionLog()
						.getReceivedLogTime());
				txtTime.setText(logTime);
			} else if (getMessageFlow().getTransactionLog().getSentLogTime() != null) {
				logDate = PersianDateFormatter
						.formatDate(getMessageFlow().getTransactionLog().getSentLogTime());
				txtDate.setText(logDate);
				logTime = PersianDateFormatter.formatTime(getMessageFlow().getTransactionLog()
						.getSentLogTime());
				txtTime.setText(logTime);
			}

			// The sequence id is padded to width 6 on the LEFT side through padWithZeros.
			sequenceId = TextUtils.padWithZeros(getMessageFlow().getTransactionLog()
					.getMessageSequenceId(), 6, LEFT);

			txeSeq.setText(sequenceId);

		}
	}



	public MessageFlow getMessageFlow() {
		return messageFlow;
	}

	public void setMessageFlow(MessageFlow messageFlow) {
		this.messageFlow = messageFlow;
	}

	/**
	 * Joins the labelled date, time, sequence id and status message; any field that bindViews left
	 * null appears as the text "null".
	 */
	public String buildSummary() {
		// getting result for summary message
		return getResources().getString(R.string.receipt_summary_dated) + " " + logDate + " " + getResources().getString(R.string.receipt_summary_2) + " "
				+ logTime + " " + getResources().getString(R.string.receipt_summary_3) +  " " + sequenceId + " " + statusMessage;
	}


	private void updateDetailsVisibility(String result, boolean invalidMsg) {
		// Details are shown only for activation service codes whose result is a general error,
		// general data error or system-not-available. When invalidMsg is true the comparison is
		// skipped, so the null result passed for undelivered messages is never read.
		if (ServiceCodes.isActivatedCode(messageFlow.getTransactionLog().getServiceCode()) && !invalidMsg) {
			if (result.equals(GENERAL_ERROR.getCode()) || result.equals(GENERAL_DATA_ERROR.getCode())
					|| result.equals(SYSTEM_NOT_AVAILABLE.getCode()))
				detailsLayout.setVisibility(View.VISIBLE);
			else
				detailsLayout.setVisibility(View.GONE);
		} else {
			detailsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same lookup as applyResultStyle with the amount style names, but the status bar is left
	 * alone; call it after bindViews so success is known.
	 */
	protected void applyAmountStyle(CustTextView amountStyle) {
		if (amountStyle == null) {
			return;
		}

		EasyModeTextHelper helper = EasyModeTextHelper.getInstance(getContext());
		final String resultStyle = success ? "ReceiptAmountSuccessfulStyle" : "ReceiptAmountUnsuccessfulStyle";
		Integer resId = helper.getEasyModeResourceId(getContext(), resultStyle);
		if (resId != null) {
			amountStyle.applyScale(resId);
		} else {
			amountStyle.setTextSize(19);
			if (success) {
				amountStyle.setTextColor(getResources().getColor(R.color.successfulBG));
			} else {
				amountStyle.setTextColor(getResources().getColor(R.color.colorErrorRed));
			}
		}
	}

	private String getStatusText(TransactionLog transactionLog) {
		String statusText = "";

		// Every call sets the summary status text to the unsuccessful variant.
		statusMessage = getString(R.string.receipt_summary_unsuccess_message2);

		if (transactionLog == null) {
			statusText = getString(R.string.service_result_message_null);
		} else {

			// This function is used for both activation and post-activation services
			String serviceResultCode = null;

			// The code is chosen as in bindViews: a short result first, otherwise the response
			// status code, which may itself be null.
			if (transactionLog.getResult() != null && transactionLog.getResult().length() <= 5) {
				serviceResultCode = transactionLog.getResult();
			} else if (transactionLog.getResponseMessage() != null && transactionLog.getResponseMessage().getStatus() != null) {
				serviceResultCode = transactionLog.getResponseMessage().getStatus().getCode();
			}

			// A missing code or the no-records-match code gets the generic message. Any other code
			// is mapped to its ServiceError name and looked up as "messages.<name>" in the fifth
			// properties, with the generic message used when that key is absent.
			if (serviceResultCode != null
					&& !serviceResultCode.equals(NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode())) {
				String statusMessageKey = ServiceError.fromCode(
						serviceResultCode).getName();
				if (PropertiesCache.getFifthProperties(getContext()).get("messages." + statusMessageKey) != null) {
					statusText = (String) PropertiesCache.getFifthProperties(getContext()).get(
							"messages." + statusMessageKey);
				} else {
					statusText = getString(R.string.service_result_message_null);
				}
			} else {
				statusText = getString(R.string.service_result_message_null);
			}

		}
		return statusText;

	}
}
