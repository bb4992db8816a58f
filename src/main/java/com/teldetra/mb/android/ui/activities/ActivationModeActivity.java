/*
 * Lets the user choose between the two modes and then routes onward. onCreate lists EASY_MODE and
 * then STANDARD_MODE in a RecyclerView, and the click listener maps the clicked row back to its
 * position. onModeSelected saves the choice, switches the page off for later starts, and picks the
 * next page from the stored application config through isActivated.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.adapters.ModeSelectionAdapter;
import com.teldetra.mb.android.ui.util.EasyModeManager;

import app.common.TextUtils;
import app.database.OrmDaoProvider;

/**
 * The mode page: RoutingActivity opens it while the preference "showModePage" is true, and
 * BaseKeyExchangeActivity once the app is activated. The user picks the easy or the standard
 * mode; the page is then not shown again. Until activation has stored the pass phrase, key
 * exchange comes next; otherwise the login page. The "finisher" receiver is handed on.
 */
public class ActivationModeActivity extends AbstractActivity {

    private RecyclerView modeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_mode);
        modeList = (RecyclerView) findViewById(R.id.activation_mode_list);
        modeList.setLayoutManager(new LinearLayoutManager(this));
        ModeSelectionAdapter adapter = new ModeSelectionAdapter(R.layout.item_mode_selection,
                new String[]{EasyModeManager.EASY_MODE, EasyModeManager.STANDARD_MODE});
        adapter.setOnItemClickListener(new ModeSelectionAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v) {
                // findContainingViewHolder returns null for a view that is not inside this list,
                // and such a click is dropped.
                RecyclerView.ViewHolder holder = modeList.findContainingViewHolder(v);
                if (holder != null) {
                    // Position 0 is EASY_MODE because of the order of the array given to the
                    // adapter; any other position, including RecyclerView.NO_POSITION (-1), means
                    // the standard mode.
                    onModeSelected(holder.getAdapterPosition() == 0);
                }
            }
        });
        modeList.setAdapter(adapter);
    }

    private void onModeSelected(boolean easy) {
        new EasyModeManager(this).setEasyMode(easy ? EasyModeManager.EASY_MODE : EasyModeManager.STANDARD_MODE, easy);
        // apply writes the preference in the background, but the in-memory value changes at once,
        // so later reads in this process already see false.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("showModePage", false).apply();
        Intent intent = new Intent(this, isActivated() ? MainLoginActivity.class : KeyExchangeActivity.class);
        // The finisher receiver is passed on only when it is present, so the next page gets the
        // same receiver this page was started with.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("finisher") != null) {
            intent.putExtra("finisher", (ResultReceiver) getIntent().getExtras().get("finisher"));
        }
        startActivity(intent);
        // Finishing removes this page from the back stack, so Back from the next page does not
        // return to the mode choice.
        finish();
    }

    /** The app is activated once resetAndActivate (key exchange or activation) stored the pass phrase. */
    private boolean isActivated() {
        ApplicationConfig config = OrmDaoProvider.getInstance(this).getApplicationConfigDao().queryForId(1);
        return config != null && TextUtils.isNotBlank(config.getPassPhrase());
    }

    @Override
    public void deliverResult(Intent data) {
    }
}
