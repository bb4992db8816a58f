/*
 * Sends a PFM sign-on token request for the session user as soon as the screen opens, and shows
 * the outcome in a message dialog. onPfmLogin, from ResponseHandler.PfmLoginListener, picks the
 * message for the response status; confirming the dialog sets result 120000 and closes the screen.
 * The back key does nothing here.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.messages.ResponseHandler;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.SignOnTokenInquiryRequest;
import com.teldetra.mobile.client.SignOnTokenInquiryResponse;

public class EmbPfmActivity extends AbstractActivity implements ResponseHandler.PfmLoginListener {

    @Override
    public void onPfmLoginFailed(SignOnTokenInquiryResponse signOnTokenInquiryResponse) {
    }

    @Override
    public void onPfmLogin(SignOnTokenInquiryResponse response) {
        // The message is the fifth properties entry "messages." plus the status name when that
        // entry exists, otherwise the status description.
        String msgKey = PropertiesCache.getFifthProperties(EmbPfmActivity.this).get(
                "messages." + response.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(
                EmbPfmActivity.this).get("messages." + response.getStatus().getName()) : response.getStatus()
                .getDescription();
        DialogManager.getInstance().showMessageWithListener(this, msgKey, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 120000 is the result code that EmbOtherServicesActivity answers by opening
                // MainLoginActivity.
                setResult(120000);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request 117 sets result 120000 but leaves this screen open.
        if (requestCode == 117) {
            setResult(120000);
        }
    }

    /**
     * Builds a sign-on token request for the session user on the "PFM" channel; a failure to send
     * it is logged and shown, not rethrown.
     */
    private void navigateBack() {
        final SignOnTokenInquiryRequest request = new SignOnTokenInquiryRequest();
        request.setRealUsername(AppSession.getInstance().getUsername());
        request.setRequestingChannelCode("PFM");
        try {
            MobileBankingService.getInstance(EmbPfmActivity.this).requestPfmLoginFlow(EmbPfmActivity.this, request);
        } catch (Exception e) {
            Log.d(className, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(EmbPfmActivity.this, e);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }

    /**
     * The empty body swallows back presses.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pfm_container);
        showActionBarResTitle(R.string.page_title_pfm, true);
        try {
            // The dialog-showing flag is set only while the request is sent, and the finally block
            // clears it even if navigateBack throws.
            setDialogShowing(true);
            navigateBack();
        } finally {
            setDialogShowing(false);
        }
    }
}
