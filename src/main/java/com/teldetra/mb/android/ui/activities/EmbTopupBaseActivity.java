/*
 * Carries the shared flow of operator top-up screens, with subclasses supplying the payment type,
 * amount text, mobile field, operator, contact mime type and charge type text. initViews fills the
 * source spinner from the stored accounts and attaches contact-number suggestions to the mobile
 * field. Once validation passes, onSuccess shows a confirmation view with a second-password field.
 * Confirming with a non-empty password builds a PurchaseRequest, sends it with that password and
 * leaves through onBackPressed. The operators list is shared state: spinner entries are its
 * channels in the same order, so the selected index picks the source account for both the
 * confirmation view and the request.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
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
import com.teldetra.mb.android.ui.components.MobileNumberEditText;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A base class that incorporated common logic for different charge providers.
 * 
 */
abstract public class EmbTopupBaseActivity extends FinancialTransactionActivity {

    public static final int DEFAULT_SELECTION = 2;

    /**
     * Tag for the log entry written when payCharge fails.
     */
    private final String logTag = EmbTopupBaseActivity.class.getName();

    /**
     * Set in initViews; when the load returns null the spinner is built empty.
     */
    protected List<AuthenticationRequest> operators;

    /**
     * The validator checks this spinner's selection before onSuccess opens the confirmation view.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.error_spinner_required)
    protected CustomSpinner operatorSpinner;

    /**
     * Builds a {@link View instance} for second password confirmation dialog.
     * 
     * @return a new dialog view instance.
     */
    private View buildConfirmationView() {
        // Source card number
        CustomSpinner operatorSpinner = (CustomSpinner) findViewById(R.id.operatorSpinner);
        // The shown number is the prepended prefix plus the field text as typed.
        String operator = getString(R.string.tx_prepend_mobile_number);
        String phoneNumber = operator + ((EditText) findViewById(R.id.phoneNumberEditText)).getText().toString();
        // The channel of the selected account fills the operator row.
        String accountNumber = operators.get(operatorSpinner.getSelectedIndex()).getChannel();
        // amount holds the payment type and userdefinedattribute the amount text; the amount goes
        // in the cardNoTextView row and the payment type in typeTextView.
        String amount = getPaymentType();
        String userdefinedattribute = getAmountText();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmationView = inflater.inflate(R.layout.second_password_confirmation, null);

        TextView operatorTextView = (TextView) confirmationView.findViewById(R.id.destOperatorTextView);
        TextView cardNumberTextView = (TextView) confirmationView.findViewById(R.id.cardNoTextView);
        TextView phoneNumberTextView = (TextView) confirmationView.findViewById(R.id.phoneNumberTextView);
        TextView amountTextView = (TextView) confirmationView.findViewById(R.id.typeTextView);
        TextView desc_stv = (TextView) confirmationView.findViewById(R.id.desc_stv);
        LinearLayout llChargeType = (LinearLayout) confirmationView.findViewById(R.id.llChargeType);
        TextView chargeType_stv = (TextView) confirmationView.findViewById(R.id.chargeTypeTextView);

        desc_stv.setText(getDescriptionText());
        LinearLayout llStuffCharge = (LinearLayout) confirmationView.findViewById(R.id.llStuffCharge);
        TextView stuffCharge_stv = (TextView) confirmationView.findViewById(R.id.stuffChargeTextView);

        // The extra-charge and charge-type rows appear only when the payment type equals the
        // imi_scc_auth text.
        if (amount.equals(getResources().getString(R.string.imi_scc_auth))) {

            llStuffCharge.setVisibility(View.VISIBLE);
            llChargeType.setVisibility(View.VISIBLE);

            // The extra charge is 9% of the amount, truncated to int: 12345 gives 1111.05, shown
            // as 1111. getAmountText must hold digits only here, since it is parsed before any
            // comma removal.
            int chargePrice = (int) (Integer.parseInt(getAmountText()) * 0.09);
            String stuffCharge = String.valueOf(chargePrice).replaceAll(",", "");
            stuffCharge_stv.setText(NumberFormatter.formatAmountText(this, stuffCharge));
            chargeType_stv.setText(this.getChargeTypeText());

        } else {

            llStuffCharge.setVisibility(View.GONE);
            llChargeType.setVisibility(View.GONE);
        }

        operatorTextView.setText(accountNumber);
        // Commas are stripped so the formatter receives bare digits.
        userdefinedattribute = userdefinedattribute.replaceAll(",", "");
        cardNumberTextView.setText(NumberFormatter.formatAmountText(this, userdefinedattribute));
        phoneNumberTextView.setText(phoneNumber);
        amountTextView.setText(amount);

        return confirmationView;
    }

