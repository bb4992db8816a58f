/*
 * Collects and submits a quick transfer from a source account spinner, a destination account
 * number field with contact suggestions, and an amount field. onCreate sets the layout, binds the
 * back and OK buttons through readPassPhrase, then fills the spinner and the suggestion adapter
 * through logoutIfSessionExpired. The OK button runs validateForm only when the destination field
 * is filled. onSuccess builds the request, rejects a transfer whose source and destination
 * channels match, and otherwise submits it for verification and returns to the transfer money tab.
 * Both back paths go through initActionBarView.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.TransferAddRequest;

/**
 The type Quick xfer activity.
 */
public class QuickXferActivity extends BaseXferActivity {

// --------------------- Instance variables ---------------------
    private final String logTag = QuickXferActivity.class.getName();

    /**
     * Binds the back and OK buttons.
     */
    private void readPassPhrase() {
        Button backButton = (Button) findViewById((R.id.buttonBack));
        backButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                onBackButtonClick(v);
            }
        });

        // The click handler looks up the amount, destination and spinner views again before
        // validating, so the inherited fields are set even when validation runs before anything
        // else assigns them. An empty destination field stops here and validateForm is not called.
        Button okButton = (Button) findViewById((R.id.dialogButtonOK));
        okButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                amountInput = (AmountEditText) findViewById(R.id.amountQuick);
                accountNumberInput = (CustAutoCompleteTextView) findViewById(R.id.etTextAccountID);
                accountSpinner = (CustomSpinner) findViewById(R.id.spinnerAlt);
                if (validateNotEmpty(accountNumberInput)) validateForm();
            }
        });
    }

    /**
     * Fills the source account spinner and the destination account suggestions.
     */
    private void logoutIfSessionExpired() {
        // Each spinner entry is the channel of one account, in the order the service returns them.
        // A null account list becomes an empty array, so the adapter always gets an array.
        accounts = MobileBankingService.getInstance(this).getAccounts();
        final CustomSpinner spinner = (CustomSpinner) findViewById(R.id.spinnerAlt);
        String[] accountsArray = null;
        if (accounts != null) {
            accountsArray = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                accountsArray[i] = accounts.get(i).getChannel();
            }
        } else {
            accountsArray = new String[0];
        }
        // PersianArrayAdapter renders the entries, and the prompt asks the user to pick the origin
        // account.
        ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountsArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setPromptId(R.string.dialogSelectOriginBankAccount);
        accountNumberInput = (CustAutoCompleteTextView) findViewById(R.id.etTextAccountID);
        // The adapter starts with no cursor; rows come only from the filter query below. Each row
        // shows the contact's account number in text1 and its nickname in text2.
        final SimpleCursorAdapter contactDisplayAdapter = new SimpleCursorAdapter(this,
                R.layout.dropdown_list_item,
                null,
                new String[]{ContactField.ACCOUNT_NO.name(), ContactDetailField.CONTACT_NICK_NAME.name()},
                new int[]{android.R.id.text1, android.R.id.text2});

        contactDisplayAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                try {
                    // The typed text is normalized before the query, and contacts are matched on
                    // the account number column. String.valueOf turns a null constraint into the
                    // text "null". Any failure is shown to the user and the method returns null.
                    final String textInput = normalizeText(String.valueOf(constraint));
                    return buildContactCursor(textInput, ContactField.ACCOUNT_NO.name());
                } catch (Exception e) {
                    showException(e);
                }
                return null;
            }
        });

        // Picking a suggestion fills the field with the account number from the cursor row, not
        // the nickname.
        contactDisplayAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor cur) {
                int index = cur.getColumnIndex(ContactField.ACCOUNT_NO.name());
                return cur.getString(index);
            }
        });

        accountNumberInput.setAdapter(contactDisplayAdapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        accountNumberInput.setThreshold(1);

    }

    /**
     * Returns to the transfer money tab.
     */
    private void initActionBarView() {
        // Returns to the transfer money tab only when this activity is hosted by HomeTabWidget;
        // otherwise it does nothing. The back button and the system back key both come here.
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showTransferMoneyTab();
        }
    }

    /**
     * On back button click.
     *
     * @param target the target
     */
    private void onBackButtonClick(View target) {
        initActionBarView();
    }

    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        initActionBarView();
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_xfer);
        readPassPhrase();
        logoutIfSessionExpired();


    }

    @Override
    protected void onTransferResponse(AccountInfoResponse response) {

    }

    @Override
    public void deliverResult(Intent result) {

    }

    @Override
    public void onSuccess() {
        // The destination text is read and trimmed before the request is built, and this value is
        // passed on to the verification request.
        String dstAccountNumber = accountNumberInput.getText().toString().trim();
        try {
            final TransferAddRequest xferRequest = navigateBack();
            // A request whose destination channel equals its source channel is rejected with an
            // error dialog and nothing is sent.
            if (xferRequest.getDestAccount().getChannel().equals(xferRequest.getSrcAccount().getChannel())) {
                DialogManager.getInstance().showErrorDialog(this, getString(R.string.message_invalid_transfer_input));
            } else {
                // After the verification request is submitted, onBackPressed returns the user to
                // the transfer money tab at once.
                submitVerificationRequest(dstAccountNumber, xferRequest);
                onBackPressed();
            }
        } catch (Throwable ex) {
            // Any Throwable raised while building or sending the request is logged and shown
            // through describeThrowable.
            Log.d(logTag, ex.getMessage(), ex);
            DialogManager.getInstance().showErrorDialog(this, describeThrowable(ex));
        }

    }
}
