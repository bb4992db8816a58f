/*
 * Lists every ListItem constant as a button in a vertical RecyclerView and acts on a tap by
 * comparing the tapped button's text with two string resources. The irbank label reopens
 * PageActivity. The evdaza_plus label starts a splash activity looked up by class name on Lollipop
 * and later, and shows an explanatory dialog on older versions. Back reports result code 114 and
 * closes the screen, while deliverResult and onSuccess do nothing.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.BankAppListAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mb.android.util.ListItem;

public class EvdazaBankAppsSelectionActivity extends BaseFirstPageActivity {
    private Button button;

    private void openPageActivity() {
        Intent in = new Intent(this, PageActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing PageActivity in the task is brought forward
        // and the activities above it, this one included, are finished, so no second copy is
        // stacked.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);

    }


    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onBackPressed() {
        // The code is set before finish() so the caller receives 114 rather than the default
        // canceled result.
        setResult(114);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evdaza_bank_selection);
        showActionBarResTitle(R.string.evdaza_bank_selection_title, false);

        RecyclerView recyclerView = findViewById(R.id.evdaza_items_recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this,1,16));

        // The adapter gets one entry per ListItem constant, in declaration order, each drawn with
        // grid_item_layout_v8.
        BankAppListAdapter adapter = new BankAppListAdapter(R.layout.grid_item_layout_v8, ListItem.values()
        );
        adapter.setOnItemClickListener(new BankAppListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is cast to CustButton, so the adapter's item views must be
                // CustButton instances or the tap throws ClassCastException.
                Button button = (CustButton) v;
                // Matching is by displayed text, so the button labels must equal these resources
                // exactly; a tap on any other entry does nothing.
                if (button.getText().toString().equals(getResources().getString(R.string.evdaza_bank_selection_irbank))) {
                    openPageActivity();
                } else if (button.getText().toString().equals(getResources().getString(R.string.evdaza_bank_selection_evdaza_plus))) {
                    // Below Lollipop the activity is never started, and the dialog is shown with a
                    // null listener instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            // launch the companion app's splash screen if its classes are present
                            Intent intent = new Intent(EvdazaBankAppsSelectionActivity.this, Class.forName("com.evdaza.bank.view.ui.activity.SplashActivity"));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            // When the class cannot be loaded, the tap only logs the failure and
                            // the screen stays as it is.
                            Log.e("companionApp", e.getMessage());
                        }
                    } else {
                        DialogManager.getInstance().showConfirmDialog(EvdazaBankAppsSelectionActivity.this,
                                getString(R.string.evdaza_bank_title_dialog_plus),
                                getString(R.string.evdaza_bank_message_dialog_plus), null);
                    }
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSuccess() {

    }

}
