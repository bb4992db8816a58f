/*
 * Acts only as a redirect: onCreate opens the login page through openLoginActivity and finishes at
 * once, so this page never stays on screen or in the back stack.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * The old app's own pages, picked on EvdazaBankAppsSelectionActivity: they begin at the login
 * page, opened as AbstractActivity.openLoginActivity opens it.
 */
public class PageActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openLoginActivity();
        finish();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