    /**
     * Builds the charge request
     * 
     * @return charge request
     */
    private PurchaseRequest buildChargeRequest() {
        // Same spinner and index as the confirmation view, so the request uses the account the
        // user just saw.
        CustomSpinner accountSpinner = (CustomSpinner) findViewById(R.id.operatorSpinner);
        int accountIndex = accountSpinner.getSelectedIndex();
        // Text that is not a plain number throws here, which payCharge catches and reports.
        Long chargeAmount = Long.parseLong(getAmountText());
        final String accountNo = operators.get(accountIndex).getChannel();

        PurchaseRequest request = new PurchaseRequest();
        request.setAmount(chargeAmount);
        // Only an exact match with the imi_scc_normalCharge text gives NORMAL_CHARGE; any other
        // text, including empty, gives WOW_CHARGE.
        ChargeType chargeType = getChargeTypeText().equals(getString(R.string.imi_scc_normalCharge))
                ? ChargeType.NORMAL_CHARGE : ChargeType.WOW_CHARGE;
        request.setChargeType(chargeType);

        String operator = getString(R.string.tx_prepend_mobile_number);
        String mobileNumber = operator + ((TextView) findViewById(R.id.phoneNumberEditText)).getText().toString();
        // Spaces are removed from the prefixed number, so a field showing "912 345 6789" is sent
        // as the prefix followed by 9123456789.
        request.setOperatorCode(mobileNumber.replaceAll(" ", ""));

        final AuthenticationRequest sourceAccountField = new AuthenticationRequest();
        sourceAccountField.setChannel(accountNo);

        request.setSource(sourceAccountField);
        request.setTopupOperator(getMobileOperator());
        return request;
    }

    /**
     * Shows second password dialog and handles its confirmation and cancellation events.
     */
    private void showSecondPasswordDialog() {
        final View confirmationView = buildConfirmationView();
        final DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {

            /*
             * (non-Javadoc)
             * 
             * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The password field belongs to the confirmation view built above, not to the
                // activity layout.
                EditText secondPasswordField = (EditText) confirmationView.findViewById(R.id.secondPasswordEditText);

                // An empty password sends nothing.
                if (validateNotEmpty(secondPasswordField)) {
                    String secondPassword = secondPasswordField.getText().toString();
                    payCharge(secondPassword);
                }
            }
        };

        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            /*
             * (non-Javadoc)
             * 
             * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
             */
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses; no request is built.
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, confirmationView, R.id.secondPasswordEditText,
                getTranslatedString(R.string.confirmButtonTxt), getTranslatedString(R.string.cancel), confirmListener, cancelListener, false);
    }

    /**
     * Queries for any phone numbers respectful to row provided.
     * 
     * @param target
     *            the row substring to find the respectful phone numbers with.
     * 
     * @return a list containing any phone numbers found.
     * 
     * @throws SQLException
     *             in case of any ormlite exceptions.
     */
    private List<ContactInfoData> queryContacts(String target) throws SQLException {
        // Returns the current user's rows of the subclass's mime type whose data contains target
        // anywhere, through a LIKE match; buildContactCursor strips spaces from target first.
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", getMimeType()).and().like("data", "%" + target + "%").query();
    }

