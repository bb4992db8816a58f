/*
 * Collects the details of a cardless transfer and sends a request to reverse it, then reports the
 * result. onCreate fills the expiry month and year spinners, binds the form fields and buttons,
 * loads the card list and labels the action-bar card spinner. The confirm button runs the
 * annotation validator, and onSuccess opens a confirmation dialog. Its positive button builds a
 * CardlessTransferReversalRequest from the fields and the selected card, sends it through
 * MobileBankingService, and returns to the home tab. Replies arrive as an SMS payload in
 * deliverResult or through onCardlessReversal, and both reach handleResponse. The field views are
 * bound in sendFinisherResult and are read later during validation and sending, so that binding
 * must run first.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardlessTransferReversalRequest;
import com.teldetra.mobile.client.CardlessXferReversal;
import com.teldetra.mobile.client.DateCode;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.UserCredentials;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IsoField;

import app.session.MessageFlowManager;
import app.common.AbstractStatusData;
import app.common.ServiceError;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the disable_bill layout.
 */
public class DisableCardLessActivity extends BaseCardXferActivity implements ResponseHandler.CardAccountListener {

    /**
     * The Saripaar validator checks fields in ascending order value. The card spinner is checked
     * first, then amount, destination card, source card, phone number, PIN and the expiry month
     * and year.
     */
    @SpinnerRequired(order = 1, messageResId = R.string.errorRequired)
    private CustomSpinner         sourceCardSpinner;
    @Required(order = 2, messageResId = R.string.errorRequiredEmpty)
    private AmountEditText        amountEditText;
    @Required(order = 3, messageResId = R.string.errorRequiredEmpty)
    private EditText              destinationCardEditText;
    @Required(order = 4, messageResId = R.string.errorRequiredEmpty)
    private EditText              sourceCardEditText;
    /**
     * The phone text must be exactly 13 characters as typed and start with "09". Spaces count
     * toward the 13 here, but sendReversalRequest strips them before sending. Both rules share
     * order 6.
     */
    @Required(order = 5, messageResId = R.string.errorRequiredEmpty)
    @TextRule(order = 6, minLength = 13, maxLength = 13, messageResId = R.string.errorTotalNumber)
    @Regex(order = 6, pattern = "^(09).*$", messageResId = R.string.errorBillNumber)
    private MobileNumberEditText phoneNumberEditText;
    /**
     * The PIN must be 6 to 12 characters. The same text is sent as the ticket STAN and shown as
     * the p-code in the confirmation dialog.
     */
    @Required(order = 7, messageResId = R.string.errorRequiredEmpty)
    @TextRule(order = 7, minLength = 6, maxLength = 12, messageResId = R.string.errorWrongPin)
    private EditText              pinEditText;
    @SpinnerRequired(order = 8, messageResId = R.string.errorRequiredExpMonth)
    private CustomCard2CardMonthSpinner expireMonthSpinner;
    @SpinnerRequired(order = 9, messageResId = R.string.errorRequiredExpYear)
    private CustomCard2CardYearSpinner  expireYearSpinner;

    private String                selectedCardNumber;

    private final String          LOG_TAG                   = DisableCardLessActivity.class.getName();

