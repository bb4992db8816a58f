/*
 * Shows the cheque menu, whose two buttons hand navigation to the hosting HomeTabWidget. One opens
 * the check page, but only when the user has a CCA account. The other opens the check-cancel page.
 * When the parent is not a HomeTabWidget, both clicks do nothing.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class CheckActivity extends BaseCheckActivity {

    private void bindButtons() {
        Button c = findViewById(R.id.checkButton);
        Button cc = findViewById(R.id.checkCancelButton);

        c.setOnClickListener(v -> onCheckClicked(v));

        cc.setOnClickListener(v -> onCancelClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.check_menu_layout);
        bindButtons();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent i) {
    }

    private void onCheckClicked(View v) {
        Activity parent = getParent();
        // When hasCcaAccounts returns false it has already shown its error dialog, so nothing more
        // is done here.
        if (parent instanceof HomeTabWidget)
            if (hasCcaAccounts())
                ((HomeTabWidget) parent).openCheckPage();
    }

    private void onCancelClicked(View v) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget)
            ((HomeTabWidget) parent).openCheckCancelPage();
    }
}
