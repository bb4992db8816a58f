/*
 * Menu of Pichack cheque actions shown inside the home tab host. onCreate sets the menu layout and
 * gives each button a listener that asks the parent HomeTabWidget to switch to a tab. Every
 * navigation method checks that the parent is a HomeTabWidget and otherwise does nothing, so
 * outside that host the buttons and back have no effect. Back and the home button both return to
 * the cheque tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;

public class PichackChequeMenuActivity extends BaseChequeActivity {

    /**
     * Looks up six buttons in the menu layout, so it must run after setContentView.
     */
    private void setupButtons() {
        Button inquiryAsIssuer = findViewById(R.id.btn_inquiry_as_issuer);
        Button goToHome = findViewById(R.id.btn_back_in_pichack_cheque);
        Button inquiryAsTransferee = findViewById(R.id.btn_button_inquiry_as_transferee);
        Button createCheque = findViewById(R.id.btn_create_cheque);
        Button inquiryAsCreditor = findViewById(R.id.btn_inquiry_as_creditor);
        Button inquiryAsHolder = findViewById(R.id.btn_inquiry_as_holder);

        inquiryAsIssuer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFirstFeature(view);
            }
        });

        // Despite its name, this button returns to the cheque tab, the same as back.
        goToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToHome(view);
            }
        });

        // The feature numbers do not follow the button order. Transferee inquiry opens the third
        // feature, create cheque the second, creditor inquiry (the receiver's confirm) the fourth,
        // and holder inquiry the fifth.
        inquiryAsTransferee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openThirdFeature(view);
            }
        });

        createCheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSecondFeature(view);
            }
        });

        inquiryAsCreditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFourthFeature(view);
            }
        });

        inquiryAsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFifthFeature(view);
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pichack_cheque_menu);

        setupButtons();
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Back switches the host to the cheque tab instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        navigateToChequeTab();
    }

    /**
     * Same behaviour as goToHome: shows the cheque tab when hosted in HomeTabWidget.
     */
    private void navigateToChequeTab() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showChequeTab();
        }
    }

    private void goToHome(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showChequeTab();
        }
    }

    /**
     * Opens the issuer inquiry tab.
     */
    private void openFirstFeature(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackInquiryByIssuerTab();
        }
    }

    /**
     * Opens the cheque registration tab.
     */
    private void openSecondFeature(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackRegisterTab();
        }
    }

    /**
     * Opens the sayad transfer tab.
     */
    private void openThirdFeature(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackTransferSayadTab();
        }
    }

    /**
     * Opens the sayad inquiry tab for confirming a received cheque.
     */
    private void openFourthFeature(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackConfirmSayadTab();
        }
    }

    /**
     * Opens the holder inquiry tab.
     */
    private void openFifthFeature(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackInquiryByHolderTab();
        }
    }

    @Override
    public void deliverResult(Intent result) {

    }
}
