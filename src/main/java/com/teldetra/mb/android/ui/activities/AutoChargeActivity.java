/*
 * Shows a screen with one button that calls showAutoIrancellEnableRefresh on a HomeTabWidget
 * parent; back asks the same parent for its auto-charge tab. With any other parent both actions do
 * nothing, and the onSuccess and deliverResult overrides are empty.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class AutoChargeActivity
        extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_charge_enable_main);
        setupButton();
    }

    private void setupButton() {
        Button btnEnableAutoIrancell = (Button) findViewById(R.id.btnEnableAutoIrancell);
        btnEnableAutoIrancell.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onButtonClicked(v);
            }
        });
    }

    private void onButtonClicked(android.view.View view) {
        Activity activity = getParent();
        if (activity instanceof HomeTabWidget) {
            HomeTabWidget parentActivity = (HomeTabWidget) activity;
            parentActivity.showAutoIrancellEnableRefresh();
        }

    }

    /**
     * Back never finishes this activity; it only switches the parent's tab.
     */
    @Override
    public void onBackPressed() {
        Activity activity = getParent();
        if (activity instanceof HomeTabWidget) {
            HomeTabWidget parentActivity = (HomeTabWidget) activity;
            parentActivity.showAutoChargeTab();
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }


}
