/*
 * Lets the user look up a branch by its code. The Next button validates the required code field,
 * onSuccess sends a BranchInquiryRequest, and the reply arrives later through deliverResult as
 * message text that is parsed and shown in a dialog. Back, whether from the button or the system
 * key, switches the enclosing HomeTabWidget to the utility tab and does not finish the activity.
 * onCreate must call navigateBack before onSuccess can run, because branchCodeInput is bound
 * there.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.BranchInquiry;
import com.teldetra.mobile.client.Branch;
import com.teldetra.mobile.client.BranchInquiryRequest;

import app.common.ServiceError;

public class BranchInquiryActivity extends AbstractActivity {

    @Required(order = 1, messageResId = R.string.validation_required)
    private EditText branchCodeInput;

    /**
     * Binds the code field and both buttons; Next only triggers validation and does not send the
     * request itself.
     */
    private void navigateBack() {
        branchCodeInput = (EditText) findViewById(R.id.branchCodeText);
        Button backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity parent = getParent();
                if (parent instanceof HomeTabWidget) {
                    HomeTabWidget card = (HomeTabWidget) parent;
                    card.showUtilityTab();
                }
            }
        });

        Button nextButton = (Button) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BranchInquiryActivity.this.getValidator().validate();
            }
        });
    }

    /**
     * Returns to the utility tab, and does nothing when the parent is not HomeTabWidget.
     */
    private void readPassPhrase() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            HomeTabWidget card = (HomeTabWidget) parent;
            card.showUtilityTab();
        }
    }

    public View buildInquiryView(BranchInquiry res) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.branch_inquiry_result, null);
        TextView branchNameLabel = (TextView) view.findViewById(R.id.branchNameLabel);
        TextView branchAddressLabel = (TextView) view.findViewById(R.id.branchAddressLabel);
        TextView branchNoLabel = (TextView) view.findViewById(R.id.branchNoLabel);
        TextView branchCodeLabel = (TextView) view.findViewById(R.id.branchCodeLabel);
        // res must carry a branch; a null branch throws here, and showInquiryResult catches it and
        // shows an exception dialog.
        Branch branch = res.getBranch();
        branchNameLabel.setText(branch.getName());
        branchAddressLabel.setText(branch.getAddress());
        branchNoLabel.setText(branch.getPhone());
        branchCodeLabel.setText(branch.getCode());
        return view;
    }

    @Override
    public void deliverResult(Intent intent) {
        // getStringExtra returns null when the extra is absent, and any failure from parsing that
        // value is caught in showInquiryResult.
        showInquiryResult(intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE"));
    }

    protected void showInquiryResult(String otpPass) {
        try {
            BranchInquiry response = MobileBankingService.getInstance(BranchInquiryActivity.this)
                    .parseBranchInquiry(otpPass);
            // Uses the same message lookup as the transfer screens: localized text under
            // messages.<status name>, else the status description.
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String message = PropertiesCache.getFifthProperties(this).get(
                        "messages." + response.getStatus().getName()) != null ? (String) PropertiesCache
                        .getFifthProperties(this).get("messages." + response.getStatus().getName()) : response
                        .getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(this, message);
            } else {
                // On success, the result view fills the dialog with no title, and the close button
                // only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setCustomTitle(null).setView(buildInquiryView(response)).setPositiveButton(
                        getTranslatedString(R.string.branch_inquiry_result_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure, from parsing through building the view, is logged and shown in a
            // dialog, and the activity keeps running.
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(BranchInquiryActivity.this, e);
        }
    }

    /**
     * Overridden without calling super, so the system back key never finishes this activity; it
     * switches tabs instead.
     */
    @Override
    public void onBackPressed() {
        readPassPhrase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branch_inquiry);
        navigateBack();
    }

    @Override
    public void onSuccess() {
        // Sends the raw, untrimmed code text; errors while sending are logged and shown as an
        // exception dialog.
        try {
            BranchInquiryRequest request = new BranchInquiryRequest();
            request.setBranchCode(branchCodeInput.getText().toString());
            MobileBankingService.getInstance(this).requestBranchInquiry(request);
        } catch (Exception e) {
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(BranchInquiryActivity.this, e);
        }
    }
}
