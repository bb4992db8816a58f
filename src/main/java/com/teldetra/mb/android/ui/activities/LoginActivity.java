/*
 * Login screen that sets up the toolbar, wires the login and report buttons, runs device and
 * signature checks, and validates input before saving credentials. onCreate creates validator5
 * with this activity as its listener, and onPostCreate then attaches the button handlers. A login
 * tap runs validation, and onSuccess saves credentials and sends the finisher result.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.teldetra.mb.android.ui.util.Validator;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.RootChecker;
import com.teldetra.mb.android.util.SignatureVerifier;

import app.common.TextUtils;

public class LoginActivity extends BaseLoginPageActivity {


    /**
     * Created in onCreate with this activity as listener, so a successful validate() reaches
     * onSuccess.
     */
    private Validator validator5;

    /**
     * When RootChecker reports the device compromised, only the first-signature check runs.
     * Otherwise the verifier's first install time and first signature decide whether
     * checkSignatures runs.
     */
    public void openUserPreferences() {
        if (RootChecker.getInstance().isCompromised(this)) {
            new SignatureVerifier(this).checkFirstSignature();
        } else {
            SignatureVerifier signatureVerifier = new SignatureVerifier(this);
            Long firstInstallTime = signatureVerifier.getFirstInstallTime();
            String firstSignature = signatureVerifier.getFirstSignature().toCharsString();
            if (firstInstallTime == Long.valueOf(!TextUtils.isNumeric(firstSignature) ? "0" : firstSignature))
                signatureVerifier.checkSignatures();
        }
    }

    /**
     * Wires the login and report buttons, then runs navigateBack and openUserPreferences. It is
     * called from onPostCreate, after the layout exists.
     */
    public void registerSmsReceiver() {
        final Button loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onLoginClicked(view);
            }
        });

        Button reportButton = (Button) findViewById(R.id.clear_exceptions_button);
        reportButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSessionErrorDialog();
            }
        });
        navigateBack();
        openUserPreferences();
    }

    public void onLoginClicked(View view) {
        validator5.validate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 116 from a started activity reopens login through openLoginActivity.
        if (resultCode == 116) {
            openLoginActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back sets result 113 and, when a finisher ResultReceiver extra is present, sends it 113
        // too before the process exits.
        setResult(113);
        finish();
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().get("finisher") != null)) {
            ResultReceiver receiver = (ResultReceiver) getIntent().getExtras()
                    .get("finisher");
            receiver.send(113, new Bundle());
        }
        getApplication().onTerminate();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo(R.drawable.banking);
        validator5 = new Validator(this);
        validator5.setValidationListener(this);


        // Runs after validator5 exists, so any path it starts can already validate.
        startLoginAndFinish();
        applyConfigToSettings();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliverResult(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        registerSmsReceiver();
    }

    /**
     * Credentials are saved before the finisher result is sent.
     */
    @Override
    public void onSuccess() {
        saveCredentials();
        sendFinisherResult();
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
