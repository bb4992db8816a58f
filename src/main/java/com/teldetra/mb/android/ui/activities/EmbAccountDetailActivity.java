/*
 * Shows one account's statement list and lets the user switch accounts or filter the list. On
 * create it reads the statement request and response held in the login message flow, which sets
 * the account field and the statements list. It then fills the account spinner, whose starting
 * selection depends on that account. Picking another account or clearing the filter goes through
 * applyAccountFilter, which sends a new statement request through MobileBankingService. The filter
 * screen, started with request code 113, returns 113 to reload from the flow or 114 to close this
 * screen, and tapping a row opens the detail screen for that record.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.FlowRegistry;

import com.teldetra.mb.android.R;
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
import com.teldetra.mobile.client.AccountStatementResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TransactionRecord;

import java.io.Serializable;
import java.util.List;

/**
 * The Class EmbAccountDetailActivity.
 */
public class EmbAccountDetailActivity extends AbstractActivity {

    /**
     * The account.
     */
    private AuthenticationRequest account;
    /**
     * The log tag.
     */


    private final String logTag = EmbAccountDetailActivity.class.getName();

    /**
     * The statements.
     */
    private List<TransactionRecord> statements;

    /**
     * The accounts.
     */
    private List<AuthenticationRequest> accounts;
    /**
     * The filter.
     */
    private StatementDetailRequest statementFilter;

    /**
     * The spinner touched.
     */
    private boolean spinnerTouched = false;


