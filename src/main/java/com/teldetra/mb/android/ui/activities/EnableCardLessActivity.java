/*
 * Collects a source card, amount, card number, CVV2, expiry month and year, a client mobile number
 * and a password, and sends them as a cardless transfer add request. onCreate fills the expiry
 * spinners, binds the annotated fields and button listeners, then loads the inherited cards list
 * into the source-card spinner, whose positions match list indices. Submitting runs field
 * validation; onSuccess opens a confirmation dialog built from the entered values, and its send
 * button builds and dispatches the request, then switches the parent to the cardless tab. Replies
 * reach handleAddCardResponse either through deliverResult, which parses an SMS text according to
 * the current message type, or through onBillResult. Most handlers catch any Throwable, log it and
 * show a generic error dialog.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.messages.ResponseHandler;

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
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardlessTransferAddRequest;
import com.teldetra.mobile.client.CardlessXferAddRequest;
import com.teldetra.mobile.client.DateCode;
import com.teldetra.mobile.client.FundTransferDetails;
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

public class EnableCardLessActivity extends BaseCardXferActivity implements ResponseHandler.BillListener {

    private final String logTag = EnableCardLessActivity.class.getName();
    private String d_sourceCardNumber;

    /**
     * Validation reads these fields through their annotations, so they must be assigned from the
     * layout (done in sendFinisherResult) before validate() runs, or the checked views are null.
     */
    @SpinnerRequired(order = 1, messageResId = R.string.validation_spinner_not_empty)
    private CustomSpinner sourceCardSpinner;
    @Required(order = 2, messageResId = R.string.validation_text_not_empty)
    private AmountEditText amountEditText;
    @Required(order = 3, messageResId = R.string.validation_text_not_empty)
    private EditText cvv2EditText;
    @Required(order = 4, messageResId = R.string.validation_text_not_empty)
    private EditText cardNumberEditText;
    /**
     * The mobile text must be non-empty, start with 09 and be exactly 13 characters as typed;
     * sendCardLessRequest later strips spaces, so "0912 123 4567" passes here and is sent as
     * "09121234567".
     */
    @Required(order = 5, messageResId = R.string.validation_text_not_empty)
    @Regex(order = 6, pattern = "^(09).*$", messageResId = R.string.validation_mobile_number_prefix)
    @TextRule(order = 6, minLength = 13, maxLength = 13, messageResId = R.string.validation_mobile_length)
    private MobileNumberEditText mobileNumberEditText;
    /**
     * The password must be 5 to 12 characters; sendCardLessRequest puts it into the request's
     * server key value.
     */
    @Required(order = 7, messageResId = R.string.validation_text_not_empty)
    @TextRule(order = 7, minLength = 5, maxLength = 12, messageResId = R.string.validation_text_invalid_password_combination)
    private EditText passwordEditText;
    /**
     * Both expiry spinners need a selection; sendCardLessRequest reads their selected item text to
     * build the DateCode.
     */
    @SpinnerRequired(order = 8, messageResId = R.string.validation_select_expiry_month)
    private CustomCard2CardMonthSpinner expiryMonthSpinner;
    @SpinnerRequired(order = 9, messageResId = R.string.validation_select_expiry_year)
    private CustomCard2CardYearSpinner expiryYearSpinner;

    @Override
    protected void handleCardResponse(CardAccountInquiry cardResponse) {
        try {
            if (!cardResponse.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String errorMessage = PropertiesCache.getFifthProperties(this).get("messages." + cardResponse.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(this).get("messages." + cardResponse.getStatus().getName()) : cardResponse.getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(this, errorMessage);
            } else {
                // The list is replaced before the spinner is rebuilt so that spinner position i
                // still names cards.get(i), which later lookups by selected index depend on.
                cards = cardResponse.getCards();
                initActionBarView();
            }
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(th));
        }
    }

    /**
     * Wired to the login_and_finish button; any failure while switching tabs becomes an error
     * dialog.
     */
    private void handleReturnClick() {
        try {
            returnToHome();
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(th));
        }
    }

    /**
     * Builds one label per card, the translated card-number label followed by the card's tail, and
     * installs them in the source-card spinner. A null or empty list leaves the spinner untouched.
     */
    private void initActionBarView() throws Exception {
        try {
            if (cards != null && cards.size() != 0) {
                CustomSpinner cardSpinner = findViewById(R.id.source_card_number_spinner);
                String[] sourceCards = null;
                if (cards != null) {
                    sourceCards = new String[cards.size()];
                    for (int i = 0; i < cards
                            .size(); i++) {
                        String cardNo = cards.get(i).getAccountNo();
                        // The tail starts CARD_NO_MINIMAL characters from the end; when the number
                        // is shorter than that, only the last three characters are kept, e.g. a
                        // 10-character number gives start index 7.
                        int cleanedCardNo = cardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
                        if (cleanedCardNo < 0) {
                            cleanedCardNo = cardNo.length() - 3;
                        }
                        sourceCards[i] = getTranslatedString(R.string.common_card_no_label) + cardNo.substring(cleanedCardNo).trim();
                    }
                } else {
                    sourceCards = new String[0];
                }

                ArrayAdapter<String> sourceCardAdapter = new PersianArrayAdapter<>(this, android.R.layout.simple_spinner_item, sourceCards);
                sourceCardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                cardSpinner.setAdapter(sourceCardAdapter);
                cardSpinner.setPromptId(R.string.spinner_select_credit_card);
            }
        } catch (Throwable th) {
            // Any Throwable is wrapped in a checked Exception; callers such as onCreate and
            // handleCardResponse catch it and show the error dialog.
            throw new Exception(th);
        }
    }

    /**
     * Binds the annotated fields to their views and attaches the finish, reload and submit
     * listeners. It must run before any submit or send, because the validation and the request
     * builder read these fields.
     */
    private void sendFinisherResult() throws Exception {
        try {
            ((Button) findViewById(R.id.login_and_finish)).setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    handleReturnClick();
                }
            });


            amountEditText = findViewById(R.id.amount);
            cardNumberEditText = findViewById(R.id.card_number);
            mobileNumberEditText = findViewById(R.id.mobile_number);
            passwordEditText = findViewById(R.id.password);
            cvv2EditText = findViewById(R.id.cvv2);

            sourceCardSpinner = findViewById(R.id.source_card_number_spinner);

            expiryMonthSpinner = findViewById(R.id.expiry_month);
            expiryYearSpinner = findViewById(R.id.expiry_year);

            ImageButton reloadCardsButton = findViewById(R.id.reload_cards);
            reloadCardsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // Reload failures are caught here so the click never propagates an
                        // exception to the framework.
                        reloadCards(false);
                    } catch (Throwable th) {
                        Log.d(logTag, th.getMessage(), th);
                        DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
                    }
                }
            });

            ((Button) findViewById(R.id.submit_card2card_form)).setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {
                    try {
                        // Validation errors raised by the validator itself are shown as the
                        // generic error dialog; nothing is sent from this listener.
                        getValidator().validate();
                    } catch (Throwable th) {
                        Log.d(logTag, th.getMessage(), th);
                        DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
                    }
                }
            });
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    /**
     * Fills the expiry month spinner from the months_array resource and the year spinner with ten
     * consecutive years starting at getYear of the current date with language "fa".
     */
    private void startLoginAndFinish() throws Exception {
        try {
            CustomCard2CardMonthSpinner expiryMonths = findViewById(R.id.expiry_month);
            String[] expiryMonthsAdapter = getTranslatedStringArray(R.array.months_array);
            ArrayAdapter<String> expiryMonthSpinnerAdapter = new PersianArrayAdapter<>(this, android.R.layout.simple_spinner_item, expiryMonthsAdapter);
            expiryMonthSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            expiryMonths.setAdapter(expiryMonthSpinnerAdapter);
            expiryMonths.setPromptId(R.string.spinner_select_month);

            CustomCard2CardYearSpinner expiryYear = findViewById(R.id.expiry_year);
            // Exactly ten entries: if getYear returns 2024, the spinner lists "2024" through
            // "2033", and the loop index count fills positions 0 to 9.
            String[] years = new String[10];
            int startYear = getYear(new Date(), "fa");
            int count = 0;
            for (int i = startYear; i < startYear + 10; i++) {
                years[count] = "" + i;
                count++;
            }

            ArrayAdapter<String> expiryYearSpinnerAdapter = new PersianArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
            expiryYearSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            expiryYear.setAdapter(expiryYearSpinnerAdapter);
            expiryYear.setPromptId(R.string.spinner_select_year);

        } catch (Throwable th) {
            throw new Exception(th);
        }
    }


    /**
     * Returns the confirmation dialog body filled with the mobile text, the full account number of
     * the selected card and the amount. It needs a non-null cards list and a valid selected index,
     * or it throws into showConfirmationDialog's catch and no dialog appears.
     */
    private View showSessionErrorDialog() {
        String mobileNumber = ((EditText) findViewById(R.id.mobile_number)).getText().toString();
        String sourceCardNumber = cards.get(((CustomSpinner) findViewById(R.id.source_card_number_spinner)).getSelectedIndex()).getAccountNo();
        String amount = amountEditText.getText().toString();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.confirm_generate_cardless_dialog, null);
        TextView cardNumTextView = view
                .findViewById(R.id.card_number_value);
        TextView amountTextView = view
                .findViewById(R.id.amount_value);
        TextView mobileNumberTextView = view
                .findViewById(R.id.client_mobile_number_value);

        // Unlike the spinner label, the full account number is shown here, formatted by
        // NumberFormatter.
        cardNumTextView.setText(NumberFormatter.formatCardNumber(sourceCardNumber));
        // Grouping commas are removed before formatting, e.g. "1,500,000" becomes "1500000".
        amountTextView.setText(NumberFormatter.formatAmountText(this, amount.replaceAll(",", "")));
        mobileNumberTextView.setText(mobileNumber);
        return view;

    }

    @Override
    public void onBackPressed() {
        try {
            returnToHome();
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(th));
        }
    }

    /**
     * When the parent is not a HomeTabWidget nothing happens and no error is raised.
     */
    private void returnToHome() throws Exception {
        try {
            Activity activity = getParent();
            if (activity instanceof HomeTabWidget) {
                ((HomeTabWidget) activity).showCardlessTab();
            }
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    /**
     * Builds a CardlessXferAddRequest holding the mobile, password and a CardTransferRequest2 with
     * amount, source card tail, expiry and card credentials, then dispatches it. Any failure, such
     * as an unselected expiry year leaving year null, is caught below, shown as an error dialog,
     * and nothing is sent.
     */
    private void sendCardLessRequest() {
        try {
            CardlessXferAddRequest cardlessXferAddRequest = new CardlessXferAddRequest();
            // Text starting with 09 only has spaces removed; otherwise spaces are removed, the
            // digits parsed as a long (dropping leading zeros) and "09" prepended, so "912 123
            // 4567" becomes "099121234567".
            String requestCardlessMobileNumber = mobileNumberEditText.getText().toString().startsWith("09") ? mobileNumberEditText.getText().toString().replaceAll(" ", "") : "09" + Long.parseLong(mobileNumberEditText.getText().toString().replaceAll(" ", ""));

            cardlessXferAddRequest.setClientMobile(requestCardlessMobileNumber);
            cardlessXferAddRequest.setServerKeyValue(passwordEditText.getText().toString());

            CardTransferRequest2 cardTransferRequest2 = new CardTransferRequest2();
            try {
                FundTransferDetails fundTransferDetails = new FundTransferDetails();
                if (amountEditText != null) {
                    // The amount is set only when the field is bound; an unbound field leaves the
                    // amount unset rather than failing.
                    fundTransferDetails.setAmount(Long.valueOf(amountEditText.getAmount()));
                }
                String sourceCardNumber = null;
                if (sourceCardSpinner != null && cards != null) {
                    sourceCardNumber = cards.get(sourceCardSpinner.getSelectedIndex()).getAccountNo();
                }
                if (sourceCardNumber != null) {
                    // Same tail rule as the spinner labels, so the sent source account matches the
                    // characters shown to the user.
                    int index = sourceCardNumber.length() - IsoField.CARD_NO_MINIMAL.intValue();
                    int cardIndex = index > -1 ? index : sourceCardNumber.length() - 3;
                    sourceCardNumber = sourceCardNumber.substring(cardIndex);
                    fundTransferDetails.setSourceAccountNo(sourceCardNumber);
                }
                String month = null;
                CustomCard2CardMonthSpinner monthSpinner = findViewById(R.id.expiry_month);
                if (monthSpinner != null && monthSpinner.getSelectedItem() != null) {
                    month = monthSpinner.getSelectedItem().toString();
                }
                String year = null;
                CustomCard2CardYearSpinner yearSpinner = findViewById(R.id.expiry_year);
                if (yearSpinner != null && yearSpinner.getSelectedItem() != null) {
                    year = yearSpinner.getSelectedItem().toString();
                }

                // Expiry date uses the last two digits of the selected year
                DateCode dateCode = new DateCode(year.substring(year.length() - 2), month);
                UserCredentials cardDetails = new UserCredentials();
                // The UserCredentials carries the expiry as its session, the card number text as
                // its token and the CVV2 text as its user id, read straight from the views.
                cardDetails.setSession(dateCode);
                cardDetails.setToken(((EditText) findViewById(R.id.card_number)).getText().toString());
                cardDetails.setUserId(((EditText) findViewById(R.id.cvv2)).getText().toString());
                cardTransferRequest2.setAmountInfo(fundTransferDetails);
                cardTransferRequest2.setCardInfo(cardDetails);
            } catch (Throwable th) {
                // Wrapping lets the outer catch report every failure from building the card
                // details in one place.
                throw new Exception(th);
            }

            cardlessXferAddRequest.setCardSelection(cardTransferRequest2);
            // Nothing here waits for a reply; the outcome is processed later in deliverResult or
            // onBillResult.
            MobileBankingService.getInstance(this).requestCardlessAdd(EnableCardLessActivity.this, cardlessXferAddRequest);
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
        }
    }

    // Handles an incoming SMS reply according to the pending message type
    @Override
    public void deliverResult(Intent intent) {
        try {
            // The SMS body arrives as a string extra; a missing extra gives null, which the
            // parsers receive as is.
            String messageContext = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
            // Which parser runs depends on the message type MessageFlowManager currently expects,
            // so the same intent is interpreted differently per pending request.
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case CARDS:
                    findContactByNickName(messageContext);
                    break;
                case CARDLESS_ADD:
                    // The cardless reply is parsed and handled exactly as onBillResult handles it.
                    CardlessTransferAddRequest cardlessTransferAddRequest = MobileBankingService.getInstance(this).parseCardlessTransferAdd(messageContext);
                    handleAddCardResponse(cardlessTransferAddRequest);
                    break;
                case CARD2CARD_XFER_ADD:
                    // The transfer reply is parsed but its result is not used and no dialog
                    // follows.
                    MobileBankingService.getInstance(this).parseCardTransferWithRecipient(messageContext);
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
        }
    }

    /**
     * Shows the confirmation dialog; Cancel only dismisses it, while Send dispatches the request
     * and then leaves the screen.
     */
    private void showConfirmationDialog() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
            builder.setCustomTitle(null);

            // If building the body throws, for example with no cards loaded, the catch below
            // reports it and no dialog is shown.
            View view = showSessionErrorDialog();
            builder.setView(view);
            builder.setNegativeButton(getTranslatedString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Throwable th) {
                        Log.d(logTag, th.getMessage(), th);
                        DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
                    }
                }
            }).setPositiveButton(getTranslatedString(R.string.card2card_send), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    try {
                        sendCardLessRequest();
                        // Runs even when the send failed, because sendCardLessRequest catches its
                        // own errors and returns normally.
                        onBackPressed();
                    } catch (Throwable th) {
                        Log.d(logTag, th.getMessage(), th);
                        DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
                    }
                }
            });
            AlertDialog dialog = builder.create();
            // The title feature is requested before show(), since window features cannot be
            // changed once the dialog's content is created.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();

        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));

        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.generate_transfer_number);
            startLoginAndFinish();
            sendFinisherResult();
            // The card list comes from navigateBack; when it is null or empty the source-card
            // spinner stays empty until a reload succeeds.
            cards = navigateBack();
            if (cards != null && cards.size() > 0) {
                initActionBarView();
            }
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
        }
    }


    @Override
    public void onSuccess() {
        try {
            showConfirmationDialog();
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));

        }
    }

    @Override
    public void onBillResult(CardlessTransferAddRequest response) {
        handleAddCardResponse(response);
    }

    /**
     * A non-success status is passed to showStatusError; on success a confirm dialog shows the
     * result summary, and its positive button returns the parent to the cardless tab.
     */
    private void handleAddCardResponse(CardlessTransferAddRequest response) {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                showStatusError((AbstractStatusData) response);
            } else {
                String title = getTranslatedString(R.string.body_generate_click_dialog_title);
                String message = buildResultMessage(response);

                DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // The parent is cast without a type check, unlike returnToHome; any
                            // other parent raises ClassCastException, which the catch turns into
                            // an error dialog.
                            HomeTabWidget activity = (HomeTabWidget) EnableCardLessActivity.this.getParent();
                            activity.showCardlessTab();
                        } catch (Throwable th) {
                            Log.d(logTag, th.getMessage(), th);
                            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
                        }
                    }
                };
                DialogManager.getInstance().showConfirmDialog(EnableCardLessActivity.this, title, message, positiveButtonOnClickListener);
            }
        } catch (Throwable th) {
            Log.d(logTag, th.getMessage(), th);
            DialogManager.getInstance().showErrorDialog(EnableCardLessActivity.this, buildErrorMessage(th));
        }
    }


    /**
     * Stores a card contact for the current user only when no CARD record for that user already
     * contains the number, so repeated calls with the same number create one record. Only JSON and
     * SQL errors are caught and logged, without a dialog.
     */
    private void saveCardContact(String contactName, String contactCardNo) {
        try {
            List<ContactInfoData> contacts = queryCardContacts(contactCardNo);

            // A null result creates nothing; only a non-null empty list leads to an insert.
            if (contacts != null && contacts.isEmpty()) {
                ContactInfo contactInfo = getOrCreateContactInfo(contactName);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(CreditCardField.CREDIT_CARD_NO.name(), contactCardNo);
                jsonObject.put(CreditCardField.CONTACT_NAME.name(), contactName);
                // The nick name is stored with the same value as the contact name.
                jsonObject.put(CreditCardField.CARD_NICK_NAME.name(), contactName);
                ContactInfoData data = new ContactInfoData();
                data.setData(jsonObject.toString());
                data.setRealUserName(AppSession.getInstance().getUsername());
                data.setContactInfo(contactInfo);
                data.setMimeType(ResourceType.CARD.name());
                BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(data);
            }
        } catch (JSONException ex) {
            Log.e(EnableCardLessActivity.class.getName(), ex.getMessage());
        } catch (SQLException ex) {
            Log.e(EnableCardLessActivity.class.getName(), ex.getMessage());
        }
    }

    private List<ContactInfoData> queryCardContacts(String contactCardNo) throws SQLException {
        // Matches the current user's CARD records whose JSON data contains the number anywhere,
        // since the LIKE pattern wraps it in %; a short number such as "1234" can match several
        // cards.
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.CARD.name()).and().like("data", "%" + contactCardNo + "%").query();
    }

    /**
     * Returns a cursor with _id, masked card number and nick name for each matching contact, or
     * null when none match.
     */
    private Cursor buildCardCursor(String d_accountNo) throws SQLException {
        MatrixCursor matrixCursor = null;
        try {
            // Dashes are stripped before searching, e.g. "6037-9911-2233-4455" searches for
            // "6037991122334455", matching the unformatted numbers saveCardContact stores.
            List<ContactInfoData> contacts = queryCardContacts(d_accountNo.replaceAll("-", ""));
            if (contacts != null && !contacts.isEmpty()) {
                matrixCursor = new MatrixCursor(new String[]{"_id", CreditCardField.CREDIT_CARD_NO
                        .name(), CreditCardField.CONTACT_NAME.name()});
                for (ContactInfoData contactInfoData : contacts) {

                    JSONObject json = new JSONObject(contactInfoData.getData());
                    // Each stored number is masked with ####-####-####-#### for display, the
                    // reverse of the dash stripping above.
                    matrixCursor.addRow(new Object[]{contactInfoData.getId(), NumberFormatter.applyMask("####-####-####-####", json.get(
                            CreditCardField.CREDIT_CARD_NO.name())
                            .toString()), json.get(CreditCardField.CARD_NICK_NAME.name()).toString()});
                }
            }
        } catch (JSONException ex) {
            // A JSON error stops adding rows, and the cursor built so far is still returned.
            Log.e(EnableCardLessActivity.class.getName(), ex.getMessage());
        }
        return matrixCursor;
    }


    /**
     * Returns the current year; for "fa" it reads field 1 of a CalendarDate set to now, otherwise
     * the Calendar year of the given date's end of day.
     */
    private static int getYear(Date date, String userLanguage) throws Exception {
        try {
            if ("fa".equals(userLanguage)) {
                CalendarDate calendarDate = new CalendarDate();
                calendarDate.setTime(new Date());
                return calendarDate.get(1);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endOfDay(date));
                return calendar.get(Calendar.YEAR);
            }
        } catch (Throwable th) {
            throw new Exception(th);
        }

    }

    /**
     * Moves the date to 23:59:59.999 of the same day in the default time zone, e.g. 10:15 becomes
     * 23:59:59.999 that day.
     */
    private static Date endOfDay(Date date) throws Exception {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime();
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }


    /**
     * Builds the success text: the OK message, a blank line, then three label and value lines
     * separated by three spaces, showing the destination card number through formatCompactDate,
     * the source card number and the request UUID as authorization code.
     */
    private String buildResultMessage(CardlessTransferAddRequest response) throws Exception {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(getTranslatedString(R.string.card2card_generate_ok_message)).append("\n\n");
            sb.append(getTranslatedString(R.string.card2card_destination_number_label)).append("   ").append(PersianDateFormatter.formatCompactDate(response.getDestinationCardNo())).append("\n");
            sb.append(getTranslatedString(R.string.card2card_destination_confirm_label)).append("   ").append(response.getSourceCardNo()).append("\n");
            sb.append(getTranslatedString(R.string.authorization_code)).append("   ").append(response.getRequestUUID());
            return sb.toString();
        } catch (Throwable th) {
            throw new Exception(th);
        }
    }

    /**
     * Shows an error only for a non-success status, using the same properties lookup and
     * description fallback as handleCardResponse; success does nothing.
     */
    private void handleStatusError(CardInquiryResponse response) throws Exception {
        try {
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String errorMessage = PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null ? (String) PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) : response.getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(this, errorMessage);
            }
        } catch (Throwable th) {
            throw new Exception(th);
        }

    }

    // The collected details are not shown; only a generic error text is returned
    private String buildErrorMessage(Throwable th) {
        // A null Throwable or a null stack trace skips the gathering step, and the returned text
        // is the same in every case.
        StringBuilder sb = new StringBuilder();
        if (th != null && th.getStackTrace() != null) {
            sb.append(th.getMessage());
            sb.append("\n");
            sb.append(th.getCause());
            for (StackTraceElement stackTraceElement : th.getStackTrace()) {
                sb.append("\n");
                sb.append(stackTraceElement.toString());
            }
        }
        return getString(R.string.body_error);
    }


}
