/*
 * Collects a source card, amount, CVV2, expiry month and year, a mobile number and an identifier
 * field, then sends a cardless-service removal request. onCreate binds the views, fills the month
 * and year spinners, attaches the custom keyboard, loads the inherited cards list and lists it in
 * the source card spinner. The send button runs the Saripaar validator; a pass arrives in
 * onSuccess, which opens a confirmation dialog whose submit button builds a
 * CardlessTransferReversalRequest and calls requestCardlessRemove. Replies come back through
 * deliverResult, which picks a parser from the current MessageFlowManager message type. Every
 * builder finds the source card by using the spinner's selected index as an index into cards, so
 * the spinner must be filled from that same list.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.messages.ResponseHandler;

import com.teldetra.mb.android.ui.util.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.CreditCardField;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardMonthSpinner;
import com.teldetra.mb.android.ui.adapters.CustomCard2CardYearSpinner;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustMobileNumberEditText;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.CardlessTransferReversalRequest;
import com.teldetra.mobile.client.DateCode;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.UserCredentials;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IsoField;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.session.MessageFlowManager;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CardsListener lets the service hand parsed card lists to onCardsLoaded, which
 * refills the source card spinner.
 */
public class EmbDisableCardLessActivity extends BaseCardXferActivity implements ResponseHandler.CardsListener {
    private final String TAG = EmbDisableCardLessActivity.class.getName();

    /**
     * The order values set the sequence in which the validator checks these fields, and
     * messageResId picks the error text shown for each rule.
     */
    @SpinnerRequired(order = 1, messageResId = R.string.source_card_required)
    private CustomSpinner contactSpinner;

    @Required(order = 2, messageResId = R.string.the_field_is_required)
    private AmountEditText amountField;


    @Required(order = 3, messageResId = R.string.the_field_is_required)
    private EditText cardNumberField;

    @Required(order = 4, messageResId = R.string.the_field_is_required)
    private EditText cvv2Field;

    /**
     * The mobile number must be exactly 11 characters long.
     */
    @Required(order = 5, messageResId = R.string.the_field_is_required)
    @TextRule(order = 6, minLength = 11, maxLength = 11, messageResId = R.string.validation_mobile)
    private MobileNumberEditText mobileField;

    /**
     * Must be 6 to 12 characters long; it is bound to the source_card_field view and is sent as
     * the ticket STAN.
     */
    @Required(order = 7, messageResId = R.string.the_field_is_required)
    @TextRule(order = 7, minLength = 6, maxLength = 12, messageResId = R.string.invalid_userid)
    private EditText nickNameField;

    @SpinnerRequired(order = 8, messageResId = R.string.month_required)
    private CustomCard2CardMonthSpinner monthSpinner;

    @SpinnerRequired(order = 9, messageResId = R.string.year_required)
    private CustomCard2CardYearSpinner yearSpinner;

    /**
     * Passed unchanged to requestCardTransfer in submitRequest.
     */
    private String requestId;

    /**
     * Wired to the moved_account_list_button and only performs a back navigation.
     */
    private void logoutIfSessionExpired() {
        onBackPressed();
    }

