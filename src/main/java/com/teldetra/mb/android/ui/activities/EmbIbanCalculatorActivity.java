/*
 * Shows a two-row menu for IBAN calculation, built from label and drawable-name resource arrays.
 * Tapping the first row opens the calculator for the user's own IBAN, and the second opens the one
 * for other IBANs.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.IconAdapter;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;

public class EmbIbanCalculatorActivity extends AbstractActivity {
	
	/**
	 * Adapter positions of the two menu rows, checked in the click handler.
	 */
	private final int myIbanIndex = 0;
	private final int otherIbanIndex = 1;
	
	@Override
	public void deliverResult(final Intent result) {

	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emb_activity_iban_calculator_main);
        showActionBarResTitle(R.string.iban_calculator, true);
		final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.iban_calculator_recycler);
		recyclerView.setHasFixedSize(true);
		final RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(lm);
		final int spanCount = 1;
		final int spacing = 16;
		// Span 1 and spacing 16 give the single-column list its row gaps.
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, spanCount, spacing));
		
		// Icon drawables are listed by name and resolved to resource ids
		final String[] resourceNames = getResources().getStringArray(R.array.iban_calculator_menu_icons);
        final int[] imageResources = new int[resourceNames.length];
        for (int i = 0; i < resourceNames.length; i++) {
        	// Drawable names become resource ids; an unknown name yields 0.
        	imageResources[i] = getResources().getIdentifier(resourceNames[i], "drawable", getPackageName());
        }
        
        final IconAdapter adapter = new IconAdapter(this, R.layout.emb_layout_listitem_main, getResources().getStringArray(
                R.array.iban_calculator_menu_items), imageResources);
        adapter.setListener(new IconAdapter.ItemClickListener() {
			@Override
			public void onClick(final View view) {
				Intent intent = null;
				// Positions other than 0 or 1, such as -1 for a detached view, leave intent null,
				// so nothing opens.
				final int position = recyclerView.getChildAdapterPosition(view);
				
				if (position == myIbanIndex) {
					intent = new Intent(EmbIbanCalculatorActivity.this, MyIbanCalculatorActivity.class);
				} else if (position == otherIbanIndex) {
					intent = new Intent(EmbIbanCalculatorActivity.this, OthersIbanCalculatorActivity.class);
				}
				if (intent != null) {
					// Started without a request code, so no result comes back to this screen.
					startActivity(intent);
				}
			}
		});
		recyclerView.setAdapter(adapter);
    }

	@Override
	public void onSuccess() {
		
	}
}
