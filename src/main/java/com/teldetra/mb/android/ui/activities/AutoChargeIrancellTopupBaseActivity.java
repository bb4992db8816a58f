/*
 * Drives an auto-charge top-up screen that either registers a new auto-charge or edits an existing
 * one. setupInputs fills the account spinner and a phone autocomplete backed by stored contacts.
 * onSuccess then opens one of two second-password dialogs, chosen by the static
 * secondPasswordEnabled flag. The entered pass phrase is sent with a request built from the form
 * and from the strings that subclasses return through the abstract methods. Replies parsed in
 * deliverResult go to handleResponse, which shows either the status error or a result dialog with
 * the tracking code; for add replies it also saves the mobile number as a contact.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.PurchaseAddRequest;
import com.teldetra.mobile.client.TopupAutoChargeRegisterAdd;
import com.teldetra.mobile.client.TopupAutoChargeRegisterModifyRequest;
import com.teldetra.mobile.common.AccountKind;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

import app.common.ServiceError;
import app.messages.RequestType;
import app.session.MessageFlowManager;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AutoChargeIrancellTopupBaseActivity extends FinancialTransactionActivity {

    private final String logTag = AutoChargeIrancellTopupBaseActivity.class
            .getName();

    /**
     * Static, so every instance in the process shares these flags. secondPasswordEnabled picks the
     * dialog in onSuccess and the tab in goBackToHomeTab. topupSucceeded is set after an edit
     * request is sent without an exception.
     */
    public static boolean secondPasswordEnabled = false;
    public static boolean topupSucceeded = false;
    public static boolean rechargeDisabled = false;
    /**
     * Uptime in milliseconds of the last confirmation accepted by the add dialog. Starting at 0
     * lets the first click through once the device has been up more than five seconds.
     */
    private long lastSubmitTime = 0;

    /**
     * Saripaar checks this as a required selection (order 0) and reports the shared required-field
     * message when it is empty.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.validation_message_required_field)
    protected CustomSpinner operatorSpinner;

    /**
     * Accounts returned by getAccounts(), in the same order as the spinner items, so the spinner's
     * selected index maps back to the entry whose channel becomes the request's account number.
     * Null when the service returns null.
     */
    protected List<AuthenticationRequest> operators;

    /**
     * Removed from amount strings before formatting, so "1,250,000" becomes "1250000". As a regex,
     * a comma matches only itself.
     */
    public static final String AMOUNT_SEPARATOR = ",";

    @Override
    public void deliverResult(Intent intent) {
        // A missing extra means no message arrived, and the method then does nothing. Parse and
        // handling exceptions are logged and shown in an exception dialog.
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        if (message != null) {
            try {
                PurchaseAddRequest resp = MobileBankingService.getInstance(this)
                        .parsePurchaseAdd(message);
                handleResponse(resp);
            } catch (Exception e) {
                Log.d(logTag, e.getMessage(), e);
                DialogManager.getInstance().showExceptionDialog(this, e);
            }
        }
    }

    /**
     * Parsed as the threshold amount in both request builders. The confirm dialogs show it
     * formatted in the entity label.
     */
    protected abstract String navigateBack();

    /**
     * Parsed as the purchase amount only when the line type equals the fixed escaped string
     * checked in the builders; otherwise the amount stays 0. The dialogs show it as the net pay.
     */
    protected abstract String readPassPhrase();

    /**
     * Line type text. It is compared with fixed escaped strings and with the prepaid radio button
     * text, so it must not be null.
     */
    protected abstract String getLineType();
    
    /**
     * Parsed as the request count. The confirm dialogs show it formatted in the purpose label.
     */
    protected abstract String initActionBarView();
    
    /**
     * Sent as the top-up operator in both requests.
     */
    protected abstract MobileOperator getAccountSource();

    /**
     * Mobile field: setupInputs gives it the contact autocomplete, and saveContactIfNew reads the
     * number through applyFont().
     */
    protected abstract MobileNumberEditText startLoginAndFinish();

    /**
     * Mime type that scopes saved contacts and the contact lookups.
     */
    protected abstract String sendFinisherResult();

    /**
     * Charge type text: NORMAL_CHARGE when it equals a fixed escaped string, WOW_CHARGE otherwise.
     * The add dialog shows it in the debit label.
     */
    protected abstract String logoutIfSessionExpired();

    /**
     * Shown in the trans-date label of the add confirm dialog.
     */
    protected abstract String showSessionErrorDialog();

    /**
     * Builds the add-path confirm view from the editable form and the abstract-method strings. The
     * spinner must have a selected index inside operators, or operators.get throws.
     */
    private View buildConfirmView() {
        String mobileNo = ((EditText) findViewById(R.id.out_mobile_no_edit_text)).getText().toString();
        String operator = operators.get(((CustomSpinner) findViewById(
                R.id.out_operator_spinner)).getSelectedIndex()).getChannel();
        String chargeType = showSessionErrorDialog();
        String targetMobileNo = logoutIfSessionExpired();
        String transDate = navigateBack();
        String purAmount = readPassPhrase();
        String thraAmount = initActionBarView();

        final View view = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.auto_charge_irancell_topup_confirm, null);

        LinearLayout discountLayout = (LinearLayout) view.findViewById(R.id.in_discount_layout);
        LinearLayout netPayLayout = (LinearLayout) view.findViewById(R.id.in_net_pay_layout);
        LinearLayout amountLayout = (LinearLayout) view.findViewById(R.id.in_amount_layout);

        TextView lblOperatorDescValue = (TextView) view
                .findViewById(R.id.lbl_operator_value);
        TextView lblEntityValue = (TextView) view
                .findViewById(R.id.lbl_entity_value);
        TextView lblPurDesValue = (TextView) view
                .findViewById(R.id.lbl_purpose_value);
        TextView lblMobileNOValue = (TextView) view
                .findViewById(R.id.lbl_dest_accounts_value);
        TextView lblTransDateValue = (TextView) view
                .findViewById(R.id.lbl_trans_date_value);
        TextView lblDebitedValue = (TextView) view
                .findViewById(R.id.lbl_debit_value);
        TextView lblNetPayValue = (TextView) view
                .findViewById(R.id.lbl_discount_net_pay_value);
        ((TextView) view.findViewById(R.id.out_second_password_desc))
                .setText(getOtpHint());
        LinearLayout secondPasswordLayout = (LinearLayout) view
                .findViewById(R.id.second_password_layout);

        // With this line type the amount, discount and net pay rows are hidden and no net pay is
        // formatted. Any other value shows them and fills the net pay.
        if (getLineType().equals("\u062f\u0627\u0626\u0645\u06cc")) {
            discountLayout.setVisibility(View.GONE);
            netPayLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            netPayLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.VISIBLE);
            lblNetPayValue.setText(NumberFormatter.formatAmountText(this, purAmount.replaceAll(AMOUNT_SEPARATOR, "")));
        }

        lblOperatorDescValue.setText(operator);
        // The amount strings have their separators removed before formatting. A value such as ""
        // or "abc" reaches formatAmountText as it is.
        lblEntityValue.setText(NumberFormatter.formatAmountText(this, transDate.replaceAll(AMOUNT_SEPARATOR, "")));
        lblPurDesValue.setText(NumberFormatter.formatAmountText(this, thraAmount.replaceAll(AMOUNT_SEPARATOR, "")));
        lblMobileNOValue.setText(mobileNo);
        lblTransDateValue.setText(chargeType);
        lblDebitedValue.setText(targetMobileNo);
        return view;
    }

    /**
     * Builds the edit-path view. Mobile number, account, charge type and target come from the
     * display CustTextViews instead of the spinner. The line type comes from
     * out_alternate_right_type instead of getLineType().
     */
    private View buildDetailsView() {
        String mobileNo = ((CustTextView) findViewById(R.id.out_mobile_no_edit_text)).getText().toString();
        String operator = ((CustTextView) findViewById(R.id.out_operator_spinner)).getText().toString();
        String chargeType = ((CustTextView) findViewById(R.id.out_alternate_left_source_spinner)).getText().toString();
        String targetMobileNo = ((CustTextView) findViewById(R.id.out_alternate_operator_type)).getText().toString();

        String transDate = navigateBack();
        String thraAmount = initActionBarView();
        String purAmount = readPassPhrase();

        final View view = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.auto_charge_irancell_topup_details, null);

        LinearLayout discountLayout = (LinearLayout) view.findViewById(R.id.in_discount_layout);
        LinearLayout netPayLayout = (LinearLayout) view.findViewById(R.id.in_net_pay_layout);
        LinearLayout amountLayout = (LinearLayout) view.findViewById(R.id.in_amount_layout);

        TextView lblOperatorDescValue = (TextView) view
                .findViewById(R.id.lbl_operator_value);
        TextView lblEntityValue = (TextView) view
                .findViewById(R.id.lbl_entity_value);
        TextView lblPurDesValue = (TextView) view
                .findViewById(R.id.lbl_purpose_value);
        TextView lblMobileNOValue = (TextView) view
                .findViewById(R.id.lbl_dest_accounts_value);
        // Each of the three value labels keeps its font family but is set to normal style. The
        // trans-date and debit labels take the mobile-number label's typeface as their base.
        lblMobileNOValue.setTypeface(lblMobileNOValue.getTypeface(), Typeface.NORMAL);
        TextView lblTransDateValue = (TextView) view
                .findViewById(R.id.lbl_trans_date_value);
        lblTransDateValue.setTypeface(lblMobileNOValue.getTypeface(), Typeface.NORMAL);

        TextView lblDebitedValue = (TextView) view
                .findViewById(R.id.lbl_debit_value);
        lblDebitedValue.setTypeface(lblMobileNOValue.getTypeface(), Typeface.NORMAL);

        TextView lblNetPayValue = (TextView) view
                .findViewById(R.id.lbl_discount_net_pay_value);

        ((TextView) view.findViewById(R.id.out_second_password_desc))
                .setText(getOtpHint());

        LinearLayout secondPasswordLayout = (LinearLayout) view
                .findViewById(R.id.second_password_layout);

        // Compares the label's CharSequence directly with the fixed string, not its toString().
        if (((CustTextView) findViewById(R.id.out_alternate_right_type)).getText().equals("\u062f\u0627\u0626\u0645\u06cc")) {
            discountLayout.setVisibility(View.GONE);
            netPayLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            netPayLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.VISIBLE);
            lblNetPayValue.setText(NumberFormatter.formatAmountText(this, purAmount.replaceAll(AMOUNT_SEPARATOR, "")));
        }

        lblOperatorDescValue.setText(operator);
        lblEntityValue.setText(NumberFormatter.formatAmountText(this, transDate.replaceAll(AMOUNT_SEPARATOR, "")));
        lblPurDesValue.setText(NumberFormatter.formatAmountText(this, thraAmount.replaceAll(AMOUNT_SEPARATOR, "")));
        lblMobileNOValue.setText(mobileNo);
        lblTransDateValue.setText(chargeType);
        lblDebitedValue.setText(targetMobileNo);
        return view;
    }

    /**
     * Builds the registration request. A non-numeric threshold, count or purchase amount throws
     * NumberFormatException; this runs inside submitTopupRequest's try, so the error is shown in a
     * dialog and nothing is sent.
     */
    private TopupAutoChargeRegisterAdd buildTopupRequest() {
        CustomSpinner op = (CustomSpinner) findViewById(R.id.out_operator_spinner);
        Long thraAmount = Long.parseLong(navigateBack());
        Long purAmount = 0L;
        // Only this line type carries a purchase amount, so for example "50000" is sent as 50000L;
        // every other line type sends 0.
        if (getLineType().equals("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc"))
            purAmount = Long.parseLong(readPassPhrase());
        Long chargeAmount = Long.parseLong(initActionBarView());

        TopupAutoChargeRegisterAdd request = new TopupAutoChargeRegisterAdd();
        // Spaces are removed from the mobile number, so "0912 345 6789" is sent as "09123456789".
        request.setMobileNumber(((TextView) findViewById(R.id.out_mobile_no_edit_text)).getText().toString().replaceAll(" ", ""));
        request.setAccountNumber(operators.get(op.getSelectedIndex()).getChannel());
        request.setTopupOperator(getAccountSource());
        request.setChargeType(logoutIfSessionExpired().equals("\u0639\u0627\u062f\u06cc") ? ChargeType.NORMAL_CHARGE : ChargeType.WOW_CHARGE);
        request.setCount(chargeAmount);
        request.setThresholdAmount(thraAmount);
        // Any line type other than the prepaid radio text, including the one that carries an
        // amount, is sent as POSTPAID.
        request.setPaymentChannel((getLineType().equals(getResources().getString(R.string.prepaid_radio_button_text)) ? AccountKind.PREPAID : AccountKind.POSTPAID));
        request.setAmount(purAmount);
        return request;
    }

    /**
     * Edit request with the same fields. Here the account number is the operator label's text, and
     * both the charge type and the line type are read from labels.
     */
    private TopupAutoChargeRegisterModifyRequest buildAlternateTopupRequest() {
        TextView op = (CustTextView) findViewById(R.id.out_operator_spinner);
        Long thraAmount = Long.parseLong(navigateBack());
        Long purAmount = 0L;
        if ((((CustTextView) findViewById(R.id.out_alternate_right_type)).getText().toString().equals("\u0627\u0639\u062a\u0628\u0627\u0631\u06cc")))
            purAmount = Long.parseLong(readPassPhrase());
        Long chargeAmount = Long.parseLong(initActionBarView());

        TopupAutoChargeRegisterModifyRequest request = new TopupAutoChargeRegisterModifyRequest();
        request.setMobileNumber(((TextView) findViewById(R.id.out_mobile_no_edit_text)).getText().toString().replaceAll(" ", ""));
        request.setAccountNumber(op.getText().toString());
        request.setTopupOperator(getAccountSource());
        request.setChargeType(((CustTextView) findViewById(R.id.out_alternate_operator_type)).getText().toString().equals("\u0639\u0627\u062f\u06cc")
                ? ChargeType.NORMAL_CHARGE : ChargeType.WOW_CHARGE);
        request.setCount(chargeAmount);
        request.setThresholdAmount(thraAmount);
        request.setAmount(purAmount);
        request.setPaymentChannel(((CustTextView) findViewById(R.id.out_alternate_right_type)).getText().toString().equals(getResources().getString(R.string.prepaid_radio_button_text))
                ? AccountKind.PREPAID : AccountKind.POSTPAID);
        return request;
    }

    /**
     * Saves the mobile number as a JSON contact under the CONTACT_PHONE key, tied to the session
     * username and the mime type. It skips the save when findContactsByPhone finds any match. JSON
     * and SQL errors are only logged, so a failed save never stops the result dialog.
     */
    private void saveContactIfNew() {
        try {
            String mobileNo = startLoginAndFinish().applyFont();
            List<ContactInfoData> contactInfoDataList = findContactsByPhone(mobileNo);

            // The lookup uses LIKE with wildcards on both sides, so a stored number that contains
            // this one as a substring also counts as present and suppresses the save.
            if (contactInfoDataList == null || contactInfoDataList.size() == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(ContactDetailField.CONTACT_PHONE.name(),
                        mobileNo);

                ContactInfoData contactInfoData = new ContactInfoData();
                contactInfoData.setData(jsonObject.toString());
                // setContactInfo(null) leaves the contact without contact info.
                contactInfoData.setContactInfo(null);
                contactInfoData.setRealUserName(AppSession.getInstance()
                        .getUsername());
                contactInfoData.setMimeType(sendFinisherResult());

                BaseSuggestionAwareActivity.getContactInfoDataDao(this)
                        .create(contactInfoData);
            }
        } catch (JSONException e) {
            Log.e(getClass().getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    /**
     * Add-path dialog. OK sends the request only when the second password is not empty and the
     * last accepted click was at least five seconds ago; Cancel only dismisses.
     */
    private void showFirstConfirmDialog() {
        final View confirmView = buildConfirmView();

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText secondPassword = (EditText) confirmView
                        .findViewById(R.id.out_second_password_edit_text);
                if (validateNotEmpty(secondPassword)) {
                    // Ignore repeated confirmations within five seconds
                    if (SystemClock.elapsedRealtime() - lastSubmitTime < 5000L) {
                        return;
                    }
                    lastSubmitTime = SystemClock.elapsedRealtime();
                    String value = secondPassword.getText().toString();
                    submitTopupRequest(value);
                    getParent();
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, confirmView,
                R.id.out_second_password_edit_text,
                getTranslatedString(R.string.confirm_submit_title),
                getTranslatedString(R.string.lbl_cancel), okListener,
                cancelListener, false);
    }

    /**
     * Edit-path dialog. It has no five-second guard, so each OK click with a non-empty password
     * sends another edit request.
     */
    private void showSecondConfirmDialog() {
        final View confirmView = buildDetailsView();
        DialogInterface.OnClickListener submitListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText secondPassword = (EditText) confirmView
                        .findViewById(R.id.out_second_password_edit_text);
                if (validateNotEmpty(secondPassword)) {
                    String value = secondPassword.getText().toString();
                    submitAlternateTopupRequest(value);
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, confirmView,
                R.id.out_second_password_edit_text,
                getTranslatedString(R.string.confirm_submit_title),
                getTranslatedString(R.string.lbl_cancel), submitListener,
                cancelListener, false);
    }

    /**
     * Matches rows for the current username and mime type whose JSON data contains mobileNo. An
     * empty string matches all of them, and % or _ in the input act as LIKE wildcards.
     */
    private List<ContactInfoData> findContactsByPhone(String mobileNo)
            throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername())
                .and().eq("mime_type", sendFinisherResult())
                .and().like("data", "%" + mobileNo + "%").query();
    }

    /**
     * Only sends the add request. Replies are handled by handleResponse through deliverResult.
     * Errors from building or sending are logged and shown.
     */
    private void submitTopupRequest(String passPhrase) {
        try {
            MobileBankingService
                    .getInstance(this)
                    .requestTopupAutoChargeAdd(
                            this,
                            buildTopupRequest(),
                            passPhrase
                    );
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    private void submitAlternateTopupRequest(String passPhrase) {
        try {
            MobileBankingService
                    .getInstance(this)
                    .requestTopupAutoChargeEdit(
                            this,
                            buildAlternateTopupRequest(),
                            passPhrase
                    );
            // Reached only if the edit call returned without throwing. The screen then sets the
            // shared success flag and goes back without waiting for a reply.
            topupSucceeded = true;
            this.onBackPressed();
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Despite the name, wires the back_btn button to goBackToHomeTab.
     */
    protected void setupConfirmButton() {
        Button backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackToHomeTab();
            }
        });
    }

    /** Subclasses bind their own fields here, after setupInputs. */
    protected void initViews() {
    }

    /**
     * Loads the accounts, fills the spinner with their channel names, and gives the mobile field a
     * contact autocomplete. It must run before either build method, because those index into
     * operators.
     */
    protected void setupInputs() {
        operators = MobileBankingService.getInstance(this).getAccounts();
        CustomSpinner operatorSpinner = (CustomSpinner) findViewById(R.id.out_operator_spinner);
        String[] items;
        if (operators != null) {
            items = new String[operators.size()];
            for (int i = 0; i < operators.size(); i++) {
                items[i] = operators.get(i).getChannel();
            }
        } else {
            // A null account list yields an empty spinner instead of an exception.
            items = new String[0];
        }
        ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(adapter);
        operatorSpinner.setPromptId(R.string.prompt_select_payment_account);

        // Starts with no cursor; rows come only from the filter query below, each showing its
        // CONTACT_PHONE column.
        SimpleCursorAdapter adapterContact = new SimpleCursorAdapter(this, R.layout.simple_spinner_item,
                null, new String[]{ContactDetailField.CONTACT_PHONE.name()}, new int[]{android.R.id.text1});

        adapterContact.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence str) {
                try {
                    // Runs for each typed prefix. An exception is shown and returns null, so that
                    // query gives no suggestions.
                    return findContactByNickName(String.valueOf(str));
                } catch (Exception exception) {
                    showException(exception);
                    return null;
                }
            }
        });

        adapterContact.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            public String convertToString(android.database.Cursor cursor) {
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactDetailField.CONTACT_PHONE
                                .name()));

                // The suggestion shows the masked number, but a spaced number such as "0912 345
                // 6789" goes into the field without spaces.
                return name.replaceAll(" ", "");
            }
        });

        startLoginAndFinish().setAdapter(adapterContact);
        // Suggestions start after one typed character.
        startLoginAndFinish().setThreshold(1);

    }

    /**
     * Does nothing unless the parent activity is a HomeTabWidget. With the second password off it
     * opens the direct tab; with it on, it opens the auto-charge tab only if no edit has
     * succeeded, and otherwise stays put.
     */
    protected void goBackToHomeTab() {
        Activity homeTabWidget = getParent();
        if (homeTabWidget instanceof HomeTabWidget) {
            if (!secondPasswordEnabled) {
                ((HomeTabWidget) homeTabWidget).showAutoIrancellDirectTab();
            } else  if (!topupSucceeded) {
                ((HomeTabWidget) homeTabWidget).showAutoChargeTab();
            }
        }
    }

    /**
     * Despite the name, matches the typed text, without spaces, against stored phone numbers. It
     * returns null when nothing matches. Otherwise it returns one row per contact with its id and
     * a phone number formatted by the mask.
     */
    protected Cursor findContactByNickName(String partialnickName)
            throws SQLException {
        MatrixCursor matrixCursor = null;
        try {
            List<ContactInfoData> contactInfoDataList = findContactsByPhone(partialnickName.replaceAll(" ", ""));
            if (contactInfoDataList != null && !contactInfoDataList.isEmpty()) {
                matrixCursor = new MatrixCursor(new String[]{"_id",
                        ContactDetailField.CONTACT_PHONE.name()});
                for (ContactInfoData contactInfoData : contactInfoDataList) {
                    JSONObject jsonObject = new JSONObject(
                            contactInfoData.getData());
                    matrixCursor
                            .addRow(new Object[]{
                                            contactInfoData.getId(),

                                            NumberFormatter.applyMask("#### ### ####", jsonObject.get(ContactDetailField.CONTACT_PHONE.name()).toString())
                                    }
                            );
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, and the rows added so far are still returned.
            Log.e(getClass().getName(), e.getMessage());
        }
        return matrixCursor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Add dialog when secondPasswordEnabled is false, edit dialog when it is true.
     */
    @Override
    public void onSuccess() {
        if (!secondPasswordEnabled) {
            showFirstConfirmDialog();
        } else {
            showSecondConfirmDialog();
        }
    }

    /**
     * A status code other than SUCCESS shows the status error. On success, the current message
     * type decides the outcome: AUTO_CHARGE_ADD saves the contact and shows the registered
     * message, and any other type shows the modified message. Both OK buttons open the auto-charge
     * tab.
     */
    private void handleResponse(PurchaseAddRequest response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            showStatusError(response);
        } else {
            MessageFlowManager messageFlowManager = MessageFlowManager.getInstance(this);
            if (messageFlowManager.getCurrentMessageType() == RequestType.AUTO_CHARGE_ADD) {
                saveContactIfNew();
                String title = getTranslatedString(R.string.confirm_request_registered_title);
                String message = buildResultMessage(response, 1);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HomeTabWidget homeTabWidget = (HomeTabWidget) getParent();
                        homeTabWidget.showAutoChargeTab();
                    }
                };
                DialogManager.getInstance().showConfirmDialog(this, title, message, okListener);
            } else {
                String title = getTranslatedString(R.string.confirm_request_modified_title);
                String message = buildResultMessage(response, 2);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HomeTabWidget homeTabWidget = (HomeTabWidget) getParent();
                        homeTabWidget.showAutoChargeTab();
                    }
                };
                DialogManager.getInstance().showConfirmDialog(this, title, message, okListener);
            }
        }
    }

    /**
     * A cancel value of 1 uses the register text; any other value uses the modify text. The
     * tracking code label and the request UUID follow after a blank line, separated by three
     * spaces.
     */
    private String buildResultMessage(PurchaseAddRequest response, int cancel) {
        String str = (cancel == 1) ? getTranslatedString(R.string.confirm_auto_charge_request_register_message) : getTranslatedString(R.string.confirm_auto_charge_request_modify_message);
        return str + "\n\n" + getTranslatedString(R.string.confirm_auto_charge_request_tracking_code) + "   " + response.getRequestUUID();
    }
}
