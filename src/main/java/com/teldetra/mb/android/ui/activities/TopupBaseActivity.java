/*
 * Runs a mobile top-up purchase. setupInputs fills the account spinner from MobileBankingService
 * and attaches a saved-number autocomplete to the mobile-number field. The overridden onSuccess
 * callback opens a confirmation dialog that asks for a second password; confirming it builds a
 * PurchaseRequest and sends it through the service. The reply arrives in deliverResult as SMS
 * text, which is parsed; on success the number is saved as a contact and a result dialog appears.
 * Subclasses supply the amount, charge type, operator, contact mime type and number field through
 * the abstract methods, and the shared operators list is indexed by the spinner's selected
 * position.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.j256.ormlite.stmt.QueryBuilder;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.PurchaseAddRequest;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

import app.common.ServiceError;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the flow common to top-up screens; concrete subclasses decide where the amount, type and
 * operator come from.
 */
public abstract class TopupBaseActivity extends FinancialTransactionActivity {

    /**
     * The validation annotation requires a spinner selection before onSuccess can run, using order
     * 0 and the account-selection message.
     */
    @SpinnerRequired(order=0, messageResId=R.string.validation_select_account)
    protected CustomSpinner operatorSpinner;
    /**
     * Set by setupInputs and read by spinner position in buildConfirmView and buildChargeRequest,
     * so its order must match the spinner items; it stays null if the service returned null.
     */
    protected List<AuthenticationRequest> operators;

    /**
     * The elapsedRealtime value of the last accepted confirmation, used to drop repeat taps within
     * 5000 ms; starting at 0 lets the first confirmation through.
     */
    private long lastSubmitMillis = 0;
    
    /**
     * Reads the current inputs without changing them and fills an inflated topup_confirm layout:
     * the selected account's channel, the formatted amount from navigateBack, the number, the type
     * from readPassPhrase and the OTP hint.
     */
    private View buildConfirmView() {
        final String toMobileNumber = ((EditText) findViewById(R.id.topup_mobile_number_input)).getText()
                .toString();
        final String fromAccountNumber = this.operators.get(
                ((CustomSpinner) findViewById(R.id.topup_operator_spinner))
                        .getSelectedIndex()).getChannel();
        final String priceValue = readPassPhrase();
        final String fromAmount = navigateBack();
        final LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View confirmView = li.inflate(R.layout.topup_confirm, null);
        final TextView fromAccount = (TextView) confirmView
                .findViewById(R.id.topup_confirm_from_account);
        final TextView amount = (TextView) confirmView
                .findViewById(R.id.topup_confirm_amount);
        final TextView toMobile = (TextView) confirmView
                .findViewById(R.id.topup_confirm_to_mobile);
        final TextView price = (TextView) confirmView
                .findViewById(R.id.topup_confirm_price);
        TextView confirm = (TextView) confirmView
                .findViewById(R.id.topup_confirm_label);

        LinearLayout discountLayout = confirmView
                .findViewById(R.id.topup_confirm_discount_layout);
        LinearLayout distinctPanelLayout = confirmView
                .findViewById(R.id.topup_confirm_panel_layout);
        TextView discount = confirmView
                .findViewById(R.id.topup_confirm_discount);
        TextView discountValue = confirmView
                .findViewById(R.id.topup_confirm_discount_value);

        // the fee rows (9% of the amount) are shown only for the amazing charge, the type picker's second row
        if (priceValue.equals(getResources().getStringArray(com.teldetra.mb.android.R.array.irancell_topup_type)[1])) {
            discountLayout.setVisibility(View.VISIBLE);
            distinctPanelLayout.setVisibility(View.VISIBLE);
            // The fee is truncated to an int, so an amount of 10005 gives 10005 * 0.09 = 900.45,
            // shown as 900; navigateBack must return plain digits or parseInt throws.
            String fee = String.valueOf((int) (Integer.parseInt(navigateBack()) * 0.09));
            discount.setText(sendFinisherResult());
            discountValue.setText(NumberFormatter.formatAmountText(this, fee.replaceAll(",", "")));
        } else {
            discountLayout.setVisibility(View.GONE);
            distinctPanelLayout.setVisibility(View.GONE);
        }
        confirm.setText(getOtpHint());
        fromAccount.setText(fromAccountNumber);
        // Commas are removed so the formatter receives bare digits and can group them again.
        amount.setText(NumberFormatter.formatAmountText(this, fromAmount.replaceAll(",", "")));
        toMobile.setText(toMobileNumber);
        price.setText(priceValue);
        return confirmView;
    }

