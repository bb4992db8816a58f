/*
 * Base for login screens. It keeps the login username encrypted in the User row with id 1 and
 * decides whether the username field is shown. Before handing off to LoginMessageSender, it walks
 * a chain of runtime permissions. readPassPhrase and onRequestPermissionsResult use the same
 * order: READ_PHONE_STATE, then RECEIVE_SMS, READ_SMS and SEND_SMS, but the SMS ones only when the
 * session sends over SMS. Each call asks for just the first missing permission, each grant
 * callback asks for the next, and when none is missing sendFinisherResult starts the login.
 * saveCredentials and saveUsername copy the chosen name, lock type and password text into
 * AppSession.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.TextUtils;
import crypto.CipherUtils;
import app.database.OrmDaoProvider;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.annotation.OnlyContainsLatinChars;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.service.LoginMessageSender;
import com.teldetra.mb.android.ui.receivers.SmsMessageReceiver;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.util.AuthMethod;
import com.teldetra.mb.android.util.ErrorDialogHandler;

import javax.crypto.Cipher;

public abstract class BaseLoginPageActivity extends TextInputActivity
{

    /**
     * Saripaar runs these rules by their order value, so username rules (order 1) are checked
     * before the password rule (order 2). startLoginAndFinish sets this field to null when a
     * username is already stored, so every later use checks for null.
     */
    @OnlyContainsLatinChars(messageResId = R.string.validation_latin_only, order = 1)
    @Required(messageResId = R.string.response_username_empty, order = 1)
    protected EditText usernameField;

    @Required(messageResId = R.string.response_password_empty, order = 2)
    protected EditText passwordField;

    /**
     * Intent extra that showSessionErrorDialog sets to true when it opens EmbHelpActivity from a
     * login screen.
     */
    public static final String LOGIN_PAGE_KEY = "isLoginPage";

    /**
     * Created afresh on each navigateBack call.
     */
    ThemeIconHolder navButtonHelper;

    private void openUserPreferences()
    {
        Intent intent = new Intent(this, UserPreferencesActivity.class);
        // Request code 115 is how a result from the preferences screen can be told apart in
        // onActivityResult.
        startActivityForResult(intent, 115);
    }

    /**
     * Replaces the shared static receiver held on RoutingActivity, so only one instance is ever
     * registered through this method.
     */
    private void registerSmsReceiver()
    {
        // The old receiver is unregistered before it is dropped. Otherwise a second registration
        // would leave two receivers handling every matching SMS.
        if (RoutingActivity.smsReceiver != null)
        {
            getApplicationContext().unregisterReceiver(RoutingActivity.smsReceiver);
            RoutingActivity.smsReceiver = null;
        }

        RoutingActivity.smsReceiver = new SmsMessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Matches data (binary) SMS, not text SMS, and only those whose sms URI has the given host
        // and port. Priority 999 puts this receiver ahead of lower-priority receivers for ordered
        // delivery.
        filter.addAction("android.intent.action.DATA_SMS_RECEIVED");
        filter.addDataScheme("sms");
        filter.addDataAuthority("localhost", "12500");
        filter.setPriority(999);

        // Registered on the application context, not the activity, so it stays registered after
        // this screen finishes until the next call replaces it.
        getApplicationContext().registerReceiver(RoutingActivity.smsReceiver, filter);
    }

    protected void navigateBack()
    {
        // The header nav button may be absent from a subclass layout. The null check below covers
        // that case, and the click handler is then skipped.
        navButtonHelper = new ThemeIconHolder(this, this.<ImageButton>findViewById(R.id.image_header_nav_button));

        if (navButtonHelper.getImageView() != null)
        {
            navButtonHelper.updateThemeIcon();
            navButtonHelper.getImageView().setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openUserPreferences();
                }
            });
        }

        // Runs whether or not the nav button exists.
        ErrorDialogHandler.getInstance().handleErrors(this);
    }

    /**
     * Returns true only when every permission the login needs is already granted. Otherwise it
     * asks for the first missing one and returns false. The request code identifies which
     * permission was asked: 10006 phone state, 10008 receive SMS, 10000 read SMS, 10001 send SMS.
     * onRequestPermissionsResult carries on the chain from that code.
     */
    protected boolean readPassPhrase()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED)
        {

            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10006);
        }
        else
        {
            // The three SMS permissions matter only when the session sends over SMS. Without SMS,
            // phone state alone is enough and the method returns true.
            if (AppSession.getInstance().isSendingWithSms())
            {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED)
                {

                    ActivityCompat
                            .requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 10008);
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
                {

                    ActivityCompat
                            .requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 10000);
                }
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
                {

                    ActivityCompat
                            .requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 10001);
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return true;
            }
        }

        // Reached whenever a permission request is still pending. The caller must then wait for
        // onRequestPermissionsResult.
        return false;
    }

    /**
     * Despite its name, this only reads the stored username. It decrypts the name in User row 1
     * and returns it. It returns null when the row is missing, the stored name is null, or
     * decryption yields null or an empty string.
     */
    protected String logoutIfSessionExpired()
    {
        // Association Of An Stored Phone Number
        User associatedUser = OrmDaoProvider.getInstance(this).getUserDao().queryForId(1);
        if (associatedUser != null && associatedUser.getUserName() != null)
        {
            String uname = CipherUtils.crypt(associatedUser.getUserName(), Cipher.DECRYPT_MODE);
            if (uname != null && uname.length() > 0)
            {
                return uname;
            }
        }
        return null;
    }

    protected void initActionBarView()
    {
        // Passing null makes saveUsername take the name from the session or the username field
        // instead of an argument.
        saveUsername(null);
    }

    protected void sendFinisherResult()
    {
        try
        {
            // When this returns false, a permission request is in flight.
            // onRequestPermissionsResult calls this method again once the last needed permission
            // is granted.
            if (readPassPhrase())
            {
                LoginMessageSender.getInstance().login(BaseLoginPageActivity.this, true);
            }
        }
        catch (Exception e)
        {
            // An exception with no message is logged under the text "Login Error".
            String message = (e.getMessage() == null) ? "Login Error" : e.getMessage();
            Log.d(className, message, e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Binds the two fields and chooses the form. With a stored username, only the password field
     * stays usable. With none, the username field is shown empty. The password field is cleared in
     * both cases.
     */
    protected void startLoginAndFinish()
    {
        usernameField = (EditText) findViewById(R.id.txt_username);
        passwordField = (EditText) findViewById(R.id.txt_password);

        String username = logoutIfSessionExpired();
        if (TextUtils.isNotBlank(username))
        {
            usernameField.setVisibility(View.GONE);
            // Nulling the field is how saveCredentials and saveUsername learn that the stored name
            // must be used instead of typed text.
            usernameField = null;
        }
        else
        {
            usernameField.setVisibility(View.VISIBLE);
            usernameField.setText("");
        }
        passwordField.setText("");
    }

    protected void showSessionErrorDialog()
    {
        Intent intent = new Intent();
        intent.setClass(this, EmbHelpActivity.class);
        // NEW_TASK together with SINGLE_TOP reuses an EmbHelpActivity already on top of the stack
        // instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(LOGIN_PAGE_KEY, true);
        startActivity(intent);
    }

    protected void showPermissionDeniedMessage()
    {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_read_phone_state_denied));
    }

    protected void showPermissionRationale()
    {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_read_phone_state_rationale));
    }

    /**
     * loggedIn means a username is already stored. Typed text replaces it when the field is still
     * visible or when nothing is stored. Both cases set the lock type to USERNAME_PASS, the stored
     * name STATIC_PASS.
     */
    protected void saveCredentials()
    {
        // For example, with stored name "abc" and the username field hidden (null), the third
        // branch keeps "abc" and sets STATIC_PASS. With nothing stored, the typed text is used and
        // USERNAME_PASS is set.
        String username = logoutIfSessionExpired();
        boolean loggedIn = TextUtils.isNotBlank(username);
        if (loggedIn && usernameField != null && usernameField.getVisibility() == View.VISIBLE)
        {
            username = usernameField.getText().toString();
            AppSession.getInstance().setLockType(AuthMethod.USERNAME_PASS);
        }
        else if (!loggedIn)
        {
            // When no name is stored, startLoginAndFinish left this field visible and non-null, so
            // it can be read here without a null check.
            username = usernameField.getText().toString();
            AppSession.getInstance().setLockType(AuthMethod.USERNAME_PASS);
        }
        else
        {
            // the stored user's static password (a refused login reads the lock type)
            AppSession.getInstance().setLockType(AuthMethod.STATIC_PASS);
        }

        AppSession.getInstance().setLoggedIn(loggedIn);

        if (passwordField != null)
        {
            // The password field's text is what gets stored in the session as the device id.
            String devId = passwordField.getText().toString();
            AppSession.getInstance().setDeviceId(devId);
        }
        // Whichever branch ran, the chosen name becomes the session phone number.
        AppSession.getInstance().setPhoneNumber(username);

        // Resetting balance updated flag
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("balanceUpdated", false).apply();
    }

    /**
     * Picks the name in this order: a non-blank argument; otherwise the field's non-blank text;
     * otherwise the current session phone number. For example, saveUsername(null) with session "x"
     * and field "y" stores "y", and with an empty field it stores "x". The chosen name is written
     * back to the session, then encrypted into User row 1.
     */
    protected void saveUsername(String phoneNumber)
    {
        String username = phoneNumber;
        if (TextUtils.isBlank(username))
        {
            username = AppSession.getInstance().getPhoneNumber();
            if (usernameField != null && !TextUtils.isBlank(usernameField.getText().toString()))
            {
                username = usernameField.getText().toString();
            }
        }

        AppSession.getInstance().setPhoneNumber(username);

        User user = OrmDaoProvider.getInstance(this).getUserDao().queryForId(1);
        // On first use there is no row yet, so one is made with the fixed id 1 that
        // logoutIfSessionExpired reads.
        if (user == null)
        {
            user = new User();
            user.setId(1);
        }

        user.setUserName(CipherUtils.crypt(username, Cipher.ENCRYPT_MODE));
        // createOrUpdate inserts the row when it is new and updates it otherwise.
        OrmDaoProvider.getInstance(this).getUserDao().createOrUpdate(user);
    }


    /**
     * Continues the permission chain that readPassPhrase started, keyed by request code. Each
     * grant asks for the next missing permission, or calls sendFinisherResult when none is left. A
     * denial shows a rationale dialog when the platform says one should be shown, and a denied
     * message otherwise. An empty grantResults, as after a cancelled request, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10006)
        {
            // Only the first result is read, since every request here asks for a single
            // permission.
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Same checks in the same order as in readPassPhrase, so a grant here resumes
                    // the chain exactly where that method stopped.
                    if (AppSession.getInstance().isSendingWithSms())
                    {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED)
                        {
                            ActivityCompat.requestPermissions(this,
                                                              new String[]{Manifest.permission.RECEIVE_SMS},
                                                              10008
                                                             );
                        }
                        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
                        {
                            ActivityCompat
                                    .requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 10000);
                        }
                        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
                        {
                            ActivityCompat.requestPermissions(this,
                                                              new String[]{Manifest.permission.SEND_SMS},
                                                              10001
                                                             );
                        }
                        else
                        {
                            sendFinisherResult();
                        }
                    }
                    else
                    {
                        sendFinisherResult();
                    }
                }
                else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE))
                    {
                        showPermissionRationale();
                    }
                    else
                    {
                        showPermissionDeniedMessage();
                    }
                }
            }
        }
        else if (requestCode == 10008)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // registerSmsReceiver is called only when RECEIVE_SMS is granted on this path,
                    // before the chain moves on to READ_SMS.
                    registerSmsReceiver();
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat
                                .requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 10000);
                    }
                    else if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(this,
                                                          new String[]{Manifest.permission.SEND_SMS},
                                                          10001
                                                         );
                    }
                    else
                    {
                        sendFinisherResult();
                    }
                }
                else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS))
                    {
                        DialogManager
                                .getInstance()
                                .showErrorDialog(this, getString(R.string.permission_read_sms_rationale));
                    }
                    else
                    {
                        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_read_sms_denied));
                    }
                }
            }
        }
        else if (requestCode == 10000)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(this,
                                                          new String[]{Manifest.permission.SEND_SMS},
                                                          10001
                                                         );
                    }
                    else
                    {
                        sendFinisherResult();
                    }
                }
                else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS))
                    {
                        DialogManager
                                .getInstance()
                                .showErrorDialog(this, getString(R.string.permission_read_sms_rationale));
                    }
                    else
                    {
                        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_read_sms_denied));
                    }
                }
            }
        }
        else if (requestCode == 10001)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    sendFinisherResult();
                }
                else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS))
                    {
                        DialogManager
                                .getInstance()
                                .showErrorDialog(this, getString(R.string.permission_read_sms_rationale));
                    }
                    else
                    {
                        DialogManager.getInstance().showErrorDialog(this, getString(R.string.permission_read_sms_denied));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
