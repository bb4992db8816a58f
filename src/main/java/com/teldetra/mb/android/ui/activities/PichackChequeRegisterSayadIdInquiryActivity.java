/*
 * Takes a Sayad cheque ID typed into the inherited idCodeField. Once onSuccess runs, it sends a
 * cheque info inquiry carrying that ID and today's Jalali date and hides the soft keyboard.
 * onCreate sets the layout and title before calling the inherited readPassPhrase.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.SayadChequeInfoRequest;

import java.util.Date;

public class PichackChequeRegisterSayadIdInquiryActivity extends BasePichackSayadIdInquiryActivity {

    private static final String logTag = PichackChequeRegisterSayadIdInquiryActivity.class.getName();

    /**
     * Builds the inquiry from the typed ID and today's date in Jalali form with the slashes
     * removed, then passes it to MobileBankingService.
     */
    private void logoutIfSessionExpired() {
        SayadChequeInfoRequest request = new SayadChequeInfoRequest();
        request.setSayadId(idCodeField.getText().toString());
        request.setDueDate(JalaliDateUtil.format(new Date()).replaceAll("/", ""));
        MobileBankingService.getInstance(PichackChequeRegisterSayadIdInquiryActivity.this).requestSayadChequeInfo(PichackChequeRegisterSayadIdInquiryActivity.this, request);
    }

    private void initActionBarView() {
        final CustTextView textView = (CustTextView) findViewById(R.id.activity_name);
        textView.setText(getString(R.string.cheque_register));
    }

    /**
     * Switches the hosting HomeTabWidget to the sayad result tab; with any other parent nothing
     * happens.
     */
    private void sendFinisherResult() {

        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showPichackRegisterSayadResultTab();
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pichack_register_cheque_sayad_id_inquiry);
        // The title view is looked up by id, so this must follow setContentView.
        initActionBarView();
        readPassPhrase();

    }

    @Override
    public void onSuccess() {

        logoutIfSessionExpired();

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method service is available.
        if (imm != null) {
            imm.hideSoftInputFromWindow(idCodeField.getWindowToken(), 0);
        }
    }
}
