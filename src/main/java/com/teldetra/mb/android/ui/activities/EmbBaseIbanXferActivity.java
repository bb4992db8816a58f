/*
 * Shared setup for the IBAN transfer forms. Subclasses call populateAccounts to fill
 * accountSpinner from the session's accounts and initSpinners for the second spinner, and both
 * spinners are drawn with the font spinner layouts returned here. The validator's success
 * callback, onSuccess, goes straight to the subclass's submitRequest.
 */
package com.teldetra.mb.android.ui.activities;

import android.widget.EditText;

import app.database.SessionManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.List;

/**
 * Base of the easy-mode IBAN transfer forms (Paya and Satna): BaseIbanXferActivity with the
 * source account spinner, the payment-reason spinner, the fields both forms share, and a submit
 * step that runs once the form and its IBAN pass validation.
 */
public abstract class EmbBaseIbanXferActivity extends BaseIbanXferActivity {

    protected CustomSpinner accountSpinner;

    /**
     * Kept in the same order as the spinner entries, so a selected index points to the account at
     * that index.
     */
    protected List<AuthenticationRequest> accounts;

    protected EditText paymentCodeField;

    protected EditText advertisementField;

    protected EditText dateField;

    protected EditText beneficiaryNameField;

    protected EditText branchNameField;

    /** Sends the transfer; called when the form is valid. */
    protected abstract void submitRequest();

    @Override
    protected int getItemResource() {
        return R.layout.font_spinner_item;
    }

    @Override
    protected int getDropDownResource() {
        return R.layout.font_spinner_item_dropdown;
    }

    /** The payment-reason spinner, filled from the list the server sent. */
    protected void initSpinners() {
        setupBankSpinner();
    }

    /** The source accounts of the session, by account number. */
    protected void populateAccounts() {
        accounts = SessionManager.getInstance().loadAccounts(this);
        // A null account list gives an empty array, so the spinner still gets an adapter, just
        // with no entries.
        final String[] numbers = new String[accounts != null ? accounts.size() : 0];
        for (int i = 0; i < numbers.length; i++) {
            // Each entry shows the account's channel value, so three accounts give a three-entry
            // spinner in list order.
            numbers[i] = accounts.get(i).getChannel();
        }
        FontArrayAdapter<String> adapter = new FontArrayAdapter<>(this, getItemResource(), numbers);
        adapter.setDropDownViewResource(getDropDownResource());
        accountSpinner.setAdapter(adapter);
    }

    protected void cancelTransfer() {
        finish();
    }

    @Override
    public void onSuccess() {
        submitRequest();
    }
}
