/*
 * Lists the session's accounts and turns a tap on a row's IBAN text into a clipboard copy or a
 * share message. The accounts come from SessionManager. onCreate first builds the list in
 * setupIbanList, then reloadIbanAccounts loads the accounts again and installs a fresh adapter.
 * Clicks reach onClick through AccountListAdapter, and the tapped view is traced back to its row
 * to find the account.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.adapters.AccountListAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.GridSpacingItemDecoration;
import com.teldetra.mb.android.util.IbanUtils;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.List;

public class MyIbanCalculatorActivity extends BaseAccountAwareActivity implements AccountListAdapter.OnAccountClickListener {

    private RecyclerView ibanList;
    private List<AuthenticationRequest> ibanAccounts;

    /**
     * Shows the empty-accounts message when nothing loads. The adapter receives an array copy of
     * the accounts, while onClick keeps indexing the ibanAccounts list by adapter position.
     */
    private void setupIbanList() {

        ibanList = (RecyclerView) findViewById(R.id.rv_ibanList);
        CustTextView message = (CustTextView) findViewById(R.id.txv_empty_iban_accounts);


        ibanList.setHasFixedSize(true);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        ibanList.setLayoutManager(linearlayoutManager);
        ibanList.addItemDecoration(new GridSpacingItemDecoration(this, 1, 16));

        ibanAccounts = SessionManager.getInstance().loadAccounts(this);

        if (ibanAccounts != null && !ibanAccounts.isEmpty()) {
            message.setVisibility(View.GONE);
            AccountListAdapter voucherListAdapter = new AccountListAdapter(this, R.layout.iban_list_row_container, ibanAccounts.toArray(), null);
            ibanList.setAdapter(voucherListAdapter);
        } else {
            message.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Returns false and keeps the current adapter when no accounts load; otherwise it replaces the
     * adapter and returns true. It relies on setupIbanList having assigned ibanList first.
     */
    private boolean reloadIbanAccounts() {
        ibanAccounts = SessionManager.getInstance().loadAccounts(this);
        if (ibanAccounts == null || ibanAccounts.size() == 0) {
            return false;
        }
        AccountListAdapter voucherListAdapter = new AccountListAdapter(this, R.layout.iban_list_row_container, ibanAccounts.toArray(), null);
        ibanList.setAdapter(voucherListAdapter);
        return true;

    }

    @Override
    public void deliverResult(Intent intent) {
        // do nothing
    }

    private void returnToHomeTab() {
        Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget) {
            final HomeTabWidget parentWidget = (HomeTabWidget) parentActivity;
            parentWidget.showIbanCalculatorDirectTab();
        }
    }

    /**
     * Climbs three parents from the tapped view to reach the row view the RecyclerView knows, so
     * it depends on the row layout nesting the clickable text views exactly three levels deep.
     */
    private View getListItemView(View view) {
        return (View) view.getParent().getParent().getParent();
    }

    @Override
    public void onBackPressed() {
        // Reads the single config row with id 1. On a first login, back logs out and exits through
        // the parent tab widget; otherwise it asks the parent to show the IBAN calculator tab, and
        // does nothing if the parent is not a HomeTabWidget.
        ApplicationConfig config = getConfigDao(this).queryForId(1);
        if (config.isFirstLogin()) {
            final HomeTabWidget parentWidget = (HomeTabWidget) getParent();
            parentWidget.logoutAndExit();
        } else {
            returnToHomeTab();
        }
    }

    @Override
    public void onClick(View view) {
        // retrieve from list
        String accountNumber = ibanAccounts.get(ibanList.getChildAdapterPosition(getListItemView(view))).getChannel().toString();
        // Keeps characters 2 through 25 of the generated IBAN, 24 in all, so the generated string
        // must be at least 26 characters long; the account number is the row's channel value as a
        // string.
        String iban = IbanUtils.generateIban(accountNumber).substring(2, 26);

        if (view.getId() == R.id.iban_tv_format2) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("IBAN Number", iban);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(MyIbanCalculatorActivity.this, getResources().getString(R.string.ibanCopied), Toast.LENGTH_SHORT).show();

        } else if (view.getId() == R.id.iban_tv_format1) {

            // The share text combines the formatted IBAN, the account number and the trimmed
            // 24-character form from above.
            String persianIban = IbanUtils.formatIban(IbanUtils.generateIban(accountNumber));
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ibanShareInfo, persianIban, accountNumber, iban));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "ShareIban"));

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.iban_list);
        setupIbanList();
        reloadIbanAccounts();
    }

    @Override
    public void onSuccess() {


    }

}
