/*
 * Shows the current user's sent banking requests as a list of message flows and lets the user
 * open, track, resend or delete them. navigateBack loads the transaction logs, filters and caps
 * them, pairs each with its stored message flow and attaches any parsed response. readPassPhrase
 * then hands the flows to a MessageFlowAdapter whose select and delete callbacks come back into
 * this activity. Selecting a flow chooses an action from the log's result: open a detail screen,
 * show a success or failure dialog, or send a tracking request. The tracking reply arrives through
 * onNewIntent and deliverResult, and handleResponse writes its code back to the log. Returning
 * from a detail screen (request code 113), deleting a flow or finishing a payment reloads both
 * lists through initActionBarView.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.ContactRepository;
import app.database.MessageFlowRepository;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.common.ServiceType;

import app.messages.ResponseParser;
import app.messages.RequestType;
import app.messages.ResponseHandler;
import app.messages.ServiceCodes;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.MessageFlowAdapter;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.ListDividerDecoration;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TrackingTransactionRequest;
import com.teldetra.mobile.client.TrackingTransactionResponse;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EmbTransactionLogActivity extends AbstractActivity implements ResponseHandler.TransactionListener, ResponseHandler.PaymentListener, MessageFlowAdapter.FlowDeleteListener, MessageFlowAdapter.FlowSelectListener {
    private final String tag = EmbTransactionLogActivity.class.getName();
    /**
     * Upper bound on how many filtered logs are kept; firstPage keeps the first MAX_LOGS in the
     * order the log manager returned them.
     */
    public static final int MAX_LOGS = 200;

    // ui components/transient
    private RecyclerView recyclerView;

    // domain
    private List<TransactionLog> transactionLogs = new ArrayList<>();
    /**
     * Flows for the loaded logs; stays null until navigateBack finds at least one flow, so the
     * adapter can receive null.
     */
    private List<MessageFlow> messageFlows;

    // state
    private String selectedSequenceId;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before readPassPhrase looks up the recycler view, and
        // navigateBack must run before it so the adapter is built with the loaded flows.
        setContentView(R.layout.messageflow_container_secondary);
        showActionBarResTitle(R.string.messages_sent, true);
        navigateBack(); // messageflows
        readPassPhrase();
    }

    private void navigateBack() {
        // When no logs come back, both fields keep their previous values; after initActionBarView
        // this means transactionLogs stays null and messageFlows stays null.
        List<TransactionLog> transactionLogs = TransactionLogManager.getInstance(this).findAllForCurrentUser(false);
        if (transactionLogs != null && !transactionLogs.isEmpty()) {
            this.transactionLogs = transactionLogs;
            // filterByServiceCode returns a new list, so the cap below works on the filtered logs
            // only.
            this.transactionLogs = filterByServiceCode(this.transactionLogs);
            // Example: 350 filtered logs are cut to the first 200; 150 logs are kept as they are.
            if (this.transactionLogs.size() > MAX_LOGS) {
                this.transactionLogs = firstPage(this.transactionLogs);
            }
            if (this.transactionLogs.size() > 0) {
                for (TransactionLog transactionLog : this.transactionLogs) {
                    // Logs with a null or empty service code get neither a flow lookup nor a
                    // parsed response.
                    if (transactionLog.getServiceCode() != null && transactionLog.getServiceCode().length() > 0) {
                        // The flow is looked up by the log's numeric id.
                        MessageFlow messageFlow = new MessageFlowRepository().findFlowByTransactionId(this, transactionLog.getId()
                                .intValue());
                        if (messageFlow != null) {
                            // The list is created lazily and then appended to, which is why
                            // initActionBarView nulls it before reloading; otherwise each reload
                            // would add the same flows again.
                            if (messageFlows == null) {
                                messageFlows = new ArrayList<>();
                            }
                            // A batch flow is listed only when it has no inquiry request message;
                            // a non-batch flow is listed whenever it is found.
                            if (messageFlow.getBatchMessageFlow() != null && messageFlow.getInquiryRequestMessage() == null) {
                                messageFlows.add(messageFlow);
                            } else if (messageFlow.getBatchMessageFlow() == null) {
                                messageFlows.add(messageFlow);
                            }

                        }
                        // Results longer than five characters are treated as a full response body
                        // and parsed with the request type derived from the service code; shorter
                        // results stay as plain status codes that the click handlers compare
                        // directly.
                        if (transactionLog.getResult() != null && transactionLog.getResult().length() > 5) {
                            RequestType requestType = RequestType.fromServiceName(transactionLog.getServiceCode());
                            if (requestType != null) {
                                AbstractStatusData responseMessage;
                                try {
                                    responseMessage = new ResponseParser().send(transactionLog.getResult(), requestType);
                                    if (responseMessage != null) {
                                        transactionLog.setResponseMessage(responseMessage);

                                    }

                                } catch (Exception e) {
                                    // A parse failure is only logged; the log is left without a
                                    // response message, which the dialog logic later counts as not
                                    // successful.
                                    Log.d(tag, e.getMessage(), e);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * read all message flows and show on list
     */
    private void readPassPhrase() {
        // The recycler view is set up once, so later calls only swap the adapter and do not stack
        // another divider decoration.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.ll_message_flow);

            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(llm);

            recyclerView.addItemDecoration(new ListDividerDecoration(getResources()));
        }
        // A new adapter is built on each call so the list reflects the current messageFlows; this
        // activity is passed in as listener, which is how onItemSelected and onItemDeleted get
        // called.
        MessageFlowAdapter adapter = new MessageFlowAdapter(this, messageFlows, this, this, true);
        recyclerView.setAdapter(adapter);

        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    /**
     * builds the content view of the delete confirmation dialog
     *
     * @return the inflated dialog view
     */
    private View logoutIfSessionExpired() {
        String description = getTranslatedString(R.string.emb_logout_session_expired_message);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because showCancelDialog hands the view to the dialog builder.
        View dialog = inflater.inflate(R.layout.dialog_text, null);

        CustTextView txtTitle = (CustTextView) dialog.findViewById(R.id.warning_message);
        CustTextView txtDescription = (CustTextView) dialog.findViewById(R.id.warning_description_message);

        EasyModeTextHelper easyModeTextHelper = EasyModeTextHelper.getInstance(this);

        easyModeTextHelper.applyEasyModeStyle(this, getResources().getString(R.string.warning), txtTitle); // Title
        easyModeTextHelper.applyEasyModeStyle(this, getResources().getString(R.string.emb_logout_confirm_description), txtDescription); // Description

        // The title view ends up showing the session-expired text; it is set after the styling
        // calls.
        txtTitle.setText(description);
        return dialog;

    }

    /**
     * reloads the logs and message flows and refreshes the list
     */
    private void initActionBarView() {
        // Both lists are cleared and nulled so navigateBack rebuilds them from storage instead of
        // appending to the old flows.
        if (transactionLogs != null) {
            transactionLogs.clear();
            transactionLogs = null;
        }
        if (messageFlows != null) {
            messageFlows.clear();
            messageFlows = null;
        }
        navigateBack();
        // The list is redrawn here only when logs were found; onActivityResult and the delete
        // dialog call readPassPhrase again themselves.
        if (transactionLogs != null && transactionLogs.size() > 0) {
            readPassPhrase();
        }
    }

    /**
     * Forwards list clicks to onLogItemClick on the given activity.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        private EmbTransactionLogActivity activity;

        ItemClickListener(EmbTransactionLogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> aa, View v, int position, long id) {
            // Delegates to onLogItemClick, which indexes transactionLogs by the clicked position.
            activity.onLogItemClick(aa, v, position, id);
        }
    }

    /**
     * Chooses an action for the log at position. A log without a result counts as pending;
     * otherwise its result decides between the detail screen, the success dialog and the failure
     * dialog. A position past the end of transactionLogs, or a null list, does nothing.
     */
    public void onLogItemClick(AdapterView<?> aa, View v, int position, long id) {
        if (transactionLogs != null && transactionLogs.size() > position) {
            final TransactionLog transactionLog = transactionLogs.get(position);
            if (transactionLog.getResult() == null) {
                // Recorded so that handleResponse can update this log when the tracking reply
                // reports that no records match.
                selectedSequenceId = transactionLog.getMessageSequenceId();
                selectedSequenceId = transactionLog.getMessageSequenceId();
                // A pending log is resent only if it was sent more than 140000 ms (140 seconds)
                // ago. A log sent 150 seconds ago is resent; one sent 60 seconds ago, or one with
                // no sent time, only shows the in-queue toast.
                if (transactionLog.getSentLogTime() != null
                        && (new Date().getTime() - transactionLog.getSentLogTime().getTime()) > 140000L) {
                    resendTransaction(transactionLog);
                } else {
                    Toast.makeText(this, getString(R.string.request_in_queue), Toast.LENGTH_LONG).show();
                }
            } else {
                // A stored message together with a received time takes priority over the result
                // code and opens the detail screen.
                if (transactionLog.getMessage() != null && transactionLog.getMessage().length() != 0 && transactionLog.getReceivedLogTime() != null) {
                    openDetail(transactionLog);
                } else if (transactionLog.getResult().length() <= 5) {
                    if (transactionLog.getResult().equals(ServiceError.SUCCESS.getCode())) {
                        showSuccessDialog(transactionLog);
                    } else {
                        showFailureDialog(transactionLog);
                    }
                } else {
                    if (transactionLog.getResponseMessage() != null && transactionLog.getResponseMessage().getStatus() != null
                            && transactionLog.getResponseMessage().getStatus().getCode() != null
                            && transactionLog.getResponseMessage().getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                        showSuccessDialog(transactionLog);
                    } else {
                        showFailureDialog(transactionLog);
                    }
                }

            }
        }

    }

    private void resendTransaction(final TransactionLog transactionLog) {
        // Nothing is sent when the log lacks an account or a sequence id; the reply does not come
        // back from this call but later through onNewIntent.
        if (transactionLog.getAccount() != null && transactionLog.getMessageSequenceId() != null) {
            try {
                // Any exception from building or sending the request is logged and shown in an
                // exception dialog.
                MobileBankingService.getInstance(this).requestTrackingTransaction(this, buildRequest(transactionLog));
            } catch (Exception e) {
                Log.d(tag, e.getMessage(), e);
                DialogManager.getInstance().showExceptionDialog(this, e);
            }
        }
    }

    /**
     * build tracking request for the account and sequence id of the log
     *
     * @param transactionLog
     * @return
     */
    private TrackingTransactionRequest buildRequest(TransactionLog transactionLog) {
        // The log's account becomes the tracking code and its message sequence id the transaction
        // id; a missing account becomes an empty tracking code.
        TrackingTransactionRequest request = new TrackingTransactionRequest();
        if (transactionLog.getAccount() != null) {
            request.setTrackingCode(transactionLog.getAccount());
        } else {
            request.setTrackingCode("");
        }
        request.setTransactionId(transactionLog.getMessageSequenceId());
        return request;
    }

    private void showFailureDialog(final TransactionLog transactionLog) {
        String code;
        // The error name comes from the parsed response status when present, else from a short
        // result code, else it is empty; it forms the lookup key messages.<name> in the properties
        // cache.
        if (transactionLog.getResponseMessage() != null && transactionLog.getResponseMessage().getStatus() != null
                && transactionLog.getResponseMessage().getStatus().getCode() != null) {
            code = transactionLog.getResponseMessage().getStatus().getCode();
            code = ServiceError.fromCode(code).getName();
        } else {
            if (transactionLog.getResult() != null && transactionLog.getResult().length() <= 5) {
                code = ServiceError.fromCode(transactionLog.getResult()).getName();
            } else {
                code = "";
            }
        }
        String message = getTranslatedString(R.string.transaction_not_succesfull);
        // The translated not-successful text is always shown; the cached message for the code is
        // appended on a new line only when a property exists for that key.
        if (PropertiesCache.getFifthProperties(this).get("messages." + code) != null) {
            message = message + "\n" + (String) PropertiesCache.getFifthProperties(this).get("messages." + code);
        }
        final String fullMessage = message;
        // The dialog is built inside a posted Runnable, so it appears on a later pass of the
        // current thread's message loop; a failure while creating or showing it is only logged.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                CustTextView title = new CustTextView(EmbTransactionLogActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(EmbTransactionLogActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setView(title);
                builder.setTitle(getTranslatedString(R.string.reference_id));
                builder.setMessage(fullMessage);

                builder.setPositiveButton(getTranslatedString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                try {
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    Log.d(tag, e.getMessage(), e);
                }

            }
        });
    }

    private void showSuccessDialog(final TransactionLog transactionLog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        // The message is the sequence id between its prefix and suffix strings, followed on a new
        // line by the request-sent text.
        builder.setMessage(getResources().getString(R.string.sequence_id) + transactionLog.getMessageSequenceId()
                + getResources().getString(R.string.sequence_id_post) + "\n" + getResources().getString(R.string.request_was_successfuly_sent_old));
        builder.setTitle(getTranslatedString(R.string.reference_id));
        builder.setPositiveButton(getTranslatedString(R.string.ok_key), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.show();
    }

    @Override
    public void deliverResult(Intent intent) {
        // The tracking reply arrives as text in an intent extra; a failure while parsing or
        // handling it is logged and shown in an exception dialog.
        String message = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            TrackingTransactionResponse responseMessage = MobileBankingService.getInstance(this).parseTrackingTransaction(message);
            handleResponse(responseMessage);

        } catch (Exception e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the request code used by openDetail, so returning from a detail screen reloads
        // logs and flows and rebuilds the list.
        if (requestCode == 113) {
            initActionBarView();
            readPassPhrase();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity is treated as a tracking reply.
        deliverResult(intent);
    }

    /**
     * True only for purchase service codes whose result is general error, general data error or
     * system not available. A short result (at most five characters) is compared directly;
     * otherwise the parsed response status code is used. Any other service code, or a log with
     * neither form of code, gives false.
     */
    private boolean isGeneralError(TransactionLog transactionLog) {
        boolean result = false;
        if (ServiceCodes.isPurchaseCode(transactionLog.getServiceCode())) {
            if (transactionLog.getResult() != null && transactionLog.getResult().length() <= 5) {
                result = (transactionLog.getResult().equals(ServiceError.GENERAL_ERROR.getCode())
                        || transactionLog.getResult().equals(ServiceError.GENERAL_DATA_ERROR.getCode())
                        || transactionLog.getResult().equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode()));
            } else if (transactionLog.getResponseMessage() != null && transactionLog.getResponseMessage().getStatus() != null
                    && transactionLog.getResponseMessage().getStatus().getCode() != null) {
                result = (transactionLog.getResponseMessage().getStatus().getCode().equals(ServiceError.GENERAL_ERROR.getCode()) || transactionLog
                        .getResponseMessage().getStatus().getCode().equals(ServiceError.GENERAL_DATA_ERROR.getCode()))
                        || transactionLog.getResponseMessage().getStatus().getCode().equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode());
            }
        }
        return result;
    }

    /**
     * shows the result of the flow's transaction, or resends or tracks it when it has no usable result
     *
     * @param messageFlow
     */
    private void handleFlow(final MessageFlow messageFlow) {
        // A log with no result, an empty result or a general purchase error is treated as
        // unresolved and tracked or resent; any other log is shown the same way as in
        // onLogItemClick.
        if (messageFlow != null && messageFlow.getTransactionLog() != null) {
            TransactionLog transactionLog = messageFlow.getTransactionLog();
            if (transactionLog == null) {
                return;
            }
            if (transactionLog.getResult() == null || transactionLog.getResult().length() == 0 || isGeneralError(transactionLog)) {
                // Kept so handleResponse can store a no-records reply on this log.
                selectedSequenceId = transactionLog.getMessageSequenceId();

                // For card-to-card transfers, batch transfers and cardless additions, the dialog's
                // button looks up the stored card by the request's source account number and asks
                // for a statement detail instead of resending.
                if (messageFlow.getMessageType() == RequestType.CARD2CARD_XFER_ADD
                        || messageFlow.getMessageType() == RequestType.CARD2CARD_XFER_BATCH
                        || messageFlow.getMessageType() == RequestType.CARDLESS_ADD) {
                    DialogManager.getInstance().showSingleButtonDialog(this, getString(R.string.is_login_again_title), getString(R.string.track_card_transfer_message), getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a card transfer request carries the source account; for
                                    // any other request, or when no card is found, the click does
                                    // nothing.
                                    if (messageFlow.getRequestMessage() instanceof CardTransferRequest) {
                                        CardTransferRequest requestMessage = (CardTransferRequest) messageFlow.getRequestMessage();
                                        String cardNo = requestMessage.getCardSelection().getAmountInfo().getSourceAccountNumber();
                                        AuthenticationRequest cardItem = new ContactRepository(EmbTransactionLogActivity.this).getCardInfo(
                                                EmbTransactionLogActivity.this, cardNo);
                                        if (cardItem != null) {
                                            trackTransaction(EmbTransactionLogActivity.this, cardItem);
                                        }
                                    }

                                }
                            });

                } else {
                    // Other types are resent once the log is more than 122000 ms (122 seconds)
                    // old, so a log sent 130 seconds ago is resent here but would still only show
                    // the toast in onLogItemClick.
                    if (transactionLog.getSentLogTime() != null
                            && (new Date().getTime() - transactionLog.getSentLogTime().getTime()) > 122000L) {
                        resendTransaction(transactionLog);
                    } else {
                        Toast.makeText(this, getString(R.string.request_in_queue), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (transactionLog.getMessage() != null && transactionLog.getMessage().length() != 0 && transactionLog.getReceivedLogTime() != null) {
                    openDetail(transactionLog);

                } else if (transactionLog.getResult().length() <= 5) {
                    if (transactionLog.getResult().equals(ServiceError.SUCCESS.getCode())) {
                        showSuccessDialog(transactionLog);
                    } else {
                        showFailureDialog(transactionLog);
                    }
                } else {
                    if (transactionLog.getResponseMessage() != null && transactionLog.getResponseMessage().getStatus() != null
                            && transactionLog.getResponseMessage().getStatus().getCode() != null
                            && transactionLog.getResponseMessage().getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                        showSuccessDialog(transactionLog);
                    } else {
                        showFailureDialog(transactionLog);
                    }
                }
            }
        }

    }

    private void trackTransaction(Context context, AuthenticationRequest cardItem) {
        StatementDetailRequest request = new StatementDetailRequest();
        request.setIncludeBalance((Boolean) null);
        request.setAccount(cardItem);
        // The offset is 3 when easy mode is enabled and 10 otherwise; a null easy-mode flag counts
        // as disabled because Boolean.TRUE.equals(null) is false.
        request.setOffset(Boolean.TRUE.equals(AppSession.getInstance().getEasyModeEnabled()) ? 3l : 10l);
        try {
            // A failure is logged under a fixed tag and shown in an exception dialog for the given
            // context.
            MobileBankingService.getInstance(context).requestStatementDetail(context, request);
        } catch (Exception e) {
            Log.d("Tracking", e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(context, e);
        }

    }

    /**
     * Stores code as the result of the log with the given sequence id and saves it, so later
     * clicks no longer treat that log as pending.
     */
    private void updateLogResult(String code, String messageSequenceId) {
        TransactionLogManager transactionLogManager = TransactionLogManager.getInstance(this);
        TransactionLog transactionLog = transactionLogManager.findByMessageSequenceId(messageSequenceId);
        transactionLog.setResult(code);
        transactionLogManager.update(transactionLog);

    }

    /**
     * update status of transaction log
     *
     * @param responseMessage
     */
    private void handleResponse(TrackingTransactionResponse responseMessage) {
        // Three outcomes are handled: success, no matching records, and any other failure. A plain
        // failure only shows an error, preferring the cached messages.<status name> text over the
        // status description, and leaves the log unchanged.
        if (!responseMessage.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) { // failure
            if (!responseMessage.getStatus().getCode().equals(ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode()))
            {
                String message = responseMessage.getStatus().getDescription();
                if (PropertiesCache.getFifthProperties(this).get("messages." + responseMessage.getStatus().getName()) != null) {
                    message = (String) PropertiesCache.getFifthProperties(this).get("messages." + responseMessage.getStatus().getName());
                }
                DialogManager.getInstance().showErrorDialog(this, message);
            } else {
                // The no-records case is reported with the request-sent text and stored on the log
                // chosen earlier through selectedSequenceId.
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming switches the parent tab host to the account list, so the
                        // parent must be a HomeTabWidget.
                        HomeTabWidget homeTabWidget = (HomeTabWidget) getParent();
                        homeTabWidget.showAccountListTab();
                    }
                };
                String message = getTranslatedString(R.string.request_was_successfuly_sent);
                DialogManager.getInstance().showConfirmDialog(this, getTranslatedString(R.string.message_transaction_title), message, onClickListener);
                updateLogResult(ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode(), selectedSequenceId);
            }
        } else { // success
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HomeTabWidget homeTabWidget = (HomeTabWidget) getParent();
                    homeTabWidget.showAccountListTab();
                }
            };
            // The success text includes the request id and the cached message for the status name.
            String message = getResources().getString(R.string.sequence_id) + responseMessage.getRequestId()
                    + getResources().getString(R.string.sequence_id_post) + "\n"
                    + PropertiesCache.getFifthProperties(this).get("messages." + responseMessage.getStatus().getName());

            DialogManager
                    .getInstance()
                    .showConfirmDialog(this, getTranslatedString(R.string.message_transaction_title), getTranslatedString(R.string.message_transaction_success) + message,
                            onClickListener);
            // The log updated here is the one matching the response's request id, not
            // selectedSequenceId.
            updateLogResult(responseMessage.getStatus().getCode(), responseMessage.getRequestId());
        }
    }

    /**
     * Asks before deleting a flow; only the positive button removes it from the repository, after
     * which the lists are reloaded and redrawn.
     */
    private void showCancelDialog(final MessageFlow flow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

        builder.setCustomTitle(null);
        builder.setView(logoutIfSessionExpired());
        builder.setNegativeButton(getTranslatedString(R.string.i_am_sure_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setPositiveButton(getTranslatedString(R.string.ok_key), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MessageFlowRepository repository = new MessageFlowRepository();
                repository.deleteFlow(EmbTransactionLogActivity.this, flow);

                Toast.makeText(EmbTransactionLogActivity.this, R.string.successful, Toast.LENGTH_SHORT).show();
                initActionBarView();
                readPassPhrase();
            }
        });
        final AlertDialog alert = builder.create();
        // The no-title feature is requested before the dialog is shown, since window features
        // cannot be requested after its content is set up.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

        alert.show();

    }

    /**
     * first page
     */
    private List<TransactionLog> firstPage(List<TransactionLog> transactionLogs) {
        // Returns a view of the first MAX_LOGS entries backed by the given list; it is called only
        // when the list is longer than MAX_LOGS, as subList would throw for a shorter list.
        return transactionLogs.subList(0, MAX_LOGS);
    }

    /**
     * keep only logs of service types that are shown in the list
     *
     * @param logs
     * @return
     */
    private List<TransactionLog> filterByServiceCode(List<TransactionLog> logs) {

        // The allowed codes are those of every service type that requires a card.
        ServiceType[] types = ServiceType.values();
        List<String> codes = new ArrayList<>();
        for (ServiceType type : types) {
            if (type.isCardRequired()) {
                codes.add(type.getCode());
            }
        }

        List<TransactionLog> temp = new ArrayList<>();

        // Builds a new list in input order; an empty input gives an empty list, and a log whose
        // service code is in no card-requiring type is dropped.
        for (TransactionLog transferSenderLog : logs) {
            if (codes.contains(transferSenderLog.getServiceCode())) {
                temp.add(transferSenderLog);
            }
        }

        return temp;
    }

    @Override
    public void onItemSelected(MessageFlow messageFlow) {
        // Select callback from the adapter; all flow handling goes through handleFlow.
        handleFlow(messageFlow);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onItemDeleted(MessageFlow messageFlow) {
        // Delete callback from the adapter; the flow is only removed after the user confirms.
        showCancelDialog(messageFlow);
    }

    @Override
    public void onTransaction(TransactionLog log) {
        // A null log means the data changed, so the lists are reloaded; otherwise its detail
        // screen opens.
        if (log == null) {
            initActionBarView();
        } else {
            openDetail(log);
        }
    }

    @Override
    public void onPaymentCompleted() {
        // Reloads after a payment; the list is redrawn only if logs are found.
        initActionBarView();
    }

    private void openDetail(TransactionLog transactionLog) {
        Intent intent;
        // Batch card transfer logs open the pager detail screen and all others the single detail
        // screen; the log must have a service code.
        if (transactionLog.getServiceCode().equals(RequestType.CARD2CARD_XFER_BATCH.getServiceCode().getCode())) {
            intent = new Intent(EmbTransactionLogActivity.this, MessageDetailPagerActivity.class);
        } else {
            intent = new Intent(EmbTransactionLogActivity.this, MessageDetailActivity.class);
        }

        intent.putExtra("transactionLogId", transactionLog.getId());
        // Started with request code 113 so onActivityResult reloads the list on return.
        startActivityForResult(intent, 113);
    }
}
