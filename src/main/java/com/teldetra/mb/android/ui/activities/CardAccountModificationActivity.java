/*
 * Lets the user pick one of their cards, link it to one of their accounts and set its status, then
 * submits that change through the banking service. It reads the reply from SMS text delivered in
 * an intent. onCreate wires the buttons and fills the account and status spinners from the
 * service. It then takes the card list from the base class and builds the card spinner, or hides
 * that spinner when there are no cards. onSuccess opens a second-password dialog whose confirm
 * builds and enqueues the request; a successful reply is also saved in the local card store. A
 * refresh reloads cards through onCardsLoaded, which rebuilds the card spinner at the remembered
 * position.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.common.ServiceError;
import app.database.CardRepository;
import app.messages.ResponseHandler;
import app.session.MessageFlowManager;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.Card;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardAccountModRequest;
import com.teldetra.mobile.client.CardAccountModResponse;
import com.teldetra.mobile.common.IsoField;

import java.util.List;

public class CardAccountModificationActivity extends BaseCardActivity implements ResponseHandler.CardsListener {

    /**
     * Tag for the debug logs written when sending the request or parsing its reply fails.
     */
    private final String logTag3 = CardAccountModificationActivity.class.getName();

    /**
     * The order values rank these three selection rules: card first, then account, then status.
     */
    @SpinnerRequired(messageResId = R.string.validation_msg_selection_required, order = 1)
    private CustomSpinner cardNoSpinner;

    @SpinnerRequired(messageResId = R.string.validation_msg_selection_required, order = 2)
    private CustomSpinner accountSpinner;

    @SpinnerRequired(messageResId = R.string.validation_msg_selection_required, order = 3)
    private CustomSpinner activeSpinner;

    /**
     * Accounts from the banking service; the account spinner shows each one's channel string in
     * list order, so a selected spinner index is read back into this list.
     */
    private List<AuthenticationRequest> accounts;

    /**
     * Spinner position to restore whenever the card spinner is built; starts at 1 and is
     * overwritten with the current position each time refresh is pressed.
     */
    private int selectedCardIndex = 1;
    /**
     * Returns the remembered card position if it does not exceed the card count, otherwise 0; with
     * three cards a saved 3 is kept, while a saved 4 falls back to 0.
     */
    private int logoutIfSessionExpired() {
        int selected = selectedCardIndex;
        if (selected <= cards.size()) {
            return selected;
        } else {
            return 0;
        }
    }

    /**
     * Builds the card spinner from cards, returning at once when there are none and leaving the
     * spinner untouched. Each label is the ends-with text plus the number's trailing
     * CARD_NO_MINIMAL characters, or its last three characters when the number is shorter than
     * that minimum.
     */
    private void initActionBarView() {
        if (cards == null || cards.size() == 0) {
            return;
        }
        cardNoSpinner = (CustomSpinner) findViewById(R.id.card_number_spinner);
        cardNoSpinner.setVisibility(View.VISIBLE);

        String[] cardNos = cards != null ? new String[cards.size()] : new String[0];

        if (cards != null) {

            for (int i = 0; i < cards.size(); i++) {
                String cardNo = cards.get(i).getAccountNo();
                int beginIndex = cardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
                if (beginIndex < 0){
                    beginIndex = cardNo.length()-3;
                }
                // The tail is trimmed so stray spaces in the stored number do not reach the label;
                // saveCard applies the same rule, so saved numbers match these labels.
                cardNos[i] = getTranslatedString(R.string.cards_endsWith) + cardNo.substring(beginIndex).trim();
            }
        }

        ArrayAdapter<String> adapter = new PersianArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, cardNos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardNoSpinner.setAdapter(adapter);
        cardNoSpinner.setPromptId(R.string.card_modify_selectCard);
        // Applies the position remembered from the last refresh, bounded by the card count.
        this.cardNoSpinner.setSelection(logoutIfSessionExpired());
        cardNoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is treated as no card chosen; for any other position the card's
                // stored account name and default flag preselect the account and status spinners.
                if (cardNoSpinner.getSelectedItemPosition() > 0) {
                    AccountDetails accountDetails = cards.get(cardNoSpinner.getSelectedIndex());
                    selectAccountInSpinner(accountDetails);
                    selectActiveInSpinner(accountDetails);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When the selection is cleared the spinner falls back to position 0, the
                // no-choice position in this code.
                cardNoSpinner.setSelection(0);
            }

        });
    }

    /**
     * Wires the clear, modify and refresh buttons; the handlers read spinner state only when
     * clicked, so wiring them before the spinners are filled is harmless.
     */
    private void sendFinisherResult() {

        Button clear_button = (Button) findViewById(R.id.clear_modification);
        clear_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardAccountModificationActivity.this.goBack();
            }
        });

        Button mod2_button = (Button) findViewById(R.id.mod2_card);
        mod2_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CustomSpinner customSpinner =
                    (CustomSpinner) findViewById(R.id.card_number_spinner);
                // The card spinner is hidden when no cards are loaded, so validation runs only
                // while it is visible; otherwise the user is told to choose a card number.
                if (customSpinner.getVisibility() == View.VISIBLE) {
                    getValidator().validate();
                } else {
                    DialogManager.getInstance().showErrorDialog(CardAccountModificationActivity.this,
                            getTranslatedString(R.string.card_modify_selectCardNumberError));
                }
            }
        });

        ImageButton refreshButton = (ImageButton) findViewById(R.id.card_refresh_mod);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a card reload and records the position shown now, which
                    // initActionBarView reapplies when the new list is handled; a negative
                    // position is stored as 0.
                    reloadCards(false);
                    if (cardNoSpinner != null) {

                        selectedCardIndex = cardNoSpinner.getSelectedItemPosition() >= 0 ? cardNoSpinner.getSelectedItemPosition() : 0;
                    }
                }
            });
        }
    }

    /**
     * Fills the account spinner with each account's channel string and the status spinner from the
     * status string array; a null account list gives an empty account spinner.
     */
    private void startLoginAndFinish() {
        MobileBankingService mobileBankingService =
                MobileBankingService.getInstance(this);

        accounts = mobileBankingService.getAccounts();

        accountSpinner = (CustomSpinner) findViewById(R.id.accountNo_mod);

        String[] values = accounts != null ? new String[accounts.size()] : new String[0];

        if (accounts != null) {

            for (int i = 0; i < accounts.size(); i++) {
                values[i] = accounts.get(i).getChannel();
            }
        }

        activeSpinner = (CustomSpinner) findViewById(R.id.active_card_mod);
        String[] transactionTypes = this.getTranslatedStringArray(R.array.status);
        ArrayAdapter<String> adapter6 = new PersianArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, transactionTypes);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activeSpinner.setAdapter(adapter6);
        activeSpinner.setPromptId(R.string.active_spinner_title);


        ArrayAdapter<String> adapter4 = new PersianArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, values);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter4);
        accountSpinner.setPromptId(R.string.account_spinner_title);

    }

    /**
     * Builds the modification request from the current selections: the card's account number cut
     * to its last three characters, the chosen account's channel as the name, and a default flag
     * that is true only when the status index is 1. All three spinners must hold selections whose
     * indexes fall inside cards and accounts.
     */
    private CardAccountModRequest showSessionErrorDialog() {
        CardAccountModRequest request = new CardAccountModRequest();
        AccountDetails accountDetails = new AccountDetails();
        String accountNo = cards.get(cardNoSpinner.getSelectedIndex()).getAccountNo();
        accountDetails.setAccountNo(accountNo.substring(accountNo.length() - 3));
        accountDetails.setName(accounts.get(accountSpinner.getSelectedIndex()).getChannel());
        accountDetails.setDefaultAccount(activeSpinner.getSelectedIndex() == 1);
        request.setCardAccount(accountDetails);
        return request;
    }

    /**
     * Shows the dialog that summarises the choices and collects the second password. Confirm with
     * an empty password stops there; otherwise the typed password is passed on as the OTP. Cancel
     * only dismisses.
     */
    private void showSecondPasswordDialog() {
        final View view = readPassPhrase();
        DialogInterface.OnClickListener eventConfirm = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                EditText passwordEditor =
                        (EditText) view.findViewById(R.id.second_password_secondPassword);
                if (!validateNotEmpty(passwordEditor)) {
                    return;
                }
                String secondPassword = passwordEditor.getText().toString();
                submitModification(secondPassword);
            }
        };
        DialogInterface.OnClickListener eventCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, view,
                R.id.second_password_secondPassword,
                getTranslatedString(R.string.dialog_button_confirm),
                getTranslatedString(R.string.dialog_button_cancel), eventConfirm, eventCancel,
                false);
    }

    /**
     * Records the modified card locally after a successful reply. The card number uses the same
     * trailing-characters rule as the spinner labels; if a record with that number exists, its id
     * is copied onto the new object before saving. The owner is the session's username.
     */
    private void saveCard() {
        Card card = new Card();
        String accountNo = cards.get(cardNoSpinner.getSelectedIndex()).getAccountNo();
        int beginIndex = accountNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
        if (beginIndex < 0){
            beginIndex = accountNo.length()-3;
        }
        card.setCardNo(accountNo.substring(beginIndex).trim());
        
        CardRepository repository = CardRepository.getInstance(this);
        Card persistedCard = repository.findCardByNumber(card.getCardNo());
        if (persistedCard != null) {
            card.setId(persistedCard.getId());
        }
        card.setCardAccount(accounts.get(accountSpinner.getSelectedIndex()).getChannel());
        card.setActive(activeSpinner.getSelectedIndex() == 1);
        card.setRealUserName(AppSession.getInstance().getUsername());
        CardRepository.getInstance(this).saveCard(card);
    }

    /**
     * Returns the first account whose channel equals the given name, or null when none matches.
     */
    private AuthenticationRequest findContactByNickName(String nickName) {
        for (AuthenticationRequest authenticatioRequest : accounts) {
            if (authenticatioRequest.getChannel().equals(nickName)) {
                return authenticatioRequest;
            }
        }

        return null;
    }

    /**
     * Builds and enqueues the request with the second password as OTP; any failure while building
     * or enqueuing is logged and shown in an exception dialog rather than thrown.
     */
    private void submitModification(String otp) {
        try {
            MobileBankingService mobileBankingService = MobileBankingService.getInstance(this);
            CardAccountModRequest req = showSessionErrorDialog();
            mobileBankingService.enqueueCardAccount(this, req, otp);
        } catch (Exception e) {
            Log.d(logTag3, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Inflates the second-password dialog body, filling its summary fields with the labels now
     * shown in the card, status and account spinners and its password label with the OTP hint.
     */
    public View readPassPhrase() {

        String cardNo = cardNoSpinner.getSelectedItem().toString();
        String active = activeSpinner.getSelectedItem().toString();
        String accountNo = accountSpinner.getSelectedItem().toString();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view =
                inflater.inflate(R.layout.card_modification_second_password_dialog, null);
        TextView accountNoTextView = (TextView) view.findViewById(R.id.selected_accountNo);
        TextView activeTextView = (TextView) view.findViewById(R.id.selected_active);
        TextView cardNoTextView = (TextView) view.findViewById(R.id.selected_cardNo);
        ((TextView) view.findViewById(R.id.second_password_secondPassword_label))
                .setText(getOtpHint());
        accountNoTextView.setText(accountNo);
        activeTextView.setText(active);
        cardNoTextView.setText(cardNo);
        return view;
    }

    @Override
    public void deliverResult(Intent intent) {
        // The reply text comes from the SMS_MESSAGE extra of the delivered intent.
        String smsText = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

        // A reply is handled only while the message flow is on a card-account modification; any
        // other message type is ignored.
        switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
            case CARD_ACCOUNT_MOD:
                try {
                    CardAccountModResponse resp = MobileBankingService.getInstance(this)
                            .parseCardAccountMod(smsText);
                    handleModificationResult(resp);

                } catch (Exception e) {
                    // Failures while parsing the reply or handling its result are logged and
                    // reported in an exception dialog.
                    Log.d(logTag3, e.getMessage(), e);
                    DialogManager.getInstance().showExceptionDialog(CardAccountModificationActivity.this,e);
                }
                break;

            default:
                break;
        }
        return;
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes through the base class goBack instead of the default behaviour.
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the helpers below, since each looks up views by id:
        // buttons are wired first, then the account and status spinners filled, then the card list
        // taken from the base class.
        setContentView(R.layout.card_modification_page);
        sendFinisherResult();
        startLoginAndFinish();
        this.cards = navigateBack();
        if (cards != null && cards.size() > 0) {
            initActionBarView();
        } else {
            CustomSpinner customSpinner = (CustomSpinner) findViewById(R.id.card_number_spinner);
            customSpinner.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        // Continues into the second-password dialog.
        showSecondPasswordDialog();
    }

    @Override
    protected void handleCardResponse(CardAccountInquiry cardAccountList) {
        // A non-success status shows the message stored under "messages." plus the status name,
        // falling back to the status description.
        if (!cardAccountList.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            Object value =
                    PropertiesCache.getFifthProperties(this)
                            .get("messages." + cardAccountList.getStatus().getName());
            String errorMessage = value != null ? (String) value : cardAccountList.getStatus()
                    .getDescription();
            DialogManager.getInstance().showErrorDialog(this, errorMessage);
        } else {
            // On success the new list replaces cards and the spinner is rebuilt, reapplying the
            // saved position, or hidden when the new list is empty.
            cards = cardAccountList.getCards();
            if (cards != null && cards.size() > 0) {
                initActionBarView();
            } else {
                CustomSpinner customSpinner = (CustomSpinner) findViewById(R.id.card_number_spinner);
                customSpinner.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Selects the account whose channel equals the card's stored name, shifting the list index by
     * one. With no match, findContactByNickName gives null, indexOf(null) returns -1 when the list
     * holds no null, and position 0 is selected.
     */
    private void selectAccountInSpinner(AccountDetails accountDetails) {
        int selectedContactIndex =
                accounts.indexOf(this.findContactByNickName(accountDetails.getName()));
        if (accountSpinner != null) {
            accountSpinner.setSelection(selectedContactIndex + 1);
        }
    }

    /**
     * Success text: the status line, a blank line, then the response-number label, three spaces
     * and the reply's request UUID.
     */
    private String buildSuccessMessage(CardAccountModResponse modifyCardAccountResponse2) {
        StringBuilder builder = new StringBuilder();
        builder.append(getTranslatedString(R.string.widget_modifyCard_successStatus)).append("\n\n");
        builder.append(getTranslatedString(R.string.widget_globalTransfer_responseNumber)).append(
                "   ").append(modifyCardAccountResponse2.getRequestUUID());
        return builder.toString();
    }

    /**
     * Preselects status from the card's default flag: true gives index 1 and position 2, false
     * gives index 0 and position 1. A null flag leaves the spinner unchanged.
     */
    private void selectActiveInSpinner(AccountDetails accountDetails) {
        if (accountDetails.getDefaultAccount() == null) {
            return;
        }
        int activeItemIndex = accountDetails.getDefaultAccount() ? 1 : 0;
        if (activeSpinner != null) {
            activeSpinner.setSelection(activeItemIndex + 1);
        }
    }

    /**
     * A failed reply shows the looked-up error message. A successful one saves the card locally
     * before the confirm dialog appears, so the record exists even if that dialog is never
     * confirmed.
     */
    private void handleModificationResult(
            CardAccountModResponse cardAccountModificationResponse2) {
        if (!cardAccountModificationResponse2.getStatus().getCode()
                .equals(ServiceError.SUCCESS.getCode())) {
            Object value =
                    PropertiesCache.getFifthProperties(this).get(
                            "messages."
                                    + cardAccountModificationResponse2.getStatus().getName());
            String errorMessage =
                    value != null ? (String) value : cardAccountModificationResponse2
                            .getStatus().getDescription();
            DialogManager.getInstance().showErrorDialog(this, errorMessage);
        } else {
            saveCard();
            String title = getTranslatedString(R.string.success);
            String message = buildSuccessMessage(cardAccountModificationResponse2);
            // Confirm casts the parent to HomeTabWidget to show the account list tab, so this path
            // expects the activity to be hosted in that tab widget.
            DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    ((HomeTabWidget) getParent()).showAccountListTab();

                }
            };
            DialogManager.getInstance().showConfirmDialog(CardAccountModificationActivity.this, title, message, confirmClickListener);
        }
    }

    @Override
    public void onCardsLoaded(CardAccountInquiry cardAccountList) {
        handleCardResponse(cardAccountList);
    }
}
