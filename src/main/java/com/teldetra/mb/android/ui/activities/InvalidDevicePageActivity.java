/*
 * Shows a first-page screen from the first_page_no_sms_received layout with two ways out: a button
 * that offers to open portalUrl in any app that can view it, and a skip link that, like the back
 * key, sends the user to RoutingActivity with the extra isLater set to true. The click listeners
 * are attached in onResumeFragments, so they are set again on each resume, after onCreate has
 * loaded the layout.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;

public class InvalidDevicePageActivity extends BaseFirstPageActivity {

    private final String logTag = InvalidDevicePageActivity.class.getName();
    static final String portalUrl = "http://www.mainsite.example/portal/";

    /**
     * Sets up the portal link button and the skip button.
     */
    private void registerSmsReceiver() {
        CustButton registerButtoon = (CustButton) findViewById(R.id.buttonRegister);
        registerButtoon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                final Intent intentPortal = new Intent(Intent.ACTION_VIEW, Uri.parse(portalUrl));
                try {
                    // The chooser lets the user pick the viewing app. This page closes only when
                    // launching succeeds; on ActivityNotFoundException it stays open and shows a
                    // short toast instead.
                    startActivity(Intent.createChooser(intentPortal, getResources().getString(R.string.titlePortal)));
                    finish();
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(InvalidDevicePageActivity.this,
                            getResources().getString(R.string.No_application_found_to_open_this_link),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        CustTextView skipRegister = (CustTextView) findViewById(R.id.sendRegisterLater);
        skipRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(InvalidDevicePageActivity.this, RoutingActivity.class);
                // NEW_TASK with SINGLE_TOP reuses a RoutingActivity already on top instead of
                // stacking a second one, and isLater=true is the same extra the back key sends.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isLater", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResumeFragments() {

        super.onResumeFragments();
        registerSmsReceiver();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never just closes this page. It routes the same way
        // as the skip link.
        final Intent intent = new Intent(InvalidDevicePageActivity.this, RoutingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isLater", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page_no_sms_received);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent resultData) {
    }
}
