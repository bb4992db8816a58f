/*
 * Lists the customer's recurring records and lets the user edit or deactivate them. onCreate asks
 * the service for all recurring records; the answer arrives either as SMS text through
 * deliverResult, parsed according to MessageFlowManager's current message type, or already parsed
 * through onResult. A successful answer fills items and rebuilds the RecyclerView. A delete action
 * on a row opens a second-password dialog; its OTP goes into a delete request, and a successful
 * delete response shows a confirmation that reopens the recurring report tab. Edit actions and
 * back navigation are passed to the parent HomeTabWidget when there is one.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.session.MessageFlowManager;
import app.messages.RequestType;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.TransferListAdapter;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.SecondPasswordDialogUtils;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.RecDeleteRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;
import com.teldetra.mobile.client.RecordDeleteRequest;
import com.teldetra.mobile.client.RecurringTransfer;
import com.teldetra.mobile.client.RecurringTransferList;
import com.teldetra.mobile.client.StandingOrder;
import com.teldetra.mobile.client.TransferDetailsRequest;
import com.teldetra.mobile.common.RecordType;

import java.util.List;

/**
 * The type Rec report list activity.
 */
public class RecReportListActivity extends AbstractActivity implements MessageFlowManager.ResultCallback, TransferListAdapter.OnTransferActionListener {

    /**
     * The Log tag.
     */
    private final String logTag = RecReportListActivity.class.getName();
    /**
     * Records from the last successful inquiry, in list order. They stay null until an inquiry
     * succeeds, and onViewAction indexes into them by adapter position.
     */
    private List items;
    private RecyclerView recyclerView;

    /**
     * Shows the loaded records in the list.
     */
    private void navigateBack() {
        // Each call builds a new adapter from an array copy of items, so the list shows the
        // records as they were at this call.
        recyclerView = (RecyclerView) findViewById((R.id.recurrentTransferListView));
        TransferListAdapter adapter = new TransferListAdapter(this, items.toArray());
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundResource(R.drawable.transparent);
        adapter.notifyDataSetChanged();
        recyclerView.invalidate();
    }


    /**
     * Loads the recurring records.
     *
     * @throws Exception the exception
     */
    private void readPassPhrase() throws Exception {
        // Wraps any Throwable from starting the inquiry, errors included, in a checked Exception
        // for onCreate.
        try {
            initActionBarView();
        } catch (Throwable e) {
            throw new Exception(e);
        }

    }

    /**
     * Returns to the account list of the parent tab widget.
     *
     * @throws Exception the exception
     */
    private void logoutIfSessionExpired() throws Exception {
        try {
            // Shows the account list only when hosted by HomeTabWidget; any Throwable is rethrown
            // wrapped in an Exception.
            Activity a = getParent();
            if (a instanceof HomeTabWidget) {
                HomeTabWidget parent = (HomeTabWidget) a;
                parent.showAccountList();
            }
        } catch (Throwable e) {
            throw new Exception(e);
        }

    }

    /**
     * Requests all recurring records.
     */
    private void initActionBarView() {
        try {
            // The dialog flag is cleared in finally as soon as requestRecurringInquiry returns or
            // throws. The records themselves arrive later through deliverResult or onResult.
            setDialogShowing(true);
            final RecurringTransfer request = new RecurringTransfer();
            request.setRecurringType(RecordType.ALL);
            final MobileBankingService service = MobileBankingService.getInstance(this);
            service.requestRecurringInquiry(this, request);
        } catch (Exception e) {
            DialogManager.getInstance().showExceptionDialog(this, e);
        } finally {
            setDialogShowing(false);
        }
    }

