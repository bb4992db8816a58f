/*
 * Collects a quick transfer from one of the user's accounts to a typed destination account,
 * suggesting destinations from saved contacts. onCreate binds the fields and lets the base class
 * set up shared views. It then fills the source spinner and the destination autocomplete and
 * attaches the custom numeric keyboard. onSuccess builds the request through the base class and
 * submits it only when source and destination channels differ.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.TransferAddRequest;

public class EmbQuickXferActivity extends EmbBaseQuickXferActivity {

    private final String logTag = QuickXferActivity.class.getName();
    private EditText descriptionField;

    /**
     * descriptionField must be set here before setupValidator attaches the keyboard to it.
     */
    private void bindViews() {
        accountNumberInput = (CustAutoCompleteTextView) findViewById(R.id.quick_xfer_dest_account_no);
        accountSpinner = (CustomSpinner) findViewById(R.id.quick_xfer_src_account_no);
        descriptionField = (EditText) findViewById(R.id.quick_xfer_description);
    }

    private void setupAccountSuggestions() {
        // accounts may be null; the spinner then gets an empty array instead of failing.
        accounts = SessionManager.getInstance().loadAccounts(this);
        final CustomSpinner spinner = (CustomSpinner) findViewById(R.id.quick_xfer_src_account_no);
        final String[] array = accounts != null ? new String[accounts.size()] : new String[0];
        if (accounts != null) {
            for (int i = 0; i < accounts.size(); i++) {
                // Each spinner entry is the account's channel, so spinner index i matches accounts
                // index i.
                array[i] = accounts.get(i).getChannel();
            }
        }
        final FontArrayAdapter<CharSequence> spinnerArrayAdapter = new FontArrayAdapter<CharSequence>(this,
                R.layout.custom_simple_spinner_item, array);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_list_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setPromptId(R.string.my_account_no_hint);

        accountNumberInput = (CustAutoCompleteTextView) findViewById(R.id.quick_xfer_dest_account_no);
        // Starts with no cursor, so no rows show until a filter query returns one; the ACCOUNT_NO
        // column fills text1 and the contact nick name fills text2.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.list_auto_complete, null, new String[]{
                ContactField.ACCOUNT_NO.name(), ContactDetailField.CONTACT_NICK_NAME.name(),}, new int[]{
                android.R.id.text1, android.R.id.text2});
        adapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                try {
                    return buildContactCursor(String.valueOf(constraint), ContactField.ACCOUNT_NO.name());
                } catch (Exception e) {
                    showException(e);
                    return null;
                }
            }
        });
        adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {

            @Override
            public CharSequence convertToString(Cursor cursor) {
                // Picking a suggestion puts its account number, not the nick name, into the field.
                return cursor.getString(cursor.getColumnIndex(ContactField.ACCOUNT_NO.name()));
            }
        });

        accountNumberInput.setAdapter(adapter);

        // Suggestions start after the first typed character.
        accountNumberInput.setThreshold(1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_quick_xfer_container);
        showActionBarResTitle(R.string.quick_xfer_tlt, true, true);
        bindViews();
        initBaseViews();
        setupAccountSuggestions();
        setupValidator();
    }

    private void setupValidator() {
        // The numeric keyboard serves the base class's amount input and the description field.
        CustomKeyboardView keyboardView = new CustomKeyboardView(this, null, R.id.keyboard_view_numeric);
        keyboardView.bindEditText(amountInput);
        keyboardView.bindEditText(descriptionField);
    }

    @Override
    public void onSuccess() {
        // desc holds the trimmed destination account text as typed, and it is passed on with the
        // request for verification.
        final String desc = accountNumberInput.getText().toString().trim();
        try {
            final TransferAddRequest request = buildTransferRequest();
            // Equal source and destination channels stop the transfer with the same-account error
            // instead of submitting.
            if (!request.getDestAccount().getChannel().equals(request.getSrcAccount().getChannel())) {
                submitVerificationRequest(desc, request);
                // After submitting, the screen is left through the normal back handling.
                onBackPressed();
            } else {
                DialogManager.getInstance().showErrorDialog(this,
                        getString(R.string.validator_src_dest_accounts_are_equal_message));
            }
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, describeThrowable(e));
        }
    }
}
