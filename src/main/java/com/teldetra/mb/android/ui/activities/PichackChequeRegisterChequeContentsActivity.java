/*
 * Collects the cheque's amount, due date, description and a list of receivers, then confirms them
 * with a one-time password before sending. onCreate sets the layout, and logoutIfSessionExpired
 * binds the fields and wires every button. The add-receiver dialog turns each accepted entry into
 * both a row on screen and a Payee in the receivers list. The submit button runs the field
 * validator, and onSuccess then checks the due date and that receivers exist. After that,
 * showSecondPasswordDialog copies the inputs into the shared request, shows a summary with an OTP
 * field and passes request and password to MobileBankingService.
 */
package com.teldetra.mb.android.ui.activities;

import app.common.PadSide;
import app.common.TextUtils;
import app.database.PichackChequeRegisterHolder;
import datepicker.DatePickerDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Required;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.GenericPair;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustEditText;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.PichackChequeRegisterRequest;
import com.teldetra.mobile.client.PersonType;
import com.teldetra.mobile.client.Payee;
import com.teldetra.mobile.common.CalendarDate;
import com.teldetra.mobile.common.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Screen where the user enters the amount, due date, description and receivers of a cheque. It
 * writes them into the shared request from PichackChequeRegisterHolder, and the OTP dialog then submits that
 * request.
 */
public class PichackChequeRegisterChequeContentsActivity extends AbstractActivity {

    private final String logTag = PichackChequeRegisterChequeContentsActivity.class.getName();

    /**
     * The order values rank the required checks: amount first, then date, then description.
     */
    @Required(messageResId = R.string.validation_notEmpty, order = 2)
    private EditText dateInput;
    @Required(messageResId = R.string.validation_notEmpty, order = 3)
    private CustEditText descriptionInput;

    @Required(messageResId = R.string.validation_notEmpty, order = 1)
    private AmountEditText amountInput;

    /**
     * Payees added through the receiver dialog. The list is created empty in
     * logoutIfSessionExpired and handed to the request as the same object in sendFinisherResult;
     * removeReceiverRow takes entries out again when their rows are deleted.
     */
    private Collection<Payee> receivers;

