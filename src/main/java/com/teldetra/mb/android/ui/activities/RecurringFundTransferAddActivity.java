/*
 * Screen for defining a recurring fund transfer: it fills a frequency spinner and a source-account
 * spinner, binds a start-date field that can only be set through a date picker, and suggests
 * destination accounts drawn from the signed-in user's stored account contacts. The field
 * annotations declare the validation rules. When every rule passes, onSuccess builds a
 * TransferDetailsRequest wrapped in a TransferAddTask, rejects a transfer whose source equals its
 * destination, and hands the task to MobileBankingService. The reply comes back as text through
 * deliverResult, is parsed, and is shown either as a success dialog or as a localized error. Back
 * navigation switches tabs in a HomeTabWidget parent, and the static editMode flag decides which
 * tab.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FilterQueryProvider;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.annotation.DateMustBeFuture;
import com.mobsandgeeks.saripaar.annotation.NumberRule;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ContactDetailField;
import com.teldetra.mb.android.dao.model.ContactField;
import com.teldetra.mb.android.dao.model.ContactInfo;
import com.teldetra.mb.android.dao.model.ContactInfoData;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustAutoCompleteTextView;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.TransferAddResponseTask;
import com.teldetra.mobile.client.TransferAddTask;
import com.teldetra.mobile.client.TransferDetailsRequest;
import com.teldetra.mobile.client.XferItem;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.IntegerConverter;
import com.teldetra.mb.android.service.MobileBankingService;

import app.common.PadSide;
import app.common.ServiceError;
import app.common.TextUtils;
import datepicker.DatePickerDialog;
import app.session.MessageFlowManager;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecurringFundTransferAddActivity gives user the ability to submit a recurring fund transfer order to bank server.
 */
public class RecurringFundTransferAddActivity extends BaseSuggestionAwareActivity {

    /**
     * Digits only, and required. The pattern also matches an empty string, so an empty field is
     * caught by the Required rule rather than the Regex.
     */
    @Regex(messageResId = R.string.validation_digits_only, order = 1, pattern = "[0-9]*")
    @Required(messageResId = R.string.validation_required, order = 1)
    protected CustAutoCompleteTextView accountNumberInput;

    /**
     * Holds year/month/day text written by the date picker. A future-date failure on this field
     * gets extra handling in onFailure.
     */
    @DateMustBeFuture(messageResId = R.string.val_date_must_be_future, order = 2)
    @Required(messageResId = R.string.validation_required, order = 5)
    private EditText startDateInput;

    /**
     * Number of installments. The rule reads the text as a double and requires it to be above 0.
     */
    @NumberRule(gt = 0.0, messageResId = R.string.validation_amount_positive, order = 3, type = NumberRule.NumberType.DOUBLE)
    @Required(messageResId = R.string.validation_required, order = 3)
    private EditText countInput;

    @Required(messageResId = R.string.validation_required, order = 2)
    private AmountEditText amountInput;

    /**
     * Source account text, read only in edit mode. onCreate hides this field, so new definitions
     * take their source from accountSpinner instead.
     */
    protected CustEditText nickNameInput;

    /**
     * Its selected index is used both for the displayed labels and to look up the matching entry
     * in transfer_frequency_values.
     */
    @SpinnerRequired(messageResId = R.string.validation_select_frequency, order = 4)
    private CustomSpinner frequencySpinner;

    /**
     * Its items are accountNames, built in the same order as accountList, so the selected index
     * addresses accountList directly.
     */
    @SpinnerRequired(messageResId = R.string.validation_select_account, order = 0)
    private CustomSpinner accountSpinner;

    /**
     * Loaded from MobileBankingService in logoutIfSessionExpired. It may be null, and then the
     * source spinner stays empty.
     */
    private List<AuthenticationRequest> accountList;

    /**
     * Translated labels shown in the frequency spinner. The values actually sent come from a
     * parallel array.
     */
    private String[] periodLabels;

