/*
 * Shows a one-column list of mobile operators, with icons and titles from resource arrays, and
 * opens that operator's own top-up screen when a row is tapped. Row positions 0, 1 and 2 map to
 * the Hamrahaval, Irancell and Rightel screens, and the TYPE constants carry the same values.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.IconAdapter;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;

public class EmbTopUpActivity extends FinancialTransactionActivity {

    public static final int TYPE_HAMRAHAVAL = 0;
    public static final int TYPE_IRANCELL = 1;
    public static final int TYPE_RIGHTEL = 2;

    private Button submitButton;

    @Override
    public void deliverResult(Intent result) {

    }

    @Override
    public void onBackPressed() {
        // Result 114 is set before the superclass handles the back key.
        setResult(114);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.emb_topup_wizard);
        showActionBarResTitle(R.string.imi_scc_topup, true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        int spanCount = 1;
        int spacing = 16;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, spanCount, spacing));

        String[] imageItems = getResources().getStringArray(R.array.iconToppupList);
        int[] imageIcons = new int[imageItems.length];
        for(int i = 0;i < imageItems.length; i++) {
            // Each array entry names a drawable; getIdentifier returns 0 when no drawable has that
            // name.
            imageIcons[i] = getResources().getIdentifier(imageItems[i], "drawable", getPackageName());
        }
        String[] titles = getResources().getStringArray(R.array.titleToppupList);
        // Titles and icons are paired by index, so both resource arrays must list the operators in
        // the same order.
        IconAdapter adapter = new IconAdapter(R.layout.view_imiscc_item, titles, imageIcons);
        adapter.setListener(new IconAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                // Any position outside 0 to 2, including -1 for a view no longer bound, leaves
                // intent null and starts nothing.
                int itemPosition = recyclerView.getChildAdapterPosition(view);
                Intent intent = null;
                switch (itemPosition) {
                    case 2: intent = new Intent(EmbTopUpActivity.this, EmbRightelTopupActivity.class); break;
                    case 1: intent = new Intent(EmbTopUpActivity.this, EmbIrancellTopupActivity.class); break;
                    case 0: intent = new Intent(EmbTopUpActivity.this, EmbHamrahavalTopupActivity.class); break;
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
