/*
 * Lists the accounts tied to the session's card and lets the user switch each one on or off, with
 * each switch confirmed by a second password. onCreate sends an inquiry, and deliverResult
 * receives the reply, branching on the message type MessageFlowManager reports. handleAccountList
 * then fills the RecyclerView, whose adapter calls back onItemToggled to open the password dialog.
 * A confirmed change goes out through updateAccountLabel, and its reply reaches
 * handleAccountUpdate. The accounts list, selectedAccount and attemptCount are shared across these
 * steps; when a change is refused, cancelled or fails, toggleAccountStatus flips the stored
 * account back.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.messages.MessageFlowHandler;
import app.messages.RequestType;
import app.session.MessageFlowManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.AccountToggleAdapter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccountSummary;
import com.teldetra.mobile.client.ActiveAccountsResponse;
import com.teldetra.mobile.client.CardAccountsRequest;
import com.teldetra.mobile.client.CardAccountsResponse;
import com.teldetra.mobile.client.CardBasedActiveAccountsInquiryRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AtmAccountListActivity extends AbstractActivity implements MessageFlowHandler.Refreshable, AccountToggleAdapter.ToggleListener {
    private final String logTag = AtmAccountListActivity.class.getName();
    /**
     * Filled only from a successful inquiry reply; toggleAccountStatus and handleAccountUpdate
     * iterate it, so it must be set before any non-null account is reverted.
     */
    protected List<AccountSummary> accounts;
    AccountToggleAdapter accountAdapter;
    private String requestId = "";
    private boolean busy = false;
    /**
     * Ceiling compared with attemptCount in the password dialog: with 4 or more active accounts,
     * confirming on an account whose flag reads active is reverted instead of sent.
     */
    private int maxAttempts = 4;
    /**
     * Holds the number of active accounts: reset and recounted on every inquiry reply, then moved
     * by one after each successful change.
     */
    private int attemptCount = 0;
    /**
     * Account last passed to onItemToggled; the failure handlers and refreshScreen flip this one
     * back.
     */
    private AccountSummary selectedAccount;
    private RecyclerView recyclerView;
    private AlertDialog dialog = null;

    /**
     * Binds the loaded accounts to the RecyclerView with a vertical LinearLayoutManager and
     * registers this activity as toggle listener; it runs after each successful inquiry, so every
     * reload builds a fresh adapter.
     */
    private void readPassPhrase() {
        recyclerView = (RecyclerView) findViewById(R.id.beautyRecycler);

        accountAdapter = new AccountToggleAdapter(this, accounts.toArray(), R.layout.account_item_layout);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setListener(this);
        recyclerView.setBackgroundResource(R.drawable.screen_background_holo_dark);
    }

    /**
     * Run from onCreate: stores the service's getPassword value in requestId, then starts the
     * account inquiry.
     */
    private void logoutIfSessionExpired() throws Exception {
        requestId = MobileBankingService.getInstance(this).getPassword();
        sendFinisherResult();
    }

    /**
     * Asks a HomeTabWidget parent to show its utility tab; with any other parent nothing happens.
     * Any Throwable is wrapped in an Exception so onBackPressed can report it.
     */
    private void initActionBarView() throws Exception {
        try {
            Activity activity = getParent();
            if (activity instanceof HomeTabWidget) {
                HomeTabWidget parentActivity = (HomeTabWidget) activity;
                parentActivity.showUtilityTab();
            }
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /**
     * Sends the card-based active-accounts inquiry with the session phone number as card number.
     * The reply arrives later in deliverResult; the finally block clears the dialog flag as soon
     * as the send call returns or fails, and a send error is shown in an exception dialog.
     */
    private void sendFinisherResult() {
        try {
            setDialogShowing(true);
            CardBasedActiveAccountsInquiryRequest request = new CardBasedActiveAccountsInquiryRequest();
            request.setCardNumber(AppSession.getInstance().getPhoneNumber());
            MobileBankingService.getInstance(this).requestAtmAccountInquiry(this, request);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    @Override
    public void onSuccess() {
    }

    /**
     * Success text for a completed change: success string, blank line, tracking-code label, three
     * spaces, then the reply's request UUID.
     */
    private String buildErrorMessage(AbstractStatusData servResponseBaseError) {
        return this.getTranslatedString(R.string.request_successfull)
                + "\n\n"
                + this.getTranslatedString(R.string.tracking_code)
                + "   " + servResponseBaseError.getRequestUUID();
    }

    /**
     * Confirm reverts with a client_error toast when the count limit is hit, sends the change when
     * the password field passes validateNotEmpty, and otherwise just reverts; cancel reverts and
     * dismisses. Errors while building the dialog are only logged.
     */
    private void showSecondPasswordDialog(final AccountSummary account) {
        try {
            final View dialogView = inflateAccountDialog(account);
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    EditText secondPasswordInput = (EditText) dialogView.findViewById(R.id.second_pass);
                    // Example: attemptCount 4, maxAttempts 4, account active gives 4 >= 4, so the
                    // switch is undone and nothing is sent; with attemptCount 3 the password check
                    // runs instead.
                    if (AtmAccountListActivity.this.attemptCount >= maxAttempts && account.getActive()) {
                        toggleAccountStatus(account);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.client_error), Toast.LENGTH_LONG).show();
                    } else if (validateNotEmpty(secondPasswordInput)) {
                        String secondPassword = secondPasswordInput.getText().toString();
                        updateAccountLabel(account, secondPassword);
                    } else {
                        toggleAccountStatus(account);
                    }
                }
            };
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    toggleAccountStatus(account);
                    dialog.dismiss();
                }
            };
            SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.second_pass, getTranslatedString(R.string.dialog_button_confirm), getTranslatedString(R.string.send), positiveListener, negativeListener, false);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /**
     * Run from the logout menu item; it re-sends the account inquiry, so the list reloads when the
     * reply arrives.
     */
    public void navigateBack() {
        try {
            sendFinisherResult();
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        // The kind of reply is taken from MessageFlowManager's current type, not from the intent;
        // other types are ignored, and parse or handling errors are only logged at debug level.
        String response = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            if (MessageFlowManager.getInstance(AtmAccountListActivity.this).getCurrentMessageType() == RequestType.ATM_ACCOUNT_INQ) {
                ActiveAccountsResponse responseObj = MobileBankingService.getInstance(AtmAccountListActivity.this).parseActiveAccounts(response);
                // attemptCount restarts from zero and each active account in the reply adds one;
                // for example, three active accounts set attemptCount to 3.
                attemptCount = 0;
                for (AccountSummary sum : responseObj.getAccounts()) {
                    if (sum.getActive()) {
                        attemptCount++;
                    }
                }

                // Counting runs before the status check, so a failed reply still resets
                // attemptCount.
                handleAccountList(responseObj);
            } else if (MessageFlowManager.getInstance(AtmAccountListActivity.this).getCurrentMessageType() == RequestType.ATM_ACCOUNT_MOD) {
                CardAccountsResponse responseObj = MobileBankingService.getInstance(AtmAccountListActivity.this).parseCardAccountsResponse(response);
                handleAccountUpdate(responseObj);
            }


        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
        }
    }

    /**
     * Back does not finish this activity; it only asks the parent to switch tabs, and any failure
     * is logged and shown as an error dialog.
     */
    @Override
    public void onBackPressed() {
        try {
            initActionBarView();
        } catch (Throwable t) {
            Log.d(logTag, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, describeError(t));
        }
    }

    /**
     * The layout is set before the inquiry starts; any Throwable during setup or sending is logged
     * and shown as the error dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.login_main);
            logoutIfSessionExpired();
        } catch (Throwable t) {
            Log.d(logTag, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, describeError(t));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.logout_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.login_logout_menu_item) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Refreshable callback: undoes the last toggle by flipping selectedAccount's stored flag; no
     * effect before any toggle.
     */
    @Override
    public void refreshScreen() {
        toggleAccountStatus(selectedAccount);
    }

    /**
     * Non-success reverts the pending toggle and shows the status error; success copies the
     * reply's accounts into a new list and rebuilds the adapter. On first load selectedAccount is
     * null, so the revert does nothing.
     */
    private void handleAccountList(ActiveAccountsResponse responseObj) {

        if (!responseObj.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            toggleAccountStatus(selectedAccount);
            showStatusError(responseObj);
        } else {
            accounts = new ArrayList<AccountSummary>();
            accounts.addAll(responseObj.getAccounts());
            readPassPhrase();
        }
    }

    /**
     * The request carries only this account plus the entered password; its reply comes back
     * through deliverResult as the modify type.
     */
    private void updateAccountLabel(AccountSummary account, String password) {
        try {
            setDialogShowing(true);
            CardAccountsRequest request = new CardAccountsRequest();
            List<AccountSummary> updatedAccount = new ArrayList<AccountSummary>();
            updatedAccount.add(account);
            request.setAccounts(updatedAccount);
            MobileBankingService.getInstance(this).requestAtmAccountMod(this, request, password);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    /**
     * On success each stored account whose channel matches the reply's first account moves
     * attemptCount up one if the reply marks it active, down one otherwise; e.g. 3 and an
     * activation give 4. An empty reply list makes get(0) throw, which deliverResult logs. The
     * reply's list is then replaced by the stored list before the dialog.
     */
    private void handleAccountUpdate(CardAccountsResponse responseObj) {
        if (!responseObj.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            toggleAccountStatus(selectedAccount);
            showStatusError(responseObj);
        } else {
            String title = getTranslatedString(R.string.dialog_title_success);
            String message = buildErrorMessage(responseObj);
            for (AccountSummary tempAccount : accounts) {
                if (tempAccount.getChannel().equals(responseObj.getAccounts().get(0).getChannel())) {
                    if (responseObj.getAccounts().get(0).getActive()) {
                        attemptCount++;
                    } else {
                        attemptCount--;
                    }

                    AccountSummary myAccount = responseObj.getAccounts().get(0);
                }
            }
            responseObj.getAccounts().clear();
            responseObj.setAccounts(accounts);

            DialogInterface.OnClickListener onConfirmClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int witch) {
                    dialog.dismiss();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, title, message, onConfirmClickListener);
        }
    }

    /**
     * Sets every stored account with the same channel to the opposite of the given account's flag
     * and refreshes the adapter; when the given object is the stored one, this flips it. Null does
     * nothing.
     */
    private void toggleAccountStatus(AccountSummary account) {
        if (account != null) {
            for (AccountSummary tempAccount : accounts) {
                if (tempAccount.getChannel().equals(account.getChannel())) {
                    tempAccount.setActive(!account.getActive());
                    accountAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Text for the error dialogs in onCreate and onBackPressed; for any throwable, null included,
     * the returned text is the error_caption string.
     */
    private String describeError(Throwable t) {
        StringBuilder builder = new StringBuilder();
        if (t != null && t.getStackTrace() != null) {
            builder.append(t.getMessage());
            builder.append("\n");
            builder.append(t.getCause());
            for (StackTraceElement e : t.getStackTrace()) {
                builder.append("\n");
                builder.append(e.toString());
            }
        }
        return getString(R.string.error_caption);
    }

    /**
     * Fills the dialog body: OTP hint, channel as name, one of two fixed status labels by the
     * active flag, and the short type looked up in the cached properties under "accountTypeShort."
     * plus the device-info enum constant's name.
     */
    private View inflateAccountDialog(AccountSummary account) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.account_secondary_password_dialog, null);
        TextView accountName = (TextView) dialogView.findViewById(R.id.tv_account_name);
        TextView accountStatus = (TextView) dialogView.findViewById(R.id.tv_account_is_main);
        TextView accountType = (TextView) dialogView.findViewById(R.id.tv_account_type);
        TextView secondPassText = (TextView) dialogView.findViewById(R.id.second_pass_text);
        secondPassText.setText(getOtpHint());
        accountName.setText(account.getChannel());
        accountStatus.setText(account.getActive() ? "\u0641\u0639\u0627\u0644 " : "\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");
        Properties resProp = PropertiesCache.getFifthProperties(this);
        String finalizedType = resProp.getProperty("accountTypeShort." + account.getDeviceInfo().name());
        accountType.setText(finalizedType);
        return dialogView;
    }

    /**
     * Remembers the account so later failures can revert it, then asks for the second password.
     */
    @Override
    public void onItemToggled(AccountSummary accountObj) {
        this.selectedAccount = accountObj;
        showSecondPasswordDialog(accountObj);
    }

    private View getDialogRoot(View view) {
        return (View) view.getParent().getParent().getParent();
    }

}
