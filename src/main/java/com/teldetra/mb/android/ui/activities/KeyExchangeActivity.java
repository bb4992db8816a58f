/*
 * Lets the user enter a username and start the key exchange that activates the app. onCreate loads
 * the layout, finds the username field, fills it and the phone number from intent extras, and
 * creates the validator. onPostCreate then wires the two buttons, so the validator exists before
 * any click reaches it. onSuccess picks a route by the SMS sending mode: with SMS on, it checks
 * the READ_PHONE_STATE permission and the SIM and then requests the exchange; otherwise it hands
 * the username and phone number to ActivationActivity. The server reply arrives as a new intent,
 * is parsed in deliverResult and applied in handleResponse.
 */
package com.teldetra.mb.android.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.ui.util.Validator;
import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.KeyExchangeResponse;

import app.common.ServiceError;
import app.common.TextUtils;

import app.database.CardRepository;

import crypto.CipherUtils;
import crypto.ChecksumException;
import crypto.CryptoKeyException;
import crypto.DecryptionException;
import com.teldetra.mb.android.util.NetworkUtils;
import security.SecurityInitializer;

public class KeyExchangeActivity extends BaseKeyExchangeActivity {

    private final String logTag = KeyExchangeActivity.class.getName();

    /**
     * Created in onCreate; both buttons call validate on it, so it must exist before onPostCreate
     * wires them.
     */
    private Validator validator4;

    @OnlyContainsLatinChars(order = 1, messageResId = R.string.MakeSureFollowingFieldsContainsOnlyLatinCharacters)
    @Required(order = 1, messageResId = R.string.InputUsernameFieldRequired)
    private EditText usernameInput;
    /**
     * Set only from a non-blank phoneNumber extra and passed on to ActivationActivity; otherwise
     * it stays null.
     */
    private String phoneNumber;

