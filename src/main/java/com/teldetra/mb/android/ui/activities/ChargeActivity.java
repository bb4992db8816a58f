/*
 * Shows the charge screen with three buttons. Each button asks the hosting HomeTabWidget to show a
 * different tab. When the screen is not hosted by a HomeTabWidget, the taps do nothing, and the
 * result callbacks are left empty.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ChargeActivity extends FinancialTransactionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge);
        setUpButtons();

    }

    @Override
    public void deliverResult(Intent arg0) {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * The charge layout must contain all three button ids. A missing id makes findViewById return
     * null and setOnClickListener throw here.
     */
    private void setUpButtons() {
        Button transferButton = findViewById(R.id.tab_button_transfer);
        Button paymentButton = findViewById(R.id.tab_button_payment);
        Button chargeButton = findViewById(R.id.tab_button_charge);
        transferButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  openTransferTab(v);
                                              }
                                          }
        );

        paymentButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 openPaymentTab(v);
                                             }
                                         }
        );
        chargeButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openChargeTab(v);
                                            }
                                        }
        );

    }

    /**
     * The tab switches only when the parent activity is a HomeTabWidget. With any other parent,
     * the tap has no effect.
     */
    private void openTransferTab(View view) {

        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showIrancellTab();
        }
    }

    /**
     * Same parent check as openTransferTab, but a different HomeTabWidget tab is shown.
     */
    private void openPaymentTab(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showHamrahavalTab();
        }
    }

    /**
     * Same parent check again, calling the third show method on HomeTabWidget.
     */
    private void openChargeTab(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showRightelTab();
        }
    }

}