    /**
     * Used by the toolbar back button and behaves like onBackPressed: a failure is shown as an
     * error dialog, not thrown.
     */
    private void navigateBack() {
        try {
            showSessionErrorDialog();
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
    }

    /**
     * Opens the add-receiver dialog on a freshly inflated form each time, so fields typed for an
     * earlier receiver do not carry over.
     */
    private void readPassPhrase() {

        final View v = startLoginAndFinish();

        DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };

        // The positive button's handler is replaced once the dialog is showing, so a failed check
        // leaves the dialog open; only a successful add calls dismiss.
        final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // The spinner starts at index 0, so the national ID check applies unless another
                // type is picked.
                final CustomSpinner idTypeSpinner = createIdTypeSpinner(v);

                Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        CustEditText idCodeInput = ((CustEditText) v.findViewById(R.id.receiver_idcode_value));
                        CustEditText nameInput = ((CustEditText) v.findViewById(R.id.receiver_name_value));

                        // Checks run in this order and stop at the first failure: type chosen,
                        // name not blank, ID code not blank, then for index 0 the national ID
                        // check digit.
                        if (idTypeSpinner != null && idTypeSpinner.getSelectedIndex() == AdapterView.INVALID_POSITION) {
                            idTypeSpinner.getSelectedView().requestFocus();
                            ((TextView) idTypeSpinner.getSelectedView()).setError(getString(R.string.validation_notEmpty));
                        } else if (nameInput != null && nameInput.getText() != null && TextUtils.isBlank(nameInput.getText().toString())) {
                            nameInput.requestFocus();
                            nameInput.setError(getString(R.string.validation_notEmpty));
                        } else if (idCodeInput != null && idCodeInput.getText() != null && TextUtils.isBlank(idCodeInput.getText().toString())) {
                            idCodeInput.requestFocus();
                            idCodeInput.setError(getString(R.string.validation_notEmpty));
                        } else if (idTypeSpinner.getSelectedIndex() == 0 && !isValidNationalId(idCodeInput.getText().toString())) {
                            idCodeInput.requestFocus();
                            idCodeInput.setError(getString(R.string.validation_invalidNationalID));
                        } else {
                            // The new row goes into the screen's receivers table, not into the
                            // dialog's view.
                            final TableLayout receiverContainer = (TableLayout) findViewById(R.id.receivers_list);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View rowView = inflater.inflate(R.layout.add_pichack_receiver_simple_row, null);
                            CustTextView deleteButton = (CustTextView) rowView.findViewById(R.id.row_delete);
                            CustTextView codeIdValue = (CustTextView) rowView.findViewById(R.id.simple_row_id_code_value);
                            CustTextView codeIdType = (CustTextView) rowView.findViewById(R.id.simple_row_id_code_type);
                            CustTextView nameValue = (CustTextView) rowView.findViewById(R.id.simple_row_name_value);

                            codeIdValue.setText(idCodeInput.getText());
                            nameValue.setText(nameInput.getText());
                            codeIdType.setText(getIdTypeLabel(idTypeSpinner.getSelectedIndex()));
                            // Deleting first removes the matching Payee, while the row's texts can
                            // still be read, then drops the row view.
                            deleteButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v2) {
                                    removeReceiverRow(rowView);
                                    receiverContainer.removeView(rowView);
                                }
                            });

                            receiverContainer.addView(rowView);

                            Payee payee = new Payee();
                            payee.setName(nameValue.getText().toString());
                            payee.setIdCode(codeIdValue.getText().toString());
                            // The person type code is the spinner index plus one as a string, e.g.
                            // index 0 gives "1" and index 2 gives "3".
                            payee.setIdType(PersonType.findByCode(String.valueOf(idTypeSpinner.getSelectedIndex() + 1)));
                            receivers.add(payee);
                            dialog.dismiss();
                        }
                    }
                });
            }
        };

        DialogManager.getInstance().showViewDialogOnShow(PichackChequeRegisterChequeContentsActivity.this, v, getString(R.string.cust_ok), getString(R.string.cust_cancel), showListener, negativeButtonListener, false);
    }

    /**
     * Binds the three validated fields, wires the back, date, submit and add-receiver buttons and
     * creates the empty receivers list. It must run after setContentView, because every view is
     * looked up by id. Any failure is rethrown wrapped in a checked Exception for onCreate to
     * report.
     */
    @SuppressWarnings("rawtypes")
    private void logoutIfSessionExpired() throws Exception {
        try {
            Button backButton = (Button) findViewById(R.id.navigate_left_button);
            amountInput = (AmountEditText) findViewById(R.id.pichack_register_amount_input);
            dateInput = (EditText) findViewById(R.id.pichack_register_date_input);
            descriptionInput = (CustEditText) findViewById(R.id.pichack_register_description_input);

            CustButton addReceiverButton = (CustButton) findViewById(R.id.add_receiver_button);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateBack();
                }
            });

            // Clears any earlier date error before opening the picker, since onSuccess sets that
            // error on a rejected date.
            dateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EditText) v).setError(null);
                    showDatePicker(v);
                }
            });


            amountInput.setNextFocusDownId(R.id.pichack_register_date_input);

            // The date field is filled only by the picker: long press, text selection and the
            // cursor are turned off.
            dateInput.setLongClickable(false);
            dateInput.setTextIsSelectable(false);
            dateInput.setCursorVisible(false);

            // Starts empty on each setup; onSuccess will not continue while it has no entries.
            receivers = new ArrayList<Payee>();
            final Button submitButton = (Button) findViewById(R.id.submit_button);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // This only starts validation; the next step runs in onSuccess, and a
                        // thrown error is shown as a dialog.
                        PichackChequeRegisterChequeContentsActivity.this.getValidator().validate();
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                        DialogManager.getInstance().showErrorDialog(PichackChequeRegisterChequeContentsActivity.this, getErrorMessage(e));
                    }
                }
            });

            addReceiverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readPassPhrase();
                }
            });
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Builds the OTP confirmation view from the shared request alone, so sendFinisherResult must
     * already have filled amount, due date, receivers and description. getAmount().longValue()
     * needs a non-null amount.
     */
    private View initActionBarView() {

        final View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pichack_register_cheque_contents_otp, null);
        final TextView sayadIdView = (TextView) view.findViewById(R.id.sayad_id_value);
        final TextView dstIbanView = (TextView) view.findViewById(R.id.iban);
        final TextView chequeNumberValueView = (TextView) view.findViewById(R.id.cheque_sayad_number);
        final TextView branchCodeView = (TextView) view.findViewById(R.id.branch_value);
        final LinearLayout dstTrafficLayout = (LinearLayout) view.findViewById(R.id.receiver_list);
        final LinearLayout srcTrafficLayout = (LinearLayout) view.findViewById(R.id.account_owner_list);
        final TextView amountValueView = (TextView) view.findViewById(R.id.toman_value);
        final TextView transferDateView = (TextView) view.findViewById(R.id.transfer_date_value);
        final TextView msgView = (TextView) view.findViewById(R.id.description_value);
        final TextView cancelPassphrase = (TextView) view.findViewById(R.id.passphrase_value);

        final PichackChequeRegisterRequest request = PichackChequeRegisterHolder.getInstance().getRequest();
        request.setSayadId(request.getSayadId());

        sayadIdView.setText(request.getSayadId());
        dstIbanView.setText(request.getFromIban());

        // A missing part prints as empty, e.g. series "12" with no serial gives "12/".
        String chequeTextNumber = (request.getSeriesNo() != null ? request.getSeriesNo() : "") + "/" + (request.getSerialNo() != null ? request.getSerialNo() : "");
        chequeNumberValueView.setText(chequeTextNumber);
        branchCodeView.setText("بانک نمونه " + request.getBranchCode());
        amountValueView.setText(NumberFormatter.formatAmount(PichackChequeRegisterChequeContentsActivity.this, request.getAmount().longValue()));
        transferDateView.setText(PersianDateFormatter.formatDate(request.getDueDate()));
        // Account owners were stored by the inquiry result screen and receivers by this one;
        // addReceiverRows needs both collections non-null.
        addReceiverRows(srcTrafficLayout, request.getAccountOwners());
        addReceiverRows(dstTrafficLayout, request.getReceivers());
        msgView.setText(request.getDescription());
        cancelPassphrase.setText(getOtpHint());

        return view;
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    private void sendFinisherResult() throws Exception {
        try {
            final PichackChequeRegisterRequest request = PichackChequeRegisterHolder.getInstance().getRequest();
            request.setAmount(Long.valueOf(amountInput.getAmount()));
            request.setReceivers(receivers);
            request.setReason("GPAC");
            // The picker writes year/MM/dd, so removing the slashes leaves eight digits for
            // DateUtils.parseDate, e.g. month 03 and day 05 end the string in "0305".
            request.setDueDate(dateInput.getText() != null ? DateUtils.parseDate(dateInput.getText().toString().replaceAll("/", "")) : null);
            request.setDescription(descriptionInput.getText() != null ? descriptionInput.getText().toString() : "");
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }


    /**
     * Inflates the receiver entry form used by the add-receiver dialog.
     */
    private View startLoginAndFinish() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.pichack_register_cheque_contents, null);
    }

    @SuppressWarnings("rawtypes")
    private void showSessionErrorDialog() throws Exception {
        try {
            Activity parent = getParent();
            if (parent instanceof HomeTabWidget) {
                ((HomeTabWidget) parent).showPichackRegisterSayadResultTab();
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * Copies the inputs into the request first. If that throws, the trace is printed and the
     * dialog is still built from whatever the request already held.
     */
    private void showSecondPasswordDialog() {
        try {
            sendFinisherResult();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final View view = initActionBarView();

        final DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EditText passwordField = ((EditText) view.findViewById(R.id.otp_input));

                        // A blank or missing OTP keeps the dialog open with an error; a non-blank
                        // one sends the shared request with that password and closes the dialog.
                        if (passwordField != null && passwordField.getText() != null && TextUtils.isNotBlank(passwordField.getText().toString())) {

                            passwordField.setError(null);
                            String password = passwordField.getText().toString();
                            PichackChequeRegisterRequest dstAccount = PichackChequeRegisterHolder.getInstance().getRequest();
                            submitRequest(dstAccount, password);
                            dialog.dismiss();

                        } else if (passwordField != null) {
                            passwordField.setError(null);
                            passwordField.requestFocus();
                            passwordField.setError(getString(R.string.otp_notEmpty));
                        }
                    }
                });
            }
        };

        DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };
        SecondPasswordDialogUtils.getInstance().showDialogOnShow(this, view, R.id.otp_input, getString(R.string.cust_ok), getString(R.string.cust_cancel), showListener, negativeButtonListener, false);
    }

    /**
     * Maps the spinner index to a label: 0 real, 1 juristic, 2 foreign, and any other index the
     * jurindic string.
     */
    private String getIdTypeLabel(int index) {
        String idTypeLabel = getString(R.string.jurindic);

        if (index == 0) {
            idTypeLabel = getString(R.string.real);
        } else if (index == 1) {
            idTypeLabel = getString(R.string.juristic);
        } else if (index == 2) {
            idTypeLabel = getString(R.string.foreign);
        }

        return idTypeLabel;
    }

    @Override
    public void onBackPressed() {
        try {
            showSessionErrorDialog();
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this,
                    getErrorMessage(e));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pichack_register_cheque_contents_activity_layout);
            logoutIfSessionExpired();
        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this,
                    getErrorMessage(e));
        }
    }

    @Override
    public void deliverResult(Intent result) {
    }

    @Override
    public void onSuccess() {

        GenericPair<Date> timeRange = new GenericPair<Date>();
        // The date text is parsed with 23:59:59 appended, so a chosen day counts until its last
        // second.
        if (TextUtils.isNotBlank(dateInput.getText().toString())) {
            Date date = JalaliDateUtil.parseDateTime(dateInput.getText().toString() + " 23:59:59");
            timeRange.setFirst(date);
        }
        Date firstDate = timeRange.getFirst();

        // Holds the current moment moved back one day, which a due date must fall after. At 10:00
        // the cutoff is 10:00 the day before, so a date two days back, ending 23:59:59 two days
        // ago, is rejected.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, -1);
        Date todayTime = tomorrow.getTime();
        // With no date text firstDate stays null and this check is skipped.
        if (firstDate != null && !firstDate.after(todayTime) && dateInput != null) {
            dateInput.setFocusable(true);
            dateInput.setFocusableInTouchMode(true);
            dateInput.requestFocus();
            dateInput.setError(getResources().getString(R.string.review_wrong_date));
            return;
        }

        // An empty list shows a message and stops; a null list goes straight to the OTP dialog.
        if (receivers != null) {
            if (receivers.isEmpty()) {
                DialogManager.getInstance().showMessageDialog(PichackChequeRegisterChequeContentsActivity.this, getString(R.string.validation_requiredPersonData));
            } else {
                showSecondPasswordDialog();
            }
        } else {
            showSecondPasswordDialog();
        }
    }

    /**
     * Fills the receiver-type spinner from the id_types array and selects index 0. On failure it
     * shows an error dialog and returns what it had found so far, which may be null.
     */
    private CustomSpinner createIdTypeSpinner(View v) {
        CustomSpinner idTypeSpinner = null;
        try {
            final String[] idTypes = getTranslatedStringArray(R.array.id_types);
            idTypeSpinner = ((CustomSpinner) v.findViewById(R.id.receiver_id_type_list));

            ArrayAdapter<String> adapter = new PersianArrayAdapter<String>(
                    PichackChequeRegisterChequeContentsActivity.this, android.R.layout.simple_spinner_item, idTypes);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            idTypeSpinner.setAdapter(adapter);
            idTypeSpinner.setPromptId(R.string.no_selection);
            idTypeSpinner.setSelection(0);

        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }
        return idTypeSpinner;
    }

    /**
     * Finds the Payee by both ID code and name as shown on the row and removes only the first
     * match, so two identical entries need two deletions.
     */
    private void removeReceiverRow(View rowView) {
        Collection<Payee> payees = receivers;
        Iterator<Payee> iterator = payees.iterator();
        TextView codeIdValue = (CustTextView) rowView.findViewById(R.id.simple_row_id_code_value);
        TextView nameValue = (CustTextView) rowView.findViewById(R.id.simple_row_name_value);

        while (iterator.hasNext()) {
            Payee payee = iterator.next();
            if (payee.getIdCode().equals(codeIdValue.getText().toString()) &&
                    payee.getName().equals(nameValue.getText().toString())) {
                // Removing through the collection works here only because the loop breaks at once,
                // before the iterator is used again.
                receivers.remove(payee);
                break;
            }
        }
    }

    /**
     * Opens a date picker that starts from a new CalendarDate and writes the chosen day into v as
     * year/MM/dd; errors are only logged.
     */
    public void showDatePicker(final View v) {
        try {

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new CalendarDate(), new DatePickerDialog.DatePickerListener() {
                @Override
                public void onDateSet(Dialog dialog, CalendarDate calendarDate) {
                    try {
                        dialog.dismiss();
                        String year;

                        // The month is read zero-based and shifted by one; month and day are then
                        // left-padded to two digits, e.g. month field 2 and day 5 give "/03/05".
                        int month = calendarDate.get(Calendar.MONTH) + 1;
                        int day = calendarDate.get(Calendar.DAY_OF_MONTH);

                        year = String.valueOf(calendarDate.get(Calendar.YEAR));

                        String date = year + "/" + TextUtils.padWithZeros(String.valueOf(month), 2, PadSide.LEFT) + "/" + TextUtils.padWithZeros(String.valueOf(day), 2, PadSide.LEFT);
                        ((EditText) v).setText(date);
                    } catch (Throwable e) {
                        Log.d(logTag, e.getMessage(), e);
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {
                    {
                        try {
                            dialog.dismiss();
                        } catch (Throwable e) {
                            Log.d(logTag, e.getMessage(), e);
                        }
                    }
                }
            });

            datePickerDialog.show();

        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
        }

    }

    // The last digit is a mod-11 check digit over the first nine digits.
    private boolean isValidNationalId(final String code) {
        // The text must be exactly ten characters, so a nine-digit code such as "123456789" is
        // rejected before parsing.
        if (code.length() != 10) {
            return false;
        }
        long n;
        try {
            // Parsing as a long rejects letters and spaces. Leading zeros still count, because the
            // length was checked on the text.
            n = Long.parseLong(code);
        } catch (NumberFormatException e) {
            return false;
        }
        byte[] c = new byte[10];
        // Digits are taken from the right: c[0] is the check digit and c[9] is the first digit
        // typed.
        for (int i = 0; i < 10; ++i) {
            c[i] = (byte) (n % 10);
            n /= 10;
        }
        int s = 0;
        // Weights run from 10 down to 2 across the first nine digits. For 1234567891 the sum is
        // 1*10+2*9+3*8+4*7+5*6+6*5+7*4+8*3+9*2 = 210.
        for (int i = 9; i > 0; --i) {
            s += c[i] * (i + 1);
        }
        int r = s % 11;
        // A remainder below 2 must equal the check digit; otherwise the check digit must be 11
        // minus the remainder. Here 210 % 11 = 1, so 1234567891 passes.
        return ((r < 2 && c[0] == r) || (r >= 2 && c[0] == (11 - r)));
    }

    /**
     * Adds one row per payee showing its ID code and name; the collection must not be null.
     */
    private void addReceiverRows(LinearLayout srcTrafficLayout, Collection<Payee> receivers) {
        LayoutInflater inflater = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        for (Payee payee : receivers) {
            final View rowView = inflater.inflate(R.layout.divided_dst_account_row, null);
            TextView codeIdValue = (CustTextView) rowView.findViewById(R.id.receiver_idcode);
            TextView nameValue = (CustTextView) rowView.findViewById(R.id.receiver_name);

            codeIdValue.setText(payee.getIdCode());
            nameValue.setText(payee.getName());

            srcTrafficLayout.addView(rowView);
        }
    }

    /**
     * Hands the request and OTP to MobileBankingService; a thrown error becomes an error dialog
     * here.
     */
    private void submitRequest(final PichackChequeRegisterRequest request, final String password) {
        try {
            MobileBankingService.getInstance(PichackChequeRegisterChequeContentsActivity.this).requestPichackChequeRegister(PichackChequeRegisterChequeContentsActivity.this, request, password);

        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, getErrorMessage(e));
        }

    }

    /**
     * Always returns the unknown_error string resource, for a null exception as well.
     */
    protected String getErrorMessage(Throwable ex) {
        StringBuilder builder = new StringBuilder();

        StackTraceElement[] stackTrace = null;
        if (ex != null && (stackTrace = ex.getStackTrace()) != null) {
            builder.append(ex.getMessage());
            builder.append("\n");
            builder.append(ex.getCause());
            for (StackTraceElement element : stackTrace) {
                builder.append("\n");
                builder.append(element.toString());
            }
        }
        return getString(R.string.unknown_error);
    }

}
