/*
 * Shows the details of the cheque whose inquiry response is stored in the
 * PichackChequeInquiryHolder singleton, and offers two ways out of the screen. onCreate inflates
 * the layout, wires the two buttons in readPassPhrase, then fills every field and the holder rows
 * in navigateBack. Both buttons and the back key only switch tabs on the hosting HomeTabWidget;
 * they do nothing when the parent is another kind of activity. The stored response must already be
 * set before this activity is created.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.PersianDateUtils;
import app.database.PichackChequeInquiryHolder;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.CheckableListAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.ChequeStatus;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;
import com.teldetra.mobile.client.Payee;

import java.util.Collection;

public class PichackChequeTransferActivity extends AbstractActivity {

	// ~ Static fields/initializers
	// =============================================

	private static final String logTag = PichackChequeTransferActivity.class.getName();

	// ~ Instance fields
	// ========================================================

	private RecyclerView recyclerView;

	private CheckableListAdapter adapter;

	// ~ Methods
	// ================================================================

	private void readPassPhrase() {
		// Both lookups expect these ids in tran_pichack_navigate; note that the button held as
		// sayadButton is the one with the backButton id.
		CustButton newRecipientButton = (CustButton) findViewById(R.id.butNewReceiver);
		CustButton sayadButton = (CustButton) findViewById(R.id.backButton);
		newRecipientButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside a tab host, getParent returns the hosting activity; with any other parent
				// the click has no effect.
				Activity parent = getParent();
				if (parent instanceof HomeTabWidget) {
					((HomeTabWidget) parent).showPichackTransferNewRecipientTab();
				}
			}
		});

		sayadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logoutIfSessionExpired();
			}
		});
	}

	/**
	 * Shared by the back button and the system back key, so both lead to the same tab.
	 */
	private void logoutIfSessionExpired() {
		Activity parent = getParent();
		if (parent instanceof HomeTabWidget) {
			((HomeTabWidget) parent).showPichackTransferSayadTab();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the back key does not finish the activity; it only switches
		// tabs.
		logoutIfSessionExpired();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tran_pichack_navigate);
		// Both calls use findViewById, so they must come after setContentView; the order between
		// them does not matter because they touch different views.
		readPassPhrase();
		navigateBack();
	}

	@Override
	public void onSuccess() {
	}

	/**
	 * Groups statuses into three coloured backgrounds, e.g. CASHED and ISSUED give the issue
	 * drawable and REJECTED_SOME gives the revoke drawable; any status not listed falls to the
	 * plain default. A null status throws NullPointerException, as switching on a null enum does.
	 */
	private int getStatusDrawableRes(ChequeStatus status) {
		switch (status) {
			case AWAITING_GUARANTOR_SIGN:
			case AWAITING_ISSUE_RECEIVER_APPROVAL:
			case AWAITING_TRANSFER_RECEIVER_APPROVAL:
				return R.drawable.background_bar_content_pichack_transfer;
			case ISSUED:
			case CASHED:
				return R.drawable.background_bar_content_pichack_issue;
			case REVOKED:
			case REJECTED_ALL:
			case REJECTED_SOME:
				return R.drawable.background_bar_content_pichack_revoke;
			default:
				return R.drawable.background_bar_content_pichack;
		}
	}

	/**
	 * Inflates one item per holder and appends it in iteration order; an empty collection adds no
	 * rows.
	 */
	private void addHolderViews(LinearLayout holdersRow, Collection<Payee> holders) {
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (Payee holder : holders) {
			View v = vi.inflate(R.layout.signature_detail_item, null);
			TextView idCodeField = (CustTextView) v.findViewById(R.id.txtReceiverIdCode);
			TextView nameField = (CustTextView) v.findViewById(R.id.txtReceiverName);
			idCodeField.setText(holder.getIdCode());
			nameField.setText(holder.getName());
			holdersRow.addView(v);
		}
	}

	@Override
	public void deliverResult(Intent results) {
	}

	public void navigateBack() {
		// A null stored response makes the first getter below throw, so the inquiry must have
		// completed first.
		PichackChequeInquiryByHolderResponse response = PichackChequeInquiryHolder.getInstance().getResponse();
		TextView status = (CustTextView) findViewById(R.id.txtValueStatus);
		LinearLayout statusRow = (LinearLayout) findViewById(R.id.trStatusRow);
		TextView sayadId = (CustTextView) findViewById(R.id.txtValueSayadId);
		TextView pichackSheba = (CustTextView) findViewById(R.id.txtValuePichackSheba);
		TextView pichackNumber = (CustTextView) findViewById(R.id.txtValuePichackNumber);
		TextView pichackBank = (CustTextView) findViewById(R.id.txtValuePichackBank);
		TextView pichackAmount = (CustTextView) findViewById(R.id.txtValuePichackAmount);
		TextView pichackDueDate = (CustTextView) findViewById(R.id.txtValuePichackDueDate);
		TextView description = (CustTextView) findViewById(R.id.txtValueDescription);
		LinearLayout signatureLayoutRow = (LinearLayout) findViewById(R.id.tdSignatureLayoutPichack);

		status.setText(response.getChequeStatus().getDescription());
		// View.setBackground and Context.getDrawable(int) exist only from API 21; older devices
		// use the deprecated equivalents with the same drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			statusRow.setBackground(this.getDrawable(getStatusDrawableRes(response.getChequeStatus())));
		} else {
			statusRow.setBackgroundDrawable(this.getResources().getDrawable(getStatusDrawableRes(response.getChequeStatus())));
		}
		sayadId.setText(response.getSayadId());
		pichackSheba.setText(response.getFromIban());
		// Series and serial are joined with a slash, e.g. series 12 and serial 345 show as
		// "12/345".
		pichackNumber.setText(String.format("%s/%s", response.getSeriesNo(), response.getSerialNo()));
		// Shows the branch code, a space, then the bank name looked up from the bank code, e.g.
		// "0123 " followed by that name.
		pichackBank.setText(String.format("%s%s%s", response.getBranchCode(), " ", BankHelper.getNameByCode(this, response.getBankCode())));
		// The amount is turned into a long before formatting.
		pichackAmount.setText(NumberFormatter.formatAmount(this, response.getAmount().longValue()));
		pichackDueDate.setText(PersianDateUtils.formatSlashDate(response.getDueDateStr()));
		description.setText(response.getDescription());
		addHolderViews(signatureLayoutRow, response.getHolders());
	}
}
