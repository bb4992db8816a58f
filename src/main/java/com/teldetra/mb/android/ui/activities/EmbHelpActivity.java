/*
 * Shows the help screen, whose menu is set up by a SupportMenuController bound to this activity
 * after the layout is set.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.teldetra.mb.android.R;

public class EmbHelpActivity extends AbstractActivity {

    @Override
    public void deliverResult(final Intent result) {

    }

    private void setupHelpMenu(){
        // Set up after setContentView so the controller works with this screen's inflated layout.
        final SupportMenuController recyclerViewController = new SupportMenuController(this);
        recyclerViewController.setupMenu();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emb_activity_help);
        showActionBarResTitle(R.string.help, true);
        setupHelpMenu();
    }

    @Override
    public void onSuccess() {

    }

}