    /**
     * Called by the result screen's back button. It only switches to the cardless tab of the host,
     * and any failure is logged and shown as an error dialog.
     */
    private void logoutIfSessionExpired() {
        try {
            goToHomeTab();
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * Builds one label per card for the action-bar spinner, so label i matches cards.get(i).
     * sendReversalRequest and showSessionErrorDialog depend on that index match. The method
     * returns early on a null or empty list.
     */
    private void initActionBarView() throws Exception {
        try {
            if (cards == null || cards.size() == 0) {
                return;
            }

            final CustomSpinner cardSpinner = (CustomSpinner) findViewById(R.id.actionBarCardsSpinner);
            String ca[];
            if (cards != null) {
                ca = new String[cards.size()];
                for (int i = 0; i < cards.size(); i++) {
                    String name = cards.get(i).getAccountNo();
                    // Keeps only the trailing digits of the account number. For a 16-character
                    // number and a minimal length of n, begin is 16 − n. If the number is shorter
                    // than n, it falls back to the last three characters.
                    int begin = name.length() - IsoField.CARD_NO_MINIMAL.intValue();
                    if (begin < 0) {
                        begin = name.length() - 3;
                    }
                    String cardName = getTranslatedString(R.string.cardNo) + name.substring(begin).trim();
                    ca[i] = cardName;
                }
            } else {
                ca = new String[0];
            }

            ArrayAdapter<String> aa = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ca);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardSpinner.setAdapter(aa);
            cardSpinner.setPromptId(R.string.selectCard);

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Binds every form field used by validation and sending, and attaches the back, card-reload
     * and confirm listeners. onCreate calls it after the spinners are filled.
     */
    private void sendFinisherResult() throws Exception {
        try {
            Button backButton = (Button) findViewById(R.id.finisher_result_back_button);
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    logoutIfSessionExpired();
                }

            });

            sourceCardEditText = (EditText) findViewById(R.id.cardless_enabler_source_card_edittext);
            amountEditText = (AmountEditText) findViewById(R.id.cardless_enabler_amount_edittext);
            destinationCardEditText = (EditText) findViewById(R.id.cardless_enabler_destination_card_edittext);
            expireMonthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.cardless_enabler_expire_month_spinner);
            expireYearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.cardless_enabler_expire_year_spinner);
            // The PIN field is cast to CustEditText, while the field itself is typed as a plain
            // EditText.
            pinEditText = (CustEditText) findViewById(R.id.cardless_enabler_destination_card_pin);
            sourceCardSpinner = (CustomSpinner) findViewById(R.id.actionBarCardsSpinner);
            phoneNumberEditText = (MobileNumberEditText) findViewById(R.id.cardless_enabler_receive_sms_number_edittext);