    /**
     * On inquiry response.
     *
     * @param response the response
     */
    private void onInquiryResponse(RecurringTransferList response) {
        // Only a status code equal to the SUCCESS code replaces items. Any other code shows the
        // status message and leaves the current list unchanged.
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            showStatusMessage(response);
        } else {
            items = response.getItems();
            navigateBack();
        }
    }

    /**
     * Builds the message shown after a record is deleted.
     *
     * @param response the response
     * @return the message
     */
    private String buildErrorMessage(final AbstractStatusData response) {
        // The message is the deleted-record text, a blank line, the request-id label, three spaces
        // and the request UUID from the response.
        final StringBuilder sb = new StringBuilder();
        sb.append(getTranslatedString(R.string.message_record_deleted));
        sb.append("\n\n");
        sb.append(getTranslatedString(R.string.message_request_id));
        sb.append("   ");
        sb.append(response.getRequestUUID());
        return sb.toString();
    }

    private String accountNumberLabel(String text) {
        // Picks the account label from the record's type code. Codes "1" and "2" share one label,
        // "3" has its own, and "0" or any other code gets the same label as "0".
        switch (text) {
            case "0":
                return " شماره حساب ";

            case "1":
            case "2":
                return " شماره شبا ";

            case "3":
                return " شماره تسهیلات ";
            default:
                return " شماره حساب ";
        }
    }

    private String transferTypeLabel(String text) {
        // Picks the transfer kind label from the same type code: "0" to "3" each have a label, and
        // any other code falls back to the label for "0".
        switch (text) {
            case "0":
                return "انتقال وجه داخلی";

            case "1":
                return "پایا";

            case "2":
                return "پایا گروهی";

            case "3":
                return "قسط";
            default:
                return "انتقال وجه داخلی";
        }
    }

    /**
     * Deliver result.
     *
     * @param intent the intent
     */
    @Override
    public void deliverResult(Intent intent) {
        // The raw SMS text is read from this intent extra and parsed according to the message type
        // that the flow manager expects next.
        String receivedText = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            // REC_INQ text is parsed as the record list and REC_DEL text as a delete response; any
            // other message type is ignored. Parse failures are logged and shown in an exception
            // dialog.
            if (MessageFlowManager.isAccessAllowed(this).getCurrentMessageType() == RequestType.REC_INQ) {
                final RecurringTransferList response = MobileBankingService.getInstance(this).parseRecurringTransferList(receivedText);
                onInquiryResponse(response);
            } else if (MessageFlowManager.isAccessAllowed(this).getCurrentMessageType() == RequestType.REC_DEL) {
                final RecordDeleteRequest response = MobileBankingService.getInstance(this).parseRecDelete(receivedText);
                onDeleteResponse(response);
            }
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        try {
            // Back returns to the account list of the parent tab widget; any failure is logged and
            // shown as an error dialog.
            logoutIfSessionExpired();
        } catch (Throwable ex) {
            Log.d(logTag, ex.getMessage(), ex);
            DialogManager.getInstance().showErrorDialog(this, buildStackTraceText(ex));
        }
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The inquiry starts from onCreate, so each new instance of this activity requests the
            // records again.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_rec_report_list);
            readPassPhrase();
        } catch (Throwable ex) {
            Log.d(logTag, ex.getMessage(), ex);
            DialogManager.getInstance().showErrorDialog(this, buildStackTraceText(ex));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the result of a delete request.
     *
     * @param response the response
     */
    private void onDeleteResponse(final RecordDeleteRequest response) {
        // A failed delete only shows the status message; the list is not refreshed.
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            showStatusMessage(response);
        } else {
            final String message = getTranslatedString(R.string.message_success_deleting_record);
            final String detailedMessage = buildErrorMessage(response);
            // Confirming the success dialog reopens the recurring report tab through the parent
            // HomeTabWidget.
            final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    HomeTabWidget parent = (HomeTabWidget) getParent();
                    parent.showRecReportTab();
                }
            };
            DialogManager.getInstance().showConfirmDialog(this, message, detailedMessage, listener);
        }

    }

    /**
     * Finds the list row that holds the clicked view.
     *
     * @param view the clicked view
     * @return the row view
     */
    private View findRecordRow(View view) {
        // Goes up three parents from the clicked view to reach the view that the RecyclerView
        // holds as the row. The lookup depends on the row layout nesting the button exactly three
        // levels deep.
        return ((View) view.getParent().getParent().getParent());
    }

    /**
     * Show second password authentication dialog
     *
     * @param item the item
     */
    private void showSecondPasswordDialog(final Object item) {
        final View content = createRecordView(item);

        final DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The OTP field is read from the same inflated view shown in the dialog. An empty
                // value fails validateNotEmpty and no delete request is sent.
                EditText otpEdit = (EditText) content.findViewById(R.id.passwordValue);
                boolean validationSuccess = validateNotEmpty(otpEdit);
                if (validationSuccess) {
                    final String otp = otpEdit.getText().toString();
                    submitRecordRequest(item, otp);
                }
            }
        };


        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };

        // The dialog shows the record view built above, with the password prompt and label, and
        // these OK and cancel listeners.
        SecondPasswordDialogUtils.getInstance().showDialog(RecReportListActivity.this, content, R.id.passwordValue, getTranslatedString(R.string.messageSecondPasswordInput),
                getTranslatedString(R.string.label_password), okClickListener, cancelClickListener, false);
    }

    /**
     * Build stack trace text.
     *
     * @param ex the ex
     * @return the string
     */
    private String buildStackTraceText(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        if (ex != null) {
            if (ex.getStackTrace() != null) {
                sb.append(ex.getMessage());
                sb.append("\n");
                sb.append(ex.getCause());
                for (StackTraceElement e : ex.getStackTrace()) {
                    sb.append("\n");
                    sb.append(e.toString());
                }
            }
        }
        return getString(R.string.message_undefined_error);
    }

    /**
     * Show delete record dialog
     *
     * @param view the view
     */
    @Override
    public void onViewAction(View view) {
        // The row position is resolved before the id check, so any view that reports an action
        // must sit in a resolvable row. Only the delete button opens the dialog.
        final Object item = items.get(recyclerView.getChildAdapterPosition(findRecordRow(view)));
        if (view.getId() == R.id.main_button) {
            showSecondPasswordDialog(item);
        }
    }

    /**
     * Stores the profile and opens the auto Irancell enable tab.
     *
     * @param view the clicked view
     * @param item the profile
     */
    private void enableServiceAndOpenHome(View view, CustomerProfile item) {
        // Stores the profile as the service's pending item, starts HomeTabWidget as a new or
        // single-top task with a tab extra, then asks the current parent tab widget to show the
        // enable-service tab.
        MobileBankingService.getInstance(this).setPendingItem(item);
        Intent intent = new Intent();
        intent.setClass(view.getContext(), HomeTabWidget.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", "autoirancellEnableService");
        view.getContext().startActivity(intent);
        Activity a = ((Activity) view.getContext()).getParent();
        if (a instanceof HomeTabWidget) {
            ((HomeTabWidget) a).showAutoIrancellEnableTab();
        }
    }

    /**
     * Builds the deactivation dialog view for a record.
     *
     * @param item the record
     * @return the view
     */
    private View createRecordView(Object item) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_second_password_input, null);
        TextView dialogTitle = (CustTextView) view.findViewById(R.id.dialog_title);
        CustNumberTextView dialogBody = (CustNumberTextView) view.findViewById(R.id.dialog_body);
        // The dialog text depends on the record's class; the type code chooses both the transfer
        // kind label and the account label. A record of any other class keeps the title and body
        // from the layout.
        if (item instanceof StandingOrder || item instanceof TransferDetailsRequest) {
            final TransferDetailsRequest xferDetailsRequest = (TransferDetailsRequest) item;
            dialogTitle.setText(" غیر فعالسازی " + transferTypeLabel(xferDetailsRequest.getType().getValue()) + " دوره ای ");
            dialogBody.setText(" آیا مایل به غیرفعالسازی سرویس مذکور برای " + accountNumberLabel(xferDetailsRequest.getType().getValue()) + xferDetailsRequest.getTransferDetails().getSourceAccount() + "  می باشید ؟ ");
        } else if (item instanceof RecAchXferModRequest) {
            final RecAchXferModRequest achXferModRequest = (RecAchXferModRequest) item;
            dialogTitle.setText(" غیر فعالسازی " + transferTypeLabel(achXferModRequest.getType().getValue()) + " دوره ای ");
            dialogBody.setText(" آیا مایل به غیرفعالسازی سرویس مذکور برای " + accountNumberLabel(achXferModRequest.getType().getValue()) + achXferModRequest.getAchFundTransfer().getSourceAccountNumber() + "  می باشید ؟ ");
        } else if (item instanceof RecLoanPaymentRequest) {
            final RecLoanPaymentRequest loanPaymentRequest = (RecLoanPaymentRequest) item;
            dialogTitle.setText(" غیر فعالسازی " + transferTypeLabel(loanPaymentRequest.getType().getValue()) + " دوره ای ");
            // For a loan payment, the body shows the payment description where the other record
            // kinds show the source account.
            dialogBody.setText(" آیا مایل به غیرفعالسازی سرویس مذکور برای " + accountNumberLabel(loanPaymentRequest.getType().getValue()) + loanPaymentRequest.getPayment().getDescription() + "  می باشید ؟ ");
        }

        TextView otpSent = (TextView) view.findViewById(R.id.dialogOtpText);
        // The OTP hint is set for every kind of record.
        otpSent.setText(getOtpHint());
        return view;
    }

    /**
     * Sends a delete request for the given record.
     *
     * @param item      the item
     * @param otpNumber the otp number
     */
    private void submitRecordRequest(final Object item, String otpNumber) {
        final RecDeleteRequest recDeleteRequest = new RecDeleteRequest();
        // A StandingOrder is matched first, so its getId is used even if it would pass a later
        // check. The other kinds use their schedule id. A record of any other class is sent with
        // the id left unset.
        if (item instanceof StandingOrder) {
            recDeleteRequest.setRecId(((StandingOrder) item).getId());
        } else if (item instanceof TransferDetailsRequest) {
            recDeleteRequest.setRecId(((TransferDetailsRequest) item).getScheduleId());
        } else if (item instanceof RecAchXferModRequest) {
            recDeleteRequest.setRecId(((RecAchXferModRequest) item).getScheduleId());
        }
        // This check is separate from the chain above, so a loan payment record sets the id here.
        if (item instanceof RecLoanPaymentRequest) {
            recDeleteRequest.setRecId(((RecLoanPaymentRequest) item).getScheduleId());
        }
        MobileBankingService.getInstance(this).requestRecDelete(this, recDeleteRequest, otpNumber);
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Opens the recurring transfer edit tab.
     *
     * @param item the record
     */
    @Override
    public void onTransferAction(TransferDetailsRequest item) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            // Opens the edit tab in "recurring" mode only when hosted by HomeTabWidget. The loan
            // and ACH handlers below follow the same pattern with their own tabs.
            parent.showRecurringXferModTab("recurring", item);
        }
    }

    /**
     * Opens the recurring loan payment edit tab.
     *
     * @param item the record
     */
    @Override
    public void onLoanAction(RecLoanPaymentRequest item) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showRecurringLoanModTab("recurring", item);
        }
    }

    /**
     * Opens the recurring ACH transfer edit tab.
     *
     * @param item the record
     */
    @Override
    public void onRecurringAction(RecAchXferModRequest item) {
        Activity a = getParent();
        if (a instanceof HomeTabWidget) {
            HomeTabWidget parent = (HomeTabWidget) a;
            parent.showRecurringAchModTab("recurring", item);
        }
    }

    @Override
    public void onResult(RecurringTransferList response) {
        // A list delivered already parsed goes through the same status check as one parsed from
        // SMS text.
        onInquiryResponse(response);
    }


}
