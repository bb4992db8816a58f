/*
 * Lists accounts for choosing a default account, lets the user pick one, asks for a passphrase in
 * a dialog, then sends an add request or a modify request through MobileBankingService. Replies
 * arrive as intents through onNewIntent and deliverResult, which pick a handler based on the
 * message type that MessageFlowManager reports. An inquiry reply refills the list, and an add or
 * modify reply shows a status dialog and then sends a customer identity request again. accountId
 * and accountNumber are set by onSelected and read later by onSuccess, navigateBack and the
 * confirm handler, so a selection must happen before submitting.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.OrmDaoProvider;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.SingleChoiceAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.BooleanFlagRequest;
import com.teldetra.mobile.client.AccountListResponse;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.common.TextUtils;

import app.session.MessageFlowManager;

import java.util.List;

/**
 * The adapter reports each pick back through onSelected, because this activity is passed to it as
 * the SelectionListener.
 */
public class DefaultEBAccountListActivity extends AbstractActivity implements SingleChoiceAdapter.SelectionListener {

    private ListView accountListView;
    private CustTextView emptyView;
    private final String logTag = DefaultEBAccountListActivity.class.getName();

    /**
     * Holds the selected item's text and is null until the first selection; it is shown in the
     * passphrase dialog and sent with the request.
     */
    private String accountNumber;
    private String accountId;
    /**
     * Sentinel id: a selected id equal to "-1" is sent as an add request, and any other id is sent
     * as a modify request.
     */
    private final String defaultAccountId;

    public DefaultEBAccountListActivity() {
        this.defaultAccountId = "-1";
    }