    /**
     * Runs the validator returned by getValidator; a pass is reported through onSuccess. Anything
     * thrown during validation is logged and shown as the generic error message.
     */
    private void initActionBarView() {
        try {
            Validator validator = getValidator();
            validator.validate();
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    /**
     * Builds one label per card in the same order as cards, so a spinner position is also the
     * index of its card. Each label is the translated masked prefix followed by the trimmed last
     * CARD_NO_MINIMAL characters of the account number. When the number is shorter than that, the
     * label uses its last three characters instead. When cards is null or empty, nothing changes.
     */
    private void sendFinisherResult() throws Exception {
        try {
            if (cards != null && cards.size() != 0) {
                CustomSpinner spn = (CustomSpinner) findViewById(R.id.source_card_spinner);
                String[] cardIds = (cards != null ? new String[cards.size()] : new String[0]);

                if (cards != null) {
                    for (int i = 0; i < cards.size(); i++) {
                        String accountNo = cards.get(i).getAccountNo();
                        // show only the last digits of the card number
                        int startIndex = accountNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
                        if (startIndex < 0) {
                            startIndex = accountNo.length() - 3;
                        }
                        cardIds[i] = getTranslatedString(R.string.card_masked_no_prefix) + accountNo.substring(startIndex).trim();
                    }
                }
                FontArrayAdapter<String> defaultAdapter = new FontArrayAdapter<String>(this,
                        R.layout.font_spinner_prompt, cardIds);
                defaultAdapter.setDropDownViewResource(R.layout.font_spinner_item);
                spn.setAdapter(defaultAdapter);
                spn.setPromptId(R.string.source_card_spinner_select_prompt);
            }
        } catch (Throwable e) {
            // Wrapping every Throwable, including Errors, in a checked Exception lets each caller
            // report all failures through one catch block.
            throw new Exception(e);
        }
    }

    /**
     * Binds the annotated fields to their views and attaches the button listeners. It must run
     * before attachValidationRules and before any request builder, because those read these
     * fields. Field names do not match view ids: nickNameField is source_card_field, mobileField
     * is target_preset_contacts and cardNumberField is nick_name.
     */
    private void startLoginAndFinish() throws Exception {
        try {
            nickNameField = (CustEditText) findViewById(R.id.source_card_field);
            mobileField = (CustMobileNumberEditText) findViewById(R.id.target_preset_contacts);
            cvv2Field = (EditText) findViewById(R.id.cvv2);
            amountField = (AmountEditText) findViewById(R.id.amount);
            cardNumberField = (EditText) findViewById(R.id.nick_name);
            monthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.month_spinner);
            yearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.year_spinner);
            contactSpinner = (CustomSpinner) findViewById(R.id.source_card_spinner);
            // Puts the cursor in the amount field when the screen opens.
            amountField.requestFocus();

            Button button = (Button) findViewById(R.id.moved_account_list_button);
            // Each button gets a listener only if the layout contains it.
            if (button != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logoutIfSessionExpired();
                    }
                });
            }

            ImageButton reloadCardsButton = (ImageButton) findViewById(R.id.refresh_button);
            if (reloadCardsButton != null) {
                reloadCardsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Passing true asks the base class to reload the cards. The refreshed
                            // list comes back through deliverResult and onCardsLoaded.
                            reloadCards(true);
                        } catch (Throwable e) {
                            Log.d(TAG, e.getMessage(), e);
                            DialogManager.getInstance().showErrorDialog(EmbDisableCardLessActivity.this, buildErrorMessage(e));
                        }
                    }
                });
            }


            CustButton sendButton = (CustButton) findViewById(R.id.send_button);
            if (sendButton != null) {
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initActionBarView();

                    }
                });
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Fills the month spinner from R.array.months and the year spinner with ten years. It also
     * builds a suggestion adapter for card numbers.
     */
    private void showSessionErrorDialog() throws Exception {
        try {

            CustomCard2CardMonthSpinner spn = (CustomCard2CardMonthSpinner) findViewById(R.id.month_spinner);
            String[] ids = getTranslatedStringArray(R.array.months);
            FontArrayAdapter<String> defaultAdapter = new FontArrayAdapter<String>(this,
                    R.layout.font_spinner_prompt, ids);
            defaultAdapter.setDropDownViewResource(R.layout.font_spinner_item);
            spn.setAdapter(defaultAdapter);
            spn.setPromptId(R.string.month_spinner_select_prompt);

            CustomCard2CardYearSpinner yearSpn = (CustomCard2CardYearSpinner) findViewById(R.id.year_spinner);

            int startYear;
            String[] years;
            // Passing "fa" makes getYear use CalendarDate and the current time, not the Date given
            // here.
            startYear = getYear(new Date(), "fa");
            years = new String[10];

            // ten years starting with the current one
            for (int i = startYear, j = 0; i < (startYear + 10); i++, j++) {
                years[j] = "" + i;
            }

            FontArrayAdapter<String> defaultYearsAdapter = new FontArrayAdapter<String>(this,
                    R.layout.font_spinner_prompt, years);
            defaultYearsAdapter.setDropDownViewResource(R.layout.font_spinner_item);
            yearSpn.setAdapter(defaultYearsAdapter);
            yearSpn.setPromptId(R.string.year_spinner_select_prompt);

            final SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.suggestion_row, null,
                    new String[]{CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()},
                    new int[]{android.R.id.text1, android.R.id.text2}, 0);

            adapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence constraint) {
                    Cursor suggestionCursor = null;
                    try {
                        // The typed text goes to buildSuggestionCursor. If that throws, the error
                        // text is built but not shown, and null is returned, so no suggestions
                        // appear.
                        suggestionCursor = buildSuggestionCursor(String.valueOf(constraint));
                    } catch (Exception e) {
                        buildErrorMessage(e);
                    }
                    return suggestionCursor;
                }
            });

            adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
                public CharSequence convertToString(Cursor cur) {
                    // When a suggestion is picked, the text put into the field is the masked card
                    // number column, not the contact name.
                    return cur.getString(cur.getColumnIndex(CreditCardField.CREDIT_CARD_NO.name()));
                }
            });

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Builds the card part of a request from the current form. The source account comes from cards
     * at the spinner's selected index. The amount has its commas removed before parsing, so
     * "1,250,000" becomes 1250000L. The expiry is the last two digits of the chosen year plus the
     * chosen month. CVV2 goes in as the token and the nick_name field as the user id. An empty
     * amount or a missing year selection throws, and the exception is wrapped.
     */
    private CardTransferRequest2 buildTransferRequest() throws Exception {
        try {
            CardTransferRequest2 req = new CardTransferRequest2();
            FundTransferDetails fds = new FundTransferDetails();

            CustomSpinner todSpn = (CustomSpinner) findViewById(R.id.source_card_spinner);

            fds.setSourceAccountNo(cards.get(todSpn.getSelectedIndex()).getAccountNo());
            Spinner monthSpn = (CustomCard2CardMonthSpinner) findViewById(R.id.month_spinner);
            String month = monthSpn != null && monthSpn.getSelectedItem() != null ? monthSpn.getSelectedItem().toString() : null;
            Spinner yearSpn = (CustomCard2CardYearSpinner) findViewById(R.id.year_spinner);

            String year = yearSpn != null && yearSpn.getSelectedItem() != null ? yearSpn.getSelectedItem().toString() : null;

            fds.setAmount(Long.valueOf(amountField.getText().toString().replaceAll(",", "")));

            // year.substring(length - 2) turns "1403" into "03"; a null year throws a
            // NullPointerException here.
            DateCode session = new DateCode(year.substring(year.length() - 2), month);

            UserCredentials cardInfo = new UserCredentials();
            cardInfo.setSession(session);

            EditText cvv2 = (EditText) findViewById(R.id.cvv2);
            cardInfo.setToken(cvv2.getText().toString());

            EditText nickName = (EditText) findViewById(R.id.nick_name);
            cardInfo.setUserId(nickName.getText().toString());

            req.setAmountInfo(fds);
            req.setCardInfo(cardInfo);

            return req;
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Wraps a fresh CardTransferRequest2 as the card selection of a CardTransferRequest.
     */
    private CardTransferRequest buildRequest() throws Exception {
        try {
            CardTransferRequest req = new CardTransferRequest();
            req.setCardSelection(buildTransferRequest());
            return req;
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Fills the confirmation layout with three values. The amount gets the currency unit added.
     * The source card is shown as its full account number. The target is the masked-target prefix
     * plus the raw text of the mobile field.
     */
    private View createConfirmView() {
        String card = getString(R.string.target_card_no_masked_prefix) + ((EditText) findViewById(R.id.target_preset_contacts)).getText().toString();

        String sourceCardNo = cards.get(((CustomSpinner) (findViewById(R.id.source_card_spinner))).getSelectedIndex()).getAccountNo();
        String amount = amountField.getText().toString();
        View chart = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_dialog_layout, null);
        TextView amountTextValue = (TextView) chart.findViewById(R.id.confirmAmount);
        TextView sourceCardNoTextValue = ((TextView) (chart.findViewById(R.id.confirmSourceCardNo)));
        TextView targetNumber = (TextView) chart.findViewById(R.id.confirmTargetNumber);

        amountTextValue.setText(NumberFormatter.prependCurrencyUnit(amountTextValue.getContext(), amount));
        sourceCardNoTextValue.setText(sourceCardNo);
        targetNumber.setText(card);
        return chart;
    }

    /**
     * Sends a single card transfer tagged with requestId. Failures are logged and shown instead of
     * being thrown.
     */
    private void submitRequest() {
        try {
            CardTransferRequest req = buildRequest();
            MobileBankingService.getInstance(this).requestCardTransfer(this, req, requestId);
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    /**
     * Builds both request forms, sends them together, then leaves the screen without waiting for a
     * reply.
     */
    private void submitTransfer() throws Exception {
        try {
            CardTransferRequest2 req1 = buildTransferRequest();
            CardTransferRequest req2 = buildRequest();
            MobileBankingService.getInstance(this).sendCardTransfer(this, req1, req2);
            onBackPressed();
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Lets the base class trigger the same validation as the send button.
     */
    @Override
    protected void validateForm() {
        initActionBarView();
    }

    /**
     * Builds and sends the removal request from the current form. The source card is first set to
     * the same masked suffix used in the spinner labels. The later setSourceCard call replaces it
     * with the full account number, so the full number is what is sent. Spaces are removed from
     * the mobile number, so "0912 345 6789" becomes "09123456789".
     */
    private void submitCardTransfer() {
        try {
            String sourceCardNo = null;
            if (contactSpinner != null && cards != null) {
                sourceCardNo = cards.get(contactSpinner.getSelectedIndex()).getAccountNo();
            }

            CardlessTransferReversalRequest transferRequest = new CardlessTransferReversalRequest();
            if (sourceCardNo != null) {
                int startIndex = sourceCardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
                if (startIndex < 0) {
                    startIndex = sourceCardNo.length() - 3;
                }
                transferRequest.setSourceCard(sourceCardNo.substring(startIndex));
            }
            CardTransferRequest2 trq = buildTransferRequest();
            transferRequest.setOriginal(trq);

            transferRequest.setTargetContact(mobileField.getText().toString().replaceAll(" ", ""));

            transferRequest.setTicketStan(nickNameField.getText().toString());
            transferRequest.setSourceCard(cards.get(((CustomSpinner) (findViewById(R.id.source_card_spinner))).getSelectedIndex()).getAccountNo());

            // Send Request to Service
            MobileBankingService.getInstance(this).requestCardlessRemove(this, transferRequest);
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    public void deliverResult(Intent intent) {
        try {
            String rawMessage = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
            // The same callback receives every reply, so the message type recorded by
            // MessageFlowManager decides how rawMessage is parsed; unknown types are ignored.
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case CARDS:
                    // A CARDS reply is looked up as a contact by nickname through the inherited
                    // findContactByNickName.
                    findContactByNickName(rawMessage);
                    break;
                case CARD2CARD_XFER:
                    CardAccountInquiry cardAccountInquiry = MobileBankingService.getInstance(this).parseCardAccounts(rawMessage);
                    onCardsLoaded(cardAccountInquiry);
                    break;
                case CARD2CARD_XFER_ADD:
                    CardTransferWithRecipientRequest response = MobileBankingService.getInstance(this).parseCardTransferWithRecipient(rawMessage);
                    handleTransferResponse(response);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            Log.d(TAG, t.getMessage(), t);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(t));
        }
    }

    /**
     * Routes input for the five text fields through the custom keyboard in keyboard_view. It needs
     * startLoginAndFinish to have bound the fields first.
     */
    private void attachValidationRules() {
        CustomKeyboardView keyboardView = new CustomKeyboardView(this, null, R.id.keyboard_view);
        keyboardView.bindEditText(nickNameField);
        keyboardView.bindEditText(mobileField);
        keyboardView.bindEditText(amountField);
        keyboardView.bindEditText((EditText) findViewById(R.id.nick_name));
        keyboardView.bindEditText((EditText) findViewById(R.id.cvv2));
    }


    /**
     * Cancel only closes the dialog. Submit sends the removal request and finishes the activity at
     * once, so the reply is not shown on this screen. An exception while building the dialog is
     * caught without a message, and then no dialog appears.
     */
    private void showConfirmDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setCustomTitle(null);
            builder.setView(createConfirmView());
            builder.setNegativeButton(getTranslatedString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setPositiveButton(getTranslatedString(R.string.button_submit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    submitCardTransfer();
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.show();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the current user's CARD rows whose JSON data column contains criteria anywhere,
     * through a SQL LIKE with wildcards on both sides. A nickname or owner name can therefore
     * match as well as a card number.
     */
    private List<ContactInfoData> findCardContacts(String criteria) throws SQLException {
        List<ContactInfoData> rslt = BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", ResourceType.CARD.name()).and().like("data", "%" + criteria + "%")
                .query();
        return rslt;
    }

    /**
     * Removes dashes and spaces before searching, so "1234-56 78" is searched as "12345678". It
     * returns null when nothing matches. The _id column is required by CursorAdapter. Card numbers
     * are shown with the ####-####-####-#### mask. The CONTACT_NAME column is filled from the
     * CARD_NICK_NAME value. If one row's JSON fails to parse, the loop stops and the rows added
     * before it are still returned.
     */
    private Cursor buildSuggestionCursor(String text) throws SQLException {
        MatrixCursor cursor = null;
        try {
            List<ContactInfoData> rslt = findCardContacts(text.replaceAll("-", "").replaceAll(" ", ""));
            if (rslt != null && !rslt.isEmpty()) {
                cursor = new MatrixCursor(new String[]{"_id", CreditCardField.CREDIT_CARD_NO.name(), CreditCardField.CONTACT_NAME.name()});
                JSONObject json;
                for (ContactInfoData ciData : rslt) {
                    json = new JSONObject(ciData.getData());
                    cursor.addRow(new Object[]{ciData.getId(), NumberFormatter.applyMask("####-####-####-####", json.get(CreditCardField.CREDIT_CARD_NO.name()).toString()), json.get(CreditCardField.CARD_NICK_NAME.name()).toString()});
                }
            }
        } catch (JSONException e) {
            Log.e(EmbDisableCardLessActivity.class.getName(), e.getMessage());
        }

        return cursor;
    }

    /**
     * The steps run in a fixed order. Views are bound first, because the spinners and the keyboard
     * need them. The cards are read through the inherited navigateBack, and only a non-empty list
     * fills the source spinner; otherwise a toast says there is no card. The first failure skips
     * the remaining steps and shows the generic error.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.card_transfer_v2);
            showActionBarResTitle(R.string.menu_item_internal_transfer_disable_card_less_service, true, true);
            startLoginAndFinish();
            showSessionErrorDialog();
            attachValidationRules();
            cards = navigateBack();
            if (cards != null && cards.size() > 0) {
                sendFinisherResult();
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.thereIsNoCard), Toast.LENGTH_LONG);
                toast.show();
            }
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    /**
     * Called by the validator after every rule has passed; it moves on to the confirmation dialog.
     */
    @Override
    public void onSuccess() {
        try {
            showConfirmDialog();
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }


    }

    /**
     * Reads only the first row's JSON; an empty list throws IndexOutOfBoundsException.
     */
    private void handleContactInfo(List<ContactInfoData> data) throws JSONException {
        JSONObject json = null;
        json = new JSONObject(data.get(0).getData());
        CardInquiryResponse cardInquiry = new CardInquiryResponse();
        AccountDetails accountDetails = new AccountDetails();
        cardInquiry.setPayee(new PersonName("", json.get(CreditCardField.CONTACT_NAME.name()).toString()));
        accountDetails.setAccountNo(json.get(CreditCardField.CREDIT_CARD_NO.name()).toString());
        cardInquiry.setCardInquiry(accountDetails);
    }

    /**
     * Stores the card only when no existing CARD row of this user contains accountNo. The owner
     * name is saved as both the contact name and the card nickname, and the row is linked to the
     * contact returned by getOrCreateContactInfo. JSON and database errors are logged and skipped.
     */
    private void saveCardContact(String anActualOwnerName, String accountNo) {
        try {
            List<ContactInfoData> rslt = findCardContacts(accountNo);
            if (rslt != null && rslt.isEmpty()) {
                ContactInfo contactInfo = getOrCreateContactInfo(anActualOwnerName);
                JSONObject json = new JSONObject();
                json.put(CreditCardField.CREDIT_CARD_NO.name(), accountNo);
                json.put(CreditCardField.CONTACT_NAME.name(), anActualOwnerName);
                json.put(CreditCardField.CARD_NICK_NAME.name(), anActualOwnerName);
                ContactInfoData contactInfoData = new ContactInfoData();
                contactInfoData.setData(json.toString());
                contactInfoData.setRealUserName(AppSession.getInstance().getUsername());
                contactInfoData.setContactInfo(contactInfo);
                contactInfoData.setMimeType(ResourceType.CARD.name());
                getContactInfoDataDao(this).create(contactInfoData);
            }
        } catch (JSONException e) {
            Log.e(EmbDisableCardLessActivity.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(EmbDisableCardLessActivity.class.getName(), e.getMessage());
        }
    }

    /**
     * For a non-success status, the message is looked up under "messages." plus the status name,
     * for example "messages.X", and the status description is used when no entry exists. On
     * success, cards is replaced by the new list and the spinner is rebuilt, so indexes stay
     * aligned.
     */
    @Override
    protected void handleCardResponse(CardAccountInquiry carts) {
        try {
            if (!carts.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String statusMessage = PropertiesCache.getFifthProperties(this).get("messages." + carts.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(this).get("messages." + carts.getStatus().getName()) : (carts.getStatus().getDescription());
                DialogManager.getInstance().showErrorDialog(this, statusMessage);
            } else {
                this.cards = carts.getCards();
                sendFinisherResult();
            }
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    public void onCardsLoaded(CardAccountInquiry accounts) {
        handleCardResponse(accounts);
    }

    /**
     * With "fa", the year comes from CalendarDate at the current time and the date argument is
     * ignored. Any other language uses the default Calendar at the end of the given day.
     */
    private static int getYear(Date date, String language) throws Exception {
        try {
            if ("fa".equals(language)) {
                Calendar calendar = new CalendarDate();
                calendar.setTime(new Date());
                return calendar.get(Calendar.YEAR);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endOfDay(date));
                return calendar.get(Calendar.YEAR);
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * A failed status goes to showStatusError. On success, a dialog shows the tracking id;
     * pressing OK switches the parent HomeTabWidget to the account list tab. If the parent is not
     * a HomeTabWidget, the cast fails and the generic error is shown.
     */
    private void handleTransferResponse(CardTransferWithRecipientRequest response) {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                showStatusError((AbstractStatusData) response);
            } else {
                String title = getTranslatedString(R.string.cardfromphone_confirmation_dialog_title);
                String message = buildSuccessMessage(response);
                DialogManager.getInstance().showConfirmDialog(this, title, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            HomeTabWidget tabWidget = (HomeTabWidget) getParent();
                            tabWidget.showAccountListTab();
                        } catch (Throwable e) {
                            Log.d(TAG, e.getMessage(), e);
                            DialogManager.getInstance().showErrorDialog(EmbDisableCardLessActivity.this, buildErrorMessage(e));
                        }
                    }
                });
            }
        } catch (Throwable e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    /**
     * Moves the time to 23:59:59.999 on the same calendar day, so 10:15 becomes 23:59:59.999 of
     * that date.
     */
    private static Date endOfDay(Date date) throws Exception {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime();
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Uses the same status-message lookup as handleCardResponse. On success, it saves the payee's
     * last name as the owner, with the mobile field's applyFont value as the account number.
     */
    private void handleContactResponse(CardInquiryResponse response) throws Exception {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String statusMessage = PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) : (response.getStatus().getDescription());
                DialogManager.getInstance().showErrorDialog(this, statusMessage);
            } else {
                PersonName payee = response.getPayee();
                String anActualOwnerName = payee.getLastName();
                saveCardContact(anActualOwnerName, mobileField.applyFont());
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }


    }

    private String buildSuccessMessage(CardTransferWithRecipientRequest response) throws Exception {
        try {
            // The message is the confirmation text, three line breaks, the tracking-number label,
            // three spaces and the request UUID.
            return getTranslatedString(R.string.cardfromphone_confirmation_dialog_msg) + "\n\n\n" + getTranslatedString(R.string.cardfromphone_confirmation_dialog_msg_trackno) +
                    "   " +
                    response.getRequestUUID();
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Collects the message, cause and stack trace into msg, but the result is always the
     * translated error_unknown_app_error string, whatever t holds.
     */
    private String buildErrorMessage(Throwable t) {
        StringBuilder msg = new StringBuilder();
        if (t != null && t.getStackTrace() != null) {
            msg.append(t.getMessage());
            msg.append("\n");
            msg.append(t.getCause());
            for (StackTraceElement stackTraceElement : t.getStackTrace()) {
                msg.append("\n");
                msg.append(stackTraceElement.toString());
            }
        }
        return getString(R.string.error_unknown_app_error);
    }
}
