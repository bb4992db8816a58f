/*
 * Lists the session's accounts and starts requests from them through MobileBankingService.
 * onCreate wires the confirm button and binds the list through logoutIfSessionExpired, which loads
 * accounts from SessionManager and, when there are none, sets result 113 on the parent activity
 * and finishes it. Tapping an account sends a default statement request, and the confirm button
 * requests the active account. SMS text delivered to deliverResult is turned into an accounts
 * response, and handleResult either shows an error or rebinds the list. Update confirmation and
 * navigateBack both lead to the version check in showAccountDialog.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import app.common.ServiceError;
import app.messages.ResponseHandler;
import app.database.SessionManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.AccountArrayAdapter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.AppUpdateHelper;
import com.teldetra.mb.android.ui.util.AppVersionUtil;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.UpdatePromptHelper;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AccountsWithStatusResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.NotificationLogConfirmRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.common.ConfirmationStatus;

import java.util.List;

public class AccountListActivity extends AbstractActivity implements
        AdapterView.OnItemClickListener, ResponseHandler.HomeRefreshListener, UpdatePromptHelper.UpdateConfirmedListener {

    /**
     * Accounts loaded from SessionManager. Positions in the list adapter map directly to indices
     * here.
     */
    private List<AuthenticationRequest> accounts;
    private List<AccountDetails> accountItems;

    private String TAG = AccountListActivity.class.getName();

    @Override
    public void deliverResult(Intent data) {
        // The SMS body arrives under this extra key and is parsed by requestAccounts. A null
        // response leaves the screen unchanged.
        String messageText = data.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            AccountsWithStatusResponse response = MobileBankingService.getInstance(this).requestAccounts(this, messageText);
            if (response != null)
                handleResult(response);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            // Every failure, whatever its cause, shows the same generic request_failed message.
            DialogManager.getInstance().showErrorDialog(this, getTranslatedString(R.string.request_failed));
        }
    }

    @Override
    public void onHomeRefresh() {
        // The toast appears only when accounts were found and the list was rebound.
        if (logoutIfSessionExpired()) {
            Toast toast = Toast.makeText(this, getResources().getString(R.string.home_page_refreshed), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts);
        readPassPhrase();
        if (!logoutIfSessionExpired()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of accounts are ignored, and so is any click while accounts is
        // null.
        if (accounts != null && position < accounts.size())
            saveAccountRequest(accounts.get(position));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onUpdateConfirmed() {
        // Sends a notification log confirmation carrying the CONFIRMED status value and the
        // session user name, then checks whether the app version needs updating.
        NotificationLogConfirmRequest request = new NotificationLogConfirmRequest();
        request.setSequence(ConfirmationStatus.CONFIRMED.getValue());
        request.setMessage(AppSession.getInstance().getUsername());
        MobileBankingService.getInstance(this).requestNotificationLogConfirm(this, request);
        showAccountDialog(SessionManager.getInstance().getSessionToken());
    }

    /**
     * A pending update prompt takes priority, and the version check runs only when no prompt is
     * pending.
     */
    private void navigateBack() {
        if (UpdatePromptHelper.getInstance(this).hasPendingUpdate()) {
            UpdatePromptHelper.getInstance(this).showUpdateDialog(this);
        } else {
            showAccountDialog(SessionManager.getInstance().getSessionToken());
        }
    }

    private void readPassPhrase() {
        ((Button) findViewById(R.id.account_confirmation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initActionBarView();
            }
        });
    }

    /**
     * Returns true after binding the list when accounts exist. With a null or empty list it
     * finishes the parent with result 113 and returns false. accountItems is refreshed on every
     * call.
     */
    private boolean logoutIfSessionExpired() {
        boolean expired;
        this.accounts = SessionManager.getInstance().loadAccounts(this);
        accountItems = MobileBankingService.getInstance(this).getCardAccounts(this);
        if ((this.accounts == null) || (this.accounts.size() == 0)) {
            // getParent requires this activity to be hosted inside a parent activity.
            Activity parent = getParent();
            parent.setResult(113);
            parent.finish();
            expired = false;
        } else {
            ListView accountList = (ListView) findViewById(R.id.accounts_list);
            accountList.setAdapter(new AccountArrayAdapter(this, R.layout.account_item, this.accounts.toArray()));
            accountList.setOnItemClickListener(this);
            expired = true;
        }
        return expired;
    }

    private void initActionBarView() {
        try {
            MobileBankingService.getInstance(this).requestActiveAccount(this);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Starts the update flow with the app's base version and the session token.
     */
    private void showDialog(String version, String sessionToken) {
        new AppUpdateHelper().startAppUpdate(this, version, sessionToken);
    }

    private void showAccountDialog(String sessionToken) {
        String version = AppVersionUtil.getBaseVersion(this);
        // The update flow starts only when AppUpdateHelper reports that a version update is
        // needed; otherwise nothing happens.
        if (AppUpdateHelper.needsVersionUpdate(this)) {
            showDialog(version, sessionToken);
        }
    }

    private void handleResult(AccountsWithStatusResponse response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            // Prefer the localized message for the status, else the server's description
            String error = null;
            // The lookup key is "messages." followed by the status name, so a status named X is
            // looked up as "messages.X".
            if (PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null) {
                error = (String) PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName());
            } else {
                error = response.getStatus().getDescription();
            }

            DialogManager.getInstance().showErrorDialog(this, getTranslatedString(R.string.request_failed) + "\n" + error);
        } else {
            // A successful response with no stored user name still shows the generic error, and
            // the list is reloaded below in either case.
            if (SessionManager.getInstance().getUserName() == null || SessionManager.getInstance().getUserName().length() == 0) {
                DialogManager.getInstance().showErrorDialog(this, getTranslatedString(R.string.request_failed));
            }
            if (!logoutIfSessionExpired()) {
            }
        }
    }

    /**
     * Builds the same default request as the detail screen: no includeBalance filter, and offset 3
     * when sending by SMS or 10 otherwise.
     */
    private void saveAccountRequest(AuthenticationRequest authenticationRequest) {
        StatementDetailRequest request = new StatementDetailRequest();
        request.setIncludeBalance((Boolean) null);
        request.setAccount(authenticationRequest);
        request.setOffset(AppSession.getInstance().isSendingWithSms() ? 3L : 10L);
        try {
            MobileBankingService.getInstance(this).requestStatementDetail(this, request);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }
}
