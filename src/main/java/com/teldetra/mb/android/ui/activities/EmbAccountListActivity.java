package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.ResponseHandler;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.EmbAccountListAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.StatementDetailRequest;

import java.util.List;

/**
 * The Class EmbAccountListActivity.
 * 
 */
public class EmbAccountListActivity extends AbstractActivity
implements EmbAccountListAdapter.ItemClickListener, ResponseHandler.LoginScreen, ResponseHandler.HomeRefreshListener {

	/**
	 * The log tag.
	 */
	private String logTag = EmbAccountListActivity.class.getName();

	/** 
	 * The broadcast receiver, unregistered when the activity is destroyed.
	 */
	private BroadcastReceiver receiver;

	/** The summaries. */
	private List<AccountDetails> summaries;

	/** The accounts. */
	private List<AuthenticationRequest> accounts;

	/** The recycler view. */
	private RecyclerView recyclerView;

	/**
	 * Reloads the accounts into the list, or finishes the parent when there are none.
	 * 
	 * @return true, if accounts were loaded
	 */
	private boolean readPassPhrase() {
		// Called again on refresh so the adapter always matches the freshly loaded accounts.
		accounts = SessionManager.getInstance().loadAccounts(this);
		// With no accounts the hosting parent is finished with result 113; this activity must run
		// inside a parent, or getParent() is null.
		if (null == accounts || accounts.size() == 0) {
			getParent().setResult(113);
			getParent().finish();
			// false tells onAccountsReady not to show its message while the parent is closing.
			return false;
		}
		EmbAccountListAdapter adapter = new EmbAccountListAdapter(this, R.layout.emb_list_item_row_account_list, accounts.toArray());
		recyclerView.setAdapter(adapter);

		return true;

	}

	/**
	 * Requests the active account.
	 */
	private void logoutIfSessionExpired() {
		try {
			// Any failure is logged and shown in a dialog.
			MobileBankingService.getInstance(this).requestActiveAccount(this);
		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Request statements.
	 *
	 * @param authenticationRequest
	 * 				the authentication request
	 */
	private void requestStatements(AuthenticationRequest authenticationRequest) {
		// Uses the same defaults as the detail screen: all balances, offset 3 when sending by SMS
		// and 10 otherwise.
		StatementDetailRequest request = new StatementDetailRequest();
		request.setIncludeBalance(null);
		request.setAccount(authenticationRequest);
		request.setOffset(AppSession.getInstance().isSendingWithSms() ? 3L: 10L);
		try {
			MobileBankingService.getInstance(this).requestStatementDetail(this, request);
		} catch (Exception e) {
			Log.d(logTag, e.getMessage(), e);
			DialogManager.getInstance().showExceptionDialog(this, e);
		}
	}

	/**
	 * Deliver result.
	 * 
	 * @param intent the intent
	 */
	@Override
	public void deliverResult(Intent intent) {
		// Do nothing
	}

	/**
	 * On success.
	 */
	@Override
	public void onSuccess() {
		// Do nothing
	}

	@Override
	public void onLoginPrompt() {
		// Do nothing
	}

	/**
	 * Find row view.
	 *
	 * @param v
	 * 				the v
	 * @return the view
	 */
	private View findRowView(View v) {
		// Climbs three levels from the clicked view to the row that is the RecyclerView child;
		// changing the nesting in the row layout breaks the position lookup.
		return (View)v.getParent().getParent().getParent();
	}

	/**
	 * On refresh.
	 */
	@Override
	public void onHomeRefresh() {
		readPassPhrase();
	}

	/**
	 * On accounts ready.
	 */
	@Override
	public void onLoginSuccess() {
		boolean result = readPassPhrase();
		if (! result)
			return;
		String s = getResources().getString(R.string.after_year_set);
		Toast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoginRetry() {
	}

	@Override
	public void onFingerprintFailed() {
	}

	@Override
	public void onBackPressed() {
		// The result is set before finish so the caller receives 114.
		setResult(114);
		finish();
	}

	/**
	 * On click.
	 *
	 * @param v
	 * 				the v
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.actionTransferButton) {
			logoutIfSessionExpired();
		}
		if (v.getId() == R.id.actionDetailButton) {
			View view = findRowView(v);
			// The row position indexes accounts because the adapter is always built from that same
			// list.
			int position = recyclerView.getChildAdapterPosition(view);
			AuthenticationRequest account = accounts.get(position);
			requestStatements(account);
		}

	}

	/**
	 * On create.
	 *
	 * @param savedInstanceState
	 * 				the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.y551_emb_activity_account_list);

		showActionBarResTitle(R.string.account_list_title, true);
		navigateBack();
	}

	/**
	 * On destroy.
	 */
	@Override
	protected void onDestroy() {
		// Unregistering a receiver that is not registered throws, so the field is cleared after
		// the first unregister.
		if (this.receiver != null) {
			unregisterReceiver(this.receiver);
			this.receiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Sets up the account list, or shows the empty view when there are no accounts.
	 */
	private void navigateBack() {
		recyclerView = (RecyclerView) findViewById(R.id.account_list);
		CustTextView emptyView = (CustTextView) findViewById(R.id.list_empty_view);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(llm);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 1, 16));

		accounts = SessionManager.getInstance().loadAccounts(this);

		// With no accounts no adapter is set and only the empty view shows.
		if (null == accounts || accounts.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			EmbAccountListAdapter adapter = new EmbAccountListAdapter(this, R.layout.emb_list_item_row_account_list, accounts.toArray());
			recyclerView.setAdapter(adapter);
		}
	}
}
