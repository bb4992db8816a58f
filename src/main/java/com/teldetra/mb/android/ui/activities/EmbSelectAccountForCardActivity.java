/*
 * Lets the user pick one of the session's accounts to attach to a card, and submits the change
 * after a second-password check. onCreate reads the card from the card_info extra, fills the
 * account list from SessionManager and wires the OK and cancel buttons. The adapter reports each
 * pick through onAccountSelected into selectedAccount. OK then opens a confirm dialog that
 * collects the second password and calls submitCardToAccount, which builds the request with
 * buildCardRequest and sends it through MobileBankingService. The OK handler, the dialog and the
 * request builder all read cardInfo, so the screen expects card_info to hold an AccountDetails.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TextUtils;
import app.database.SessionManager;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.SelectableAccountAdapter;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardAccountModRequest;

import java.io.Serializable;
import java.util.List;

public class EmbSelectAccountForCardActivity extends BaseCardActivity implements SelectableAccountAdapter.AccountSelectionListener {

    private final String       logTag9 = EmbSelectAccountForCardActivity.class.getName();
    /**
     * Loaded from the session in logoutIfSessionExpired and handed to the adapter as an Object
     * array.
     */
    private List<AuthenticationRequest> accounts;
    private AccountDetails     cardInfo;
    /**
     * The last value reported by the adapter; it stays null until the user picks a row.
     */
    private String             selectedAccount;

    /**
     * Wires the OK and cancel buttons. Both must exist in the layout, because they are
     * dereferenced without a null check.
     */
    private void readPassPhrase() {
        CustButton okButton = (CustButton) findViewById(R.id.btn_ok_inq);
        CustButton cancelButton = (CustButton) findViewById(R.id.btn_cancel_inq);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pick is rejected when nothing was chosen or when it equals cardInfo.getName()
                // ignoring case. In either case a toast is shown instead of the confirm dialog.
                if (selectedAccount == null || selectedAccount.equalsIgnoreCase(cardInfo.getName())) {
                    Toast.makeText(EmbSelectAccountForCardActivity.this, R.string.no_account_selected,
                            Toast.LENGTH_LONG).show();
                } else {
                    showConfirmDialog(selectedAccount);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets up the vertical account list with dividers and a fixed size. It then builds the adapter
     * from the session accounts, passing cardInfo and this activity as the selection listener.
     */
    private void logoutIfSessionExpired() {
        RecyclerView listConfigCollection = (RecyclerView) findViewById(R.id.list_account_for_card);
        listConfigCollection.addItemDecoration(new ListDividerDecoration(getResources()));
        listConfigCollection.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listConfigCollection.setHasFixedSize(true);
        listConfigCollection.setBackgroundResource(R.drawable.round_all_blue_bg);
        accounts = SessionManager.getInstance().loadAccounts(this);
        SelectableAccountAdapter selectableAccountAdapter = new SelectableAccountAdapter(this, accounts.toArray(), cardInfo, this);
        listConfigCollection.setAdapter(selectableAccountAdapter);
    }

    /**
     * Inflates the confirm dialog body with the passed string as the contact name, the card's
     * account number after the sc_contact_account label, and the OTP hint. The view is inflated
     * with a null parent, so it is attached only when the dialog shows it.
     */
    private View findContactByNickName(String nn) {
        View dialogLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_contact_inquiry, null);
        TextView contactName = (CustTextView) dialogLayout.findViewById(R.id.contact_name);
        TextView contactAccount = (CustTextView) dialogLayout.findViewById(R.id.contact_acc);
        contactName.setText(nn);
        contactAccount.setText(TextFormatter.formatText(getResources().getString(R.string.sc_contact_account)
                                                   + cardInfo.getAccountNo()));
        TextView otpHint = (TextView) dialogLayout.findViewById(R.id.input_text_hint);
        otpHint.setText(getOtpHint());
        return dialogLayout;
    }

    /**
     * OK with a valid second password submits, sets result 113 and closes; if the submit throws,
     * the screen stays open under the error dialog. With an invalid one it only sets 113 and stays
     * open.
     */
    private void showConfirmDialog(final String accountNumer) {
        final View dialogView = findContactByNickName(accountNumer);
        DialogInterface.OnClickListener listenerOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second password is read from the dialog's own inflated view, not from the
                // activity layout.
                EditText input2S = (EditText) dialogView.findViewById(R.id.input_text_vcode);

                if (validateNotEmpty(input2S)) {
                    String secondPasswordString = input2S.getText().toString();
                    // Repeats the check made before the dialog was opened. Because of
                    // short-circuit evaluation, submitCardToAccount runs only when that check
                    // passes.
                    if (accountNumer != null && !accountNumer.equalsIgnoreCase(cardInfo.getName())
                            && submitCardToAccount(cardInfo, accountNumer, secondPasswordString)) {
                        setResult(113);
                        finish();
                    }
                } else {
                    setResult(113);
                }
            }
        };

        DialogInterface.OnClickListener listernerCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        String dialog_title = getTranslatedString(R.string.dialog_button_confirm);
        String dialog_close = getTranslatedString(R.string.txt_close);
        // R.id.input_text_vcode is the same field the OK listener reads the password from.
        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.input_text_vcode, dialog_title,
                dialog_close, listenerOk, listernerCancel, false);
    }

    /**
     * Card responses are not handled on this screen.
     */
    @Override
    protected void handleCardResponse(CardAccountInquiry secondPwRes) {

    }

    /**
     * Records result 113 for the caller without closing the screen.
     */
    @Override
    public void deliverResult(Intent intent) {
        setResult(113);
    }

    @Override
    public void onAccountSelected(String accountNumber) {
        selectedAccount = accountNumber;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_serv_cart_to_account);

        showActionBarResTitle(R.string.activity_serv_menu_mod_menu_title, true);
        // The extra is read once. A missing extra, or one of another type, leaves cardInfo null.
        if (getIntent() != null && getIntent().getSerializableExtra("card_info") != null) {
            Serializable temp = getIntent().getSerializableExtra("card_info");
            if (temp instanceof AccountDetails) {
                cardInfo = (AccountDetails) temp;
            }
        }
        logoutIfSessionExpired();
        readPassPhrase();

    }

    /**
     * A blank entry, as judged by TextUtils.isBlank, gets an error marker on the field and
     * returns false.
     */
    protected boolean validateOtpNotEmpty(EditText editTextView) {
        String sOtp = editTextView.getText().toString();
        if (TextUtils.isBlank(sOtp)) {
            editTextView.setError(getResources().getString(R.string.label_OTPErr));
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the service call returns without throwing. Any exception is logged,
     * shown in a dialog and turned into false, which keeps the screen open.
     */
    private boolean submitCardToAccount(AccountDetails cardAccount, String toAccount, String secondPass) {
        try {
            MobileBankingService.getInstance(this)
                                .requestCardAccountModification(this, buildCardRequest(cardAccount, toAccount), secondPass);
            return true;
        } catch (Exception ex) {
            Log.d(logTag9, ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(this, ex);
            return false;
        }
    }

    /**
     * Sets toAccount on the passed AccountDetails itself, which is the activity's cardInfo, and
     * then wraps it in the request. Afterwards cardInfo.getAccountNo() returns toAccount, so any
     * later confirm dialog shows that number.
     */
    private CardAccountModRequest buildCardRequest(AccountDetails cardAccount, String toAccount) {
        final CardAccountModRequest cardAccountModRequest = new CardAccountModRequest();
        cardAccount.setAccountNo(toAccount);
        cardAccountModRequest.setCardAccount(cardAccount);
        return cardAccountModRequest;
    }

    @Override
    public void onSuccess() {

    }

}
