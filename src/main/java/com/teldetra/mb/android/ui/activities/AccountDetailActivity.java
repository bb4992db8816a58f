/*
 * Shows one account's statement as a tappable transaction list, with a dropdown for switching
 * accounts and controls for filtering. onCreate reads the intent extras: "STATEMENT_DETAIL" shows
 * the statement held in the FlowRegistry login flow, and "STATEMENT_CUSTOM_DETAIL" does the same
 * and also shows a filter summary taken from the passed request. Both paths set account and
 * transactions before navigateBack fills the dropdown, which needs account to preselect an entry.
 * Picking another account or clearing the filter sends a new request through saveStatementRequest,
 * while returning from the filter screen redraws from the flow. statementRequest is shared state:
 * when it is set, later requests keep its filter.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.FlowRegistry;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.adapters.TransactionListAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.AccountStatementResponse;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TransactionRecord;

import java.io.Serializable;
import java.util.List;

public class AccountDetailActivity extends AbstractActivity {
    private final String TAG = AccountDetailActivity.class.getName();
    private List<AuthenticationRequest> accounts;

    private List<TransactionRecord> transactions;
    /**
     * Filter of the statement being shown. Null means the next request is built with defaults;
     * non-null means account switches keep this filter and use the custom-detail request.
     */
    private StatementDetailRequest statementRequest;
    /**
     * Account whose statement is shown, taken from the login flow's request. findSelectedIndex and
     * the filter actions read its channel.
     */
    AuthenticationRequest account;
    /**
     * Set by a touch on the dropdown so that onItemSelected reacts only to user choices and not to
     * the selection made in code during setup.
     */
    private boolean spinnerTouched = false;
    private Button confirmButton;

    /**
     * Fills the account dropdown with each account's channel from MobileBankingService, in list
     * order, and preselects the entry matching account. With no accounts the adapter gets an empty
     * array.
     */
    private void navigateBack() {
        this.accounts = MobileBankingService.getInstance(this).getAccounts();
        CustomSpinner dropSnippet = (CustomSpinner) findViewById(R.id.account_dropdown);
        String[] accountList = null;
        if (this.accounts != null) {
            accountList = new String[this.accounts.size()];
            for (int i = 0; i < this.accounts.size(); i++) {
                accountList[i] = this.accounts.get(i).getChannel();
            }
        } else {
            accountList = new String[0];
        }
        FontArrayAdapter<String> adapter = new FontArrayAdapter<String>(this, R.layout.spinner_textview, accountList);
        adapter.setDropDownViewResource(R.layout.spinner_custom_item_layout);
        dropSnippet.setAdapter(adapter);
        dropSnippet.setBackgroundDrawable(null);
        // Spinner positions are shifted by one against the account list
        dropSnippet.setSelection(findSelectedIndex(accountList) + 1);
        dropSnippet.setPromptId(R.string.account_list_hint);
        dropSnippet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouched = true;
                return false;
            }
        });
        dropSnippet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                         long id) {
                // Clearing the flag after handling means the next selection change needs another
                // touch before it sends a request.
                if (spinnerTouched) {
                    // Empties the list before the new request so the previous account's
                    // transactions are not shown in the meantime.
                    setupTransactionList(null);
                    // Subtracting one undoes the shift used at setSelection, so spinner position 2
                    // maps to accounts index 1.
                    saveStatementRequest(accounts.get(position - 1));
                    spinnerTouched = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void readPassPhrase() {
        logoutIfSessionExpired();
    }

    /**
     * Reads the last login flow. Its request is cast to StatementDetailRequest to get the account,
     * and its response is handed to setupTransactionList as the statements to display.
     */
    private void logoutIfSessionExpired() {
        MessageFlow flow = FlowRegistry.getInstance().getLoginFlow();
        account = ((StatementDetailRequest) flow.getRequestMessage()).getAccount();
        setupTransactionList((AccountStatementResponse) flow.getResponseMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the request code used by onFilterClickListener. A result of 113 redraws from the
        // flow, and 114 closes this screen as well.
        if (requestCode == 113) {
            if (resultCode == 113) {
                logoutIfSessionExpired();
            } else if (resultCode == 114) {
                finish();
            }
        }
    }

    @Override
    public void deliverResult(Intent data) {
    }


    @Override
    public void onAttachedToWindow() {
        // The config row with id 1 is read on every attach, before super runs.
        ApplicationConfig appConfig = getConfigDao(this).queryForId(1);
        // Shut the process down once the user has logged out
        if (appConfig.isLogout()) {
            finish();
            System.exit(0);
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.statement_detail);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras, and the first matching key decides the path.
        if (extras.containsKey("STATEMENT_DETAIL")) {
            readPassPhrase();
        } else if (extras.containsKey("STATEMENT_CUSTOM_DETAIL")) {
            showCustomStatement(intent);
        }
        // Runs after the branches above because findSelectedIndex reads account, which those
        // branches set.
        navigateBack();
    }

    @Override
    public void onSuccess() {
    }

    /**
     * Opens the filter screen with the current account's channel. Its result comes back in
     * onActivityResult under request code 113.
     */
    public void onFilterClickListener(View v) {
        Intent intent = new Intent(this, StatementsFiltrationActivity.class);
        intent.putExtra("Account_number", account.getChannel());
        startActivityForResult(intent, 113);
    }

    /**
     * Dropping the filter makes saveStatementRequest build a default request for the same account.
     */
    public void onFilterDeleteClickListener(View v) {
        statementRequest = null;
        saveStatementRequest(account);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The custom title can only be set here because requestWindowFeature was called in
        // onCreate. The footer's confirm button just closes the screen through onBackPressed.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.abs_footer);
        confirmButton = (Button) findViewById(R.id.btn_confirm_info);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns the index of the last entry equal to account's channel, or 0 when none matches. For
     * ["A","B"] with channel "B" it returns 1.
     */
    private int findSelectedIndex(String[] accountList) {
        int selectedItem = 0;
        for (int i = 0; i < accountList.length; i++) {
            if (accountList[i].equals(account.getChannel()))
                selectedItem = i;
        }
        return selectedItem;
    }

    /**
     * logoutIfSessionExpired must run first because it fills transactions, whose size is shown in
     * the count line.
     */
    private void showCustomStatement(Intent intent) {
        logoutIfSessionExpired();

        View info = findViewById(R.id.stmnt_dtl_info_view);
        View rangeView = findViewById(R.id.stmnt_dtl_range_view);
        info.setVisibility(View.VISIBLE);
        rangeView.setVisibility(View.VISIBLE);
        CustTextView fullHalf = (CustTextView) findViewById(R.id.stmnt_dtl_full_half);
        CustTextView date = (CustTextView) findViewById(R.id.stmnt_dtl_date_intend);
        CustTextView count = (CustTextView) findViewById(R.id.stmnt_dtl_result_count);
        // Reset so that only a StatementDetailRequest passed under "STATEMENT_CUSTOM_DETAIL"
        // becomes the active filter.
        statementRequest = null;
        if (intent != null && intent.getSerializableExtra("STATEMENT_CUSTOM_DETAIL") != null) {
            Serializable serializableExtra = intent.getSerializableExtra("STATEMENT_CUSTOM_DETAIL");
            if (serializableExtra instanceof StatementDetailRequest) {
                statementRequest = (StatementDetailRequest) serializableExtra;
            }
        }
        // The three-state flag picks the label: null means both statement kinds, false means only
        // half, and true means only full.
        Boolean fullHalfIntent = statementRequest.getIncludeBalance();
        if (fullHalfIntent == null) {
            fullHalf.setText(getResources().getString(R.string.both_full_and_half));
        } else if (!fullHalfIntent) {
            fullHalf.setText(getResources().getString(R.string.only_half_statement));
        } else if (fullHalfIntent) {
            fullHalf.setText(getResources().getString(R.string.only_full_statement));
        }
        // With 5 transactions the text is "5 " followed by the change_list_title string.
        count.setText(String.valueOf(transactions.size()) + " " + getResources().getString(R.string.change_list_title));
        String startDate = PersianDateFormatter.formatDate(statementRequest.getFromDate());
        String endDate = PersianDateFormatter.formatDate(statementRequest.getToDate());
        // Both dates are formatted by PersianDateFormatter and placed after the from and to label
        // strings.
        date.setText(getResources().getString(R.string.history_from_date) + " " + startDate + " " + getResources().getString(R.string.history_to_date) + " " + endDate);
    }

    /**
     * Swaps in the statements from response, or none when response is null, and binds a fresh
     * layout manager and adapter on every call.
     */
    private void setupTransactionList(AccountStatementResponse response) {
        if (response != null)
            transactions = response.getStatements();
        else
            transactions = null;

        final RecyclerView list = (RecyclerView) findViewById(R.id.stmnt_dtl_recycler);
        // A zero decoration count marks the first call. The divider and the touch listener are
        // added only then, so repeated calls do not stack them.
        final boolean firstSetup = list.getItemDecorationCount() == 0;
        if (firstSetup)
            list.addItemDecoration(new ListDividerDecoration(getResources()));
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final TransactionListAdapter adapter = new TransactionListAdapter(this, transactions);
        list.setAdapter(adapter);
        // Returns true only for a single tap, so scrolls and long presses do not open a statement.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        // The listener reads the transactions field at tap time, so it keeps matching lists loaded
        // later even though it is attached only once.
        if (firstSetup) list.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // A tap over a row maps the row's adapter position into transactions and opens
                // StatementDetailActivity with that record under "statement_info". Returning true
                // consumes the event.
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    int position = list.getChildAdapterPosition(child);
                    TransactionRecord statement = transactions.get(position);
                    Intent intent = new Intent(AccountDetailActivity.this, StatementDetailActivity.class);
                    intent.putExtra("statement_info", statement);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    /**
     * With a filter present, the account is set on it and the custom-detail request is sent.
     * Otherwise a default request is built with includeBalance null (both kinds) and offset 3 when
     * sending by SMS or 10 otherwise.
     */
    private void saveStatementRequest(AuthenticationRequest request) {
        try {
            if (statementRequest != null) {
                statementRequest.setAccount(request);
                MobileBankingService.getInstance(this).requestStatementCustomDetail(this, statementRequest);
            } else {
                statementRequest = new StatementDetailRequest();
                statementRequest.setIncludeBalance((Boolean) null);
                statementRequest.setAccount(request);
                statementRequest.setOffset(AppSession.getInstance().isSendingWithSms() ? 3L : 10L);
                MobileBankingService.getInstance(this).requestStatementDetail(this, statementRequest);
            }

        } catch (Exception e) {
            // Any failure is logged and shown in an exception dialog. statementRequest keeps
            // whatever was assigned before the failure.
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }
}
