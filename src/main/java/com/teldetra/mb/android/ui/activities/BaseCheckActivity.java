/*
 * Gives cheque screens a filtered account list and a gate on it. getCcaAccounts keeps only the
 * BankService accounts whose type is CCA, in their original order. hasCcaAccounts returns true
 * when that list has entries; otherwise it shows an error dialog with one OK button and returns
 * false.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.BankService;

import java.util.ArrayList;
import java.util.List;

import model.AccountType;
import model.Account;

public abstract class BaseCheckActivity extends AbstractActivity {

    protected List<Account> getCcaAccounts() {
        List<Account> accounts = BankService.getInstance(this).getAccounts();
        List<Account> ccaAccounts = new ArrayList<Account>();
        for (Account account : accounts) {
            // Enum constants are compared by identity, so this keeps exactly the CCA entries.
            if (account.getAccountType() == AccountType.CCA) {
                ccaAccounts.add(account);
            }
        }
        return ccaAccounts;
    }

    protected boolean hasCcaAccounts() {
        List<Account> accountList = getCcaAccounts();
        if (accountList != null && accountList.size() > 0) {
            return true;
        } else {
            // The dialog only informs the user; callers must act on the false return value
            // themselves.
            AlertDialog.Builder aDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            aDialog.setMessage(getResourceString(R.string.err_010037));

            aDialog.setTitle(" ");
            aDialog.setPositiveButton(getResourceString(R.string.button_ok), (dialog, which) -> {
                dialog.dismiss();
            });

            aDialog.create().show();
            return false;
        }
    }
}
