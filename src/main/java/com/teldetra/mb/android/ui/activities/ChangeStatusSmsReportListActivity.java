/*
 * Shows the service's pending SMS notification as a one-row list and reacts to three adapter
 * callbacks. A delete asks to deactivate the notification, a select asks to extend it, and an
 * action switches the host to an edit tab. Deactivate and extend each open a one-time-password
 * dialog, then send an SmsNotificationModRequest with enabled set to false or an
 * SmsNotificationExtendRequest. The phoneNumber field, loaded in onCreate, is shared by both
 * requests and stored back into the service before the edit tab opens.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.messages.ActivationAction;

import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.MixedItemsAdapter;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.Notice;
import com.teldetra.mobile.client.SmsNotificationExtendRequest;
import com.teldetra.mobile.client.SmsNotificationModRequest;
import com.teldetra.mobile.common.SequenceCode;

import java.util.ArrayList;
import java.util.List;

public class ChangeStatusSmsReportListActivity extends AbstractActivity implements MixedItemsAdapter.ActionListener {
    private final String logTag = ChangeStatusSmsReportListActivity.class.getName();
    /**
     * Empty until loadReports fills it from MobileBankingService.getPassword. It is the phone
     * number for deactivation, the facility number for extension, and the value written back by
     * openBalanceEdit.
     */
    private String phoneNumber;

    public ChangeStatusSmsReportListActivity() {
        phoneNumber = "";
    }

    /**
     * Rethrows any Throwable as a checked Exception so onBackPressed shows an error dialog. When
     * the parent is not a HomeTabWidget, nothing happens.
     */
    private void navigateBack() throws Exception {
        try {
            Activity parent = getParent();
            if (parent instanceof HomeTabWidget) {
                ((HomeTabWidget) parent).showBalanceSRefreshTab();
            }

        } catch (Throwable e) {
            throw new Exception(e);
        }
    }

    /**
     * The list always has exactly one element. If getPendingRequest or getSmsNotification returns
     * null, the exception is caught in onCreate and shown as an error. The notice's note is
     * overwritten with phoneNumber before display.
     */
    private void loadReports() {
        phoneNumber = MobileBankingService.getInstance(this).getPassword();

        Notice notice = MobileBankingService.getInstance(this).getPendingRequest().getSmsNotification();
        List<Notice> notices = new ArrayList<Notice>();
        notice.setNote(phoneNumber);
        notices.add(notice);
        showReports(notices);
    }

    /**
     * The adapter receives the notices as an Object array, and the list gets a gray background.
     */
    private void showReports(List<Notice> notices) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        final MixedItemsAdapter reportAdapter = new MixedItemsAdapter(this, notices.toArray());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(reportAdapter);
        recyclerView.setBackgroundResource(R.drawable.gray);
    }

    /**
     * number is the dialog password and phoneNum is the mobile number from the delete callback.
     * Trace: onItemDeleted(m, e) calls showConfirmDialog(m, e, DEACTIVATION), which calls
     * sendDeactivationRequest(pass, m). So setEmail receives m and the callback's email is not
     * sent.
     */
    private void sendDeactivationRequest(String number, String phoneNum) {
        final SmsNotificationModRequest request = new SmsNotificationModRequest();

        request.setPhoneNumber(phoneNumber);
        request.setEmail(phoneNum);
        request.setEnabled(false);
        try {
            MobileBankingService.getInstance(this).requestSmsNotificationMod(this, request, number);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Uses the phoneNumber field as the facility number, with SMS settings SequenceCode.ONE.
     * number is the dialog password.
     */
    private void sendExtendRequest(String number) {
        final SmsNotificationExtendRequest request = new SmsNotificationExtendRequest();
        request.setFacilityNo(phoneNumber);
        request.setSmsSettings(SequenceCode.ONE);
        try {
            MobileBankingService.getInstance(this).requestSmsNotificationExt(this, request, number);
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Stores phoneNumber back through setPassword, then asks a HomeTabWidget parent to show its
     * edit tab under the given label. With any other parent only the stored value changes.
     */
    private void openBalanceEdit(String tab) {

        MobileBankingService.getInstance(this).setPassword(phoneNumber);

        Intent intent = new Intent();
        intent.setClass(this, HomeTabWidget.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", "balanceSEdit");
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showBalanceSEditTab(tab);
        }
    }

    /**
     * Back never finishes the screen. It only switches the parent's tab, and shows the generic
     * error text if that fails.
     */
    @Override
    public void onBackPressed() {
        try {
            navigateBack();

        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    /**
     * super.onCreate, setContentView and loading all sit inside the try block. A failure, such as
     * a missing pending notification, produces an error dialog instead of a crash.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sms_report_list);
            loadReports();

        } catch (Throwable e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showErrorDialog(this, buildErrorMessage(e));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The message shown is always the localized R.string.ui_uncaught_exception_occurred text.
     */
    private String buildErrorMessage(Throwable e) {
        StringBuilder builder = new StringBuilder();
        if (e != null && e.getStackTrace() != null) {
            builder.append(e.getMessage());
            builder.append("\n");
            builder.append(e.getCause());
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                builder.append("\n");
                builder.append(stackTraceElement.toString());
            }
        }
        return getString(R.string.ui_uncaught_exception_occurred);
    }

    /**
     * An empty password sends nothing. DEACTIVATION passes the password and the first callback
     * argument, and EXTEND passes only the password. Any other action sends nothing.
     */
    private void showConfirmDialog(final String number, final String phoneNum, ActivationAction action) {
        final View dialogView = buildConfirmView(number, phoneNum, action);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final EditText passWordControl = dialogView.findViewById(R.id.second_password);
                String pass = "";
                if (validateNotEmpty(passWordControl)) {
                    pass = passWordControl.getText().toString();
                    if (action.equals(ActivationAction.DEACTIVATION)) {
                        sendDeactivationRequest(pass, number);
                    } else if (action.equals(ActivationAction.EXTEND)) {
                        sendExtendRequest(pass);
                    }
                }

            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        SecondPasswordDialogUtils.getInstance().showDialog(this, dialogView,
                R.id.second_password, getTranslatedString(R.string.otp_alert),
                getTranslatedString(R.string.send),
                positiveListener, negativeListener, false);
    }

    /**
     * canProceed always returns true, so a delete always opens the deactivation confirmation.
     */
    @Override
    public void onItemDeleted(String mobileNumber, String email) {
        if (canProceed()) {
            showConfirmDialog(mobileNumber, email, ActivationAction.DEACTIVATION);
        }
    }

    /**
     * The email value fills the account field and mobileNo fills the mobile field. The description
     * is shown only for DEACTIVATION and its whole layout is hidden for any other action. The
     * title comes from action.getTitleResId.
     */
    private View buildConfirmView(final String mobileNo, String email, ActivationAction action) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sms_status_change_confirm, null);
        TextView accountNoField = view.findViewById(R.id.text_account_no);
        TextView dialogTitle = view.findViewById(R.id.text_dialog_title);
        TextView mobileNoField = view.findViewById(R.id.text_mobile_no);
        LinearLayout descriptionLayout = view.findViewById(R.id.description_layout);
        TextView description = view.findViewById(R.id.sms_text_description);

        // The one-time password hint label of the inflated layout.
        final TextView pinPadLabel = view.findViewById(R.id.pin_pad_label);

        pinPadLabel.setText(getOtpHint());
        dialogTitle.setText(getString(action.getTitleResId()));
        accountNoField.setText(email);
        mobileNoField.setText(mobileNo);
        if (action.equals(ActivationAction.DEACTIVATION)) {
            description.setText(getString(R.string.text_email_step_two));
        }else{
            descriptionLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * title is a string resource id. Its text becomes the tab label passed to openBalanceEdit.
     */
    @Override
    public void onActionSelected(int title) {
        if (canProceed()) {
            openBalanceEdit(getString(title));
        }
    }

    /**
     * Always returns true, so every callback that checks it proceeds.
     */
    private boolean canProceed() {
        return true;
    }

    /**
     * Unlike the other two callbacks, this one opens the confirmation without calling canProceed.
     */
    @Override
    public void onItemSelected(String mobileNumber, String email) {
        showConfirmDialog(mobileNumber, email, ActivationAction.EXTEND);
    }

    @Override
    public void deliverResult(Intent intent) {
    }

    @Override
    public void onSuccess() {
    }
}
