/*
 * IBAN calculator menu. Two buttons switch the hosting HomeTabWidget to either the own-IBAN or the
 * other-IBAN calculator tab, and back returns to the utility tab. Each navigation first checks
 * that the parent is a HomeTabWidget and does nothing otherwise.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class IbanCalculatorActivity extends BaseAccountAwareActivity {

    private void logoutIfSessionExpired() {
        // Wires the first button to the own-IBAN tab and the second button to the other-IBAN tab.
        final Button cmdOwnIban = (Button) findViewById(R.id.iban_calculator_first_button);
        final Button cmdOtherIban = (Button) findViewById(R.id.iban_calculator_second_button);
        cmdOwnIban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onFirstButtonClicked(v);
            }
        });
        cmdOtherIban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSecondButtonClicked(v);
            }
        });
    }

    private void initActionBarView() {
        // Used by back to return to the utility tab.
        final Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget) {
            ((HomeTabWidget) parentActivity).showUtilityTab();
        }
    }

    private void onSecondButtonClicked(final View view) {
        final Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget) {
            ((HomeTabWidget) parentActivity).showOthersIbanCalculatorTab();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity; it only switches the host's tab.
        initActionBarView();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iban_calculator_layout);
        // Buttons are wired right after the layout is set, because findViewById needs the content
        // view.
        logoutIfSessionExpired();
    }

    private void onFirstButtonClicked(final View view) {
        final Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget) {
            ((HomeTabWidget) parentActivity).showMyIbanCalculatorTab();
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        // Nothing to do!
    }

    @Override
    public void onSuccess() {
        // Nothing to do!
    }
}
