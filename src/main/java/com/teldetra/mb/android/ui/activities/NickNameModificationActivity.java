package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.ArrayList;
import java.util.List;

import app.database.SessionManager;

/**
 * The "nicknameModification" tab (ProfileManagementActivity's nick names button): a nickname for
 * each of the user's accounts. SessionManager keeps an account's nickname in its deviceId field
 * and stores the list with saveAccounts.
 */
public class NickNameModificationActivity extends AbstractActivity {

    private List<AuthenticationRequest> accounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname_modification);
        accounts = SessionManager.getInstance().loadAccounts(this);
        if (accounts == null) {
            accounts = new ArrayList<AuthenticationRequest>();
        }
        final Spinner accountSpinner = (Spinner) findViewById(R.id.nickname_account_spinner);
        final EditText nicknameInput = (EditText) findViewById(R.id.nickname_input);
        List<String> labels = new ArrayList<String>();
        for (AuthenticationRequest account : accounts) {
            labels.add(account.getChannel());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
        ((Button) findViewById(R.id.nickname_save_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = accountSpinner.getSelectedItemPosition();
                if (index < 0 || index >= accounts.size()) {
                    return;
                }
                accounts.get(index).setDeviceId(nicknameInput.getText().toString().trim());
                SessionManager.getInstance().saveAccounts(NickNameModificationActivity.this, accounts);
                Toast.makeText(NickNameModificationActivity.this, R.string.nickname_saved, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
