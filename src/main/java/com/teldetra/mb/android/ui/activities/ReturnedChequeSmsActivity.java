/*
 * Registers returned-cheque SMS notifications and offers only accounts whose getDeviceInfo()
 * equals ClearingType.CCA. onCreate builds the form only when at least one such account exists.
 * Otherwise it shows a dialog whose OK switches the parent HomeTabWidget to the profile management
 * tab. Submit runs the validator, and onSuccess opens the inherited confirmation dialog for
 * Period.RETURNED_CHEQUE. initActionBarView builds a summary of the selected account, mobile
 * number and uid, and deliverResult passes the SMS reply to showRequestResult.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.ClearingType;
import com.teldetra.mobile.client.Period;

import java.util.ArrayList;
import java.util.List;

public class ReturnedChequeSmsActivity extends BaseNotificationSmsManagementActivity {

    private final String tag = ReturnedChequeSmsActivity.class.getName();

    private void setupButtons() {
        Button cancelButton = (Button) findViewById(R.id.button_cancel_returned_cheque);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity parentActivity = getParent();
                if (parentActivity instanceof HomeTabWidget)
                    ((HomeTabWidget) parentActivity).showProfileManagementTab();
            }
        });

        Button submitButton = (Button) findViewById(R.id.button_submit_returned_cheque);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getValidator().validate();
            }
        });
    }

    private void navigateToProfile() {
        Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget)
            ((HomeTabWidget) parentActivity).showProfileManagementTab();
    }

    @Override
    protected String logoutIfSessionExpired() {
        // Returns the text currently in the inherited mobileNumberField.
        return mobileNumberField.getText().toString();
    }

    @Override
    public View initActionBarView() {
        // Both spinners need a selected item here, because a null from getSelectedItem() would
        // throw on toString().
        String account = ((Spinner) findViewById(R.id.service_returned_cheque_sms_purchase_account_spn)).getSelectedItem().toString();
        String mobileNumber = ((Spinner) findViewById(R.id.service_returned_cheque_sms_purchase_mobile_spn)).getSelectedItem().toString();
        String uid = ((EditText) findViewById(R.id.service_returned_cheque_sms_purchase_service_uid_edit_number)).getText().toString();

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so it stands alone until whoever receives it
        // attaches it.
        View view = layoutInflater.inflate(R.layout.purchase_returned_cheque_sms_confirmation_view, null);

        TextView accountView = (TextView) view.findViewById(R.id.confirm4_destination_account);
        TextView mobileNumberView = (TextView) view.findViewById(R.id.confirm4_destination_account_name);
        TextView pinView = (TextView) view.findViewById(R.id.confirm4_destination_mobile);

        // The account goes to confirm4_destination_account, the mobile number to
        // confirm4_destination_account_name, and the uid to confirm4_destination_mobile.
        accountView.setText(account);
        mobileNumberView.setText(mobileNumber);
        pinView.setText(uid);

        return view;
    }

    protected List<AuthenticationRequest> getCcaAccounts() {
        List<AuthenticationRequest> accounts = MobileBankingService.getInstance(this).getAccounts();
        List<AuthenticationRequest> result = new ArrayList<AuthenticationRequest>();
        // Enum constants can be compared with ==. Accounts of any other clearing type are dropped,
        // and the result is a new list that is empty when nothing matches.
        for (AuthenticationRequest acc : accounts) {
            if (acc.getDeviceInfo() == ClearingType.CCA)
                result.add(acc);
        }
        return result;
    }

    @Override
    public void deliverResult(Intent intent) {
        showRequestResult(intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE"));
    }

    protected void initSpinner(int id) {
        List<AuthenticationRequest> accounts = getCcaAccounts();
        setAccountSpinner((CustomSpinner) findViewById(id));

        String[] source;

        if (accounts != null) {
            source = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                // Position i shows the channel of filtered account i; setAccounts stores that same
                // filtered list, so indices agree.
                source[i] = accounts.get(i).getChannel();
            }
            setAccounts(accounts);
        } else
            source = new String[]{};

        ArrayAdapter<String> spinnerDataAdapter =
                new PersianArrayAdapter<String>(ReturnedChequeSmsActivity.this, android.R.layout.simple_spinner_item, source);

        spinnerDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        readPassPhrase().setAdapter(spinnerDataAdapter);
        readPassPhrase().setPromptId(R.string.single_destination_account_spinner_hint);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back only switches to the profile tab and never
        // finishes the activity.
        navigateToProfile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_returned_cheque_register_sms_purchase_fragment);

        List<AuthenticationRequest> ccaAccounts = getCcaAccounts();
        // Without a CCA account, no spinner, mobile field or button listeners are set up; only the
        // notice dialog appears.
        if (ccaAccounts != null && ccaAccounts.size() > 0) {

            initSpinner(R.id.service_returned_cheque_sms_purchase_account_spn);
            initMobileField(R.id.service_returned_cheque_sms_purchase_mobile_spn, R.id.service_returned_cheque_sms_purchase_service_uid_edit_number);
            setupButtons();

        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, 3);
            dialog.setMessage(getTranslatedString(R.string.messages_return_cheque_no_registered_card));
            dialog.setTitle(" ");
            dialog.setPositiveButton(getTranslatedString(R.string.buttons_general_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Activity parentActivity = getParent();
                    if (parentActivity instanceof HomeTabWidget)
                        ((HomeTabWidget) parentActivity).showProfileManagementTab();

                    // The tab is switched before the dialog is dismissed, and only when the parent
                    // is a HomeTabWidget.
                    dialogInterface.dismiss();
                }
            });
            dialog.create().show();
        }
    }

    @Override
    public void onSuccess() {
        // Passes Period.RETURNED_CHEQUE and the returned_cheque_sms_password view id to the
        // inherited showConfirmationDialog.
        showConfirmationDialog(Period.RETURNED_CHEQUE, R.id.returned_cheque_sms_password);
    }
}