    /**
     * Builds the request from live view state; the amount must parse as a Long, and the number
     * goes into setOperatorCode with spaces removed, since picked suggestions carry the "#### ###
     * ####" mask.
     */
    private PurchaseRequest buildChargeRequest() {
        final PurchaseRequest request = new PurchaseRequest();

        final CustomSpinner fromAccountSpinner = (CustomSpinner) findViewById(R.id.topup_operator_spinner);
        final Long amount = Long.parseLong(navigateBack());
        final TextView toMobileNumbeTextView = (TextView) findViewById(R.id.topup_mobile_number_input);
        final String toMobileNumber = toMobileNumbeTextView.getText()
                .toString().replaceAll(" ", "");

        request.setAmount(amount);
        // Only an exact match with this fixed literal gives NORMAL_CHARGE; every other value from
        // readPassPhrase gives WOW_CHARGE.
        request.setChargeType(readPassPhrase().equals("\u0639\u0627\u062f\u06cc") ? ChargeType.NORMAL_CHARGE
                : ChargeType.WOW_CHARGE);
        request.setOperatorCode(toMobileNumber);
        final AuthenticationRequest sourceDepositInfo = new AuthenticationRequest();
        sourceDepositInfo.setChannel(this.operators
                .get(fromAccountSpinner.getSelectedIndex()).getChannel());
        request.setSource(sourceDepositInfo);
        request.setTopupOperator(startLoginAndFinish());
        return request;
    }

    /**
     * Joins the translated success text with the request UUID from the response, separated by a
     * blank line.
     */
    private String buildResultMessage(final PurchaseAddRequest response) {
        final StringBuilder message = new StringBuilder(1024);

        message.append(getTranslatedString(R.string.response_topup_add_message));
        message.append("\n\n");
        message.append(getTranslatedString(R.string.topup_request_id_label));
        message.append("   ");
        message.append(response.getRequestUUID());

        return message.toString();
    }

