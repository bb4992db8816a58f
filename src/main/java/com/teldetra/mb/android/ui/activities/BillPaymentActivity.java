/*
 * Runs a bill payment screen hosted inside a tab widget. The user picks an account in the spinner
 * and types or scans a bill id and payment id, with suggestions drawn from bills saved earlier for
 * the same user. After the annotated fields are validated, onSuccess either sends a combined
 * bill-add and inquiry request or builds an inquiry result locally from the typed ids. It then
 * saves the bill as a contact and asks for a second password before sending the payment with the
 * chosen account's authentication. Replies arrive as intents in deliverResult and go to the
 * bill-add or inquiry handlers according to the message type in progress. The billTypes list is
 * shared state whose order must match the spinner's items.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import app.messages.ResponseHandler;

import com.mobsandgeeks.saripaar.annotation.BillId;
import com.mobsandgeeks.saripaar.annotation.PaymentId;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.dao.model.BillField;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.BillIdValidator;
import com.teldetra.mb.android.util.BillType;
import com.teldetra.mobile.client.BillInquiryRequest;
import com.teldetra.mobile.client.BillInquiryResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.BillPaymentRequest;
import com.teldetra.mobile.client.TransactionResult;

import app.common.ServiceError;
import app.common.StatusDetailImpl;
import app.common.TextUtils;
import app.common.AbstractStatusData;

import app.session.MessageFlowManager;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the FinancialTransactionActivity members validateNotEmpty, validateForm, showException,
 * getOtpHint, getTranslatedString and showStatusError. Request code 0 ties the scanner launch to
 * onActivityResult, and request code 10003 ties the camera permission request to
 * onRequestPermissionsResult.
 */
public class BillPaymentActivity extends FinancialTransactionActivity implements ResponseHandler.TimeoutListener {

    private static final String TAG = BillPaymentActivity.class.getName();
    /**
     * Rules are checked in annotation order: required (1), digits only (2), then the bill id rule
     * (3). The spinner rule at order 0 runs before these, and the payment id rules at orders 4 and
     * 5 run after them.
     */
    @BillId(order = 3, messageResId = R.string.validation_bill_id)
    @Regex(pattern = "[0-9]*", order = 2, messageResId = R.string.validation_digits_only)
    @Required(order = 1, messageResId = R.string.validation_required)
    private CustAutoCompleteTextView billIdField;
    @PaymentId(order = 5, messageResId = R.string.validation_payment_id)
    @Required(order = 4, messageResId = R.string.validation_required)
    private EditText paymentIdField;
    /**
     * Order 0, so a missing account selection is reported before any text field rule.
     */
    @SpinnerRequired(order = 0, messageResId = R.string.validation_select_account)
    private CustomSpinner billSpinner;
    /**
     * Filled in readPassPhrase from getAccounts. Element i backs spinner item i, so
     * buildPaymentRequest can index this list with the spinner's selected index. Null when
     * getAccounts returns null, which leaves the spinner empty.
     */
    private List<AuthenticationRequest> billTypes;