    /**
     * Pay charge amount.
     * 
     */
    private void payCharge(String passPhrase) {

        // onBackPressed runs only when requestTopupAdd returned without throwing. Any exception,
        // from building the request or from sending it, keeps the screen open and shows the
        // exception dialog.
        try {
            MobileBankingService client = MobileBankingService.getInstance(this);
            PurchaseRequest request = buildChargeRequest();

            client.requestTopupAdd(this, request, passPhrase);

            onBackPressed();

        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * getPaymentType sets the confirmation layout by comparison with the imi_scc_auth text,
     * getAmountText must parse as a number, and getMimeType selects which stored contacts are
     * suggested.
     */
    protected abstract String getPaymentType();

    protected abstract String getAmountText();

    protected abstract MobileNumberEditText getMobileNumberField();

    protected abstract MobileOperator getMobileOperator();

    protected abstract String getMimeType();

    protected abstract String getChargeTypeText();

    /** The line that heads the confirmation dialog. */
    protected String getDescriptionText() {
        return getString(R.string.top_up_request);
    }

    /**
     * Needs the layout holding operatorSpinner and the subclass's mobile field, since it looks
     * them up. It sets operators, which the later confirmation and request steps index into.
     */
    protected void initViews() {

        operators = SessionManager.getInstance().loadAccounts(this);

        CustomSpinner sourceAccountSpinner = (CustomSpinner) findViewById(R.id.operatorSpinner);

        final String[] sourceCardNumbers;
        if (operators != null) {
            sourceCardNumbers = new String[operators.size()];
            for (int i = 0; i < operators.size(); i++) {
                sourceCardNumbers[i] = operators.get(i).getChannel();
            }
        } else {
            // With no stored accounts the spinner gets an empty array instead of failing.
            sourceCardNumbers = new String[0];
        }

        final FontArrayAdapter sourceAccountAdapter = new FontArrayAdapter<>(this, R.layout.font_spinner_item, sourceCardNumbers);
        sourceAccountAdapter.setDropDownViewResource(R.layout.font_spinner_item_dropdown);
        sourceAccountSpinner.setAdapter(sourceAccountAdapter);
        sourceAccountSpinner.setPromptId(R.string.tx_origin);

        String[] from = { ContactDetailField.CONTACT_PHONE.name() };
        int[] to = { android.R.id.text1 };
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.contact_listview_child, null, from, to);
        // Runs for each typed constraint; a failed query is reported through showException and
        // yields a null cursor, leaving no suggestions.
        adapter.setFilterQueryProvider(new FilterQueryProvider() {

            @Override
            public Cursor runQuery(CharSequence constraint) {
                String constraintStr = String.valueOf(constraint);
                try {
                    return buildContactCursor(constraintStr);
                } catch (Exception e) {
                    showException(e);
                }
                return null;
            }
        });

        adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {

            @Override
            public CharSequence convertToString(Cursor cursor) {
                // When a suggestion is chosen, its masked number becomes the field text with
                // spaces removed and the first two characters dropped, so "1234 567 8901" becomes
                // "345678901".
                final int columnIndex = cursor.getColumnIndex(ContactDetailField.CONTACT_PHONE.name());

                final String cellNo = cursor.getString(columnIndex).replaceAll(" ", "");

                return cellNo.substring(2);
            }
        });

        getMobileNumberField().setAdapter(adapter);
        // Suggestions start after one typed character.
        getMobileNumberField().setThreshold(1);
    }

    /**
     * Returns a cursor with the "_id" column that cursor adapters require and one masked phone
     * number per matching contact, or null when nothing matches.
     */
    protected Cursor buildContactCursor(String constraint) throws SQLException {
        MatrixCursor customContactsMatrix = null;

        try {

            // Spaces in the typed text are stripped before the substring search.
            List<ContactInfoData> contactInfoList = queryContacts(constraint.replaceAll(" ", ""));

            if (contactInfoList != null && !contactInfoList.isEmpty()) {
                customContactsMatrix = new MatrixCursor(new String[] { "_id", ContactDetailField.CONTACT_PHONE.name() });

                for (ContactInfoData contactInfo : contactInfoList) {
                    final JSONObject jsonDataObj = new JSONObject(contactInfo.getData());
                    // Each phone value from the contact's JSON data is formatted with the "####
                    // ### ####" mask, the spaces that convertToString later strips.
                    Object[] cursorRowData = { contactInfo.getId(),
                            NumberFormatter.applyMask("#### ### ####", jsonDataObj.get(ContactDetailField.CONTACT_PHONE.name()).toString()) };
                    customContactsMatrix.addRow(cursorRowData);
                }
            }
        } catch (JSONException e1) {
            // A JSON error ends the loop, but rows added before it remain, so a partial cursor can
            // be returned; an SQLException propagates to runQuery instead.
            Log.e(getClass().getName(), e1.getMessage());
        }

        return customContactsMatrix;
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {

        super.onCreate(pSavedInstanceState);
    }

    @Override
    public void onSuccess() {
        // Reached once validation passes, including the operatorSpinner check.
        showSecondPasswordDialog();
    }

    @Override
    public void deliverResult(Intent result) {

    }
}