    /**
     * The submit button is optional in the layout; if it is absent, no click handler is attached
     * and validation never runs from this screen.
     */
    private void readPassPhrase() {
        Button btnareadPassPhrase = (Button) findViewById(R.id.btnSubmit);
        if (btnareadPassPhrase != null) {
            btnareadPassPhrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getValidator().validate();
                }
            });
        }
    }

    /**
     * The dialog flag is raised for the call and cleared in finally, even if the request throws; a
     * thrown exception is shown in an exception dialog. This runs on creation and after every add
     * or modify result.
     */
    private void logoutIfSessionExpired() {
        try {
            this.setDialogShowing(true);
            MobileBankingService.getInstance(DefaultEBAccountListActivity.this).requestCustomerIdentity();
        } catch (Exception x) {
            DialogManager.getInstance().showExceptionDialog(DefaultEBAccountListActivity.this, x);
        } finally {
            this.setDialogShowing(false);
        }
    }

    /**
     * OK dismisses the dialog only when the prompt is non-blank, so an empty passphrase keeps the
     * dialog open with an error on the field. accountId is non-null here only because onSuccess
     * checks it before calling this.
     */
    private void initActionBarView() {
        final View view = navigateBack();
        DialogInterface.OnClickListener onCLickOk = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                EditText editText = (EditText) view.findViewById(R.id.prompt);

                if (validateNotEmpty(editText)) {

                    String passphrase = editText.getText().toString();
                    // Example: selecting an item with id "-1" calls addAccount, while an item with
                    // id "17" calls modifyAccount; both receive the same passphrase and account
                    // number.
                    if (accountId.equals(defaultAccountId)) {
                        addAccount(passphrase, accountNumber);
                    } else
                        modifyAccount(passphrase, accountNumber);

                    dialog.dismiss();
                }
            }
        };

        DialogInterface.OnClickListener onCLickCancel = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, view, R.id.prompt, this.getString(R.string.dialog_button_confirm),
                this.getString(R.string.dialog_button_cancel), onCLickOk, onCLickCancel, false);
    }

    /**
     * Same flag and exception handling as addAccount, but it sends the modify request.
     */
    private void modifyAccount(String passphrase, String accountNumber) {
        try {
            this.setDialogShowing(true);
            MobileBankingService.getInstance(this).requestDefaultEbAccountMod(this, passphrase, accountNumber);
        } catch (Exception x) {
            DialogManager.getInstance().showExceptionDialog(this, x);
        } finally {
            this.setDialogShowing(false);
        }
    }

    /**
     * Inflates the passphrase dialog body rather than navigating; the prompt title gets the OTP
     * hint and the description gets the currently selected account number.
     */
    public View navigateBack() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_passphrase_layout, null);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.desc);
        TextView tvPrompt = (TextView) dialogView.findViewById(R.id.promptTitle);

        tvPrompt.setText(getOtpHint());
        tvMessage.setText(accountNumber);
        return dialogView;
    }

    @Override
    public void deliverResult(Intent intent) {

        // The reply text is read from this intent extra and passed unchanged to the matching
        // parser.
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

        try {
            // The branch depends on which request was last tracked by the flow manager, not on the
            // intent's content; any other message type is ignored.
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case DEFAULT_EB_ACCOUNT_INQ:
                    AccountListResponse responseInq = MobileBankingService.getInstance(this).parseAccountList(message);
                    handleListResult(responseInq);
                    break;
                case DEFAULT_EB_ACCOUNT_ADD:
                    showResultStatus(MobileBankingService.getInstance(this).parseDefaultAccountAdd(message));
                    break;
                case DEFAULT_EB_ACCOUNT_MOD:
                    showResultStatus(MobileBankingService.getInstance(this).parseDefaultEbAccountMod(message));
                    break;
                default:
                    break;
            }
        } catch (Exception x) {
            // Parse or handling failures are logged with their stack trace and also shown to the
            // user.
            Log.d(logTag, x.getMessage(), x);
            DialogManager.getInstance().showExceptionDialog(this, x);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_eb_account_list);
        showActionBarResTitle(R.string.PAGE_TITLE_DEFAULT_EB_ACCOUNT, true);
        readPassPhrase();
        // Starts from the empty state; in easy mode this shows the empty view and starts the
        // 90-second timer until a list reply arrives.
        showAccountList((List<BooleanFlagRequest>) null);
        // Defaults to true, so the identity request is sent unless the caller explicitly passes
        // false.
        boolean doLogout = getIntent().getBooleanExtra("PREFERENCES", true);
        if (doLogout)
            logoutIfSessionExpired();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliverResult(intent);
    }

    @Override
    public void onSuccess() {
        // Needs a selection whose id differs from its displayed text; otherwise a centred long
        // toast asks the user to choose an item.
        if (accountId != null && accountNumber != null && !accountId.equals(accountNumber))
            initActionBarView();
        else {
            // Toast if no item selected
            Toast toast = Toast.makeText(DefaultEBAccountListActivity.this, getString(R.string.toastNoGridSelected),
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    /**
     * The message comes from the property "messages.<status name>" when present, otherwise from
     * the status description. On success, a confirm dialog sends the identity request when OK is
     * tapped; on failure, the error dialog appears and the request is sent at once.
     */
    private void showResultStatus(AbstractStatusData responseData) {
        String statusMezaj;
        if (PropertiesCache.getFifthProperties(DefaultEBAccountListActivity.this)
                .get("messages." + responseData.getStatus().getName()) != null) {
            statusMezaj = (String) PropertiesCache.getFifthProperties(DefaultEBAccountListActivity.this)
                    .get("messages." + responseData.getStatus().getName());
        } else {
            statusMezaj = responseData.getStatus().getDescription();
        }

        if (responseData.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            DialogManager.getInstance().showConfirmDialog(DefaultEBAccountListActivity.this, getString(R.string.alertSuccess), statusMezaj,
                    new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logoutIfSessionExpired();
                }
            });
        } else {
            DialogManager.getInstance().showErrorDialog(this, statusMezaj);
            logoutIfSessionExpired();
        }
    }

    private void addAccount(String passphrase, String accountNumber) {
        try {
            this.setDialogShowing(true);
            MobileBankingService.getInstance(this).requestDefaultEbAccountAdd(this, passphrase, accountNumber);
        } catch (Exception x) {
            DialogManager.getInstance().showExceptionDialog(this, x);
        } finally {
            this.setDialogShowing(false);
        }
    }

    private void handleListResult(AccountListResponse response) {
        // SUCCESS shows the returned accounts, and NO_RECORDS_MATCH_SELECTION_CRITERIA shows the
        // empty state by passing null. Any other code goes to showStatusMessage.
        if (response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())
                || response.getStatus().getCode().equals(ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode()))
            showAccountList(!response.getStatus().getCode().equals(ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode()) ? response
                    .getAccounts() : (List<BooleanFlagRequest>) null);
        else
            showStatusMessage(response);
    }

    /**
     * Looks the views up again on every call. A non-null list hides the empty view and backs a
     * single-choice adapter with the list converted to an array.
     */
    private void showAccountList(List<BooleanFlagRequest> accounts) {
        accountListView = (ListView) findViewById(R.id.accounts);
        emptyView = (CustTextView) findViewById(R.id.empty);
        if (accounts != null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            accountListView.setVisibility(View.VISIBLE);
            SingleChoiceAdapter adapter = new SingleChoiceAdapter(this, R.layout.single_choice_list_item_layout, accounts.toArray(), this);

            if (accountListView != null) {
                // Adding data into list
                accountListView.setAdapter(adapter);
                accountListView.setBackgroundResource(R.drawable.panel_border_primary_collapsed);
                accountListView.setDivider(getResources().getDrawable(R.drawable.list_divider));
                accountListView.setDividerHeight(1);
            }
        } else {
            // A null list reads configuration row id 1; only easy mode switches to the empty view,
            // otherwise the views are left as they are.
            ApplicationConfig ac = OrmDaoProvider.getInstance(this).getApplicationConfigDao().queryForId(1);
            if (ac.getEasyMode()) {
                accountListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // After 90000 ms (90 s), the empty text is replaced only if the empty view is
                // still visible, so a list shown in the meantime keeps its state.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE)
                            emptyView.setText(getString(R.string.message_invalidOnlineService));
                    }
                }, 90000);
            }
        }
    }

    @Override
    public void onSelected(String selectedId, String selectedItem) {
        // Both values are kept for onSuccess and the dialog handlers; each new selection
        // overwrites the previous one.
        accountNumber = selectedItem;
        accountId = selectedId;
    }

    public boolean validateNotEmpty(EditText editText) {
        // A blank entry gets an inline error and returns false, which leaves the caller's dialog
        // open.
        if (TextUtils.isBlank(editText.getText().toString())) {
            editText.setError(getResources().getString(R.string.errorPPTIsEmpty));
            return false;
        } else
            return true;

    }

}
