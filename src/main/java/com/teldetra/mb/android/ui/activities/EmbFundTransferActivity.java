/*
 * Shows the fund-transfer menu as a one-column icon list built from two resource arrays, one for
 * labels and one for drawable names. A tap on a row starts the matching transfer screen with
 * request code 113. Some rows first check session state and show an error dialog instead of
 * opening anything. Back ends this screen with result 114.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TextUtils;
import app.database.SessionManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.IconAdapter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;

public class EmbFundTransferActivity extends FinancialTransactionActivity {

    private final int quickXferIndex = 0;
    private final int mobileXferIndex = 1;
    private final int cardToCardXferIndex = 2;
    private final int achAddIndex = 3;
    private final int rtgsAddIndex = 4;
    private final int myQuickXferIndex = 5;

    @Override
    public void deliverResult(final Intent result) {

    }

    /**
     * Result 114 goes back to whatever started this screen.
     */
    @Override
    public void onBackPressed() {
        setResult(114);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emb_activity_fund_transfer_main);
        showActionBarResTitle(R.string.fundTransfer, true);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.fund_transfer_recycler);
        recyclerView.setHasFixedSize(true);
        final RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        // A span of 1 with 16 spacing makes the grid decoration space the rows of a single-column
        // list.
        final int spanCount = 1;
        final int spacing = 16;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, spanCount, spacing));

        // Icon drawables are listed by name and resolved to resource ids
        final String[] resourceNames = getResources().getStringArray(R.array.fund_transfer_menu_icons);
        final int[] imageResources = new int[resourceNames.length];
        for (int i = 0; i < resourceNames.length; i++) {
            // getIdentifier returns 0 when no drawable has that name, so a bad entry gives a row
            // with no icon id.
            imageResources[i] = getResources().getIdentifier(resourceNames[i], "drawable", getPackageName());
        }

        // Labels and icons are matched by index, so row i shows label i with icon i.
        final IconAdapter adapter = new IconAdapter(this, R.layout.emb_layout_listitem_main, getResources()
                .getStringArray(R.array.fund_transfer_menu_items), imageResources);
        adapter.setListener(new IconAdapter.ItemClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = null;
                // Rows are told apart by adapter position, compared below against literal values 0
                // to 5.
                final int position = recyclerView.getChildAdapterPosition(view);

                if (position == 0) {
                    intent = new Intent(EmbFundTransferActivity.this, EmbQuickXferActivity.class);
                } else if (position == 1) {
                    // Row 1 needs more than one loaded account; a null list or one with a single
                    // account shows an error, and nothing opens.
                    if (SessionManager.getInstance().loadAccounts(EmbFundTransferActivity.this) == null
                            || SessionManager.getInstance().loadAccounts(EmbFundTransferActivity.this).size() <= 1) {
                        DialogManager.getInstance().showErrorDialog(EmbFundTransferActivity.this,
                                getString(R.string.message_only_for_one_account));
                        return;
                    }
                    intent = new Intent(EmbFundTransferActivity.this, EmbQuickXferActivity.class);
                } else if (position == 2) {
                    intent = new Intent(EmbFundTransferActivity.this, EmbMobileXferActivity.class);
                } else if (position == 3) {
                    intent = new Intent(EmbFundTransferActivity.this, CardToCardXferActivity.class);
                } else if (position == 4) {
                    intent = new Intent(EmbFundTransferActivity.this, EmbAchAddActivity.class);
                } else if (position == 5) {
                    // Row 5 opens the RTGS screen only if the session username is not blank;
                    // otherwise an error dialog is shown.
                    if (TextUtils.isBlank(SessionManager.getInstance().getUserName())) {
                        DialogManager.getInstance().showErrorDialog(EmbFundTransferActivity.this,
                                getString(R.string.rtgs_sheba_is_empty));
                        return;
                    } else {
                        intent = new Intent(EmbFundTransferActivity.this, EmbRtgsAddActivity.class);
                    }
                }
                // Any other position, including -1 for a detached view, leaves intent null, so
                // nothing starts.
                if (intent != null) {
                    startActivityForResult(intent, 113);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess() {

    }

}