    /**
     * Fills the account spinner and reloads the statements when the user picks another account.
     */
    private void navigateBack() {
        // Kept in the accounts field because the selection listener maps spinner positions back
        // into this list.
        accounts = MobileBankingService.getInstance(this).getAccounts();

        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.account_spinner);
        // One label per account, taken from its channel; a null list gives an empty array, so the
        // spinner shows no accounts.
        String[] smartAccounts;
        if (accounts != null) {
            smartAccounts = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                AuthenticationRequest account = accounts.get(i);
                smartAccounts[i] = account.getChannel();
            }
        } else {
            smartAccounts = new String[0];

        }
        FontArrayAdapter<String> adapter = new FontArrayAdapter<String>(this, R.layout.spinner_item_smart,
                smartAccounts);
        adapter.setDropDownViewResource(R.layout.spinner_items_smart_dialogue);
        spinner.setAdapter(adapter);
        spinner.setBackgroundDrawable(null);
        // indexOfAccount reads the account field, which onCreate sets from the flow before this
        // method runs when either extra is present.
        int index = indexOfAccount(smartAccounts);
        // Spinner positions here are one above the array index, and onItemSelected subtracts one
        // to get back into accounts, so both offsets must change together.
        spinner.setSelection(index + 1);
        spinner.setPromptId(R.string.select_source_account);

        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spinnerTouched = true;
                return false;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Android also reports the selections made by setSelection during setup, so
                // without the touch flag the screen would request statements as soon as it opens.
                if(spinnerTouched) {
                    // Passing null empties the statements field, so the old rows disappear while
                    // the new account's statements are requested.
                    showStatements(null);
                    AuthenticationRequest account = accounts.get(pos - 1);
                    applyAccountFilter(account);
                    spinnerTouched = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Deliver result.
     *
     * @param intent the intent
     */
    @Override
    public void deliverResult(Intent intent) {
        // Do nothing
    }

    /**
     * On success.
     */
    @Override
    public void onSuccess() {
        // Do nothing
    }

    /**
     * Shows the statements of the current message flow.
     */
    private void readPassPhrase() {
        // Both entry modes read the same flow; this one only shows the list, while
        // showCustomDetail also fills the filter summary lines.
        logoutIfSessionExpired();
    }

    /**
     * Loads the account and the statements from the current message flow.
     */
    private void logoutIfSessionExpired() {
        // The flow must hold a StatementDetailRequest and an AccountStatementResponse; the casts
        // throw ClassCastException for other message types.
        MessageFlow flow = FlowRegistry.getInstance().getLoginFlow();
        StatementDetailRequest request = (StatementDetailRequest) flow.getRequestMessage();
        // Sets the account that the spinner, the filter button and applyAccountFilter all use.
        account = request.getAccount();
        AccountStatementResponse response = (AccountStatementResponse) flow.getResponseMessage();
        showStatements(response);
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the request code from onFilterClickListener; result 113 reloads the statements
        // now in the flow, 114 closes this screen as well, and any other result is ignored.
        if (requestCode == 113) {
            if (resultCode == 113) {
                logoutIfSessionExpired();
            }
            else if (resultCode == 114) {
                finish();
            }
        }
    }

    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y550_emb_activity_account_detail);

        showActionBarResTitle(R.string.title_account_detail, true);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extra key picks the mode; with neither key, only the spinner is set up.
        if(extras.containsKey("STATEMENT_DETAIL")) {
            readPassPhrase();
        } else if(extras.containsKey("STATEMENT_CUSTOM_DETAIL")) {
            showCustomDetail(intent);
        }

        // Runs after the flow is read so the spinner can preselect the loaded account.
        navigateBack();

    }

    /**
     * On filter click listener.
     *
     * @param v the v
     */
    public void onFilterClickListener(View v) {
        Intent i = new Intent(this, EmbStatementsFiltrationActivity.class);
        i.putExtra("Account_number", account.getChannel());
        startActivityForResult(i, 113);
    }

    /**
     * On filter delete click listener.
     *
     * @param v the v
     */
    public void onFilterDeleteClickListener(View v) {
        // With the filter cleared, applyAccountFilter builds a default request and sends it as a
        // plain statement detail request instead of a custom one.
        statementFilter = null;
        applyAccountFilter(account);
    }

    private int indexOfAccount(String[] result) {
        // Keeps the last match, or 0 when nothing matches; for labels A, B, B and channel B it
        // returns 2.
        int index = 0;
        for (int i = 0 ; i < result.length ; ++i) {
            if (result[i].equals(account.getChannel()))
                index = i;
        }
        return index;
    }

    /**
     * Shows the custom detail.
     *
     * @param intent the intent
     */
    private void showCustomDetail(Intent intent) {

        // Called first so statements is filled before its size is shown below.
        logoutIfSessionExpired();

        View firstLine = findViewById(R.id.detail_line_1);
        View secondLine = findViewById(R.id.detail_line_2);
        firstLine.setVisibility(View.VISIBLE);
        secondLine.setVisibility(View.VISIBLE);

        CustTextView textViewBalance = (CustTextView) findViewById(R.id.detail_including_balance);
        CustTextView textViewPeriod = (CustTextView) findViewById(R.id.detail_period);
        CustTextView textViewCount = (CustTextView) findViewById(R.id.detail_count);

        // The filter is set only when the extra holds a StatementDetailRequest, and it stays set,
        // so later account switches send custom detail requests with it.
        statementFilter = null;
        if (intent != null) {
            if (intent.getSerializableExtra("STATEMENT_CUSTOM_DETAIL") != null) {
                Serializable request = intent.getSerializableExtra("STATEMENT_CUSTOM_DETAIL");
                if (request instanceof StatementDetailRequest) {
                    statementFilter = (StatementDetailRequest) request;
                }
            }
        }

        // Three states: null shows the all-balances text, false the not-into-account text, and
        // true the include-balance text.
        Boolean includeBalance = statementFilter.getIncludeBalance();
        if (includeBalance == null)
            textViewBalance.setText(getResources().getString(R.string.balance_all));
        else if ( !includeBalance )
            textViewBalance.setText(getResources().getString(R.string.balance_notinto_account));
        else if ( includeBalance )
            textViewBalance.setText(getResources().getString(R.string.title_include_balance));

        // For 7 statements this reads "7 " followed by the detail_number_track text.
        textViewCount.setText(String.valueOf(statements.size()) + " " + getResources().getString(R.string.detail_number_track));

        String fromDate = PersianDateFormatter.formatDate(statementFilter.getFromDate());
        String toDate = PersianDateFormatter.formatDate(statementFilter.getToDate());

        // From label, from date, to label and to date, joined by single spaces, with both dates
        // formatted by PersianDateFormatter.
        String period = getResources().getString(R.string.detail_period_from) + " " + fromDate + " " + getResources().getString(R.string.detail_period_to) + " " + toDate;
        textViewPeriod.setText(period);


    }

    /**
     * Shows the statements.
     *
     * @param response the response
     */
    private void showStatements(AccountStatementResponse response) {
        if (response != null) {
            statements = response.getStatements();
        }
        else {
            statements = null;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.transaction_list);
        // No decorations means this is the first call; the divider and the touch listener are
        // added only then, so repeated calls neither stack dividers nor open a record twice per
        // tap.
        boolean firstShow = recyclerView.getItemDecorationCount() == 0;
        if (firstShow) recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        TransactionListAdapter adapter = new TransactionListAdapter(this, statements);
        recyclerView.setAdapter(adapter);
        // Because onSingleTapUp returns true, onTouchEvent reports true only on the up event of a
        // tap, so scrolls do not open a record.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });
        // The listener keeps the gesture detector from the first call but reads the statements
        // field at touch time, so it always indexes the latest list.
        if (firstShow) recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    // The adapter position is used directly as an index into statements, so the
                    // adapter must keep the list's order.
                    int position = recyclerView.getChildAdapterPosition(child);
                    TransactionRecord statementRecord = statements.get(position);

                    Intent intent = new Intent(EmbAccountDetailActivity.this, EmbStatementDetailActivity.class);
                    intent.putExtra("statement_info", statementRecord);
                    startActivity(intent);
                }
                // Never intercepting lets the list keep scrolling and its rows keep getting their
                // touches.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Do nothing
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // Do nothing
            }
        });

    }

    /**
     * Requests the statements of the given account, reusing the current filter if there is one.
     *
     * @param account the account
     */
    private void applyAccountFilter(AuthenticationRequest account) {
        try {
            // An existing filter keeps its other settings and only changes account, and it goes
            // out as a custom detail request.
            if(statementFilter != null) {
                statementFilter.setAccount(account);
                MobileBankingService.getInstance(this).requestStatementCustomDetail(this, statementFilter);
            } else {
                statementFilter = new StatementDetailRequest();
                // The default request leaves the balance choice null, which showCustomDetail shows
                // as all balances; the offset is 3 when sending by SMS and 10 otherwise.
                statementFilter.setIncludeBalance(null);
                statementFilter.setAccount(account);
                statementFilter.setOffset(AppSession.getInstance().isSendingWithSms() ? 3L : 10L);
                MobileBankingService.getInstance(this).requestStatementDetail(this, statementFilter);
            }
        } catch (Exception e) {
            // Any failure while sending is logged and shown in an exception dialog.
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

}