    /**
     * Static, so every instance shares it. onCreate resets it to false. initActionBarView reads it
     * to choose the source account and schedule id, and sendFinisherResult reads it to choose the
     * tab to return to.
     */
    public static boolean editMode;

    /**
     * Schedule id put on the request, only in edit mode.
     */
    private long transferId;

    private final String logTag = RecurringFundTransferAddActivity.class.getName();

    /**
     * Initial date handed to the date picker. readPassPhrase creates it once per call.
     */
    private CalendarDate calendar;
    /**
     * Spinner labels for the source accounts, kept index-aligned with accountList.
     */
    String accountNames[];

    /**
     * Handles the back button the same way onBackPressed does. Any failure is logged and shown as
     * an error dialog instead of escaping the click handler.
     */
    private void navigateBack() {
        try {
            sendFinisherResult();
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getErrorMessage(e));
        }
    }

    /**
     * Binds the input fields and wires the back button, the date picker, the contact-list button
     * and the account autocomplete. Any failure is rethrown wrapped in an Exception, and onCreate
     * reports it.
     */
    private void readPassPhrase() throws Exception {
        try {
            Button backButton = (Button) findViewById(R.id.backButton);
            nickNameInput = (CustEditText) findViewById(R.id.nickname);
            startDateInput = (EditText) findViewById(R.id.txt_date_start);
            amountInput = (AmountEditText) findViewById(R.id.txt_amount);
            countInput = (EditText) findViewById(R.id.txt_action_count);
            accountNumberInput = (CustAutoCompleteTextView) findViewById(R.id.txt_account_number);
            accountSpinner = (CustomSpinner) findViewById(R.id.fundFrom);
            frequencySpinner = (CustomSpinner) findViewById(R.id.txt_freq);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateBack();
                }
            });

            startDateInput = (EditText) findViewById(R.id.txt_date_start);
            calendar = new CalendarDate();
            // A tap is the only way to set the date, because the lines after this listener turn
            // off typing, selection and the cursor.
            startDateInput.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    EditText startDate = (EditText) view;
                    // Clears any earlier validation error so the picker opens on a clean field.
                    startDate.setError(null);
                    try {
                        final DatePickerDialog dialog = new DatePickerDialog(RecurringFundTransferAddActivity.this, calendar, new DatePickerDialog.DatePickerListener() {
                            @Override
                            public void onDateSet(Dialog dialog, CalendarDate calendar) {
                                try {
                                    dialog.dismiss();
                                    // Calendar months start at 0, so a MONTH of 0 becomes "1" and
                                    // is padded to "01"; a day of 7 becomes "07". Afterwards the
                                    // field is made non-focusable so no keyboard opens on it.
                                    String date = calendar.get(java.util.Calendar.YEAR) + "/" + TextUtils.padWithZeros(String.valueOf((calendar.get(java.util.Calendar.MONTH) + 1)), 2, PadSide.LEFT) + "/" + TextUtils.padWithZeros(String.valueOf(calendar.get(java.util.Calendar.DAY_OF_MONTH)), 2, PadSide.LEFT);
                                    ((EditText) view).setText(date);
                                    ((EditText) view).setFocusable(false);
                                    ((EditText) view).setFocusableInTouchMode(false);
                                } catch (Throwable e) {
                                    Log.d(logTag, e.getMessage(), e);
                                    DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getErrorMessage(e));
                                }
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                // Cancelling also leaves the field non-focusable, keeping whatever
                                // date it already showed.
                                try {
                                    ((EditText) view).setFocusable(false);
                                    ((EditText) view).setFocusableInTouchMode(false);
                                    dialog.dismiss();
                                } catch (Throwable e) {
                                    Log.d(logTag, e.getMessage(), e);
                                    DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getErrorMessage(e));
                                }
                            }
                        });
                        dialog.show();
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getErrorMessage(e));
                    }
                }
            });
            // Long press, text selection and the cursor are all disabled so the date can only come
            // from the picker. setTextIsSelectable exists only from Honeycomb on, hence the
            // version check.
            startDateInput.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                startDateInput.setTextIsSelectable(false);
            }
            startDateInput.setCursorVisible(false);

            ((Button) findViewById(R.id.btn_list)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the full suggestion list for the destination field, as if the user
                        // had typed an empty query.
                        showContactList(accountNumberInput);
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getErrorMessage(e));
                    }
                }
            });

            accountNumberInput = (CustAutoCompleteTextView) findViewById(R.id.txt_account_number);
            // Maps the ACCOUNT_NO column to the first line and CONTACT_NICK_NAME to the second. It
            // starts without a cursor, so rows appear only through the filter query provider
            // below.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.two_line_list_item,
                    null,
                    new String[]{ContactField.ACCOUNT_NO.name(), ContactDetailField.CONTACT_NICK_NAME.name()},
                    new int[]{android.R.id.text1, android.R.id.text2});
            adapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence constraint) {
                    try {
                        // String.valueOf turns a null constraint into the text "null", so the
                        // lookup never receives a null.
                        String oid = String.valueOf(constraint);
                        return buildSuggestionCursor(normalizeText(oid), ContactField.ACCOUNT_NO.name());
                    } catch (Exception e) {
                        // A failed lookup falls through to null, which leaves the suggestion list
                        // empty.
                        getErrorMessage(e);
                    }
                    return null;
                }
            });
            adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
                public CharSequence convertToString(Cursor cur) {
                    // Choosing a row puts its account number, not its nickname, into the field.
                    return cur.getString(cur.getColumnIndex(ContactField.ACCOUNT_NO.name()));
                }
            });
            accountNumberInput.setAdapter(adapter);
            // Suggestions start after a single typed character.
            accountNumberInput.setThreshold(1);
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Fills the frequency spinner with translated labels and the source spinner with each
     * account's channel value. It also loads accountList, which initActionBarView later indexes by
     * spinner position.
     */
    private void logoutIfSessionExpired() throws Exception {
        try {
            periodLabels = getTranslatedStringArray(R.array.transfer_frequency_array);
            CustomSpinner periodSpinner = (CustomSpinner) findViewById(R.id.txt_freq);
            ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodLabels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            periodSpinner.setAdapter(adapter);
            periodSpinner.setPromptId(R.string.select_frequency);
            // The first frequency is preselected, so the spinner always starts with an item
            // chosen.
            periodSpinner.setSelection(0);

            accountList = MobileBankingService.getInstance(this).getAccounts();
            CustomSpinner fundFrom = (CustomSpinner) findViewById(R.id.fundFrom);

            if (accountList != null) {
                accountNames = new String[accountList.size()];
                for (int index = 0; index < accountList.size(); index++) {
                    // getChannel supplies the text shown for each account. initActionBarView uses
                    // the same value as the source account number.
                    accountNames[index] = accountList.get(index).getChannel();
                }
            } else {
                // An empty array keeps the adapter valid when no accounts are returned.
                accountNames = new String[0];
            }

            ArrayAdapter<String> account = new PersianArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountNames);
            account.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            fundFrom.setAdapter(account);
            fundFrom.setPromptId(R.string.title_choose_source_account);
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Reads every field into a TransferDetailsRequest and wraps it in a TransferAddTask. It runs
     * only after validation passed. Any parsing failure, such as a non-numeric amount, is rethrown
     * wrapped, and onSuccess shows it.
     */
    private TransferAddTask initActionBarView() throws Exception {
        TransferDetailsRequest request = new TransferDetailsRequest();
        try {
            FundTransferDetails details = new FundTransferDetails();
            // Edit mode sends the schedule id and takes the source from the nickname field. A new
            // definition takes the source from the account spinner's position instead.
            if (editMode) {
                request.setScheduleId(Long.valueOf(transferId));
                details.setSourceAccountNo(nickNameInput.getText().toString());
            } else {
                int fundFromListIndex = ((CustomSpinner) findViewById(R.id.fundFrom)).getSelectedIndex();
                // The spinner index also addresses accountList because both were built in the same
                // order.
                details.setSourceAccountNo(accountList.get(fundFromListIndex).getChannel());
            }
            // getAmountValue must yield text that parses as a long; any other text throws.
            details.setAmount(Long.valueOf(Long.parseLong(((AmountEditText) findViewById(R.id.txt_amount)).getAmountValue())));
            // Surrounding spaces are trimmed from the destination before it is sent.
            details.setDestinationAccountNo(((EditText) findViewById(R.id.txt_account_number)).getText().toString().trim());
            request.setTransferDetails(details);
            // The picker's slash-separated text is passed through normalizeCompactDate before
            // being sent as the start date.
            request.setStartDate(PersianDateFormatter.normalizeCompactDate(((EditText) findViewById(R.id.txt_date_start)).getText().toString()));
            // Integer.valueOf accepts only whole-number text. Anything else throws, and onSuccess
            // reports it.
            request.setInstallmentCount(Integer.valueOf(((EditText) findViewById(R.id.txt_action_count)).getText().toString()));
            String[] perios = getTranslatedStringArray(R.array.transfer_frequency_values);
            int selectedItem = ((CustomSpinner) findViewById(R.id.txt_freq)).getSelectedIndex();
            // Labels and values are parallel arrays. If the user picked index 2, the value at
            // index 2 of transfer_frequency_values is converted to an Integer, so both arrays must
            // keep the same order.
            request.setFrequency(IntegerConverter.getInstance().convert(perios[selectedItem]));
            TransferAddTask task = new TransferAddTask();
            task.setEntity(request);
            return task;
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Leaves the screen by switching the parent tab widget: to the recurring report tab in edit
     * mode, otherwise to the transfer tab.
     */
    private void sendFinisherResult() throws Exception {
        try {
            // When the parent is not a HomeTabWidget, nothing happens and the screen stays open.
            Activity activity = getParent();
            if (activity instanceof HomeTabWidget) {
                if (RecurringFundTransferAddActivity.editMode) {
                    ((HomeTabWidget) activity).showRecReportTab();
                } else {
                    ((HomeTabWidget) activity).showTransferMoneyTab();
                }
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Returns the current user's ACCOUNT contact rows whose stored JSON text contains the given
     * string anywhere. The match runs on the whole JSON text, so it can hit any field, and an
     * empty string matches every such row.
     */
    private List<ContactInfoData> findContactByNickName(String nickName) throws SQLException {
        return getContactInfoDataDao(this).queryBuilder().where().eq("real_user_name", AppSession.getInstance().getUsername()).and()
                .eq("mime_type", ResourceType.ACCOUNT.name()).and().like("data", "%" + nickName + "%").query();
    }

    /**
     * Returns null when nothing matches. Otherwise it returns one row per contact holding the row
     * id, the JSON value stored under mimeType, and the JSON value stored under ACCOUNT_NICK_NAME.
     */
    protected Cursor buildSuggestionCursor(String constraint, String mimeType) throws SQLException {
        MatrixCursor matrixCursor = null;
        try {
            List<ContactInfoData> infoDataList = findContactByNickName(constraint);
            if (infoDataList != null && !infoDataList.isEmpty()) {
                matrixCursor = new MatrixCursor(new String[]{"_id", mimeType, ContactDetailField.CONTACT_NICK_NAME.name()});
                for (ContactInfoData data : infoDataList) {
                    // JSONObject.get throws when a key is missing. That ends the loop, but rows
                    // added before the bad one are still returned.
                    JSONObject obj = new JSONObject(data.getData());
                    matrixCursor.addRow(new Object[]{data.getId(), obj.get(mimeType), obj.get(ContactField.ACCOUNT_NICK_NAME.name())});
                }
            }
        } catch (JSONException e) {
            Log.e(RecurringFundTransferAddActivity.class.getName(), e.getMessage());
        }
        return matrixCursor;
    }

    @Override
    public void deliverResult(final Intent intent) {
        try {
            // The reply text travels as a string extra under this key.
            String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
            // Only a REC_TRANSFER_ADD reply is handled. Every other message type is ignored here.
            switch (MessageFlowManager.getInstance(this).getCurrentMessageType()) {
                case REC_TRANSFER_ADD:
                    showTransferResult(MobileBankingService.getInstance(this).parseTransferAddResponse(message));
                    break;
            }
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }


    /**
     * onBackPressed listener
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Leaving happens by switching the parent's tab
        // instead.
        try {
            sendFinisherResult();
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.recurring_add);
            // Reset on every creation, so this screen always opens in new-definition mode whatever
            // an earlier instance left in the static flag.
            editMode = false;
            // Spinners and accountList are filled first. readPassPhrase then assigns
            // accountSpinner and nickNameInput, which the lines below rely on.
            logoutIfSessionExpired();
            readPassPhrase();
            showActionBarResTitle(R.string.title_periodic_transfer_definition, true, true);
            ((CustTextView) findViewById(R.id.header_title)).setText(getResources().getString(R.string.title_periodic_transfer_definition));
            // New definitions pick the source from the spinner, so the nickname field is hidden.
            accountSpinner.setVisibility(View.VISIBLE);
            nickNameInput.setVisibility(View.GONE);
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    @Override
    public void onFailure(final View view, final Rule<?> failedRule) {
        // The rule is recognized by its message text, so this branch depends on the two strings
        // staying equal.
        if (failedRule.getFailureMessage().equals(getString(R.string.val_date_must_be_future))) {
            CustEditText edittext = (CustEditText) view;
            // Focus is turned back on, since the picker callbacks turned it off, before the base
            // handling shows the failure on this view.
            edittext.setEnabled(true);
            edittext.setFocusable(true);
            edittext.setFocusableInTouchMode(true);
        }
        super.onFailure(view, failedRule);
    }

    @Override
    public void onSuccess() {
        try {
            TransferAddTask task = initActionBarView();
            String sourceAccountId = ((TransferDetailsRequest) task.getEntity()).getTransferDetails().getSourceAccount();
            String destinationAccountId = ((TransferDetailsRequest) task.getEntity()).getTransferDetails().getDestinationAccount();
            // Identical source and destination are rejected with an error dialog, and nothing is
            // sent.
            if (!sourceAccountId.equals(destinationAccountId)) {
                submitTransfer(task);
            } else {
                DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getString(R.string.val_deposit_numbers_must_not_equal));
            }
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, getErrorMessage(e));
        }
    }

    /**
     * The list button: the suggestion list of the account field is filled with every stored
     * account contact (an empty query) and shown.
     */
    private void showContactList(final CustAutoCompleteTextView field) {
        ((Filterable) field.getAdapter()).getFilter().filter("", new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // The drop-down opens only after filtering finishes, so it shows the freshly
                // queried rows.
                field.showDropDown();
            }
        });
    }

    private void saveContactFromResult(XferItem got) {
        try {
            if (got.getDeposit() != null && got.getDeposit().getOwner() != null) {
                List<ContactInfoData> contactInfoDatas = findContactByNickName(got.getDeposit().getDepositNumber());
                ContactInfoData data = null;
                if (contactInfoDatas == null || contactInfoDatas.isEmpty()) {
                    data = null;
                } else {
                    data = contactInfoDatas.get(0);
                }
                if (data == null) {
                    String first = got.getDeposit().getOwner().getFirstName();
                    String last = got.getDeposit().getOwner().getLastName();
                    String fullname = first + " " + last;
                    ContactInfo contactInfo = getOrCreateContactInfo(fullname);
                    JSONObject object = new JSONObject();
                    object.put(ContactField.CONTACT_FIRST_NAME.name(), first);
                    object.put(ContactField.CONTACT_LAST_NAME.name(), last);
                    object.put(ContactField.ACCOUNT_NO.name(), got.getDeposit().getDepositNumber());
                    object.put(ContactField.ACCOUNT_NICK_NAME.name(), fullname);
                    data = new ContactInfoData();
                    data.setData(object.toString());
                    data.setRealUserName(AppSession.getInstance().getUsername());
                    data.setContactInfo(contactInfo);
                    data.setMimeType(ResourceType.ACCOUNT.name());
                    getContactInfoDataDao(this).create(data);
                }
            }
        } catch (JSONException e) {
            Log.e(RecurringFundTransferAddActivity.class.getName(), e.getMessage());
        } catch (SQLException e) {
            Log.e(RecurringFundTransferAddActivity.class.getName(), e.getMessage());
        }
    }

    private void showTransferResult(TransferAddResponseTask task) throws Exception {
        try {
            // Success is decided by comparing the status code with ServiceError.SUCCESS.
            if (task.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String title = getTranslatedString(R.string.dialog_title_success);
                String message = buildResultMessage(task);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        try {
                            // The cast throws when the parent is not a HomeTabWidget. That failure
                            // is caught and shown as an error dialog.
                            HomeTabWidget parent = (HomeTabWidget) RecurringFundTransferAddActivity.this.getParent();
                            parent.showRecReportTab();
                        } catch (Throwable e) {
                            Log.d(logTag, e.getMessage(), e);
                            DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this,
                                    getErrorMessage(e));
                        }
                    }
                };
                // Confirming the success dialog moves the user to the recurring report tab.
                DialogManager.getInstance().showConfirmDialog(RecurringFundTransferAddActivity.this, title, message, clickListener);
            } else {
                // Prefer a localized message for the status, falling back to the server's description
                String errorMessage = PropertiesCache.getFifthProperties(this).get("messages." + task.getStatus().getName()) != null
                        ? (String) PropertiesCache.getFifthProperties(this).get("messages." + task.getStatus().getName())
                        : task.getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(RecurringFundTransferAddActivity.this, errorMessage);
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Produces the done text, a blank line, then the request-id label, three spaces and the
     * request UUID from the reply.
     */
    private String buildResultMessage(TransferAddResponseTask task) throws Exception {
        String message = null;
        try {
            message = getTranslatedString(R.string.message_transfer_done) + "\n\n" +
                    getTranslatedString(R.string.message_request_uuid) +
                    "   " + task.getRequestUUID();
        } catch (Throwable e) {
            throw new Exception(e);
        }
        return message;
    }

    /**
     * Sends the destination account number, as typed in the field, together with the built task to
     * MobileBankingService, passing this activity along with them.
     */
    private void submitTransfer(TransferAddTask task) throws Exception {
        try {
            AccountInfoRequest infoRequest = new AccountInfoRequest();
            infoRequest.setAccountNo(((CustAutoCompleteTextView) findViewById(R.id.txt_account_number)).getText().toString());
            MobileBankingService.getInstance(this).requestRecTransferAddWithInquiry(RecurringFundTransferAddActivity.this, infoRequest, task);
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Returns the localized generic error text for every throwable, including null.
     */
    protected String getErrorMessage(Throwable e) {
        StringBuilder builder = new StringBuilder();
        if (e != null && e.getStackTrace() != null) {
            builder.append(e.getMessage());
            builder.append("\n");
            builder.append(e.getCause());
            for (StackTraceElement element : e.getStackTrace()) {
                builder.append("\n");
                builder.append(element.toString());
            }
        }
        return getString(R.string.generic_error_message);
    }
}
