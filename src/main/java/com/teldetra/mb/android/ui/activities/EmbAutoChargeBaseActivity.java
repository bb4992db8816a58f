/*
 * Base screen for registering or editing a top-up auto charge: subclasses supply the form values
 * through the abstract getters, and this class turns them into a confirmation dialog and a
 * request. onSuccess picks the path from useSecondPassword. When it is false, a confirmation is
 * built from the live form (operator spinner and phone input) and a TopupAutoChargeRegisterAdd is
 * sent; when it is true, the validation layout is built from read-only text views and a
 * TopupAutoChargeRegisterModifyRequest is sent. Both paths ask for a second password first and
 * leave the screen once MobileBankingService has taken the request. setupOperatorSpinner fills the
 * spinner from the session's saved accounts and makes the mobile-number input suggest stored
 * contacts.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.TopupAutoChargeRegisterAdd;
import com.teldetra.mobile.client.TopupAutoChargeRegisterModifyRequest;
import com.teldetra.mobile.common.AccountKind;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EmbAutoChargeBaseActivity extends FinancialTransactionActivity {

    public static final int SECOND_PASSWORD_NONE = 2;
    final private String TAG = EmbAutoChargeBaseActivity.class.getName();
    /**
     * Saripaar validation requires a selection in this spinner, with rule order 0 and the
     * operator-not-selected message.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.operatorNotSelectedMessage)
    protected CustomSpinner operatorSpinner;
    /**
     * Filled by setupOperatorSpinner. The spinner's selected index is used to index this list, so
     * the two must keep the same order.
     */
    protected List<AuthenticationRequest> operators;
    /**
     * Chooses the edit path in onSuccess; because it defaults to false, the add path is used
     * unless a subclass sets it.
     */
    protected boolean useSecondPassword = false;


    /**
     * View which is shown in dialog
     */
    private View setupViews() {
        // The number shown is the mobile prefix string followed by the typed digits, and the
        // operator shown is the channel of the account at the spinner's selected index.
        String destinationNumber = getString(R.string.mobile_prefix)
                + ((EditText) findViewById(R.id.input_autoCharge_phoneNumber)).getText().toString();
        String operator = operators.get(
                ((CustomSpinner) findViewById(R.id.input_autoCharge_operator))
                        .getSelectedIndex()).getChannel();
        String title = getAutoChargeTitle();
        String frequency = getFrequency();
        String chargeType = getChargeType();
        String limitAmount = getLimitAmount();
        String topupAmount = getAmount();

        LayoutInflater dialogInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = dialogInflater.inflate(R.layout.autocharge_second_confirm_dialog, null);

        LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_layout);
        LinearLayout limitAmountLayout = (LinearLayout) dialogView.findViewById(R.id.first_line_container);
        LinearLayout limitTitleLayout = (LinearLayout) dialogView.findViewById(R.id.second_line_container);
        TextView operatorTv = (TextView) dialogView.findViewById(R.id.operatorTv);
        TextView chargeTypeTv = (TextView) dialogView.findViewById(R.id.chargeTypeTv);
        TextView topupAmountTv = (TextView) dialogView.findViewById(R.id.topupAmountTv);
        TextView destinationNumberTv = (TextView) dialogView.findViewById(R.id.destinationNumberTv);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.titleTv);
        TextView frequencyTv = (TextView) dialogView.findViewById(R.id.frequencyTv);

        TextView autoChargeDescription = (TextView) dialogView.findViewById(R.id.second_line_text);
        TextView screenTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        screenTitle.setText(getScreenTitle());

        LinearLayout horizontalLayout = (LinearLayout) dialogView.findViewById(R.id.horizontal_layout);

        String duration = getDuration();
        // When the duration equals the literal compared here, the dialog layout and both limit
        // rows are hidden; any other duration shows them with the formatted limit amount.
        if (duration.equals("دائمی")) {
            dialogLayout.setVisibility(View.GONE);
            limitTitleLayout.setVisibility(View.GONE);
            limitAmountLayout.setVisibility(View.GONE);
        } else {
            dialogLayout.setVisibility(View.VISIBLE);
            limitTitleLayout.setVisibility(View.VISIBLE);
            limitAmountLayout.setVisibility(View.VISIBLE);
            // Commas are removed before formatting, so text that is already grouped, such as
            // 50,000, is formatted again from 50000.
            autoChargeDescription.setText(NumberFormatter
                    .formatAmountText(EmbAutoChargeBaseActivity.this, limitAmount.replaceAll(",", "")));
        }

        operatorTv.setText(operator);
        chargeTypeTv.setText(NumberFormatter.formatAmountText(EmbAutoChargeBaseActivity.this,
                chargeType.replaceAll(",", "")));
        topupAmountTv.setText(NumberFormatter.formatAmountText(EmbAutoChargeBaseActivity.this,
                topupAmount.replaceAll(",", "")));
        destinationNumberTv.setText(destinationNumber);
        titleTv.setText(title);
        frequencyTv.setText(frequency);
        return dialogView;
    }

    /**
     * Builds the dialog view for the edit path. Unlike setupViews, it reads the operator, number,
     * title, frequency and duration as they appear in the on-screen text views, and it adds no
     * mobile prefix.
     */
    private View setUpValidation() {
        String destinationNumber = ((CustTextView) findViewById(R.id.input_autoCharge_phoneNumber)).getText().toString();
        String operator = ((CustTextView) findViewById(R.id.input_autoCharge_operator)).getText().toString();
        String title = ((CustTextView) findViewById(R.id.input_autoCharge_title)).getText().toString();
        String frequency = ((CustTextView) findViewById(R.id.input_autoCharge_frequency)).getText().toString();
        String chargeType = getChargeType();
        String limitAmount = getLimitAmount();
        String topupAmount = getAmount();

        LayoutInflater dialogInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = dialogInflater.inflate(R.layout.autocharge_second_validation_dialog, null);
        TextView autoChargeDescription = (TextView) dialogView.findViewById(R.id.second_line_text);
        LinearLayout limitAmountLayout = (LinearLayout) dialogView.findViewById(R.id.first_line_container);
        LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_layout);
        LinearLayout limitTitleLayout = (LinearLayout) dialogView.findViewById(R.id.second_line_container);
        TextView operatorTv = (TextView) dialogView.findViewById(R.id.operatorTv);
        TextView chargeTypeTv = (TextView) dialogView.findViewById(R.id.chargeTypeTv);
        TextView topupAmountTv = (TextView) dialogView.findViewById(R.id.topupAmountTv);
        TextView destinationNumberTv = (TextView) dialogView.findViewById(R.id.destinationNumberTv);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.titleTv);
        TextView frequencyTv = (TextView) dialogView.findViewById(R.id.frequencyTv);
        // The three value fields keep their current typeface but use the normal style.
        frequencyTv.setTypeface(destinationNumberTv.getTypeface(), Typeface.NORMAL);
        titleTv.setTypeface(destinationNumberTv.getTypeface(), Typeface.NORMAL);
        destinationNumberTv.setTypeface(destinationNumberTv.getTypeface(), Typeface.NORMAL);

        TextView screenTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
        screenTitle.setText(getScreenTitle());
        LinearLayout horizontalLayout = (LinearLayout) dialogView.findViewById(R.id.horizontal_layout);
        CharSequence duration = ((CustTextView) findViewById(R.id.input_autoCharge_duration)).getText();
        if (duration.equals("دائمی")) {
            dialogLayout.setVisibility(View.GONE);
            limitTitleLayout.setVisibility(View.GONE);
            limitAmountLayout.setVisibility(View.GONE);
        } else {
            dialogLayout.setVisibility(View.VISIBLE);
            limitTitleLayout.setVisibility(View.VISIBLE);
            limitAmountLayout.setVisibility(View.VISIBLE);
            autoChargeDescription.setText(NumberFormatter.formatAmountText(EmbAutoChargeBaseActivity.this,
                    limitAmount.replaceAll(",", "")));
        }

        operatorTv.setText(operator);
        chargeTypeTv.setText(NumberFormatter.formatAmountText(EmbAutoChargeBaseActivity.this,
                chargeType.replaceAll(",", "")));
        topupAmountTv.setText(NumberFormatter.formatAmountText(EmbAutoChargeBaseActivity.this,
                topupAmount.replaceAll(",", "")));
        destinationNumberTv.setText(destinationNumber);
        titleTv.setText(title);
        frequencyTv.setText(frequency);

        return dialogView;
    }

    /**
     * Builds the add request. The threshold comes from getChargeType and the count from getAmount;
     * the amount comes from getLimitAmount only when the duration equals the literal compared
     * here, and is 0 otherwise. Each parseLong throws NumberFormatException on non-digit text, and
     * sendCharge catches and shows that.
     */
    private TopupAutoChargeRegisterAdd createChargeRequest() {
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.input_autoCharge_operator);
        Long chargeAmount = Long.parseLong(getChargeType());
        Long amount = getDuration().equals("اعتباری") ? Long.parseLong(getLimitAmount()) : 0L;
        Long topupAmount = Long.parseLong(getAmount());
        TopupAutoChargeRegisterAdd request = new TopupAutoChargeRegisterAdd();
        // The mobile number is the prefix plus the typed digits with every space removed, so typed
        // 912 345 6789 is sent as the prefix followed by 9123456789.
        request.setMobileNumber((getString(R.string.mobile_prefix)
                + ((TextView) findViewById(R.id.input_autoCharge_phoneNumber)).getText().toString()).replaceAll(" ", ""));
        request.setAccountNumber(operators.get(spinner.getSelectedIndex()).getChannel());
        request.setTopupOperator(getOperatorType());
        // Only a frequency equal to this literal gives NORMAL_CHARGE; any other value gives
        // WOW_CHARGE. Likewise, only a duration equal to the prepaid string resource gives
        // PREPAID, and any other value gives POSTPAID.
        request.setChargeType(getFrequency().equals("عادی") ? ChargeType.NORMAL_CHARGE : ChargeType.WOW_CHARGE);
        request.setCount(topupAmount);
        request.setAmount(amount);
        request.setThresholdAmount(chargeAmount);
        request.setPaymentChannel(getDuration().equals(getResources().getString(R.string.prepaid))
                ? AccountKind.PREPAID : AccountKind.POSTPAID);
        return request;
    }

    /**
     * Maps the fields the same way as createChargeRequest, but reads the duration, frequency and
     * operator from the read-only text views. The phone number is sent as displayed, with spaces
     * removed and no prefix added, and the account number is the operator view's own text.
     */
    private TopupAutoChargeRegisterModifyRequest createChargeEditRequest() {
        TextView operatorView = (CustTextView) findViewById(R.id.input_autoCharge_operator);
        Long chargeAmount = Long.parseLong(getChargeType());
        Long amount = ((CustTextView) findViewById(R.id.input_autoCharge_duration)).getText().toString()
                .equals("اعتباری") ? Long.parseLong(getLimitAmount()) : 0L;
        Long topupAmount = Long.parseLong(getAmount());
        TopupAutoChargeRegisterModifyRequest request = new TopupAutoChargeRegisterModifyRequest();
        request.setMobileNumber(((TextView) findViewById(R.id.input_autoCharge_phoneNumber)).getText().toString()
                .replaceAll(" ", ""));
        request.setAccountNumber(operatorView.getText().toString());
        request.setTopupOperator(getOperatorType());
        request.setChargeType(((CustTextView) findViewById(R.id.input_autoCharge_frequency)).getText().toString()
                .equals("عادی") ? ChargeType.NORMAL_CHARGE : ChargeType.WOW_CHARGE);
        request.setCount(topupAmount);
        request.setThresholdAmount(chargeAmount);
        request.setAmount(amount);
        request.setPaymentChannel(((CustTextView) findViewById(R.id.input_autoCharge_duration)).getText().toString()
                .equals(getResources().getString(R.string.prepaid)) ? AccountKind.PREPAID : AccountKind.POSTPAID);
        return request;
    }

    /**
     * Approve sends the add request only when the second-password field is not empty; with an
     * empty field nothing is sent.
     */
    private void showFirstConfirmDialog() {

        final View dialogView = setupViews();
        DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText secondPasswordEdit = (EditText) dialogView.findViewById(R.id.secondPassword);
                if (validateNotEmpty(secondPasswordEdit)) {
                    String secondPassword = secondPasswordEdit.getText().toString();
                    sendCharge(secondPassword);
                }
            }
        };
        DialogInterface.OnClickListener negativeButtonClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.secondPassword, getTranslatedString(R.string.approve),
                getTranslatedString(R.string.cancel), positiveButtonClickListener, negativeButtonClickListener, false);
    }

    /**
     * Used when useSecondPassword is true. It shows the validation layout and sends the edit
     * request.
     */
    private void showSecondConfirmDialog() {

        final View dialogView = setUpValidation();
        DialogInterface.OnClickListener positiveButtonClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText secondPasswordEdit = (EditText) dialogView.findViewById(R.id.secondPassword);
                if (validateNotEmpty(secondPasswordEdit)) {
                    String secondPassword = secondPasswordEdit.getText().toString();
                    sendChargeEdit(secondPassword);
                }
            }
        };
        DialogInterface.OnClickListener negativeButtonClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.secondPassword, getTranslatedString(R.string.approve),
                getTranslatedString(R.string.cancel), positiveButtonClickListener, negativeButtonClickListener, false);
    }

    /**
     * Finds contact rows of the current user and of the subclass's contact type whose data text
     * contains the typed digits anywhere, using a SQL LIKE with % on both sides; typing 345
     * matches any data text containing 345.
     */
    private List<ContactInfoData> queryContacts(String contactPhone)
            throws SQLException {
        return getContactInfoDataDao(this)
                .queryBuilder()
                .where()
                .eq("real_user_name", AppSession.getInstance().getUsername())
                .and().eq("mime_type", getContactType()).and()
                .like("data", "%" + contactPhone + "%").query();
    }

    /**
     * Leaves the screen through onBackPressed as soon as the request has been handed off, without
     * waiting for the reply. A failure while building or sending the request is logged and shown,
     * and the screen stays open.
     */
    private void sendCharge(String secondPassword) {
        try {
            MobileBankingService.getInstance(this).requestTopupAutoChargeAdd(this, createChargeRequest(), secondPassword);
            onBackPressed();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Follows the same order as sendCharge, but for the edit request built from the read-only
     * views.
     */
    private void sendChargeEdit(String secondPassword) {
        try {
            MobileBankingService.getInstance(this).requestTopupAutoChargeEdit(this, createChargeEditRequest(), secondPassword);
            onBackPressed();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Must run after the layout is set, because it finds the spinner and the mobile input by id. A
     * null account list gives an empty spinner.
     */
    protected void setupOperatorSpinner() {
        operators = SessionManager.getInstance().loadAccounts(this);
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.input_autoCharge_operator);

        String[] operatorItems;
        if (operators != null) {
            operatorItems = new String[operators.size()];
            for (int i = 0; i < operators.size(); i++) {
                operatorItems[i] = operators.get(i).getChannel();
            }
        } else {
            operatorItems = new String[0];
        }

        FontArrayAdapter<String> dataAdapter = new FontArrayAdapter<String>(this, R.layout.font_spinner,
                operatorItems);
        dataAdapter.setDropDownViewResource(R.layout.font_spinner_drop_items);

        spinner.setAdapter(dataAdapter);
        spinner.setPromptId(R.string.operator_select);

        // The suggestion adapter starts with no cursor. Each typed constraint runs
        // buildContactCursor, and a failure shows the exception and gives no suggestions.
        final SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                R.layout.pooya_simple_dropdown_item_2line, null,
                new String[]{ContactDetailField.CONTACT_PHONE.name()},
                new int[]{android.R.id.text1});
        adapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                try {
                    return buildContactCursor(String.valueOf(constraint));
                } catch (Exception e) {
                    showException(e);
                    return null;
                }
            }
        });

        adapter.setCursorToStringConverter(
                new SimpleCursorAdapter.CursorToStringConverter() {

                    @Override
                    public CharSequence convertToString(Cursor cursor) {
                        // The chosen suggestion is inserted with spaces removed and its first two
                        // characters dropped; a masked 1234 567 8901 becomes 12345678901 and then
                        // 345678901.
                        return cursor.getString(cursor.getColumnIndex(
                                ContactDetailField.CONTACT_PHONE.name())).replaceAll(
                                " ", "").substring(2);
                    }
                });
        getMobileNumberInput().setAdapter(adapter);
        // Suggestions start after a single typed character.
        getMobileNumberInput().setThreshold(1);

    }

    /**
     * Returns null when no contact matches. Otherwise it holds one row per contact, with its id
     * and the phone masked as #### ### ####. If a row's data is not valid JSON or lacks the phone
     * key, the loop stops and the rows added so far are returned.
     */
    protected Cursor buildContactCursor(String contactPhone) throws SQLException {
        Cursor c = null;
        try {
            List<ContactInfoData> contactDatas = queryContacts(contactPhone.replaceAll(" ", ""));

            if (contactDatas != null && !contactDatas.isEmpty()) {
                c = new MatrixCursor(new String[]{BaseColumns._ID,
                        ContactDetailField.CONTACT_PHONE.name()});

                for (ContactInfoData contactData : contactDatas) {
                    JSONObject data = new JSONObject(contactData.getData());

                    ((MatrixCursor) c)
                            .addRow(new Object[]{
                                    contactData.getId(),
                                    NumberFormatter.applyMask("#### ### ####", data.get(
                                            ContactDetailField.CONTACT_PHONE.name()).toString())});
                }
            }
        } catch (JSONException e) {
            Log.e(getClass().getName(), e.getMessage());
        }
        return c;
    }

    /**
     * The numeric getters must return plain digit text, because the request builders pass their
     * values straight to Long.parseLong; commas are removed only for display.
     */
    protected abstract String getChargeType();

    protected abstract String getLimitAmount();

    protected abstract String getFrequency();

    protected abstract String getAmount();

    protected abstract String getContactType();

    protected abstract MobileNumberEditText getMobileNumberInput();

    protected abstract String getAutoChargeTitle();

    protected abstract String getDuration();

    protected abstract MobileOperator getOperatorType();

    @Override
    public void deliverResult(Intent result) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSuccess() {
        // The add confirmation is used when useSecondPassword is false, and the edit validation
        // dialog when it is true.
        if (!useSecondPassword) {
            showFirstConfirmDialog();
        } else {
            showSecondConfirmDialog();
        }
    }
}
