/*
 * Cheque menu screen whose three buttons switch the hosting HomeTabWidget to other tabs. The
 * status tab opens only when readPassPhrase, inherited from BaseChequeActivity, returns true.
 * Without a HomeTabWidget parent the buttons do nothing.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ChequeActivity extends BaseChequeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cheque);
        setUpButtons();
    }

    @Override
    public void deliverResult(Intent arg0) {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * The cheque layout must define all three button ids, otherwise setting a listener throws on
     * the null view.
     */
    private void setUpButtons() {
        Button statusButton = findViewById(R.id.tab_button_status);
        Button submitButton = findViewById(R.id.tab_button_submit);
        Button chequeButton = findViewById(R.id.tab_button_cheque);
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStatusTab(v);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubmitTab(v);
            }
        });
        chequeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChequeTab(v);
            }
        });

    }

    /**
     * Switches tabs only when the parent is a HomeTabWidget.
     */
    private void openChequeTab(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackMenuTab();
        }
    }


    private void openSubmitTab(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showChakavakInqTab();
        }
    }

    /**
     * readPassPhrase is called only when the parent is a HomeTabWidget. When it returns false the
     * screen stays as it is.
     */
    private void openStatusTab(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            if (readPassPhrase()) {
                ((HomeTabWidget) parent).showChequeStatusTab();
            }
            return;
        }
    }

}
