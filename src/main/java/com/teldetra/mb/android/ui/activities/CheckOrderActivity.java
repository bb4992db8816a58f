/*
 * Runs the cheque order form. onCreate fills the account spinner with CCA account numbers and
 * wires the back, date and order controls. The order button binds the annotated fields and runs
 * the validator. onSuccess then opens a confirmation dialog that asks for a dynamic password.
 * submitOrder sends the order through BankService with this activity as the receiver. The reply
 * comes back as message text in deliverResult, which parses it and shows either an error or a
 * success message with the tracking number.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.DateMustBeFuture;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.BankService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.StringSpinnerAdapter;
import com.teldetra.mb.android.ui.components.AmountEditText;

import java.util.List;

import datepicker.DatePickerDialog;

import util.DateFormatter;
import util.DialogHelper;
import util.MessageResolver;
import util.TextHelper;

import common.ResultCode;

import model.Account;
import model.ChequeOrder;
import model.ChequeOrderRequest;
import model.ChequeOrderResponse;

import core.Calendar;

public class CheckOrderActivity extends BaseCheckActivity {

    /**
     * The order values set the sequence of checks: account spinner, description, amount, then the
     * date's required rule and its future-date rule.
     */
    @SpinnerRequired(order = 0, messageResId = 2131689581)
    private CustomSpinner accountSpinner;

    @Required(order = 1, messageResId = R.string.validation_this_field_is_required)
    private EditText descriptionField;

    @Required(order = 2, messageResId = R.string.validation_this_field_is_required)
    private AmountEditText amountField;

    @Required(order = 3, messageResId = R.string.validation_this_field_is_required)
    @DateMustBeFuture(order = 4, messageResId = R.string.validation_this_field_is_future)
    private EditText dateField;

    /**
     * Holds the same entries in the same order as the spinner, so a spinner index picks the
     * matching account in buildChequeOrder and buildConfirmView.
     */
    private List<Account> accounts;
    /**
     * A single instance is passed to every date picker opened from the date field, so each new
     * picker starts from it.
     */
    private Calendar calendar;
    private final String className = CheckOrderActivity.class.getName();

    private void initListeners() {
        Button back = findViewById(R.id.backBuuton);
        back.setOnClickListener(v -> {
            goBack();
        });

        // The date field is bound here rather than on the order button, because the click listener
        // and the validator both need it.
        dateField = findViewById(R.id.orderCheckDateTextView);
        calendar = new Calendar();
        dateField.setOnClickListener(v -> {
            new DatePickerDialog(CheckOrderActivity.this, calendar, new DatePickerDialog.DatePickerListener() {

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();

                }

                @Override
                public void onDateSet(Dialog dialog, Calendar calendar) {
                    dialog.dismiss();
                    // The text is field 1, then field 2 plus one, then field 5, joined by slashes.
                    // buildChequeOrder parses this text with TextHelper.parseDate, so the two
                    // formats must stay in step.
                    int month = calendar.get(2) + 1;
                    String date = calendar.get(1) + "/" + month + "/" + calendar.get(5);
                    // v is the clicked date field, so the picked date is written straight into it.
                    EditText dateText2 = (EditText) v;
                    dateText2.setText(date);

                }
            }).show();
        });
        Button order = findViewById(R.id.orderCheckButton);
        order.setOnClickListener(v -> {
            // The annotated fields are assigned just before validate, so the validator always
            // reads these views.
            amountField = findViewById(R.id.orderCheckAmountEditText);
            descriptionField = findViewById(R.id.orderCheckDescriptionEditText);
            accountSpinner = findViewById(R.id.orderCheckAccountSpinner);
            getValidator().validate();
        });
    }

    private void initAccountSpinner() {
        // The list is stored in the field because later spinner indexes are resolved against it.
        accounts = getCcaAccounts();
        CustomSpinner accountSpinner = findViewById(R.id.orderCheckAccountSpinner);
        String[] accountSpinnerArray;
        // A null list gives an empty spinner.
        if (accounts != null) {
            accountSpinnerArray = new String[accounts.size()];
            for (int i = 0; i < accounts.size(); i++) {
                accountSpinnerArray[i] = accounts.get(i).getAccountNumber();
            }
        } else {
            accountSpinnerArray = new String[0];
        }

        ArrayAdapter<String> spinnerArrayAdapter = new StringSpinnerAdapter<String>(this,
                android.R.layout.simple_spinner_item, accountSpinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        accountSpinner.setAdapter(spinnerArrayAdapter);
        accountSpinner.setPromptId(R.string.title_select_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_cheque);
        initAccountSpinner();
        initListeners();
    }

    @Override
    public void deliverResult(Intent intent) {
        // The reply text comes in this extra. A parse failure, or any exception thrown while
        // showing the result, is logged and shown as an error dialog.
        String mf = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");

        try {
            ChequeOrderResponse response = BankService.getInstance(this).parseChequeOrderResponse(mf);
            showResult(response);
        } catch (Exception e) {
            Log.d(className, e.getMessage(), e);
            DialogHelper.getInstance().showError(this, e);
        }

    }

    @Override
    public void onSuccess() {
        // Validation has passed by this point, so the user only needs to confirm and enter the
        // password.
        showConfirmDialog();

    }

    private ChequeOrder buildChequeOrder() {
        ChequeOrderRequest request = new ChequeOrderRequest();
        AmountEditText amountText = findViewById(R.id.orderCheckAmountEditText);
        // Long.parseLong throws on empty or non-numeric text; submitOrder catches that and shows
        // it as an error.
        request.setAmount(Long.parseLong(amountText.getAmountText()));
        request.setDescription(((EditText) findViewById(R.id.orderCheckDescriptionEditText)).getText().toString());
        CustomSpinner accountSpinner = findViewById(R.id.orderCheckAccountSpinner);
        // The selected index is used directly as a position in accounts.
        request.setAccountNumber((accounts.get(accountSpinner.getSelectedIndex())).getAccountNumber());
        // The date is parsed from the text the date picker wrote into the field.
        request.setDate(TextHelper.parseDate(
                ((EditText) findViewById(R.id.orderCheckDateTextView)).getText().toString()));
        ChequeOrder order = new ChequeOrder();
        order.setRequest(request);

        return order;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget)
            ((HomeTabWidget) parent).showCheckMenu();

    }

    private void showConfirmDialog() {
        AlertDialog.Builder aDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        aDialog.setCustomTitle(null);
        final View confirmDialogView = buildConfirmView();

        aDialog.setView(confirmDialogView);
        aDialog.setNegativeButton(getResourceString(R.string.button_cancel), (dialog, which) -> {
            dialog.dismiss();
        }).setPositiveButton(getResourceString(R.string.message_confermation), (dialog, which) -> {
            EditText dynamicPassEdit = (EditText) confirmDialogView.findViewById(R.id.smsDialogCode);
            // Only a password that passes isValidInput is sent; otherwise no request is made.
            if (isValidInput(dynamicPassEdit)) {
                String dynamicPass = dynamicPassEdit.getText().toString();
                submitOrder(dynamicPass);
            }
        });

        AlertDialog dialog = aDialog.create();
        dialog.requestWindowFeature(1);
        dialog.show();
    }

    private void submitOrder(String dynmamicPass) {
        try {
            // Passing this activity as the receiver means the reply arrives later through
            // deliverResult.
            BankService.getInstance(this).orderCheque(this, buildChequeOrder(), dynmamicPass);
        } catch (Exception e) {
            Log.d(className, e.getMessage(), e);
            DialogHelper.getInstance().showError(this, e);
        }
    }

    /**
     * Reads the same fields as buildChequeOrder, so the dialog shows what will be sent.
     */
    public View buildConfirmView() {
        AmountEditText amountText = findViewById(R.id.orderCheckAmountEditText);
        String amount = amountText.getAmountText();
        String description = ((EditText) findViewById(R.id.orderCheckDescriptionEditText)).getText().toString();
        String date = ((EditText) findViewById(R.id.orderCheckDateTextView)).getText().toString();
        CustomSpinner accountSpinner = findViewById(R.id.orderCheckAccountSpinner);
        String account = (accounts.get(accountSpinner.getSelectedIndex())).getAccountNumber();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View smsConfirmDialogView = inflater.inflate(R.layout.order_cheque_confirm_dialog, null);

        TextView tvAccount = (TextView) smsConfirmDialogView.findViewById(R.id.orderCheckConfirmAccountTextView);
        TextView tvAmount = (TextView) smsConfirmDialogView.findViewById(R.id.orderCheckConfirmAmountTextView);
        TextView tvDate = (TextView) smsConfirmDialogView.findViewById(R.id.orderCheckConfirmDateTextView);
        TextView tvDesctription = (TextView) smsConfirmDialogView.findViewById(R.id.orderCheckConfirmDescriptionTextView);
        TextView tvUserName = (TextView) smsConfirmDialogView.findViewById(R.id.smsOrderCheckConfirmUserNameTextView);
        tvUserName.setText(getUserName());
        tvAccount.setText(account);
        // The dialog shows the field's full text, while the request uses getAmountText.
        tvAmount.setText(amountText.getText().toString());
        tvDate.setText(date);
        tvDesctription.setText(description);
        return smsConfirmDialogView;

    }

    private void showResult(ChequeOrderResponse resp) {
        // Error text is looked up in three steps: a cheque-specific key, then a general key, then
        // the status description. For status name X it tries messages.cheque.X, then messages.X.
        if (!resp.getStatus().getCode().equals(ResultCode.SUCCESS.getCode())) {
            String key = "messages.cheque." + resp.getStatus().getName();
            String errorMessage;

            if (MessageResolver.getInstance(this).get(key) != null)
                errorMessage = (String) MessageResolver.getInstance(this).get(key);

            else {
                String backup = "messages." + resp.getStatus().getName();
                if (MessageResolver.getInstance(this).get(backup) != null)
                    errorMessage = (String) MessageResolver.getInstance(this).get(backup);

                else
                    errorMessage = resp.getStatus().getDescription();
            }
            DialogHelper.getInstance().showErrorMessage(this, errorMessage);

        } else {
            String title = getResourceString(R.string.order_check_success_title);
            String message = buildResultMessage(resp);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cast without a check, so the OK button expects a HomeTabWidget parent.
                    HomeTabWidget parent = (HomeTabWidget) getParent();
                    parent.finishOperation();

                }
            };
            DialogHelper.getInstance().showMessage(this, title, message, listener);
        }

    }

    /**
     * Builds the success text, a blank line, then the tracking-number label, three spaces and the
     * number.
     */
    private String buildResultMessage(ChequeOrderResponse resp) {

        StringBuilder message = new StringBuilder();
        message.append(getResourceString(R.string.order_check_response_success_message));
        message.append("\n\n");

        message.append(getResourceString(R.string.order_check_success_tracking_number));
        message.append("   ");

        message.append(resp.getTrackingNumber());

        return message.toString();

    }

}
