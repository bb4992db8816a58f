/*
 * Builds the transfer request for the quick transfer forms from their views. initBaseViews must
 * run before buildTransferRequest, because the latter reads amountInput. The accounts list and
 * accountSpinner must also be filled in the same order.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.TransferAddRequest;

/**
 * Base of the easy-mode account and mobile transfer forms: BaseXferActivity with the amount field
 * both forms share and a request built from the form's own fields.
 */
public abstract class EmbBaseQuickXferActivity extends BaseXferActivity {

    protected void initBaseViews() {
        amountInput = (AmountEditText) findViewById(R.id.editTextAmount);
    }

    /**
     * Source account from the spinner, destination from the typed account number, amount from
     * the amount field.
     */
    protected TransferAddRequest buildTransferRequest() {
        TransferAddRequest request = new TransferAddRequest();
        // parseLong throws NumberFormatException for an empty or non-digit raw amount; a raw
        // amount of "250000" becomes 250000.
        request.setAmount(Long.parseLong(amountInput.getRawAmount()));
        AuthenticationRequest destAccount = new AuthenticationRequest();
        destAccount.setChannel(accountNumberInput.getText().toString().trim());
        request.setDestAccount(destAccount);
        AuthenticationRequest srcAccount = new AuthenticationRequest();
        // Only the channel of the selected account is copied into a new request object, and the
        // destination likewise carries only the trimmed typed number.
        srcAccount.setChannel(accounts.get(accountSpinner.getSelectedIndex()).getChannel());
        request.setSrcAccount(srcAccount);
        return request;
    }

    // The transfer goes on from the inquiry reply inside the message flow; the form has closed.
    @Override
    protected void onTransferResponse(AccountInfoResponse response) {
    }
}