    /**
     * Wires the cancel, pay and scan buttons. It is called from onCreate after setContentView,
     * because every findViewById here needs the layout in place.
     */
    private void navigateBack() {
        Button cancelBtn = (Button) findViewById(R.id.bill_cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startLoginAndFinish();
            }
        });
        final Button payBtn = (Button) findViewById(R.id.bill_pay_button);
        payBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The annotated fields are reassigned from the layout before the validation step
                // reads them.
                billIdField = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
                paymentIdField = (EditText) findViewById(R.id.bill_payment_id_input);
                billSpinner = (CustomSpinner) findViewById(R.id.bill_type_spinner);
                // The annotation-based form check runs only when the bill id is not empty.
                if (validateNotEmpty(BillPaymentActivity.this.billIdField)) validateForm();
            }
        });
        findViewById(R.id.bill_scan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndExecuteBarcodeAction();
            }
        });
    }

    /**
     * Loads the accounts into billTypes and the spinner, then attaches a cursor adapter that
     * suggests saved bills to the bill id field.
     */
    private void readPassPhrase() {
        billTypes = MobileBankingService.getInstance(this).getAccounts();
        final CustomSpinner spinner = (CustomSpinner) findViewById(R.id.bill_type_spinner);
        String[] items;
        if (billTypes != null) {
            items = new String[billTypes.size()];
            for (int i = 0; i < billTypes.size(); i++) {
                // Each spinner label is the account's channel, kept at the same index as in
                // billTypes.
                items[i] = billTypes.get(i).getChannel();
            }
        } else {
            items = new String[0];
        }
        final ArrayAdapter<String> dataAdapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setPromptId(R.string.bill_type_prompt);
        billIdField = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
        // Maps the BILL_ID column to text1 and the biller name to text2 of each suggestion row.
        String[] from = new String[]{BillField.BILL_ID.name(), BillField.PERSIAN_BILLER_NAME.name()};
        int[] to = new int[]{android.R.id.text1, android.R.id.text2};
        // Starts with a null cursor; rows come only from the filter provider below.
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this, R.layout.bill_suggestion_item_numeric, null, from, to);
        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                try {
                    // Runs for each filter request. A query error shows an exception and returns
                    // null, so no suggestions appear.
                    return buildSuggestionCursor(normalizeText(String.valueOf(constraint)));
                } catch (Exception e) {
                    showException(e);
                }
                return null;
            }
        });
        cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            @Override
            public CharSequence convertToString(Cursor c) {
                // Choosing a suggestion fills the field with its bill id, not the biller name.
                return c.getString(c.getColumnIndex(BillField.BILL_ID.name()));
            }
        });
        billIdField.setAdapter(cursorAdapter);
        // Suggestions start after one typed character.
        billIdField.setThreshold(1);
    }

    /**
     * When the activity is hosted in a tab, both the permission check and the request use the
     * parent activity. Request code 10003 must match the check in onRequestPermissionsResult.
     */
    private void checkPermissionAndExecuteBarcodeAction() {
        Activity activity = this;
        if (getParent() != null) {
            activity = getParent();
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10003);
        } else {
            launchBarcodeScanner();
        }
    }

    /**
     * Builds the inquiry model straight from the bill id and payment id fields.
     */
    private BillInquiryRequest initActionBarView() {
        BillInquiryRequest model = new BillInquiryRequest();
        CustAutoCompleteTextView billIdField = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
        EditText amountField = (EditText) findViewById(R.id.bill_payment_id_input);
        model.setBillId(billIdField.getText().toString());
        model.setPaymentNo(amountField.getText().toString());
        return model;
    }

    /**
     * Produces an inquiry result without a server round trip. The bill type comes from the bill
     * id, the biller name from the fifth properties keyed by that type's name, and the amount from
     * BillIdValidator.buildPaymentId of the payment id. The result is marked SUCCESS, saved as a
     * contact and passed to handlePaymentResult.
     */
    private void sendFinisherResult() {
        final CustAutoCompleteTextView billIdTxt = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
        final EditText amountTxt = (EditText) findViewById(R.id.bill_payment_id_input);
        BillInquiryResponse response = new BillInquiryResponse();
        String _billId = billIdTxt.getText().toString();
        BillType billType = BillIdValidator.parseBillType(_billId);
        String paymentId = amountTxt.getText().toString();
        String amount = BillIdValidator.buildPaymentId(paymentId);
        response.setBillId(_billId);
        response.setPaymentId(paymentId);
        String billerName = PropertiesCache.getFifthProperties(this).getProperty(billType.name());
        billerName = TextFormatter.format(billerName);
        response.setBillerName(billerName);
        // Long.parseLong throws NumberFormatException unless buildPaymentId returns an optional
        // sign followed by digits, and the exception propagates out of this method.
        response.setAmount(Long.parseLong(amount));
        response.setStatus(new StatusDetailImpl(ServiceError.SUCCESS));
        saveBillToContacts(response);
        handlePaymentResult(response);
    }

    /**
     * Leaves the activity running. With a HomeTabWidget parent it switches to the bill tab; with
     * any other parent it does nothing.
     */
    private void startLoginAndFinish() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showBillTab();
        }
    }

    /**
     * Sends the combined bill-add and inquiry request. The payment request is built from the form
     * fields because no inquiry response exists yet.
     */
    private void showSessionErrorDialog() {
        try {
            MobileBankingService.getInstance(this).requestBillAddWithInquiry(this, initActionBarView(), buildPaymentRequest((BillInquiryResponse) null));
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    private void launchBarcodeScanner() {
        try {
            // Asks an external scanner app, in one-dimensional barcode mode, for a result under
            // request code 0, which onActivityResult checks.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "ONE_D_MODE");
            startActivityForResult(intent, 0);
        } catch (SecurityException e) {
            showBarcodeReaderError();
            Log.d(TAG, "showBarcodeReader security exception: " + e.getMessage(), e);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "showBarcodeReader no scanner: " + e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    private void showCameraPermissionDenied() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.camera_permission_denied));
    }

    private void showBarcodeReaderError() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.barcode_reader_missing));
    }

    /**
     * Stores a bill as a per-user BILL contact holding JSON with the bill id and biller name, so
     * later suggestions can offer it. The save is skipped when either value is blank or a matching
     * contact already exists. Any failure is only logged.
     */
    private void saveBillToContacts(final BillInquiryResponse response) {
        try {
            if (TextUtils.isNotBlank(response.getBillId()) && TextUtils.isNotBlank(response.getBillerName())) {
                // The LIKE search matches any saved bill of this user whose JSON contains the id
                // as a substring, so such a row also blocks the insert.
                List<ContactInfoData> contacts = findContactByNickName(response.getBillId());
                if (contacts.isEmpty()) {
                    JSONObject json = new JSONObject();
                    json.put(BillField.BILL_ID.name(), response.getBillId());
                    json.put(BillField.PERSIAN_BILLER_NAME.name(), response.getBillerName());
                    final ContactInfoData contactInfo = new ContactInfoData();
                    contactInfo.setMimeType(ResourceType.BILL.name());
                    contactInfo.setData(json.toString());
                    contactInfo.setRealUserName(AppSession.getInstance().getUsername());
                    BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(contactInfo);
                }
            }
        } catch (Exception e) {
            Log.e(BillPaymentActivity.class.getName(), e.getMessage());
        }
    }

    /**
     * Shows the confirmation view in the second-password dialog. Pressing OK with an empty
     * password does nothing; otherwise it sends the payment and returns to the bill tab via
     * onBackPressed.
     */
    private void showSecondPasswordDialog(final BillInquiryResponse response) {
        final View view = createConfirmationView(response);
        final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                EditText passPhraseTxt = (EditText) view.findViewById(R.id.bill_second_password);
                if (validateNotEmpty(passPhraseTxt)) {
                    String passPhrase = passPhraseTxt.getText().toString();
                    executePayment(passPhrase, response);
                    // Runs right after the request is sent, without waiting for its reply.
                    onBackPressed();
                }
            }
        };
        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialog(this, view, R.id.bill_second_password, getTranslatedString(R.string.bill_payment_confirm_button),
                getTranslatedString(R.string.bill_payment_cancel_button), okListener, cancelListener, false);
    }

    /**
     * Restricts the query to the session user's BILL contacts and matches nickName anywhere in the
     * stored JSON via LIKE %nickName%. For example, typing 123 matches any row whose data contains
     * "123".
     */
    private List<ContactInfoData> findContactByNickName(String nickName) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder().where()
                .eq("real_user_name", AppSession.getInstance().getUsername()).and().eq("mime_type", ResourceType.BILL.name()).and()
                .like("data", "%" + nickName + "%").query();
    }

    /**
     * Turns matching contacts into a cursor with _id, BILL_ID and PERSIAN_BILLER_NAME columns;
     * cursor adapters require the _id column. Returns null when nothing matches. A contact with
     * unparsable JSON or a missing key stops the loop and is logged, but the rows added before it
     * are still returned.
     */
    private Cursor buildSuggestionCursor(String nickName) throws SQLException {
        MatrixCursor retVal = null;
        try {
            List<ContactInfoData> accounts = findContactByNickName(nickName);
            if (accounts != null && !accounts.isEmpty()) {
                retVal = new MatrixCursor(new String[]{"_id", BillField.BILL_ID.name(), BillField.PERSIAN_BILLER_NAME.name()});

                for (ContactInfoData contact : accounts) {
                    JSONObject json = new JSONObject(contact.getData());
                    retVal.addRow(new Object[]{contact.getId(), json.get(BillField.BILL_ID.name()), json.get(BillField.PERSIAN_BILLER_NAME.name())});
                }
            }
        } catch (JSONException e) {
            Log.e(BillPaymentActivity.class.getName(), e.getMessage());
        }
        return retVal;
    }

    /**
     * Reads the message text from the intent extra and picks a parser by the message type
     * MessageFlowManager reports as current. BILL_ADD goes to handleBillAddResult, BILL goes to
     * handlePaymentResult, and any other type is ignored. Parse or handler failures show an
     * exception dialog.
     */
    @Override
    public void deliverResult(Intent intent) {
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case BILL_ADD:
                    handleBillAddResult(MobileBankingService.getInstance(this).parseTransactionResult(message));
                    break;
                case BILL:
                    handlePaymentResult(MobileBankingService.getInstance(this).parseBillInquiry(message));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only scanner results are handled; other request codes get just the superclass handling.
        if (requestCode == 0) {
            CustAutoCompleteTextView billIdTxt = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
            EditText amountTxt = (EditText) findViewById(R.id.bill_payment_id_input);
            if (resultCode == Activity.RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                // the barcode holds the 13-digit bill id followed by the payment id
                if (contents != null && contents.length() == 26) {
                    // Both fields are cleared first, so a scan replaces earlier input instead of
                    // extending it. A cancelled scan, or a result that is not exactly 26
                    // characters, leaves the fields unchanged.
                    billIdTxt.getText().clear();
                    amountTxt.getText().clear();
                    billIdTxt.getText().append(contents.substring(0, 13));
                    // Characters 13 to 25 pass through stripLeadingZeros before filling the
                    // payment id field.
                    amountTxt.getText().append(TextUtils.stripLeadingZeros(contents.substring(13, contents.length())));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity by itself.
        startLoginAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_payment);
        // The spinner, billTypes and suggestions must be ready before the buttons can start
        // validation or payment.
        readPassPhrase();
        navigateBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is ignored.
        if (requestCode == 10003 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchBarcodeScanner();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // If the system would still show a rationale, the barcode-reader error is shown;
                // otherwise the permission-denied message is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    showBarcodeReaderError();
                } else {
                    showCameraPermissionDenied();
                }
            }
        }
    }

    /**
     * Branches on the second-to-last digit of the bill id. For 1234567890193, substring(11, 12) is
     * 9, so the combined bill-add and inquiry request is sent. For 1234567890123 it is 2, so the
     * inquiry result is built locally.
     */
    @Override
    public void onSuccess() {
        CustAutoCompleteTextView billIdTxt = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
        String _billId = billIdTxt.getText().toString();
        String billTypeDigit = _billId.substring(_billId.length() - 2, _billId.length() - 1);
        if (billTypeDigit.equals("9") || billTypeDigit.equals("7")) {
            showSessionErrorDialog();
        } else {
            sendFinisherResult();
        }

    }

    /**
     * Fills amount, bill id and company code from the inquiry response, or from the form when
     * response is null. The company code gets the payment id in both cases. The authentication is
     * the billTypes entry at the spinner's selected index.
     */
    private BillPaymentRequest buildPaymentRequest(BillInquiryResponse response) {
        BillPaymentRequest payment = new BillPaymentRequest();
        if (response != null) {
            payment.setAmount(response.getAmount());
            payment.setBillId(response.getBillId());
            payment.setCompanyCode(response.getPaymentId());
        } else {
            final CustAutoCompleteTextView billIdTxt = (CustAutoCompleteTextView) findViewById(R.id.bill_id_input);
            final EditText amountTxt = (EditText) findViewById(R.id.bill_payment_id_input);
            String _billId = billIdTxt.getText().toString();
            String paymentId = amountTxt.getText().toString();
            payment.setAmount(Long.parseLong(BillIdValidator.buildPaymentId(paymentId)));
            payment.setBillId(_billId);
            payment.setCompanyCode(paymentId);
        }
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.bill_type_spinner);
        payment.setAuthentication(billTypes.get(spinner.getSelectedIndex()));
        return payment;
    }

    /**
     * A failure status shows the text under messages.<status name> in the fifth properties,
     * falling back to the status description. A success status moves on to the second-password
     * confirmation.
     */
    private void handlePaymentResult(BillInquiryResponse response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            String msg;
            if (PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null) {
                msg = (String) PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName());
            } else {
                msg = response.getStatus().getDescription();
            }
            DialogManager.getInstance().showErrorDialog(this, msg);
        } else {
            showSecondPasswordDialog(response);
        }
    }

    /**
     * Errors while building or sending the request are logged and shown in a dialog.
     */
    private void executePayment(String passPhrase, BillInquiryResponse response) {
        try {
            MobileBankingService.getInstance(this).requestBillPayment(this, buildPaymentRequest(response), passPhrase);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * The result text is the bill-add message, a newline, the reference label, three spaces and
     * the request UUID.
     */
    private String buildResultMessage(TransactionResult response) {
        final StringBuilder message = new StringBuilder();
        message.append(getTranslatedString(R.string.response_bill_add_message));
        message.append("\n");
        message.append(getTranslatedString(R.string.bill_payment_done_reference));
        message.append("   ");
        message.append(response.getRequestUUID());
        return message.toString();
    }

    /**
     * On success the reported balance is passed to updateAccountsBalance and a confirmation dialog
     * is shown, whose OK switches to the account list. Failures go through showStatusError below.
     */
    private void handleBillAddResult(TransactionResult response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            showStatusError(response);
        } else {
            MobileBankingService.getInstance(this).updateAccountsBalance(response.getBalance());
            final String title = getTranslatedString(R.string.response_bill_add_title);
            final String message = buildResultMessage(response);
            final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Requires the activity to be hosted in a HomeTabWidget; any other parent
                    // fails this cast.
                    HomeTabWidget parent = (HomeTabWidget) getParent();
                    parent.showAccountListTab();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, title, message, okListener);
        }
    }

    /**
     * Inflates the confirmation layout without a parent. It fills the caption with the OTP hint,
     * then the biller name, bill id, payment id, and the amount formatted by NumberFormatter.
     */
    public View createConfirmationView(BillInquiryResponse response) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bill_payment_confirm, null);
        final TextView billerNameTxt = (TextView) view.findViewById(R.id.bill_confirm_biller_name);
        final TextView billIdTxt = (TextView) view.findViewById(R.id.bill_confirm_bill_id);
        final TextView billPaymentIdTxt = (TextView) view.findViewById(R.id.bill_confirm_payment_id);
        final TextView amountTxt = (TextView) view.findViewById(R.id.bill_confirm_amount);
        final TextView captionText = (TextView) view.findViewById(R.id.bill_confirm_caption);
        captionText.setText(getOtpHint());
        billerNameTxt.setText(response.getBillerName());
        billIdTxt.setText(response.getBillId());
        billPaymentIdTxt.setText(response.getPaymentId());
        String amount = NumberFormatter.formatAmount(BillPaymentActivity.this, response.getAmount());
        amountTxt.setText(amount);
        return view;
    }

    /**
     * Nothing happens on timeout.
     */
    @Override
    public void onTimeout() {

    }

    /**
     * Bill-specific messages take precedence. A key messages.bill.<status name> in the fifth
     * properties is shown directly; otherwise the inherited handling applies.
     */
    @Override
    protected void showStatusError(AbstractStatusData response) {
        if (PropertiesCache.getFifthProperties(this).get("messages.bill." + response.getStatus().getName()) != null) {
            String msg = (String) PropertiesCache.getFifthProperties(BillPaymentActivity.this).get("messages.bill." + response.getStatus().getName());
            DialogManager.getInstance().showErrorDialog(BillPaymentActivity.this, msg);
        } else {
            super.showStatusError(response);
        }
    }
}
