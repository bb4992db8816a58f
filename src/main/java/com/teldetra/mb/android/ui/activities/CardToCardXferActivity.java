/*
 * Runs a card-to-card transfer form: the user picks one of their own cards, types a destination
 * card number (with suggestions from saved card contacts), an amount, CVV2 and an expiry month and
 * year, and the transfer then takes two round trips. onCreate fills the spinners and the
 * suggestion adapter, binds the annotated fields and buttons, and loads the card list. The check
 * button calls validateForm, and onSuccess gets READ_SMS permission before validateAndSubmit sends
 * the inquiry built by showSessionErrorDialog. Replies arrive through deliverResult, which
 * dispatches on the message type held by MessageFlowManager: an inquiry reply opens a confirmation
 * dialog whose yes button calls submitTransfer, and the final reply shows the request id and moves
 * the parent to the account list tab. The bound fields, the cards list and description are shared
 * across these callbacks, and description is filled only when buildConfirmView runs.
 */
package com.teldetra.mb.android.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import app.messages.ResponseHandler;
import app.session.MessageFlowManager;
import app.common.ServiceError;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardMonthSpinner;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardYearSpinner;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CardNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.DateCode;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.UserCredentials;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IsoField;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardToCardXferActivity extends BaseCardXferActivity implements ResponseHandler.CardsListener {

    /**
     * Tag for the debug logs written whenever a caught Throwable is reported to the user in a
     * dialog.
     */
    private final String logTag4 = CardToCardXferActivity.class.getName();

    /**
     * Amount component
     */
    @Required(messageResId = R.string.fieldRequired, order = 5)
    private AmountEditText amountInput;

    /**
     * Saripaar checks rules by ascending order: card spinner (1), then this field's required (2),
     * length (3) and pattern (4) rules, then amount (5), CVV2 (7), month (8) and year (9). The
     * pattern accepts four groups of four digits joined by hyphens, for example
     * 1111-2222-3333-4444, which is exactly the 19 characters TextRule demands. These fields are
     * bound to views in sendFinisherResult, which must run before any validation.
     */
    @Regex(messageResId = R.string.cardNoInvalid, pattern = "^[0-9]{4}(-[0-9]{4}){3}$", order = 4)
    @TextRule(minLength = 19, maxLength = 19, order = 3, messageResId = R.string.cardNoLen)
    @Required(messageResId = R.string.fieldRequired, order = 2)
    private CardNumberEditText cardNumberInput;

    /**
     * Cvv2 pin component
     */
    @Required(messageResId = R.string.fieldRequired, order = 7)
    private EditText cvv2Input;

    /**
     * Card spinner
     */
    @SpinnerRequired(messageResId = R.string.cardNameMissing, order = 1)
    private CustomSpinner cardSpinner;

    /**
     * Date spinner
     */
    @SpinnerRequired(messageResId = R.string.expMonthMissing, order = 8)
    private CustomCard2CardMonthSpinner monthSpinner;

    /**
     * Unlike the month, the year text is cut to its last two characters when the request is built,
     * so a selected 1403 is sent as 03.
     */
    @SpinnerRequired(messageResId = R.string.expYearMissing, order = 9)
    private CustomCard2CardYearSpinner yearSpinner;

    /**
     * Text captured from the description field by buildConfirmView and sent by submitTransfer; it
     * stays null until a confirmation view has been built at least once.
     */
    private String description;

    /**
     * Despite its name, this only switches the parent to the transfer-money tab.
     * Nothing calls it.
     */
    private void logoutIfSessionExpired() {
        try {
            closeParentTab();
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(this,
                    describeError(tx));
        }
    }

    /**
     * Fills the payer card spinner from cards, one label per card in list order, so the spinner's
     * selected index later picks the same entry of cards in showSessionErrorDialog. It runs from
     * onCreate after loading and again when handleCardResponse replaces the list; a null or empty
     * list returns at once and leaves the spinner as it was.
     */
    private void initActionBarView() throws Exception {
        try {
            if (this.cards == null || this.cards.size() == 0) return;
            readPassPhrase();

            cardSpinner = (CustomSpinner) findViewById(R.id.fundTransferCardSpinner);

            String[] cardNames;
            List<AccountDetails> cards = this.cards;
            if (cards != null && !this.cards.isEmpty()) {
                cardNames = new String[this.cards.size()];
                for (int i = 0; i < this.cards.size(); i++) {
                    String cardNumber = this.cards.get(i).getAccountNo();

                    // The label keeps only the tail of the account number, starting at length
                    // minus IsoField.CARD_NO_MINIMAL, so a 16-character number shows its last
                    // CARD_NO_MINIMAL characters after the cardPostfix text.
                    int beginIndex = cardNumber.length() - IsoField.CARD_NO_MINIMAL.intValue();
                    // A number shorter than CARD_NO_MINIMAL would give a negative start index, so
                    // the label falls back to the last three characters instead.
                    if (beginIndex < 0) {
                        beginIndex = cardNumber.length() - 3;
                    }
                    cardNames[i] = this.getTranslatedString(R.string.cardPostfix) + cardNumber.substring(beginIndex).trim();
                }
            } else {
                // validateAndSubmit compares the selected spinner text against this same string to
                // refuse a transfer when this placeholder is shown.
                cardNames = new String[]{getString(R.string.noCardRegistered)};
            }

            // simple_spinner_item draws the closed spinner, and the dropdown resource set below
            // draws the open list.
            ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, cardNames);

            adapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardSpinner.setAdapter(adapter);
            cardSpinner.setPromptId(R.string.select_card_hint);
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Binds the validated fields to their views and wires the three buttons: check starts
     * validation, refresh reloads the card list, and add-to-contact saves the typed destination
     * card under a nickname. It must run after setContentView and before any validation, because
     * the annotated fields are null until assigned here.
     */
    private void sendFinisherResult() throws Exception {
        try {
            amountInput = (AmountEditText) findViewById(R.id.amountInput);
            cardNumberInput = (CardNumberEditText) findViewById(R.id.cardNumberInput);
            cvv2Input = (EditText) findViewById(R.id.cvv2Input);
            cardSpinner = (CustomSpinner) findViewById(R.id.fundTransferCardSpinner);
            monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
            yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);

            Button doCheck = (Button) findViewById(R.id.doCheckBtn);
            doCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateForm();
                }
            });

            ImageButton refreshCards = (ImageButton) findViewById(R.id.forceReloadCardsBtn);
            refreshCards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failed reload is shown in an error dialog here instead of escaping the
                    // click handler.
                    try {
                        reloadCards(false);
                    } catch (Throwable tx) {
                        Log.d(logTag4, tx.getMessage(), tx);
                        DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                                describeError(tx));
                    }
                }
            });

            Button toContact = (Button) findViewById(R.id.addToContactBtn);
            toContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getCardNumber supplies the value that is saved; the field itself is
                        // passed only so an empty value can be flagged on it.
                        addCardToContacts(cardNumberInput,
                                cardNumberInput.getCardNumber());
                    } catch (Throwable tx) {
                        Log.d(logTag4, tx.getMessage(), tx);
                        DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                                describeError(tx));
                    }
                }
            });
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Sets up the expiry spinners and the destination card autocomplete. The two spinners found
     * here are locals that shadow the fields of the same name; sendFinisherResult binds the fields
     * to the same views right afterwards in onCreate.
     */
    private void startLoginAndFinish() throws Exception {
        try {
            CustomCard2CardMonthSpinner monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
            // The selected month's text is passed unchanged into the request's DateCode, so the
            // entries of R.array.months are what the expiry month carries.
            String[] monthsName = getTranslatedStringArray(R.array.months);
            ArrayAdapter<String> monthAdapter = new PersianArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, monthsName);
            monthAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            monthSpinner.setAdapter(monthAdapter);

            // Prompt
            monthSpinner.setPromptId(R.string.expMonth);

            /* Years in the Persian calendar */
            CustomCard2CardYearSpinner yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);

            // The year list runs from startYear up to, but not including, ten years past the
            // current Persian year. If getYearOf returns 1402, endYear is 1412 and the array has
            // 14 entries, 1398 through 1411.
            int startYear = 1398;
            int endYear = getYearOf(new Date(), "fa") + 10;

            // The array length equals the number of loop passes, so index fills every slot exactly
            // once.
            String[] yearsName = new String[endYear - startYear];
            int index = 0;
            for (int i = startYear; i < endYear; i++) {
                yearsName[index] = "" + i;
                index++;
            }
            ArrayAdapter<String> yearAdapter = new PersianArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, yearsName);
            yearAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // Apply the adapter to the spinner
            yearSpinner.setAdapter(yearAdapter);

            // Prompt
            yearSpinner.setPromptId(R.string.expYear);

            //Suggesting Card Number
            cardNumberInput = (CardNumberEditText) findViewById(R.id.cardNumberInput);
            // The adapter starts with no cursor; each typed change goes through the filter
            // provider below, which supplies a fresh cursor whose CREDIT_CARD_NO and CONTACT_NAME
            // columns map to the two text views of a suggestion row.
            SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this,
                    R.layout.simple_suggestion_dropdown_item, null, new String[]{
                    CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()
            }, new int[]{
                    android.R.id.text1, android.R.id.text2
            });

            cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence charSequence) {
                    try {
                        // Input is normalized before searching, and buildSuggestionCursor also
                        // strips hyphens, so typing 1111-22 searches stored data for 111122.
                        return buildSuggestionCursor(
                                CardToCardXferActivity.this.normalizeText(String.valueOf(charSequence)));
                    } catch (Exception e) {
                        // On any failure, as when nothing matches, the provider yields null and
                        // the dropdown has no rows to show.
                        describeError(e);
                    }
                    return null;
                }
            });
            cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
                @Override
                public CharSequence convertToString(Cursor cursor) {
                    // Picking a suggestion writes the masked card number into the field, in the
                    // same hyphenated form the pattern rule expects.
                    return cursor.getString(cursor.getColumnIndex(CreditCardField.CREDIT_CARD_NO.name()));
                }
            });
            cardNumberInput.setAdapter(cursorAdapter);
            // A threshold of 1 starts suggestions after the first typed character.
            cardNumberInput.setThreshold(1);
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Builds the transfer request from the current form: amount, destination card as typed, a
     * suffix of the selected payer card, expiry as a DateCode, and CVV2 as the credential token.
     * It reads the views directly and indexes cards by the spinner's selected index, so cards must
     * be loaded and a real card selected; validateAndSubmit stops on the placeholder entry before
     * calling this. Nothing is shown to the user here.
     */
    private CardTransferRequest2 showSessionErrorDialog() throws Exception {
        try {
            CardTransferRequest2 req = new CardTransferRequest2();
            FundTransferDetails ft = new FundTransferDetails();
            ft.setAmount(Long.valueOf(((AmountEditText) findViewById(R.id.amountInput)).getAmountValue()));
            CardNumberEditText cardNo = (CardNumberEditText) this.findViewById(R.id.cardNumberInput);
            ft.setDestinationAccountNo(cardNo.getCardNumber());
            // The spinner was filled from cards in list order, so its selected index picks the
            // matching AccountDetails.
            String payerCardNo = cards.get(cardSpinner.getSelectedIndex()).getAccountNo();
            // Only the tail of the payer's account number is sent, cut the same way as the spinner
            // label: from length minus CARD_NO_MINIMAL, or the last three characters when that
            // index would be negative.
            int payerCardlast4Digit = payerCardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();

            if (payerCardlast4Digit < 0) {
                payerCardlast4Digit = payerCardNo.length() - 3;
            }
            payerCardNo = payerCardNo.substring(payerCardlast4Digit);
            ft.setSourceAccountNo(payerCardNo);
            CustomCard2CardMonthSpinner monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.monthSpinner);
            String month = monthSpinner.getSelectedItem().toString();
            CustomCard2CardYearSpinner yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.yearSpinner);
            String year = yearSpinner.getSelectedItem().toString();

            // Expiry takes the year's last two characters and the month text as selected; with
            // year 1403 chosen, the DateCode receives 03 plus the month entry's text.
            DateCode session = new DateCode(year.substring(year.length() - 2), month);


            UserCredentials userCredentials = new UserCredentials();
            userCredentials.setSession(session);
            final EditText tokenInput = (EditText) findViewById(R.id.cvv2Input);
            // The CVV2 typed by the user travels as the credential token next to the expiry
            // session.
            userCredentials.setToken(tokenInput.getText().toString());
            req.setAmountInfo(ft);
            req.setCardInfo(userCredentials);
            return req;
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Switches the hosting tab widget to its transfer-money tab; when this activity is not hosted
     * by a HomeTabWidget, nothing happens.
     */
    private void closeParentTab() throws Exception {
        Activity parentActivity;
        try {
            parentActivity = this.getParent();
            if (parentActivity instanceof HomeTabWidget)
                ((HomeTabWidget) parentActivity).showTransferMoneyTab();
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Second step, run from the confirmation dialog's yes button. It rebuilds the request from the
     * form rather than reusing the inquiry's, so the form's values at that moment are what get
     * sent, and it attaches description, which buildConfirmView filled just before the dialog
     * opened.
     */
    private void submitTransfer() {
        try {
            CardTransferRequest2 req2 = showSessionErrorDialog();
            CardTransferRequest req = wrapTransferRequest(req2);

            MobileBankingService.getInstance(this)
                    .requestCardTransfer(CardToCardXferActivity.this, req, description);

        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * First step: sends both the plain request and its wrapped form through sendCardTransfer.
     * deliverResult handles the inquiry reply when the current message type is CARD2CARD_XFER.
     */
    private void sendInquiryRequest() throws Exception {
        try {
            CardTransferRequest2 req2 = showSessionErrorDialog();
            CardTransferRequest req = wrapTransferRequest(req2);

            MobileBankingService.getInstance(this).sendCardTransfer(
                    CardToCardXferActivity.this, req2, req);
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Reached from onSuccess when READ_SMS is already held and from each branch of a non-empty
     * permission result, so the inquiry is sent whether or not the permission is granted. The
     * selected spinner text is compared with the noCardRegistered placeholder to stop before
     * showSessionErrorDialog indexes the cards list.
     */
    private void validateAndSubmit() {
        try {
            if (cardSpinner.getSelectedItem().toString()
                    .equals(getString(R.string.noCardRegistered))) {
                DialogManager.getInstance()
                        .showConfirmDialog(
                                CardToCardXferActivity.this,
                                getString(R.string.noCardRegisteredDetail),
                                getString(R.string.noCardRegistered), null);
                return;
            }
            sendInquiryRequest();
            // After sending, the overridden onBackPressed switches the parent to its
            // transfer-money tab; this activity itself is not finished here.
            onBackPressed();
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * Shown after a denial with no rationale due, and only while the stored preference flag says
     * it has not appeared yet; pressing OK proceeds with the inquiry anyway.
     */
    private void showSmsPermissionPrompt() {
        DialogManager.getInstance().showSingleButtonDialog(this,
                getString(R.string.readSMSRequestTitle),
                getString(R.string.smsFetchingPermissionGrant),
                getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        validateAndSubmit();
                    }
                });
    }

    /**
     * Shown when the platform says a rationale is due after a denial; pressing OK still proceeds
     * with the inquiry.
     */
    private void showSmsRationale() {
        DialogManager.getInstance().showSingleButtonDialog(this,
                getString(R.string.readSMSRequestTitle),
                getString(R.string.smsFetchingPermissionExplanation),
                getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        validateAndSubmit();
                    }
                });
    }

    /**
     * Finds the current user's saved card contacts whose stored JSON text contains searchTerm
     * anywhere, through a SQL LIKE with wildcards on both sides. It serves both the suggestions
     * and the already-saved check in saveCardContact; an empty term matches any card contact of
     * the user that has data.
     */
    private List<ContactInfoData> findCardContacts(final String searchTerm) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername())
                .and().eq("mime_type", ResourceType.CARD.name())
                .and().like("data", "%" + searchTerm + "%")
                .query();
    }

    /**
     * Turns matching card contacts into a three-column cursor for the autocomplete: row id, card
     * number masked as ####-####-####-####, and the card nickname, which is put under the
     * CONTACT_NAME column that the adapter shows as the second line. With no matches it returns
     * null rather than an empty cursor.
     */
    private Cursor buildSuggestionCursor(String newText) throws SQLException {
        MatrixCursor cursor = null;
        try {

            // Hyphens are stripped so a masked query such as 1111-2 searches for 11112.
            List<ContactInfoData> allContacts = findCardContacts(newText.replaceAll("-", ""));
            if (allContacts != null && !allContacts.isEmpty()) {
                cursor = new MatrixCursor(new String[]{BaseColumns._ID, CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()});
                for (ContactInfoData data : allContacts) {
                    // A record whose JSON cannot be parsed, or that lacks one of the two keys,
                    // ends the loop through the JSONException handler; rows added before it are
                    // still returned.
                    JSONObject payload = new JSONObject(data.getData());
                    cursor.addRow(new Object[]{data.getId(),
                            NumberFormatter.applyMask("####-####-####-####",
                                    payload.get(CreditCardField.CREDIT_CARD_NO.name()).toString()),
                            payload.get(CreditCardField.CARD_NICK_NAME.name()).toString()
                    });
                }
            }
        } catch (JSONException e) {
            Log.e(CardToCardXferActivity.class.getName(), e.getMessage());
        }
        return cursor;
    }

    /**
     * Receives the asynchronous replies: the raw payload comes from the intent's SMS_MESSAGE extra
     * and is parsed according to the message type recorded in MessageFlowManager, so that type
     * must match the request in flight. The final-transfer reply, the inquiry reply and the
     * card-list reply each go to their own handler; any other type is ignored.
     */
    @Override
    public void deliverResult(Intent intent) {
        try {
            final String extraData = intent
                    .getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case CARD2CARD_XFER_ADD:
                    CardTransferWithRecipientRequest request2 = MobileBankingService
                            .getInstance(CardToCardXferActivity.this).parseCardTransferWithRecipient(extraData);
                    handleFinalResponse(request2);
                    break;

                // Inquiry reply: on success this leads to the confirmation dialog, whose yes
                // button sends the final transfer.
                case CARD2CARD_XFER:
                    CardInquiryResponse response = MobileBankingService
                            .getInstance(CardToCardXferActivity.this).parseCardInquiry(extraData);
                    handleConfirmResponse(response);
                    break;

                case CARDS:
                    findContactByNickName(extraData);
                    break;

                default:
                    break;
            }
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * Back does not finish this activity; it only asks the hosting tab widget to show the
     * transfer-money tab.
     */
    @Override
    public void onBackPressed() {
        try {
            closeParentTab();
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * Setup order matters: the layout must exist before any view lookup, spinners and autocomplete
     * come first, then the annotated fields and buttons are bound, and only then is the card
     * spinner filled from the cards returned by navigateBack. If no cards come back, the card
     * spinner stays unfilled until handleCardResponse delivers some.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.xfercard2card_form);

            startLoginAndFinish();
            sendFinisherResult();
            cards = navigateBack();
            if (cards != null && cards.size() > 0) initActionBarView();
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * Handles only request code 10000, the one onSuccess uses, and reads only the first result,
     * which is READ_SMS since that is the single permission requested; an empty result array does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10000) {
            if (grantResults.length > 0) {
                int smsReceive = grantResults[0];
                if (smsReceive == PackageManager.PERMISSION_GRANTED) {
                    validateAndSubmit();
                } else if (smsReceive == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_SMS)) {
                        showSmsRationale();
                    } else {
                        final SharedPreferences shared = PreferenceManager
                                .getDefaultSharedPreferences(this);
                        // The flag persists in default shared preferences, so the explanation
                        // dialog appears at most once until the app's data is cleared, even across
                        // restarts.
                        boolean grantShown = shared.getBoolean("harim_read_sms_grant_shown", false);
                        if (!grantShown) {
                            shared.edit().putBoolean("harim_read_sms_grant_shown", true).apply();
                            showSmsPermissionPrompt();
                        } else {
                            validateAndSubmit();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess() {
        cardNumberInput.getCardNumber();

        // Permission is checked and requested through the parent activity when hosted in tabs,
        // using the same request code 10000 that onRequestPermissionsResult checks; with
        // permission already held the inquiry is sent at once.
        if (ContextCompat.checkSelfPermission(getParent() != null ? getParent() : this,
                Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getParent() != null ? getParent() : this,
                    new String[]{Manifest.permission.READ_SMS}, 10000);
        } else {
            validateAndSubmit();
        }

    }

    /**
     * Shows the inquiry result for approval: yes sends the final transfer through submitTransfer,
     * no only closes the dialog. buildConfirmView runs while the dialog is built, which is also
     * what captures description before submitTransfer reads it.
     */
    private void showConfirmDialog(CardInquiryResponse response) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCustomTitle(null);
            builder.setView(buildConfirmView(response));
            builder.setNegativeButton(getTranslatedString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Throwable tx) {
                                Log.d(logTag4, tx.getMessage(), tx);
                                DialogManager.getInstance().showErrorDialog(
                                        CardToCardXferActivity.this,
                                        describeError(tx));
                            }
                        }
                    }).setPositiveButton(getTranslatedString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                submitTransfer();
                            } catch (Throwable tx) {
                                Log.d(logTag4, tx.getMessage(), tx);
                                DialogManager
                                        .getInstance()
                                        .showErrorDialog(
                                                CardToCardXferActivity.this,
                                                describeError(tx));
                            }
                        }
                    });

            AlertDialog dialog = builder.create();
            // The title bar is removed so only the custom confirmation view and its two buttons
            // show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(
                    CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * Asks for a nickname and saves the typed card under it. An empty card field is marked
     * instead.
     */
    private void addCardToContacts(final CardNumberEditText cardField, final String cardNumber) {
        if (cardNumber == null || cardNumber.trim().isEmpty()) {
            cardField.setError(getString(R.string.empty_value));
            return;
        }
        // A bare EditText serves as the nickname input; its text is read only when OK is pressed,
        // and an empty nickname is stored as it is.
        final EditText nameInput = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(getTranslatedString(R.string.nickname_hint))
                .setView(nameInput)
                .setPositiveButton(getTranslatedString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveCardContact(nameInput.getText().toString(), cardNumber);
                    }
                })
                .setNegativeButton(getTranslatedString(R.string.cancel), null)
                .show();
    }

    /**
     * Stores a card contact for the current user unless one whose data already contains cardNumber
     * exists, so saving the same card twice creates one record. The same name is written both as
     * contact name and as card nickname, and JSON or database failures are only logged.
     */
    private void saveCardContact(String contactName, String cardNumber) {
        try {
            List<ContactInfoData> infoDataList = findCardContacts(cardNumber);
            // A null lookup result also skips saving; only a confirmed empty result creates a
            // record.
            if (infoDataList != null && infoDataList.isEmpty()) {
                ContactInfo contactInfo = getOrCreateContactInfo(contactName);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(CreditCardField.CREDIT_CARD_NO.name(), cardNumber);
                jsonObject.put(CreditCardField.CONTACT_NAME.name(), contactName);
                jsonObject.put(CreditCardField.CARD_NICK_NAME.name(), contactName);
                ContactInfoData infoData = new ContactInfoData();
                infoData.setData(jsonObject.toString());
                infoData.setRealUserName(AppSession.getInstance().getUsername());
                infoData.setContactInfo(contactInfo);
                infoData.setMimeType(ResourceType.CARD.name());
                BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(infoData);
            }
        } catch (JSONException e) {
            Log.e(CardToCardXferActivity.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(CardToCardXferActivity.class.getName(), e.getMessage());
        }
    }

    /**
     * On success the card list is replaced and the spinner rebuilt. Otherwise the status name
     * selects a localized message from PropertiesCache under messages. plus that name, falling
     * back to the status description; for a status named X the key looked up is messages.X.
     */
    @Override
    protected void handleCardResponse(CardAccountInquiry tyResponse) {
        try {
            if (tyResponse.getStatus().getCode()
                    .equals(ServiceError.SUCCESS.getCode())) {
                cards = tyResponse.getCards();
                initActionBarView();
            } else {
                String message = (PropertiesCache.getFifthProperties(this)
                        .get("messages." + tyResponse.getStatus().getName()) != null
                        ? (String) PropertiesCache.getFifthProperties(CardToCardXferActivity.this)
                        .get("messages." + tyResponse.getStatus().getName())
                        : tyResponse.getStatus().getDescription());
                DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                        message);
            }
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * For loc fa the year comes from a CalendarDate set to the current moment rather than from d;
     * any other loc reads the default calendar's year of d taken at that day's last millisecond.
     */
    private static int getYearOf(Date d, String loc) throws Exception {
        try {
            if ("fa".equals(loc)) {
                Calendar persianCal = new CalendarDate();
                persianCal.setTime(new Date());
                return persianCal.get(Calendar.YEAR);
            }
            Calendar cal = Calendar.getInstance();
            // Last moment
            cal.setTime(endOfDay(d));
            return cal.get(Calendar.YEAR);
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * On success the confirmation dialog opens and, when the reply names a payee, the typed
     * destination card is saved as a contact under the payee's last name; saveCardContact skips it
     * if already stored. Failure statuses use the same messages. key lookup and fallback as
     * handleCardResponse, and any throwable is rethrown for deliverResult to report.
     */
    private void handleConfirmResponse(CardInquiryResponse inquiryResponse) throws Exception {
        try {
            if (inquiryResponse.getStatus().getCode()
                    .equals(ServiceError.SUCCESS.getCode())) {
                showConfirmDialog(inquiryResponse);
                if (inquiryResponse.getPayee() != null)
                    saveCardContact(inquiryResponse.getPayee().getLastName(),
                            cardNumberInput.getCardNumber());
            } else {
                String message = (PropertiesCache.getFifthProperties(CardToCardXferActivity.this)
                        .get("messages." + inquiryResponse.getStatus().getName()) != null
                        ? (String) PropertiesCache.getFifthProperties(CardToCardXferActivity.this)
                        .get("messages." + inquiryResponse.getStatus().getName())
                        : inquiryResponse.getStatus().getDescription());
                DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                        message);
            }
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Keeps the calendar date of d in the default time zone and sets the time to 23:59:59.999; a
     * Date at 08:15 on some day becomes the last millisecond of that same day.
     */
    private static Date endOfDay(Date d) throws Exception {
        try {
            Calendar originCal = Calendar.getInstance();
            originCal.setTime(d);
            Calendar endOfDate = Calendar.getInstance();
            endOfDate.set(originCal.get(Calendar.YEAR),
                    originCal.get(Calendar.MONTH),
                    originCal.get(Calendar.DATE),
                    23, 59, 59);
            endOfDate.set(Calendar.MILLISECOND, 999);
            return endOfDate.getTime();
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Opens the confirmation dialog from a saved contact instead of a server inquiry, using the
     * first contact's stored name as the payee's last name and its card number as the inquiry
     * account. The list must not be empty, and a record missing either key throws JSONException to
     * the caller.
     */
    private void showConfirmFromContact(List<ContactInfoData> contacts) throws JSONException {
        JSONObject jsonObject = new JSONObject(contacts.get(0).getData());
        CardInquiryResponse inquiryResponse = new CardInquiryResponse();
        AccountDetails cardDetails = new AccountDetails();
        inquiryResponse.setPayee(new PersonName("", jsonObject.get(CreditCardField.CONTACT_NAME.name()).toString()));
        cardDetails.setAccountNo(jsonObject.get(CreditCardField.CREDIT_CARD_NO.name()).toString());
        inquiryResponse.setCardInquiry(cardDetails);
        showConfirmDialog(inquiryResponse);
    }

    /**
     * Last step of the flow: a successful reply shows the request id and, when the dialog button
     * is pressed, moves the parent to its account list tab; any other status goes to
     * showStatusError.
     */
    private void handleFinalResponse(
            CardTransferWithRecipientRequest response) {
        try {
            if (response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {

                final String title = getTranslatedString(R.string.transferOrderSuccessMessage);
                final String message = buildRequestIdMessage(response);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        try {
                            // When the parent is not a HomeTabWidget or is absent, the resulting
                            // exception is caught below and shown in an error dialog.
                            final HomeTabWidget activity = (HomeTabWidget) getParent();
                            activity.showAccountListTab();
                        } catch (Throwable tx) {
                            Log.d(logTag4, tx.getMessage(), tx);
                            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                                    describeError(tx));
                        }
                    }
                };

                DialogManager.getInstance().showConfirmDialog(CardToCardXferActivity.this, title,
                        message, onClickListener);

            } else {
                showStatusError(response);
            }
        } catch (Throwable tx) {
            Log.d(logTag4, tx.getMessage(), tx);
            DialogManager.getInstance().showErrorDialog(CardToCardXferActivity.this,
                    describeError(tx));
        }
    }

    /**
     * Inflates the confirmation layout and fills it from the form: payer as the spinner label,
     * destination card as typed, payee name from the reply or a single space, and the formatted
     * amount. As side effects it stores the description field's text for submitTransfer and
     * rebinds cardSpinner to its view.
     */
    public View buildConfirmView(CardInquiryResponse response) throws Exception {
        try {
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.xfer_confirm4card2card, null);
            description = ((EditText) this.findViewById(R.id.description)).getText().toString();
            TextView payerFieldName = (TextView) v.findViewById(R.id.payerFieldName);
            TextView payerCardNumberInput = (TextView) v.findViewById(R.id.payerCardNumberInput);
            TextView payeeInput = (TextView) v.findViewById(R.id.payeeInput);
            // This local TextView shadows the amountInput field; the amount value itself is read
            // from the form's AmountEditText further down.
            TextView amountInput = (TextView) v.findViewById(R.id.confirmAmountText);

            cardSpinner = (CustomSpinner) findViewById(R.id.fundTransferCardSpinner);
            payerFieldName.setText(cardSpinner.getSelectedItem().toString());
            payerCardNumberInput.setText(((CardNumberEditText) findViewById(R.id.cardNumberInput)).getText()
                    .toString());
            if (response.getPayee() != null)
                payeeInput.setText(response.getPayee().getLastName());
            else
                payeeInput.setText(" ");
            amountInput.setText(NumberFormatter.formatAmountText(
                    this,
                    ((AmountEditText) findViewById(R.id.amountInput)).getAmountValue()));

            return v;
        } catch (Throwable tx) {
            throw new Exception(tx);
        }

    }

    /**
     * Wraps the plain request as the card selection of a CardTransferRequest; both the inquiry and
     * the final transfer send this wrapper.
     */
    private CardTransferRequest wrapTransferRequest(CardTransferRequest2 param) throws Exception {
        try {
            CardTransferRequest req = new CardTransferRequest();
            req.setCardSelection(param);
            return req;
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * The message is the processed text, three line breaks, the request id label, three spaces,
     * then the reply's request UUID, so the id sits alone on the last line.
     */
    private String buildRequestIdMessage(
            CardTransferWithRecipientRequest response) throws Exception {
        String requestIdMsg;
        try {
            requestIdMsg = getTranslatedString(R.string.transferProcessed)
                    + "\n\n\n"
                    + getTranslatedString(R.string.requestId)
                    + "   "
                    + response.getRequestUUID();
            return requestIdMsg;
        } catch (Throwable tx) {
            throw new Exception(tx);
        }
    }

    /**
     * Every call returns the serverUnavailable string whatever tx holds, so all error dialogs in
     * this activity show that same text; details stay only in the debug logs written before most
     * calls.
     */
    private String describeError(Throwable tx) {
        StringBuilder sb = new StringBuilder();
        if (tx != null && tx.getStackTrace() != null) {
            sb.append(tx.getMessage());
            sb.append("\n");
            sb.append(tx.getCause());
            for (StackTraceElement trace : tx.getStackTrace()) {
                sb.append("\n");
                sb.append(trace.toString());
            }
        }
        return getString(R.string.serverUnavailable);
    }

    /**
     * CardsListener callback; the card-list reply is handled exactly as in handleCardResponse.
     */
    @Override
    public void onCardsLoaded(CardAccountInquiry tyResponse) {
        handleCardResponse(tyResponse);
    }
}