    /**
     * Stores the entered number as a contact row for the session user and subclass mime type, but
     * only when findContactsByPhone finds no matching row. JSON and SQL errors are only logged, so
     * a failed save never blocks the success dialog.
     */
    private void saveContact() {
        String contactPhone;
        List<ContactInfoData> datas;
        try
        {
            contactPhone = initActionBarView().applyFont();
            datas = findContactsByPhone(contactPhone);
            if (datas == null || datas.size() == 0) {
                JSONObject data = new JSONObject();
                // The phone is stored as a JSON object keyed by the CONTACT_PHONE name, which is
                // the key findContactByNickName reads back.
                data.put(ContactDetailField.CONTACT_PHONE.name(), contactPhone);
                ContactInfoData contactInfoData = new ContactInfoData();
                contactInfoData.setData(data.toString());
                contactInfoData.setRealUserName(AppSession.getInstance().getUsername());
                contactInfoData.setContactInfo(null);
                contactInfoData.setMimeType(logoutIfSessionExpired());
                BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(contactInfoData);
            }
        }
        catch (JSONException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
        catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
    }

    /**
     * Opens the second-password dialog over the confirmation view. The OK handler checks the
     * password field first, then the throttle, and only then submits.
     */
    private void showSecondPasswordDialog() {
        final View confirmView = buildConfirmView();
        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int idx) {
                final EditText confirm = (EditText) confirmView.findViewById(R.id.topup_confirm_password);
                if (validateNotEmpty(confirm)) {
                    dialog.dismiss();

                    // For example, a confirm at 10000 ms followed by one at 13000 ms gives 3000 <
                    // 5000, so the second is dropped after its dialog has already been dismissed.
                    if (SystemClock.elapsedRealtime() - lastSubmitMillis < 5000L) {
                        return;
                    }

                    lastSubmitMillis = SystemClock.elapsedRealtime();
                    final String confirmValue = confirm.getText().toString();
                    // The password text is passed straight through as the request code for
                    // requestTopupAdd.
                    submitCharge(confirmValue);
                    onBackPressed();
                }
            }
        };

        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int idx) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this,
                confirmView, R.id.topup_confirm_password, getTranslatedString(R.string.dialog_button_confirm),
                getTranslatedString(R.string.dialog_button_cancel), okListener, cancelListener,
                false);
    }

    private final String logTag = TopupBaseActivity.class.getName();
    public static final String SEPARATOR = ",";

    /**
     * Matches rows on username, mime type and a LIKE on the raw JSON data, so "0912" matches
     * stored data containing "09121234567"; any % or _ typed by the user acts as a wildcard.
     */
    private List<ContactInfoData> findContactsByPhone(final String phone) throws SQLException {
        final QueryBuilder<ContactInfoData, ?> queryBuilder = BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder();
        queryBuilder.where().eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", logoutIfSessionExpired()).and()
                .like("data", "%" + phone + "%");
        return queryBuilder.query();
    }

    /**
     * Success is decided only by comparing the status code with ServiceError.SUCCESS. On success
     * the contact is saved first, then the dialog's OK switches the parent tab widget to the
     * account list.
     */
    private void handleChargeResponse(final PurchaseAddRequest response) {
        if (response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {

            saveContact();

            final String title = getTranslatedString(R.string.response_topup_add_title);
            final String message = buildResultMessage(response);
            final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int idx) {
                    ((HomeTabWidget) getParent()).showAccountList();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, title, message, okListener);
        } else {
            showStatusError(response);
        }
    }

    /**
     * Any exception, including a parse failure while building the request, is logged and shown in
     * an exception dialog rather than thrown.
     */
    private void submitCharge(final String requestCode) {
        try {
            MobileBankingService.getInstance(TopupBaseActivity.this).requestTopupAdd(
                    TopupBaseActivity.this,
                    buildChargeRequest(),
                    requestCode);
        } catch (final Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Its text is shown as the discount label when the fee rows are visible.
     */
    protected abstract String sendFinisherResult();

    /**
     * The value is compared with the second entry of the type array and with a fixed literal, and
     * it is shown as the price.
     */
    protected abstract String readPassPhrase();

    /**
     * Used as the mime type both when saving contacts and when querying them, so saved rows are
     * separated per subclass value.
     */
    protected abstract String logoutIfSessionExpired();

    /**
     * Called several times, so it must return the same field each time; it receives the
     * autocomplete adapter and supplies the number when saving.
     */
    protected abstract MobileNumberEditText initActionBarView();

    /**
     * Must yield a numeric string: it is passed to Integer.parseInt for the fee and Long.parseLong
     * for the request.
     */
    protected abstract String navigateBack();

    protected abstract MobileOperator startLoginAndFinish();

    /**
     * Only wires the finish button to returnToHome; it shows nothing by itself.
     */
    protected void showSessionErrorDialog() {
        final Button finishButton = (Button) findViewById(R.id.topup_finish_button);

        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                returnToHome();
            }
        });
    }

    /**
     * Must run before a confirmation is shown, because it fills operators, which both the confirm
     * view and the request index into.
     */
    protected void setupInputs() {

        this.operators = MobileBankingService.getInstance(TopupBaseActivity.this)
                .getAccounts();

        final CustomSpinner accountListSpinner = (CustomSpinner) findViewById(R.id.topup_operator_spinner);
        String[] operatorListItems;

        // A null account list leaves the spinner empty instead of failing.
        if (this.operators != null) {
            operatorListItems = new String[this.operators.size()];
            for (int i = 0; i < this.operators.size(); i++) {
                operatorListItems[i] = this.operators.get(i).getChannel();
            }
        } else {
            operatorListItems = new String[0];
        }

        final ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                operatorListItems);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountListSpinner.setAdapter(adapter);
        accountListSpinner.setPromptId(R.string.topup_account_prompt);

        // setup contacts
        final SimpleCursorAdapter autocompleteAdapter = new SimpleCursorAdapter(
                this,
                R.layout.topup_contact_row,
                null,
                new String[] { ContactDetailField.CONTACT_PHONE.name() },
                new int[] { android.R.id.text1 });

        autocompleteAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(final CharSequence constraint) {
                Cursor result = null;
                try {
                    // Returns null when nothing matches or an error occurs, which leaves the
                    // suggestion list empty.
                    result = findContactByNickName(String.valueOf(constraint));
                } catch (final Exception e) {
                    showException(e);
                }
                return result;
            }
        });
        autocompleteAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(final Cursor cursor) {
                // Spaces are stripped from the masked value so a picked suggestion puts bare
                // digits into the field; for example, "0912 123 4567" becomes "09121234567".
                final int columnIndex = cursor.getColumnIndex(ContactDetailField.CONTACT_PHONE.name());
                String columnValue = cursor.getString(columnIndex);
                return columnValue.replaceAll(" ", "");
            }
        });

        initActionBarView().setAdapter(autocompleteAdapter);
        // A threshold of 1 starts suggestions after the first typed character.
        initActionBarView().setThreshold(1);
    }

    /**
     * Does nothing unless the parent activity is a HomeTabWidget.
     */
    protected void returnToHome() {
        final Activity parentActivity = getParent();
        if (parentActivity instanceof HomeTabWidget) {
            final HomeTabWidget homeTabWidget = (HomeTabWidget) parentActivity;
            homeTabWidget.showChargeTab();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The reply is expected as SMS text in this extra; parsing or handling failures are logged and
     * shown instead of propagating.
     */
    @Override
    public void deliverResult(final Intent intent) {
        final String sms = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            final PurchaseAddRequest response = MobileBankingService.getInstance(TopupBaseActivity.this)
                    .parsePurchaseAdd(sms);
            handleChargeResponse(response);
        } catch (final Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Searches by phone despite its name: spaces are stripped before the LIKE query, and each
     * match is returned in a MatrixCursor. It returns null when there are no matches. A JSON error
     * mid-loop returns the rows added so far.
     */
    protected Cursor findContactByNickName(final String phone) throws SQLException {
        Cursor cursor = null;
        try {
            final List<ContactInfoData> datas = findContactsByPhone(phone.replaceAll(" ", ""));
            if (datas != null && !datas.isEmpty()) {
                // CursorAdapter needs the _ID column, which holds the row id; the second column
                // holds the masked phone that the adapter displays.
                final MatrixCursor matrix = new MatrixCursor(new String[] { BaseColumns._ID, ContactDetailField.CONTACT_PHONE.name() });
                cursor = matrix;
                for (final ContactInfoData data : datas) {
                    final JSONObject jsonData = new JSONObject(data.getData());
                    matrix.addRow(new Object[] { data.getId(),
                            NumberFormatter.applyMask("#### ### ####", jsonData.get(ContactDetailField.CONTACT_PHONE.name()).toString()) });
                }
            }
        } catch (final JSONException e) {
            Log.e(getClass().getName(), e.getMessage());
        }

        return cursor;
    }

    /**
     * Reaching this callback is the only path to the confirmation dialog.
     */
    @Override
    public void onSuccess() {
        showSecondPasswordDialog();
    }
}
