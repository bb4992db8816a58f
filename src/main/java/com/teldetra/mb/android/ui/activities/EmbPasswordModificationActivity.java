/*
 * Lists the two password-change choices as a one-column icon list and opens the matching screen
 * for the tapped row. Icons are looked up by drawable name and titles come from a string array;
 * the IconAdapter pairs them by index. Each choice is started for result with request code 113,
 * and pressing back returns result 114 to the caller.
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

public class EmbPasswordModificationActivity extends AbstractActivity {

    /**
     * Adapter positions of the first and second rows; the click switch compares the tapped
     * position against these.
     */
    public static final int FIRST_OPTION = 0;

    public static final int SECOND_OPTION = 1;

    private Button actionButton;

    @Override
    public void onBackPressed() {
        // Back reports 114 to the caller before closing.
        setResult(114);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_password_modification_container);
        showActionBarResTitle(R.string.password_modification_title_activity, true);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rc_sub_menu);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 1, 16));

        // Each name in icon_names is turned into a drawable id with getIdentifier, which yields 0
        // for a name with no matching drawable.
        String[] imageNames = getResources().getStringArray(R.array.icon_names);
        int[] iconIds = new int[imageNames.length];
        for (int i = 0; i < imageNames.length; i++) {
            iconIds[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
        }
        // Title i is shown with icon i, so the captions and icon names are read in the same order.
        String[] titles = getResources().getStringArray(R.array.password_modification_captions);
        IconAdapter adapter = new IconAdapter(this, R.layout.layout_home_sub_menu_recycler, titles, iconIds);
        adapter.setListener(new IconAdapter.ItemClickListener() {
            @Override
            public void onClick(View view) {
                final int position = recyclerView.getChildAdapterPosition(view);
                Intent intent = null;
                // Any position other than 0 or 1 leaves intent null, so that tap opens nothing.
                switch (position) {
                    case FIRST_OPTION:
                        intent = new Intent(EmbPasswordModificationActivity.this,
                                EmbFirstPasswordModificationActivity.class);
                        break;
                    case SECOND_OPTION:
                        intent = new Intent(EmbPasswordModificationActivity.this,
                                EmbSecondPasswordModificationActivity.class);
                        break;
                }
                if (intent != null) {
                    startActivityForResult(intent, 113);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onSuccess() {

    }
}