            ImageButton cardImageButton = (ImageButton) findViewById(R.id.card_image_button);
            cardImageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Reloads the card list with false passed as the flag. Failures appear in
                        // an error dialog instead of being thrown.
                        reloadCards(false);
                    } catch (Throwable e) {
                        Log.d(LOG_TAG, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(DisableCardLessActivity.this, getErrorMessage(e));
                    }
                }
            });

            Button confirmButton = (Button) findViewById(R.id.cardless_enabler_confirm_button);
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Validation runs the annotated rules. On success the callback opens the
                        // confirmation dialog through onSuccess.
                        getValidator().validate();
                    } catch (Throwable e) {
                        Log.d(LOG_TAG, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(DisableCardLessActivity.this, getErrorMessage(e));
                    }
                }
            });

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Fills the expiry spinners. Months come from the monthOfYearExp array. Years are ten
     * consecutive values starting at the current year, so a start year Y gives the entries "Y"
     * through "Y+9".
     */
    private void startLoginAndFinish() throws Exception {
        try {
            CustomCard2CardMonthSpinner cardNumberMonthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.cardless_enabler_expire_month_spinner);
            String ctTmp[];
            ctTmp = getTranslatedStringArray(R.array.monthOfYearExp);
            ArrayAdapter<String> aa = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ctTmp);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardNumberMonthSpinner.setAdapter(aa);
            cardNumberMonthSpinner.setPromptId(R.string.selectMonthOfYear);

            CustomCard2CardYearSpinner cardNumberYearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.cardless_enabler_expire_year_spinner);
            String ctTmp2[] = new String[10];
            // The "fa" argument makes getYearOf read the year from CalendarDate rather than
            // java.util.Calendar.
            int startYear = getYearOf(new Date(), "fa");
            int index = 0;
            for (int i = startYear; i < startYear + 10; i++) {
                ctTmp2[index] = "" + (i);
                index++;
            }
            ArrayAdapter<String> aa2 = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ctTmp2);
            aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardNumberYearSpinner.setAdapter(aa2);
            cardNumberYearSpinner.setPromptId(R.string.selectYearOfCard);
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Builds the CardTransferRequest2 that describes the transfer being reversed. The source
     * account is the card at the action-bar spinner's selected index. The amount is the amount
     * text with commas removed, so "1,250,000" becomes 1250000. The expiry comes from the
     * spinners, and the token and user id come from the source and destination card fields.
     */
    private CardTransferRequest2 showSessionErrorDialog() throws Exception {
        try {
            CardTransferRequest2 request = new CardTransferRequest2();
            FundTransferDetails amountInfo = new FundTransferDetails();
            amountInfo.setSourceAccountNo(cards.get(((CustomSpinner) findViewById(R.id.actionBarCardsSpinner)).getSelectedIndex()).getAccountNo());

            String month = null;
            CustomCard2CardMonthSpinner cardNumberMonthSpinner = (CustomCard2CardMonthSpinner) findViewById(R.id.cardless_enabler_expire_month_spinner);
            if (cardNumberMonthSpinner != null && cardNumberMonthSpinner.getSelectedItem() != null) {
                month = cardNumberMonthSpinner.getSelectedItem().toString();
            }
            String year = null;
            CustomCard2CardYearSpinner cardNumberYearSpinner = (CustomCard2CardYearSpinner) findViewById(R.id.cardless_enabler_expire_year_spinner);
            if (cardNumberYearSpinner != null && cardNumberYearSpinner.getSelectedItem() != null) {
                year = cardNumberYearSpinner.getSelectedItem().toString();
            }
            amountInfo.setAmount(Long.valueOf(amountEditText.getText().toString().replaceAll(",", "")));
            // Only the last two characters of the selected year are passed to DateCode, so "1234"
            // becomes "34". The month text is passed as shown in the spinner.
            DateCode session = new DateCode(year.substring(year.length() - 2), month);
            UserCredentials cardInfo = new UserCredentials();
            cardInfo.setSession(session);
            cardInfo.setToken(((EditText) findViewById(R.id.cardless_enabler_source_card_edittext)).getText().toString());
            cardInfo.setUserId(((EditText) findViewById(R.id.cardless_enabler_destination_card_edittext)).getText().toString());
            request.setAmountInfo(amountInfo);
            request.setCardInfo(cardInfo);
            return request;
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Reads the field values at the moment the dialog opens. The amount shown is the text entered
     * in the amount field.
     */
    private View createConfirmView() {
        String mobileNumber = ((EditText) findViewById(R.id.cardless_enabler_receive_sms_number_edittext)).getText().toString();
        String amount = amountEditText.getText().toString();
        String pCode = pinEditText.getText().toString();

        // The view is inflated with a null parent because AlertDialog.Builder.setView attaches it.
        View viewInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.confirm_cardless_reversal_dialog, null);

        TextView amountTextView = (TextView) viewInflater.findViewById(R.id.confirm_cardless_reversal_amount_text_view);
        TextView accountTextView = (TextView) viewInflater.findViewById(R.id.confirm_cardless_reversal_p_code_text_view);
        TextView destinationTextView = (TextView) viewInflater.findViewById(R.id.confirm_cardless_reversal_mobile_number_text_view);

        amountTextView.setText(NumberFormatter.prependCurrencyUnit(amountTextView.getContext(), amount));
        accountTextView.setText(pCode);
        // The mobile number is shown as typed, spaces included. The request sends it with the
        // spaces removed.
        destinationTextView.setText(mobileNumber);

        return viewInflater;
    }

    /**
     * Switches the host's cardless tab only when this activity runs inside a HomeTabWidget. Under
     * any other parent it does nothing.
     */
    private void goToHomeTab() throws Exception {
        try {
            Activity parent = this.getParent();
            if (parent instanceof HomeTabWidget) {
                ((HomeTabWidget) parent).showCardlessTab();
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Assembles and sends the reversal request. The source card is cut to its trailing digits by
     * the same rule as the spinner labels. The original transfer comes from
     * showSessionErrorDialog. Any exception, including a failed field parse, is logged and shown
     * as an error dialog instead of being sent.
     */
    private void sendReversalRequest() {
        String selectedCardNo = null;
        try {
            // If there is no spinner or card list, the request is still sent, just without a
            // source card.
            if (sourceCardSpinner != null && cards != null) {
                selectedCardNo = cards.get(sourceCardSpinner.getSelectedIndex()).getAccountNo();
            }
            CardlessTransferReversalRequest request = new CardlessTransferReversalRequest();
            if (selectedCardNo != null) {
                int begin = selectedCardNo.length() - IsoField.CARD_NO_MINIMAL.intValue();
                if (begin < 0) {
                    begin = selectedCardNo.length() - 3;
                }
                selectedCardNo = selectedCardNo.substring(begin);
                request.setSourceCard(selectedCardNo);
            }
            request.setOriginal(showSessionErrorDialog());
            request.setTargetContact(phoneNumberEditText.getText().toString().replaceAll(" ", ""));
            request.setTicketStan(pinEditText.getText().toString());
            // The reply is not returned here. It arrives later through deliverResult or
            // onCardlessReversal.
            MobileBankingService.getInstance(this).requestCardlessRemove(this, request);
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * Shows the confirmation built by createConfirmView. The positive button sends the request and
     * then goes back to the home tab at once, without waiting for the reply. The negative button
     * only dismisses the dialog.
     */
    private void showConfirmDialog() {
        try {
            // The second argument is the dialog theme passed to AlertDialog.Builder.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
            builder.setCustomTitle(null);
            builder.setView(createConfirmView());
            builder.setNegativeButton(getTranslatedString(R.string.disagree), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).setPositiveButton(getTranslatedString(R.string.confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    sendReversalRequest();
                    onBackPressed();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Stores a card contact for the logged-in user only when findContactsByCard finds no match.
     * The card number, contact name and nickname go into one JSON string in the data column. JSON
     * and database errors are logged and never shown to the user.
     */
    private void saveCardContact(String cardNickname, String cardNo) {
        try {
            List<ContactInfoData> dataList = findContactsByCard(cardNo);
            if (dataList != null && dataList.isEmpty()) {
                ContactInfo contactInfo = getOrCreateContactInfo(cardNickname);
                ContactInfoData data = new ContactInfoData();
                JSONObject obj = new JSONObject();
                obj.put(CreditCardField.CREDIT_CARD_NO.name(), cardNo);
                obj.put(CreditCardField.CONTACT_NAME.name(), cardNickname);
                obj.put(CreditCardField.CARD_NICK_NAME.name(), cardNickname);
                data.setData(obj.toString());
                data.setRealUserName(AppSession.getInstance().getUsername());
                data.setContactInfo(contactInfo);
                data.setMimeType(ResourceType.CARD.name());
                getContactInfoDataDao(this).create(data);
            }
        } catch (JSONException e) {
            Log.e(DisableCardLessActivity.class.getName(), e.getMessage());
        } catch (SQLException ex) {
            Log.e(DisableCardLessActivity.class.getName(), ex.getMessage());
        }
    }

    /**
     * The argument is a card number. It is matched with LIKE '%value%' against the JSON data
     * column, so any stored card record whose data contains the value as a substring counts as a
     * match. Results are limited to the current user and the CARD mime type.
     */
    private List<ContactInfoData> findContactsByCard(String createdBy) throws SQLException {
        return getContactInfoDataDao(this).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", ResourceType.CARD.name()).and().like("data", "%" + createdBy + "%").query();
    }

    /**
     * Card inquiry responses are ignored on this screen.
     */
    @Override
    protected void handleCardResponse(CardAccountInquiry response) {
    }

    /**
     * Reads the SMS body from the intent extra and acts on it by the message type currently
     * tracked by MessageFlowManager. CARDS goes to findContactByNickName. CARDLESS_RMV is parsed
     * as a reversal reply and handled. Any other type is ignored.
     */
    @Override
    public void deliverResult(Intent intent) {
        try {
            String data = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case CARDS:
                    findContactByNickName(data);
                    break;
                case CARDLESS_RMV:
                    handleResponse(MobileBankingService.getInstance(this).parseCardlessXferReversal(data));
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * Back navigation switches to the cardless tab instead of finishing the activity. The positive
     * button of the confirmation dialog uses the same path.
     */
    @Override
    public void onBackPressed() {
        try {
            goToHomeTab();
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout must be set before the spinner and field lookups below, because they use
            // findViewById on it.
            setContentView(R.layout.disable_bill);
            startLoginAndFinish();
            sendFinisherResult();
            // cards is filled after the form is bound, and the action bar is only labelled when at
            // least one card exists.
            cards = navigateBack();
            if (cards != null && cards.size() > 0) {
                initActionBarView();
            }
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * Entered when the confirm button's validation passes. It only opens the confirmation dialog,
     * and nothing is sent until the user confirms.
     */
    @Override
    public void onSuccess() {
        try {
            showConfirmDialog();
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * Joins the success text, three line breaks, the tracking-number label, three spaces and the
     * response's request UUID.
     */
    private String buildSuccessMessage(CardlessXferReversal response) throws Exception {
        String result;
        try {
            result = getTranslatedString(R.string.cardlessReversalSuccessMsg) + "\n\n\n" + getTranslatedString(R.string.trackingNumber) + "   "
                    + response.getRequestUUID();
        } catch (Throwable e) {
            throw new Exception(e);
        }
        return result;
    }

    private void handleResponse(CardlessXferReversal response) {
        try {
            // Any status code other than ServiceError.SUCCESS is passed to showStatusError. Only a
            // successful reply shows the tracking-number dialog.
            if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                showStatusError((AbstractStatusData) response);
            } else {
                String title = getTranslatedString(R.string.doneSuccess);
                String message = buildSuccessMessage(response);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // This cast assumes a HomeTabWidget parent. Any failure is shown in an
                            // error dialog.
                            HomeTabWidget parent = (HomeTabWidget) getParent();
                            parent.showCardlessTab();
                        } catch (Throwable e) {
                            Log.d(LOG_TAG, e.getMessage(), e);
                            DialogManager.getInstance().showErrorDialog(DisableCardLessActivity.this, getErrorMessage(e));
                        }
                    }
                };
                DialogManager.getInstance().showConfirmDialog(this, title, message, listener);
            }
        } catch (Throwable e) {
            Log.d(LOG_TAG, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * For "fa", the year comes from a CalendarDate set to the current moment, and the date
     * argument is not used. For any other language, it is the Calendar year of the end of the
     * given day. The -1 start value is always overwritten before the return.
     */
    private static int getYearOf(Date date, String calendarLanguage) throws Exception {
        try {
            int year = -1;
            if ("fa".equals(calendarLanguage)) {
                CalendarDate cd = new CalendarDate();
                cd.setTime(new Date());
                year = cd.get(Calendar.YEAR);
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(getEndOfDay(date));
                year = c.get(Calendar.YEAR);
            }
            return year;
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Returns the same calendar day at 23:59:59.999 in the default time zone.
     */
    private static Date getEndOfDay(Date date) throws Exception {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            c.set(Calendar.MILLISECOND, 999);
            return c.getTime();
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Whatever error is passed, the return value is the errorUnknownServerResponse string. Every
     * error dialog in this class therefore shows that same text.
     */
    private String getErrorMessage(Throwable error) {
        StringBuilder errorMessage = new StringBuilder();
        if (error != null && error.getStackTrace() != null) {
            errorMessage.append(error.getMessage());
            errorMessage.append("\n");
            errorMessage.append(error.getCause());
            for (StackTraceElement elem : error.getStackTrace()) {
                errorMessage.append("\n");
                errorMessage.append(elem.toString());
            }
        }
        return getString(R.string.errorUnknownServerResponse);
    }

    /**
     * Listener path for reversal replies. It goes through the same handleResponse as the SMS path
     * in deliverResult.
     */
    @Override
    public void onCardlessReversal(CardlessXferReversal response) {
        handleResponse(response);
    }

}
