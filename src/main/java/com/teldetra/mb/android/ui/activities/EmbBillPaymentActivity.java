/*
 * Screen for paying a bill by bill ID and payment number, with the biller account chosen from a
 * spinner and the fields filled by hand, from saved-bill suggestions or from a scanned barcode.
 * onCreate fills the spinner and suggestion adapter, wires the buttons and binds the custom
 * keyboard. After the form is accepted, onSuccess either sends a bill-add-with-inquiry request to
 * MobileBankingService or builds a successful inquiry result locally. A local result is saved as a
 * contact, shown in a confirmation dialog that asks for a one-time password, and then sent as a
 * payment request. Camera permission and the scanner result come back through the request codes
 * 10003 and 0.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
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
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.FontArrayAdapter;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustomKeyboardView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.BillType;
import com.teldetra.mb.android.util.BillIdValidator;
import com.teldetra.mobile.client.BillInquiryRequest;
import com.teldetra.mobile.client.BillInquiryResponse;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.BillPaymentRequest;
import com.teldetra.mobile.client.TransactionResult;

import app.common.StatusDetailImpl;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.teldetra.mb.android.dao.model.BillField.BILL_ID;
import static com.teldetra.mb.android.dao.model.BillField.PERSIAN_BILLER_NAME;
import static app.common.ServiceError.SUCCESS;
import static app.common.TextUtils.isNotBlank;
import static app.common.TextUtils.stripLeadingZeros;

public class EmbBillPaymentActivity extends FinancialTransactionActivity implements ResponseHandler.TimeoutListener {
    private static final String LOG_TAG = EmbBillPaymentActivity.class.getName();
    /**
     * Field rules carry an order value: the biller spinner (0), then bill ID required, digits only
     * and BillId check (1–3), then payment ID required and PaymentId check (4–5).
     */
    @SpinnerRequired(messageResId = R.string.val_choose_biller, order = 0)
    private CustomSpinner billerSpinner;
    @BillId(messageResId = R.string.val_invalid_bill_id, order = 3)
    @Regex(messageResId = R.string.val_digits_only, order = 2, pattern = "[0-9]*")
    @Required(messageResId = R.string.val_bill_id_is_obligatory, order = 1)
    private CustAutoCompleteTextView billIdField;
    @PaymentId(messageResId = R.string.val_invalid_payment_id, order = 5)
    @Required(messageResId = R.string.val_bill_id_is_obligatory, order = 4)
    private EditText paymentIdField;
    /**
     * Accounts loaded in readPassPhrase; their order matches the spinner entries, so
     * createPaymentOrder can pick one by the spinner's selected index.
     */
    private List<AuthenticationRequest> billers;
    /**
     * Compared in onSuccess against the second-to-last character of the bill ID to choose between
     * the server inquiry path and the local path.
     */
    public static final String SUFFIX_CODE_9 = "9";
    public static final String SUFFIX_CODE_7 = "7";

    @Override
    public void onTimeout() {

    }

    /**
     * The suffix digit is the character just before the last one: for bill ID "1234567890193"
     * (length 13), substring(11, 12) gives "9". The bill ID needs at least two characters, or
     * substring throws.
     */
    @Override
    public void onSuccess() {
        String billId = ((CustAutoCompleteTextView) findViewById(R.id.emb_bill_id)).getText().toString();
        String suffixDigit = billId.substring(billId.length() - 2, billId.length() - 1);
        if (suffixDigit.equals(SUFFIX_CODE_9) || suffixDigit.equals(SUFFIX_CODE_7)) {
            // Returns to the previous screen right after the request is handed to the service,
            // without waiting for its reply.
            startLoginAndFinish();
            onBackPressed();
        } else {
            sendFinisherResult();
        }
    }

    @Override
    public void deliverResult(Intent result) {
    }

    /**
     * Looks up the three form fields and wires the back, continue and barcode buttons; each button
     * is null-checked, so a missing view only leaves it without a listener.
     */
    private void navigateBack() {
        billIdField = (CustAutoCompleteTextView) findViewById(R.id.emb_bill_id);
        paymentIdField = (EditText) findViewById(R.id.emb_payment_no);
        billerSpinner = (CustomSpinner) findViewById(R.id.emb_biller_spinner);

        final Button back = (Button) findViewById(R.id.activity_bill_payment_back_button);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Simply back to previous activity.
                    EmbBillPaymentActivity.this.onBackPressed();
                }
            });
        }
        final CustButton continueButton = (CustButton) findViewById(R.id.activity_bill_payment_continue_button);
        if (continueButton != null) {
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bill ID field is checked for emptiness first, and validateForm runs only
                    // when it passes.
                    if (validateNotEmpty(billIdField)) validateForm();
                }
            });
        }
        View logoutButton = findViewById(R.id.activity_bill_payment_barcode_button);
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its name, this starts the camera-permission and barcode-scan flow.
                    logoutIfSessionExpired();
                }
            });
        }
    }

    /**
     * Fills the biller spinner with each account's channel, or with no entries when no accounts
     * are loaded, and sets up bill ID auto-completion from saved bill contacts.
     */
    private void readPassPhrase() {
        billers = SessionManager.getInstance().loadAccounts(this);
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.emb_biller_spinner);

        String[] billersList;
        if (billers != null) {
            billersList = new String[billers.size()];
            for (int i = 0; i < billers.size(); i++) {
                billersList[i] = billers.get(i).getChannel();
            }
        } else {
            billersList = new String[]{};
        }
        FontArrayAdapter adapter = new FontArrayAdapter(this, R.layout.simple_spinner_font_item, billersList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_font_item);
        spinner.setAdapter(adapter);
        spinner.setPromptId(R.string.app_bill_biller);

        billIdField = (CustAutoCompleteTextView) findViewById(R.id.emb_bill_id);

        // The adapter starts with no cursor; the filter provider supplies one per typed text,
        // mapping BILL_ID and PERSIAN_BILLER_NAME to the two text views of each suggestion row.
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(this, R.layout.bill_suggestion_item, null,
                new String[]{BILL_ID.name(), PERSIAN_BILLER_NAME.name()}, new int[]{android.R.id.text1, android.R.id.text2});


        cursorAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence str) {
                try {
                    // A null return here, from an exception or from an empty match in
                    // buildSuggestionCursor, leaves the suggestion list empty.
                    return buildSuggestionCursor(normalizeText(String.valueOf(str)));
                } catch (Exception e) {
                    showException(e);
                    return null;
                }
            }
        });

        cursorAdapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            public CharSequence convertToString(android.database.Cursor cursor) {
                // Picking a suggestion writes only its BILL_ID value into the field, not the
                // biller name.
                return cursor.getString(cursor.getColumnIndex(BILL_ID.name()));
            }
        });

        billIdField.setAdapter(cursorAdapter);
        // Suggestions are queried from the first typed character onward.
        billIdField.setThreshold(1);

    }

    private void logoutIfSessionExpired() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 10003 must match the check in onRequestPermissionsResult, which opens
            // the scanner once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10003);
        } else {
            openBarcodeScanner();
        }
    }

    /**
     * Builds the inquiry request from the raw text of the bill ID and payment number fields; it
     * does not touch the action bar.
     */
    private BillInquiryRequest initActionBarView() {
        BillInquiryRequest request = new BillInquiryRequest();
        CustAutoCompleteTextView billId = (CustAutoCompleteTextView) findViewById(R.id.emb_bill_id);
        request.setBillId(billId.getText().toString());
        EditText paymentNo = (EditText) findViewById(R.id.emb_payment_no);
        request.setPaymentNo(paymentNo.getText().toString());
        return request;
    }

    /**
     * Builds a successful inquiry result on the device without a server call. The biller name is
     * read from the properties keyed by the bill type that parseBillType finds in the bill ID. The
     * result then goes through the same save-and-confirm path as a real response.
     */
    private void sendFinisherResult() {
        AutoCompleteTextView embBillId = (CustAutoCompleteTextView) findViewById(R.id.emb_bill_id);
        EditText embPaymentNo = (EditText) findViewById(R.id.emb_payment_no);
        BillInquiryResponse response = new BillInquiryResponse();
        String billId = embBillId.getText().toString();
        BillType billType = BillIdValidator.parseBillType(billId);
        String paymentNo = embPaymentNo.getText().toString();
        String paymentId = BillIdValidator.buildPaymentId(paymentNo);
        response.setBillId(billId);
        // Stores the payment number as typed, not the value returned by buildPaymentId.
        response.setPaymentId(paymentNo);
        response.setPersianBillerName(TextFormatter.format(PropertiesCache.getFifthProperties(this).getProperty(billType.name())));
        // The amount comes from BillIdValidator.buildPaymentId on the payment number. parseLong throws
        // if that result is not a plain decimal number.
        response.setAmount(Long.parseLong(paymentId));
        // Because the status is set to SUCCESS here, handleTransactionResult always goes on to
        // confirmPayment for this result.
        response.setStatus(new StatusDetailImpl(SUCCESS));
        saveBillToContacts(response);
        handleTransactionResult(response);
    }

    /**
     * Sends the bill-add request with inquiry data from the form and a payment order built from
     * the form fields (null response). Any exception is logged and shown in a dialog, and the
     * screen stays open.
     */
    private void startLoginAndFinish() {
        try {
            MobileBankingService.getInstance(this).requestBillAddWithInquiry(this, initActionBarView(), createPaymentOrder(null));
        } catch (Exception ex) {
            Log.d(LOG_TAG, ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(this, ex);
        }
    }

    /**
     * Binds the custom keyboard to both fields; it relies on navigateBack having assigned
     * billIdField and paymentIdField first.
     */
    private void showSessionErrorDialog() {
        CustomKeyboardView customKeyboardView = new CustomKeyboardView(this, null, R.id.customKeyboardView);
        customKeyboardView.bindEditText(billIdField);
        customKeyboardView.bindEditText(paymentIdField);
    }

    private void openBarcodeScanner() {
        try {
            // Implicit intent for the ZXing scanner app in one-dimensional barcode mode; request
            // code 0 is matched in onActivityResult.
            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
            intent.putExtra("SCAN_MODE", "ONE_D_MODE");
            startActivityForResult(intent, 0);
        } catch (SecurityException securityException) {
            showCameraRationale();
            Log.d(LOG_TAG, "showBarcodeReader security exception: " + securityException.getMessage(), securityException);
        } catch (ActivityNotFoundException notFoundException) {
            Log.d(LOG_TAG, "showBarcodeReader no scanner: " + notFoundException.getMessage(), notFoundException);
            DialogManager.getInstance().showExceptionDialog(this, notFoundException);
        }
    }

    private void showCameraPermissionDenied() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.camera_permission_denied));
    }

    private void showCameraRationale() {
        DialogManager.getInstance().showErrorDialog(this, getString(R.string.camera_permission_rationale));
    }

    /**
     * A non-success status is shown as an error: a status named X looks up "messages.X" in the
     * properties and falls back to the status description when that key is absent. A success opens
     * the payment confirmation.
     */
    private void handleTransactionResult(BillInquiryResponse response) {
        if (!response.getStatus().getCode().equals(SUCCESS.getCode())) {
            String message = null;
            if (PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName()) != null) {
                message = (String) PropertiesCache.getFifthProperties(this).get("messages." + response.getStatus().getName());
            } else {
                message = response.getStatus().getDescription();
            }
            DialogManager.getInstance().showErrorDialog(this, message);
        } else {
            confirmPayment(response);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the setup methods below, since each of them calls
        // findViewById. showSessionErrorDialog must run after navigateBack, which assigns the
        // fields it binds.
        this.setContentView(R.layout.activity_emb_bill_payment);
        showActionBarResTitle(R.string.activity_bill_payment_title, true, true);
        readPassPhrase();
        navigateBack();
        showSessionErrorDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A denial shows the rationale when the platform
        // still allows asking again, and otherwise the permanent-denial message.
        if (requestCode == 10003 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openBarcodeScanner();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    showCameraRationale();
                } else {
                    showCameraPermissionDenied();
                }
            }
        }
    }

    /**
     * Stores the bill as a BILL contact for the current user so it appears in later suggestions.
     * Blank bill IDs or biller names are skipped, as are bill IDs that already match a saved
     * contact. Errors are only logged, so saving never blocks the payment flow.
     */
    private void saveBillToContacts(BillInquiryResponse response) {
        try {
            if (!isNotBlank(response.getBillId()) || !isNotBlank(response.getPersianBillerName())) {
                return;
            }
            if (!findContactByNickName(response.getBillId()).isEmpty()) {
                return;
            }
            // The JSON keys match the ones buildSuggestionCursor reads back.
            JSONObject object = new JSONObject();
            object.put(BILL_ID.name(), response.getBillId());
            object.put(PERSIAN_BILLER_NAME.name(), response.getPersianBillerName());
            ContactInfoData data = new ContactInfoData();
            data.setMimeType(ResourceType.BILL.name());
            data.setData(object.toString());
            data.setRealUserName(AppSession.getInstance().getUsername());
            BaseSuggestionAwareActivity.getContactInfoDataDao(this).create(data);
        } catch (Exception e) {
            Log.e(EmbBillPaymentActivity.class.getName(), e.getMessage());
        }
    }

    /**
     * Shows the confirmation dialog built by createConfirmationView. Accept pays only when the
     * note_value input is not empty, and passes its text as the token.
     */
    private void confirmPayment(final BillInquiryResponse response) {
        final View dialogView = createConfirmationView(response);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                EditText otpInput = (EditText) dialogView.findViewById(R.id.note_value);
                if (validateNotEmpty(otpInput)) {
                    String token = otpInput.getText().toString();
                    payBill(token, response);
                }
            }
        };

        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView, R.id.note_value, getTranslatedString(R.string.app_accept),
                getTranslatedString(R.string.cancel), positiveListener, negativeListener, false);

    }

    /**
     * The query is limited to the current user's BILL contacts and uses a substring LIKE on the
     * stored JSON text. So typing "12" matches any record whose JSON contains "12" anywhere,
     * including inside the biller name or key names.
     */
    private List<ContactInfoData> findContactByNickName(String nickName) throws SQLException {
        return BaseSuggestionAwareActivity.getContactInfoDataDao(this).queryBuilder()
                .where()
                .eq("real_user_name", AppSession.getInstance().getUsername())
                .and()
                .eq("mime_type", ResourceType.BILL.name())
                .and()
                .like("data", "%" + nickName + "%")
                .query();
    }

    /**
     * Returns null when nothing matches. A JSON parse error stops the loop and returns the rows
     * added so far.
     */
    private Cursor buildSuggestionCursor(String nickName) throws SQLException {
        MatrixCursor c = null;
        try {
            List<ContactInfoData> result = findContactByNickName(nickName);
            if (result != null && !result.isEmpty()) {
                // The "_id" column is filled with the contact's ID because CursorAdapter requires
                // a column with that name.
                c = new MatrixCursor(new String[]{"_id", BILL_ID.name(), PERSIAN_BILLER_NAME.name()});
                for (ContactInfoData data : result) {
                    // populate row of cursor.
                    JSONObject object = new JSONObject(data.getData());
                    c.addRow(new Object[]{data.getId(), object.get(BILL_ID.name()),
                            object.get(PERSIAN_BILLER_NAME.name())});
                }
            }
        } catch (JSONException e) {
            Log.e(EmbBillPaymentActivity.class.getName(), e.getMessage());
        }
        return c;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A scan result of exactly 26 characters replaces both fields: characters 0–12 become the
        // bill ID, and characters 13–25 pass through stripLeadingZeros into the payment number.
        // Other lengths or a cancelled scan leave the fields unchanged.
        if (requestCode == 0) {
            CustAutoCompleteTextView embBillId = (CustAutoCompleteTextView) findViewById(R.id.emb_bill_id);
            EditText embPaymentNo = (EditText) findViewById(R.id.emb_payment_no);
            if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                if (contents != null && contents.length() == 26) {
                    embBillId.getText().clear();
                    embPaymentNo.getText().clear();
                    embBillId.getText().append(contents.substring(0, 13));
                    embPaymentNo.getText().append(stripLeadingZeros(contents.substring(13, 26)));
                }
            }
        }
    }

    /**
     * Builds the payment order either from an inquiry response or, when that is null, from the
     * form fields. In both cases the company code is the payment number or ID, and the
     * authentication is the billers entry at the spinner's selected index, which needs a loaded
     * list and an index within range.
     */
    private BillPaymentRequest createPaymentOrder(BillInquiryResponse billResponse) {
        BillPaymentRequest request = new BillPaymentRequest();
        if (billResponse != null) {
            request.setAmount(billResponse.getAmount());
            request.setBillId(billResponse.getBillId());
            request.setCompanyCode(billResponse.getPaymentId());
        } else {
            CustAutoCompleteTextView embBillId = (CustAutoCompleteTextView) findViewById(R.id.emb_bill_id);
            EditText embPaymentNo = (EditText) findViewById(R.id.emb_payment_no);
            String billId = embBillId.getText().toString();
            String companyCode = embPaymentNo.getText().toString();
            String paymentId = BillIdValidator.buildPaymentId(companyCode);
            // The amount comes from buildPaymentId on the payment number; parseLong throws if that
            // result is not a plain decimal number.
            request.setAmount(Long.parseLong(paymentId));
            request.setBillId(billId);
            request.setCompanyCode(companyCode);
        }
        CustomSpinner spinner = (CustomSpinner) findViewById(R.id.emb_biller_spinner);
        request.setAuthentication(billers.get(spinner.getSelectedIndex()));
        return request;
    }

    private void payBill(String token, BillInquiryResponse billResponse) {
        try {
            MobileBankingService.getInstance(this).requestBillPayment(this, createPaymentOrder(billResponse), token);
            // Leaves the screen right after the request is handed over, without waiting for its
            // result.
            onBackPressed();
        } catch (Exception ex) {
            Log.d(LOG_TAG, ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(this, ex);
        }
    }

    /**
     * Joins the success text and the tracking-number label on two lines, with three spaces before
     * the result's request UUID.
     */
    private String buildSuccessMessage(TransactionResult result) {
        String msgText1 = getTranslatedString(R.string.response_success_message);
        String msgText2 = getTranslatedString(R.string.tracking_number);
        return msgText1 + "\n" + msgText2 + "   " + result.getRequestUUID();
    }

    /**
     * A non-success result goes to showStatusError. A success updates the cached account balances
     * and shows a dialog whose button switches to the account list tab. That button works only
     * when this activity's parent is a HomeTabWidget, since the cast would otherwise fail.
     */
    private void handleBillResponse(TransactionResult result) {
        if (!result.getStatus().getCode().equals(SUCCESS.getCode())) {
            showStatusError(result);
        } else {
            MobileBankingService.getInstance(this).updateAccountsBalance(result.getBalance());
            String title = getTranslatedString(R.string.close_cycle_balance_success);
            String message = buildSuccessMessage(result);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    HomeTabWidget parentTabWidget = (HomeTabWidget) getParent();
                    parentTabWidget.showAccountListTab();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, title, message, listener);
        }
    }

    /**
     * Inflates the note layout with no parent and fills in the biller name, bill ID, payment ID,
     * formatted amount and one-time-password hint. confirmPayment later reads the password input
     * from this view by the note_value ID.
     */
    public View createConfirmationView(BillInquiryResponse response) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflate the layout from XML and return the root View
        View view = inflater.inflate(R.layout.layout_edit_text_note, null);

        TextView billerNameView = (TextView) view.findViewById(R.id.note_bill_biller_name);
        TextView billIdView = (TextView) view.findViewById(R.id.note_bill_id);
        TextView paymentIdView = (TextView) view.findViewById(R.id.note_bill_payment_id);
        TextView amountView = (TextView) view.findViewById(R.id.note_balance);
        TextView otpView = (TextView) view.findViewById(R.id.note_value_title);
        otpView.setText(getOtpHint());

        billerNameView.setText(response.getPersianBillerName());
        billIdView.setText(response.getBillId());
        paymentIdView.setText(response.getPaymentId());
        amountView.setText(NumberFormatter.formatAmount(this, response.getAmount()));
        return view;
    }

}