    /**
     * Start activation activity.
     */
    private void startActivationActivity() {
        final Intent activationIntent = new Intent(this, ActivationActivity.class);
        activationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final Bundle bundle = new Bundle();
        bundle.putString("username", usernameInput.getText().toString());
        bundle.putString("phoneNumber", phoneNumber);
        activationIntent.putExtras(bundle);
        // The receiver travels in the extras under the key finisher, and with a null Handler its
        // callback runs on whichever thread calls send. It sets result 113, closes this page, then
        // forwards 113 to the finisher receiver this page was started with, if there is one.
        activationIntent.putExtra("finisher", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                final Intent finisherIntent = new Intent(KeyExchangeActivity.this, RoutingActivity.class);
                setResult(113, finisherIntent);
                finish();
                if (getIntent().getExtras() != null &&
                        getIntent().getExtras().get("finisher") != null) {
                    ((ResultReceiver) getIntent().getExtras().get("finisher")).send(113, new Bundle());
                }
            }
        });
        // Finishes right after starting ActivationActivity; its later completion is signalled
        // through the finisher receiver.
        startActivityForResult(activationIntent, 113);
        finish();
    }

    /**
     * The SMS button: the sending mode is switched to SMS (the menu icon follows it), then the
     * form is validated as for the plain submit button.
     */
    private void submitRequest() {
        AppSession.getInstance().updateSendingWithSms(this, true, null);
        invalidateOptionsMenu();
        validator4.validate();
    }

    /**
     * The username rules come from the field's annotations; both buttons report to this page.
     */
    private void initValidation() {
        validator4.setValidationListener(this);
    }

    /**
     * Reads the username and phone number passed in the intent extras.
     */
    private void readIntentExtras() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            final String username = intentExtras.getString("username");
            // Blank values are ignored, so an extra holding only spaces leaves the field and
            // phoneNumber unchanged.
            if (TextUtils.isNotBlank(username)) {
                usernameInput.setText(username);
            }
            final String phoneNO = intentExtras.getString("phoneNumber");
            if (TextUtils.isNotBlank(phoneNO)) {
                phoneNumber = phoneNO;
            }
        }

    }

    @Override
    protected void startLoginAndFinish() {
        // Only finds the username field. onCreate and onNewIntent both call it before anything
        // reads usernameInput.
        usernameInput = (EditText) findViewById(R.id.editTextUsernameInputKeyExchange);
    }

    @Override
    protected void startKeyExchange() {
        final Button smsBtn = (Button) findViewById(R.id.buttonKeyExchangeSmsSubmitRequest);
        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submitRequest();
            }
        });
        final Button submitBtn = (Button) findViewById(R.id.buttonKeyExchangeSubmitRequest);
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                validator4.validate();
            }
        });
        initValidation();
    }

    /**
     * Request key exchange service and activate application.
     */
    public void startVerification() {
        try {
            final String username = usernameInput.getText().toString();
            // The entered username is stored in the session as the verification code before the
            // request is sent.
            AppSession.getInstance().setVerificationCode(username);
            storeDeviceId();
            // requestKeyExchange returns whether the request was sent. On false, the connection is
            // reset and resetAndActivate runs, the same pair of calls handleResponse makes on
            // success.
            final boolean sentToServer = MobileBankingService.getInstance(this).requestKeyExchange(username);
            if (!sentToServer) {
                NetworkUtils.resetConnection(this);
                resetAndActivate();
            }
        } catch (SecurityException e) {
            Log.d(logTag, e.getMessage(), e);
            showPermissionRationale();
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void deliverResult(final Intent resultData) {
        // The SMS text is read from a fixed extra key. Any exception from parsing or handling ends
        // in the generic read-failure dialog.
        final String message = resultData.getStringExtra(
                "com.example.android.apis.os.SMS_MESSAGE");
        try {
            final KeyExchangeResponse keyResponse = MobileBankingService.getInstance(this).parseKeyExchange(message);
            handleResponse(keyResponse);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getTranslatedString(R.string.FailedToReadServerResponse));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 116 refreshes the options menu, 113 closes this page, and other codes do nothing.
        if (resultCode == 116) {
            invalidateOptionsMenu();
        } else if (resultCode == 113) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While currentComponent is set, the back key only hides the keyboard and the page stays
        // open.
        if (currentComponent != null) {
            currentComponent.hideKeyboard();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityInitializer.initialize(this);
        setContentView(R.layout.key_exchange);
        startLoginAndFinish();
        readIntentExtras();
        validator4 = new Validator(this);
        validator4.setValidationListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first, menu);
        int itemId = R.id.action_send_register_sms;
        MenuItem itemSendWithSms = menu.findItem(itemId);
        RuntimeExceptionDao<ApplicationConfig, Integer> configDao = getConfigDao(this);
        // Config row 1 is read each time the menu is built. That row must exist, since queryForId
        // returns null for a missing id.
        final boolean sendingWithSmsActive = configDao.queryForId(1).isSendingWithSms();
        if (sendingWithSmsActive) {
            itemSendWithSms.setIcon(R.drawable.ic_sms_white_selected);
        } else {
            itemSendWithSms.setIcon(R.drawable.ic_sms_white);
        }
        // actionBarInitialized comes from the base class; when it is true, the menu is shown
        // without asking super.
        return actionBarInitialized || super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Looks up the username field again, then treats the new intent as the server reply.
        startLoginAndFinish();
        deliverResult(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        startKeyExchange();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 10005 is the request code used in onSuccess. An empty result, as when the request is
        // interrupted, is ignored.
        if (requestCode == 10005 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                TelephonyManager telephonyManager =
                        (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // A missing SIM serial or a SIM that is not ready stops the flow with an error
                // dialog before any request is sent.
                if (telephonyManager.getSimSerialNumber() == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                    DialogManager.getInstance().showErrorDialog(this, TextFormatter.formatText(this.getResources().getString(R.string.SIMCardNotExist)));
                    return;
                }
                startVerification();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // shouldShowRequestPermissionRationale is true after a plain denial and false once
                // the user chose never to be asked again, which selects the rationale or the
                // denied message.
                boolean permissionDeniedOnce = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
                if (permissionDeniedOnce) {
                    // Permission denied.
                    showPermissionRationale();
                } else {
                    showPermissionDeniedMessage();
                }
            }
        }

    }

    @SuppressLint("HardwareIds")
    @Override
    public void onSuccess() {

        // SMS mode needs READ_PHONE_STATE for the SIM check. Without the permission, the request
        // is made and the flow resumes in onRequestPermissionsResult.
        if (AppSession.getInstance().isSendingWithSms()) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        10005);
            } else {
                TelephonyManager telephoneManager;
                telephoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // A null TelephonyManager skips the SIM check and goes straight to verification.
                if (telephoneManager != null && (telephoneManager.getSimSerialNumber() == null || telephoneManager.getSimState() != TelephonyManager.SIM_STATE_READY)) {
                    DialogManager.getInstance().showErrorDialog(this, TextFormatter.formatText(this.getResources().getString(R.string.SIMCardNotExist)));
                    return;
                }
                startVerification();
            }
        } else {
            // Without SMS mode, no permission or SIM check is done.
            startActivationActivity();
        }
    }

    /**
     * Process server key response and fires next step.
     *
     * @param response the received server key response
     */
    private void handleResponse(final KeyExchangeResponse response) {
        // Any status code other than the SUCCESS code is an error. The message is looked up as
        // messages.<status name> in the cached properties, falling back to the status description.
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            String localizedErrorMsg;
            String errorCode = response.getStatus().getName();
            if (PropertiesCache.getFifthProperties(this).get("messages." + errorCode) != null) {
                localizedErrorMsg = (String) PropertiesCache.getFifthProperties(this).get("messages." + errorCode);
            } else {
                localizedErrorMsg = response.getStatus().getDescription();
            }
            DialogManager.getInstance().showErrorDialog(this, TextFormatter.formatText(localizedErrorMsg));
        } else {
            // saveMobileNo runs before the try, so its effect stays even if a step below throws.
            saveMobileNo(response.getServerKey());
            try {
                CipherUtils.storeKey(this, AppSession.getInstance().getServerUrl(), response.getClientMobileNo());
                NetworkUtils.resetConnection(this);
                resetAndActivate();
                CardRepository.getInstance(this).deleteAllCards();
                Toast.makeText(this, getTranslatedString(R.string.KeyExchangeSuccessful), Toast.LENGTH_SHORT).show();
            } catch (CryptoKeyException e) {
                Log.e(logTag, e.getMessage());
            } catch (ChecksumException e) {
                Log.e(logTag, e.getMessage());
            } catch (DecryptionException e) {
                Log.e(logTag, e.getMessage());
            }
        }
    }
}
