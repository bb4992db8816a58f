/*
 * Offers two buttons that switch the parent tab host to the cardless enable or disable tab, while
 * back switches it to the utility tab. Each switch happens only when the parent is a
 * HomeTabWidget; otherwise the press does nothing. It sends no requests, so its result and success
 * callbacks are empty.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class CardlessActivity extends FinancialTransactionActivity {

    /**
     * Wires the enable button to the enable tab and the disable button to the disable tab; it runs
     * from onCreate after the layout is set, since both lookups need it.
     */
    private void navigateBack() {
        Button btnTransfer = (Button) findViewById(R.id.btnEnableCardless);
        Button btnSaveSettings = (Button) findViewById(R.id.btnDisableCardless);

        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardlessActivity.this.onFirstButtonClick(v);
            }
        });

        btnSaveSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardlessActivity.this.onSecondButtonClick(v);
            }
        });
    }

    @Override
    public void deliverResult(Intent intent) {
    }

    private void readPassPhrase() {
        Activity activity = this.getParent();
        if (activity instanceof HomeTabWidget) {
            ((HomeTabWidget) activity).showUtilityTab();
        }
    }

    private void onFirstButtonClick(View v) {
        Activity activity = this.getParent();
        if (activity instanceof HomeTabWidget) {
            ((HomeTabWidget) activity).showCardlessEnableTab();
        }
    }

    @Override
    public void onBackPressed() {
        readPassPhrase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardless_main);
        navigateBack();
    }

    @Override
    public void onSuccess() {
    }

    private void onSecondButtonClick(View v) {
        Activity activity = this.getParent();
        if (activity instanceof HomeTabWidget) {
            ((HomeTabWidget) activity).showCardlessDisableTab();
        }
    }

}
