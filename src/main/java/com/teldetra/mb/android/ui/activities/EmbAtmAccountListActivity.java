/*
 * Shows the card's accounts in a list where each row can be toggled, and sends a change to an
 * account's active state to the bank after a second-password dialog. The list always comes from
 * the reply stored as FlowRegistry's cancel flow. onResume either shows a stored
 * ActiveAccountsResponse or requests a new one, and the reply callbacks onAtmAccounts and
 * onCardAccounts store their response there before refreshAccountList reads it back and rebuilds
 * the adapter. activeAccountCount is recounted from each full list reply, changed by one for each
 * update reply, and used to block a toggle that would pass activeAccountLimit. onPause clears the
 * stored flow, so the next visit starts from a fresh request or a fresh reply.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.FlowRegistry;
import app.messages.ResponseHandler;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.AccountToggleAdapter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccountSummary;
import com.teldetra.mobile.client.ActiveAccountsResponse;
import com.teldetra.mobile.client.CardAccountsRequest;
import com.teldetra.mobile.client.CardAccountsResponse;
import com.teldetra.mobile.client.CardBasedActiveAccountsInquiryRequest;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EmbAtmAccountListActivity extends BaseSuggestionAwareActivity implements AccountToggleAdapter.ToggleListener,
        ResponseHandler.AtmAccountListener {

    public static final int MODE_NONE = 0;
    public static final int MODE_SELECT = 1;
    /**
     * Static, so it is shared by every instance of this screen. It is set to true before each
     * account-list request, and false again when the screen is left.
     */
    public static boolean refreshPending;
    protected List<AccountSummary> accounts;
    RecyclerView recyclerView;
    AccountToggleAdapter accountAdapter;
    private Button confirmButton;
    /**
     * The account whose row was toggled last; onAtmAccountsRefresh passes it to
     * updateAccountStatus.
     */
    private AccountSummary selectedAccount;
    /**
     * Highest number of active accounts allowed; the approve button of the toggle dialog compares
     * activeAccountCount against it.
     */
    private int activeAccountLimit = 4;
    /**
     * Active accounts as last known. onAtmAccounts recounts it from each full list reply, and
     * handleAccountUpdateResponse moves it by one for each update reply; a toggle that is only
     * reverted locally leaves it unchanged.
     */
    private int activeAccountCount = 0;
    private AlertDialog accountDialog = null;

    @Override
    public void deliverResult(Intent result) {
    }

    @Override
    public void onSuccess() {
    }

    /**
     * The recycler view and its layout manager are set up only on the first call, but every call
     * makes a new adapter from the current accounts, so each refresh replaces the rows shown. A
     * null list is first replaced by an empty one so the adapter always gets an array.
     */
    private void setupRecyclerView() {
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 1, 16));
        }

        if (accounts == null)
            accounts = new ArrayList<AccountSummary>();

        // The adapter gets an array made from the list at this moment. Changes to an account
        // object's fields appear after notifyDataSetChanged, because the array holds the same
        // objects, but added or removed accounts only appear after this method runs again.
        accountAdapter = new AccountToggleAdapter(this, accounts.toArray(), R.layout.adapter_acc_list);
        accountAdapter.setListener(this);
        recyclerView.setAdapter(accountAdapter);
    }

    /**
     * Reads the list from the stored cancel flow rather than from a parameter, so callers must
     * store the response in FlowRegistry first, as handleAccountListResponse and
     * handleAccountUpdateResponse do.
     */
    private void refreshAccountList() {
        accounts = extractAccountList();
        // With no list in the stored reply, the rows are not rebuilt and no success toast is
        // shown.
        if (accounts != null) {
            setupRecyclerView();
            Toast.makeText(this, getResources().getString(R.string.refreshSuccess), Toast.LENGTH_LONG).show();
        }
    }

    private void clearAccounts() throws SQLException {
        accounts.clear();
    }

    /**
     * The session's phone number is sent in the card-number field, and this activity is passed as
     * the listener for the reply.
     */
    private void requestAccountList() {
        CardBasedActiveAccountsInquiryRequest accountListRequest = new CardBasedActiveAccountsInquiryRequest();
        accountListRequest.setCardNumber(AppSession.getInstance().getPhoneNumber());
        MobileBankingService.getInstance(this).requestAtmAccountInquiry(this, accountListRequest);
    }

    /**
     * Sets each account whose channel equals the given one to the opposite of the given account's
     * active flag; this is how an unconfirmed toggle is undone. For example, a row toggled to
     * active (true) is set back to false. A null account changes nothing.
     */
    private void updateAccountStatus(AccountSummary account) {

        if (account != null) {
            for (AccountSummary account1 : accounts) {
                if (account1.getChannel().equals(account.getChannel())) {
                    account1.setActive(!account.getActive());
                    accountAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Asks for the second password before a change is sent. Approve reverts the row and shows the
     * limit message when activeAccountCount has reached activeAccountLimit and the toggle made the
     * account active; otherwise it sends the update if a password was typed, and reverts the row
     * if not. Cancel also reverts. For example, with the limit of 4 and four active accounts,
     * switching a fifth one on is undone at approve.
     */
    private void showSecondPasswordDialog(final AccountSummary account) {

        try {
            final View dialogView = buildAccountDialogView(account);
            DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    EditText secondPasswordEdit = (EditText) dialogView.findViewById(R.id.accStatusSecondPassword);
                    if (activeAccountCount >= activeAccountLimit && account.getActive()) {
                        updateAccountStatus(account);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.activeAccountLimitReached), Toast.LENGTH_LONG).show();
                    } else if (validateNotEmpty(secondPasswordEdit)) {
                        String secondPassword = secondPasswordEdit.getText().toString();
                        sendAccountUpdate(account, secondPassword);
                    } else {
                        updateAccountStatus(account);
                    }
                }
            };
            DialogInterface.OnClickListener negativeButtonClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    updateAccountStatus(account);
                    dialog.dismiss();
                }
            };

            SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.accStatusSecondPassword, getTranslatedString(R.string.approve),
                    getTranslatedString(R.string.cancel), positiveButtonClickListener, negativeButtonClickListener, false);
        } catch (Exception ignore) {
        }
    }

    /**
     * The stored reply is either an ActiveAccountsResponse from an inquiry or a
     * CardAccountsResponse from an update. The first cast is tried, and if it throws, the reply is
     * read as the second type.
     */
    public List<AccountSummary> extractAccountList() {
        MessageFlow flow = FlowRegistry.getInstance().getCancelFlow();
        try {
            return ((ActiveAccountsResponse) flow.getResponseMessage()).getAccounts();
        } catch (Exception ignore) {
            return ((CardAccountsResponse) flow.getResponseMessage()).getAccounts();
        }

    }

    /**
     * Sets refreshPending, empties the shown list in place and sends a new inquiry; the list is
     * filled again only when the reply arrives. An SQLException is only logged, other failures
     * show an exception dialog, and setDialogShowing is set back to false in every case.
     */
    public void refreshAccounts() {
        try {
            refreshPending = true;
            clearAccounts();
            setDialogShowing(true);
            requestAccountList();
        } catch (SQLException e) {
            Log.e(className, e.getMessage());
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    /**
     * Passes the last toggled account to updateAccountStatus, which sets its matching entries to
     * the opposite of its current active flag.
     */
    @Override
    public void onAtmAccountsRefresh() {
        updateAccountStatus(selectedAccount);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The list starts empty here; rows appear once onResume shows a stored reply or a requested
     * reply arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        showActionBarResTitle(R.string.account_info_title, true);
        setupRecyclerView();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.settings_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The refresh menu item triggers a full re-inquiry; other items go only to the superclass.
        if (item.getItemId() == R.id.refresh) {
            refreshAccounts();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPending = true;
        // The card status page's reply that opened this screen (stored as the cancel flow) is
        // shown without asking the bank again; a screen opened without one, or resumed, asks it.
        MessageFlow reply = FlowRegistry.getInstance().getCancelFlow();
        if (reply != null && reply.getResponseMessage() instanceof ActiveAccountsResponse) onAtmAccounts((ActiveAccountsResponse) reply.getResponseMessage());
        else requestAccountList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The next card status reply opens this screen again, and a resume asks the bank anew.
        refreshPending = false;
        FlowRegistry.getInstance().setCancelFlow(null);
    }

    /**
     * Fills the confirmation layout with the account's channel, a status label chosen by its
     * active flag, and a short type name read from the property whose key is accountTypeShort
     * followed by the name of the account's deviceInfo.
     */
    private View buildAccountDialogView(AccountSummary data) {

        LayoutInflater dialogInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = dialogInflater.inflate(R.layout.custom_confirm_dialog_acc_status, null);

        TextView accountNumber = (TextView) dialogView.findViewById(R.id.device_list_name);
        TextView accountStatus = (TextView) dialogView.findViewById(R.id.device_list_info);
        TextView accountType = (TextView) dialogView.findViewById(R.id.account_type);

        TextView screenTitle = (TextView) dialogView.findViewById(R.id.accStatusDialogTitle);
        screenTitle.setText(getScreenTitle());


        accountNumber.setText(data.getChannel());
        accountStatus.setText(data.getActive() ? "فعال " : "غیر فعال");
        accountType.setText(PropertiesCache.getFifthProperties(this).getProperty("accountTypeShort." + data.getDeviceInfo().name()));
        return dialogView;
    }

    /**
     * Sends the single account, with the active flag it has after the toggle, in a one-element
     * list; the reply arrives through onCardAccounts.
     */
    private void sendAccountUpdate(AccountSummary account, String password) {
        CardAccountsRequest request = new CardAccountsRequest();
        List<AccountSummary> list = new ArrayList<AccountSummary>();
        list.add(account);
        request.setAccounts(list);

        MobileBankingService.getInstance(this).requestAtmAccountMod(this, request, password);
    }

    /**
     * Remembers the toggled account so onAtmAccountsRefresh can act on it, then asks for the
     * second password.
     */
    @Override
    public void onItemToggled(AccountSummary account) {
        selectedAccount = account;
        showSecondPasswordDialog(selectedAccount);
    }

    @Override
    public void onAtmAccounts(ActiveAccountsResponse response) {

        // Recounts from the full reply before storing it; for example, a reply with three active
        // and two inactive accounts sets the count to 3.
        activeAccountCount = 0;
        for (AccountSummary acc : response.getAccounts()) {
            if (acc.getActive())
                activeAccountCount++;
        }
        handleAccountListResponse(response);

    }

    /**
     * Wraps the reply in a new MessageFlow and stores it as the cancel flow, where
     * refreshAccountList, and a later onResume, read it.
     */
    protected void handleAccountListResponse(ActiveAccountsResponse response) {
        MessageFlow flow = new MessageFlow();
        flow.setResponseMessage(response);
        FlowRegistry.getInstance().setCancelFlow(flow);
        refreshAccountList();
    }

    @Override
    public void onCardAccounts(CardAccountsResponse response) {
        handleAccountUpdateResponse(response);
    }

    /**
     * Uses only the first account of the update reply: each local account with the same channel
     * takes its active flag, and activeAccountCount moves by one in that direction. For example, a
     * count of 2 becomes 3 when the reply marks the account active. The reply then carries the
     * full local list, so the stored flow holds every account for refreshAccountList.
     */
    protected void handleAccountUpdateResponse(CardAccountsResponse response) {
        MessageFlow flow = new MessageFlow();

        for (int i = 0; i < accounts.size(); i++) {
            // An update reply with no accounts makes get(0) throw IndexOutOfBoundsException.
            if (accounts.get(i).getChannel().equals(response.getAccounts().get(0).getChannel())) {

                if (response.getAccounts().get(0).getActive())
                    activeAccountCount++;
                else
                    activeAccountCount--;

                accounts.get(i).setActive(response.getAccounts().get(0).getActive());
            }
        }
        // clear the response list then set the accounts
        response.getAccounts().clear();
        response.setAccounts(accounts);
        flow.setResponseMessage(response);
        FlowRegistry.getInstance().setCancelFlow(flow);
        refreshAccountList();
    }

}
