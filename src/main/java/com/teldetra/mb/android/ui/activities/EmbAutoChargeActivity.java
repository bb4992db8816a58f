/*
 * Shows an icon menu for top-up auto charge. The row at position 0 opens
 * EmbIrancellAutoChargeActivity, and the row at position 1 sends a TopupAutoChargeInquiry with
 * this activity as the listener. Icons are resolved at startup from drawable names kept in a
 * string array, and going back returns result code 114 to the caller.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.IconAdapter;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mobile.client.TopupAutoChargeInquiry;

public class EmbAutoChargeActivity extends FinancialTransactionActivity {

	/**
	 * Row positions in the menu; the click handler compares the clicked row's adapter position
	 * with these values, so they must follow the order of the label and icon arrays.
	 */
	public static final int OPTION_BUY_CHARGE = 0;
	public static final int OPTION_AUTO_CHARGE = 1;

    private Button confirmButton;

    @Override
	public void deliverResult(Intent result) {

	}

	private void sendAutoChargeRequest() {
		TopupAutoChargeInquiry request = new TopupAutoChargeInquiry();
		MobileBankingService.getInstance(this).requestTopupAutoChargeInquiry(this, request);
	}

	@Override
	public void onBackPressed() {
		// The caller gets result code 114 whether or not anything was done on this screen.
		setResult(114);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recycler);
		showActionBarResTitle(R.string.topup_auto_charge_title, true);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 1, 16));


        // resolve the drawable ids of the menu icons
        String[] items = getResources().getStringArray(R.array.topup_auto_charge_identifiers);
        // Each name in the array is looked up as a drawable in this package; getIdentifier returns
        // 0 for a name with no such drawable.
        int[] idArray = new int[items.length];
        for (int i = 0; i < items.length; i++)
            idArray[i] = this.getResources().getIdentifier(items[i], "drawable", this.getPackageName());

        String[] menuItems = getResources().getStringArray(R.array.topup_autocharge_lables);
        IconAdapter adapter = new IconAdapter(R.layout.adapter_icon_list, menuItems, idArray);
        adapter.setListener(new IconAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's position is its index in the adapter. The inquiry row sends
                // its request directly and starts no screen, so only the buy-charge row sets an
                // intent.
                int position = recyclerView.getChildAdapterPosition(view);
                Intent intent = null;

                switch (position) {
                    case OPTION_AUTO_CHARGE:
                        sendAutoChargeRequest();
                        break;
                    case OPTION_BUY_CHARGE:
                        intent = new Intent(EmbAutoChargeActivity.this, EmbIrancellAutoChargeActivity.class);
                        break;
                    default:
                        break;
                }

                if (intent != null)
                    startActivity(intent);
            }
        });

		recyclerView.setAdapter(adapter);

	}

    @Override
    public void onSuccess() {
    }
}
