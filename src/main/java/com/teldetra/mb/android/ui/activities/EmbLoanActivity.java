/*
 * Shows the loan menu as a single-column list of labelled icons and routes taps by position. Row 0
 * opens the loan payment screen. Row 1 sends a loan-list inquiry for the main loan type through
 * MobileBankingService and stores that type's code in the default shared preferences under
 * "LoanServiceType". Pressing back finishes with result code 114, and the two result callbacks do
 * nothing.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.RequestType;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.IconAdapter;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mobile.client.LoanListInquiryRequest;
import com.teldetra.mobile.common.LoanType;

public class EmbLoanActivity extends FinancialTransactionActivity {

	/**
	 * Adapter positions matched in the click listener; they must follow the order of the
	 * loan_menu_items array.
	 */
	public static final int PAYMENT_ITEM = 0;

	public static final int LIST_ITEM = 1;

	private Button nextButton;

	@Override
	public void onSuccess() {

	}

	@Override
	public void deliverResult(Intent intent) {

	}

	/**
	 * Uses apply(), which updates the in-memory preferences at once and writes them to disk in the
	 * background.
	 */
	private void saveServiceType(int serviceType) {

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("LoanServiceType", serviceType);
		editor.apply();
	}

	/**
	 * Puts the main loan type's code into the request's page count field, sends the request with
	 * this activity as caller, then records the same code.
	 */
	private void navigateBack() {

		LoanListInquiryRequest rep = new LoanListInquiryRequest();
		int serviceType = LoanType.LOAN_MAIN.getCode();
		rep.setPageCount(serviceType);
		MobileBankingService.getInstance(this).requestByType(EmbLoanActivity.this, rep, RequestType.LOAN_LIST_INQUIRY);
		saveServiceType(serviceType);
	}

	@Override
	public void onBackPressed() {

		// Sets result code 114 before finishing, so a caller that started this screen for a result
		// receives it.
		setResult(114);
		finish();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.emb_loan_menu);
		showActionBarResTitle(R.string.loan_menu_title, true);

		final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.loan_menu_recycler);
		recyclerView.setHasFixedSize(true);

		// use a linear layout manager
		final LinearLayoutManager layoutManager = new LinearLayoutManager(EmbLoanActivity.this);
		recyclerView.setLayoutManager(layoutManager);
		int spanCount = 1;
		int spacing = 16;
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, spanCount, spacing));

		// specify an adapter
		final String[] darrawablePics = getResources().getStringArray(R.array.loan_menu_icons);
		// Each icon name in loan_menu_icons is resolved to a drawable ID; getIdentifier returns 0
		// for a name with no matching drawable.
		final int[] resImgId = new int[darrawablePics.length];
		for (int index = 0; index < darrawablePics.length; index++) {
			resImgId[index] = getResources().getIdentifier(darrawablePics[index], "drawable", getPackageName());
		}

		IconAdapter adapter = new IconAdapter(R.layout.emb_loan_menu_item, getResources().getStringArray(R.array.loan_menu_items),
				resImgId);

		adapter.setListener(new IconAdapter.ItemClickListener() {

			public void onClick(View view) {

				Intent intent = null;
				// getChildAdapterPosition returns -1 (NO_POSITION) for a view not bound to an
				// adapter row. That value, and any row past 1, matches no case, leaves intent null
				// and does nothing.
				int position = recyclerView.getChildAdapterPosition(view);
				switch (position) {
				case PAYMENT_ITEM:
					intent = new Intent(EmbLoanActivity.this, EmbLoanPaymentActivity.class);
					break;
				case LIST_ITEM:
					// Row 1 starts no activity itself, so intent stays null after this call.
					navigateBack();
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
		});

		recyclerView.setAdapter(adapter);
	}
}
