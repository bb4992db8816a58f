/*
 * Shows the bill menu, whose two buttons switch the enclosing HomeTabWidget to the bill-payment or
 * insurance-payment tab. The transaction callbacks onSuccess and deliverResult are empty, and this
 * screen sends no request.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class BillActivity extends FinancialTransactionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_menu);
        setupButtons();
    }

    private void setupButtons() {
        Button billButton = (Button) findViewById(R.id.billButton);
        Button insuranceButton = (Button) findViewById(R.id.insuranceButton);
        billButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBillPaymentClick(v);
            }
        });
        insuranceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onInsurancePaymentClick(v);

            }
        });
    }

    /**
     * Switches tabs only when this activity is hosted inside HomeTabWidget; in any other host the
     * click does nothing.
     */
    private void onInsurancePaymentClick(View v) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            HomeTabWidget card = (HomeTabWidget) parent;
            card.showInsurancePaymentTab();
        }
    }

    private void onBillPaymentClick(View v) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            HomeTabWidget card = (HomeTabWidget) parent;
            card.showBillPaymentTab();
        }
    }

    /**
     * Empty because nothing on this screen starts validation or waits for a result.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void deliverResult(Intent intent) {

    }
}
