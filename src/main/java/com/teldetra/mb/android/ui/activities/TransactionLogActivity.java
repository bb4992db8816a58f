/*
 * Shows the current user's card-related transaction history as a list of message flows, and lets
 * the user open, re-track or delete each one. navigateBack loads and filters the stored logs,
 * pairs each log with its flow, and parses long raw results into response objects. readPassPhrase
 * then builds the RecyclerView adapter over messageFlows, so the load must run first. Taps reach
 * the activity through the adapter listeners and lead to a detail activity, a tracking or
 * statement request, or a status dialog. Tracking replies come back as intents to deliverResult
 * and handleResponse, which record the outcome on the matching stored log.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.common.ServiceType;
import app.database.ContactRepository;
import app.database.MessageFlowRepository;
import app.messages.ResponseHandler;
import app.messages.ResponseParser;
import app.messages.RequestType;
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
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TrackingTransactionRequest;
import com.teldetra.mobile.client.TrackingTransactionResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionLogActivity extends AbstractActivity implements ResponseHandler.TransactionListener,
        ResponseHandler.PaymentListener, MessageFlowAdapter.FlowDeleteListener, MessageFlowAdapter.FlowSelectListener {
    private final String tag = TransactionLogActivity.class.getName();
    /**
     * Flows shown in the list. Stays null until navigateBack finds at least one flow, and is reset
     * to null before each reload so that flows are not appended twice.
     */
    private List<MessageFlow> messageFlows;
    /**
     * Upper bound on the logs navigateBack keeps; a longer history is cut to its first 200
     * entries.
     */
    public static final int maxLogs = 200;
    /**
     * Logs behind the list, replaced by navigateBack on each load; onLogItemClick indexes into it
     * by list position.
     */
    private List<TransactionLog> transactionLogs = new ArrayList<>();
    /**
     * Message sequence id of the log last chosen for a retry; handleResponse stores the no-records
     * outcome on this log when the tracking reply arrives.
     */
    private String selectedSequenceId;

    /**
     * Request code 113 is the one openDetail starts detail screens with, so returning from a
     * detail screen reloads the logs and rebuilds the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 113) {
            initActionBarView();
            readPassPhrase();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_log_layout);

        // Data must be loaded before the adapter is built, because readPassPhrase hands
        // messageFlows to the adapter when it constructs it.
        navigateBack();
        readPassPhrase();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this activity carries a tracking reply as an SMS extra, which
        // deliverResult parses and handles.
        deliverResult(intent);
    }

    @Override
    public void onPaymentCompleted() {
        // After a payment completes, the logs and flows are reloaded from storage.
        initActionBarView();
    }

    @Override
    public void onItemDeleted(MessageFlow messageFlow) {
        showDeleteDialog(messageFlow);
    }

    @Override
    public void onItemSelected(MessageFlow messageFlow) {
        handleFlowClick(messageFlow);
    }

    /**
     * Decides whether a purchase log ended in one of three retryable errors: general error,
     * general data error or system not available. A non-null result of at most five characters is
     * a bare status code and is compared directly. A null or longer result falls to the status
     * that navigateBack may have parsed into getResponseMessage. Non-purchase codes, and results
     * with no usable status, give false.
     */
    private boolean isGeneralError(TransactionLog log) {
        if (ServiceCodes.isPurchaseCode(log.getServiceCode())) {
            if (log.getResult() != null && log.getResult().length() <= 5) {
                if (log.getResult().equals(ServiceError.GENERAL_ERROR.getCode())
                        || log.getResult().equals(ServiceError.GENERAL_DATA_ERROR.getCode())
                        || log.getResult().equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode())) return true;
            } else {
                if (log.getResponseMessage() != null && log.getResponseMessage().getStatus() != null && log.getResponseMessage().getStatus().getCode() != null) {
                    String stCode = log.getResponseMessage().getStatus().getCode();
                    if (stCode.equals(ServiceError.GENERAL_ERROR.getCode())
                            || stCode.equals(ServiceError.GENERAL_DATA_ERROR.getCode())
                            || stCode.equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode())) return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps only the logs whose service code belongs to a ServiceType that requires a card, in
     * their original order; if no type requires a card the result is empty. Example: with card
     * types A and B, logs coded A, C, B become A, B.
     */
    private List<TransactionLog> filterByServiceCodes(final List<TransactionLog> unfiltered) {
        final ServiceType[] allTypes = ServiceType.values();
        List<String> allCodes = new ArrayList<String>();
        for (ServiceType type : allTypes) if (type.isCardRequired()) allCodes.add(type.getCode());
        final List<TransactionLog> filtered = new ArrayList<TransactionLog>();
        for (TransactionLog log : unfiltered) if (allCodes.contains(log.getServiceCode())) filtered.add(log);
        return filtered;
    }

    /**
     * Requests a statement detail for the given card account to track an unconfirmed card
     * transfer. The offset is 3 when the session sends by SMS and 10 otherwise. Any failure while
     * sending is logged and shown as an exception dialog rather than thrown.
     */
    private void sendTracking(final Context context, final AuthenticationRequest request) {
        final StatementDetailRequest req = new StatementDetailRequest();
        req.setIncludeBalance(null);
        req.setAccount(request);
        req.setOffset(AppSession.getInstance().isSendingWithSms() ? 3L : 10L);
        try {
            MobileBankingService.getInstance(context).requestStatementDetail(context, req);
        } catch (final Exception ex) {
            Log.d("Tracking", ex.getMessage(), ex);
            DialogManager.getInstance().showExceptionDialog(context, ex);
        }
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Routes a tap on a flow by the state of its log. A missing or empty result, or a retryable
     * purchase error, counts as unresolved: card-to-card single, batch and cardless transfers
     * offer a statement check, and other types resend a tracking request. A log with a message and
     * a receive time opens the detail screen. Any other log gets a success or failure dialog from
     * its status code.
     */
    private void handleFlowClick(MessageFlow item) {
        if (item == null || item.getTransactionLog() == null) return;
        TransactionLog entity = item.getTransactionLog();
        if (entity == null) return;

        if (entity.getResult() == null || entity.getResult().length() == 0 || isGeneralError(entity)) {
            // Remembered so that handleResponse can store the no-records outcome on this log.
            selectedSequenceId = entity.getMessageSequenceId();
            if (item.getMessageType() == RequestType.CARD2CARD_XFER_ADD
                    || item.getMessageType() == RequestType.CARD2CARD_XFER_BATCH
                    || item.getMessageType() == RequestType.CARDLESS_ADD) {
                DialogManager.getInstance().showSingleButtonDialog(this,
                        getString(R.string.tracking_message_title),
                        getString(R.string.message_transfer_confirm),
                        getString(R.string.message_negative_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The statement is requested for the card stored under the
                                // transfer's source account number; if ContactRepository has no
                                // card for it, nothing is sent.
                                if (item.getRequestMessage() instanceof CardTransferRequest) {
                                    CardTransferRequest r = (CardTransferRequest) item.getRequestMessage();
                                    String userName = r.getCardSelection().getAmountInfo()
                                            .getSourceAccountNumber();
                                    AuthenticationRequest dstCardRequest = new ContactRepository(
                                            TransactionLogActivity.this).getCardInfo(
                                            TransactionLogActivity.this, userName);
                                    if (dstCardRequest != null)
                                        sendTracking(TransactionLogActivity.this, dstCardRequest);
                                }
                            }
                        });
            } else {
                // Example: sent 100 s ago gives 100000, which is not over 140000, so the user is
                // told to retry later; sent 150 s ago gives 150000 and the tracking request goes
                // out. A log with no send time always gets the toast.
                if (entity.getSentLogTime() != null
                        && new Date().getTime() - entity.getSentLogTime().getTime() > 140000) {
                    sendRequest(entity);
                } else {
                    Toast.makeText(this, getString(R.string.message_retry_after_error), Toast.LENGTH_LONG).show();
                }
            }
        } else if (entity.getMessage() != null && entity.getMessage().length() != 0 &&
                entity.getReceivedLogTime() != null) {
            openDetail(entity);
        } else {
            // The result is non-null and non-empty here because the first branch took those cases;
            // a short result is a bare status code compared with SUCCESS.
            if (entity.getResult().length() <= 5) {
                if (!entity.getResult().equals(ServiceError.SUCCESS.getCode()))
                    showResultDialog(entity);
                else
                    showSuccessDialog(entity);
            } else {
                // A longer result is judged by the status parsed in navigateBack; without a parsed
                // status the failure dialog is shown.
                if (entity.getResponseMessage() != null
                        && entity.getResponseMessage().getStatus() != null
                        && entity.getResponseMessage().getStatus().getCode() != null
                        && entity.getResponseMessage().getStatus().getCode()
                        .equals(ServiceError.SUCCESS.getCode()))

                    showSuccessDialog(entity);
                else
                    showResultDialog(entity);
            }
        }
    }

    /**
     * A null log means the list should be reloaded; otherwise the given log opens in its detail
     * screen.
     */
    @Override
    public void onTransaction(TransactionLog log) {
        if(log == null)
            initActionBarView();
        else
            openDetail(log);
    }

    /**
     * Handles a tap by its position in transactionLogs and routes it like handleFlowClick, except
     * that only a null result counts as unresolved and there is no card-transfer branch. Positions
     * past the end of the list are ignored.
     */
    public void onLogItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (transactionLogs != null && transactionLogs.size() > position) {
            TransactionLog entity = transactionLogs.get(position);
            if (entity.getResult() == null) {
                selectedSequenceId = entity.getMessageSequenceId();
                selectedSequenceId = entity.getMessageSequenceId();
                if (entity.getSentLogTime() != null
                        && new Date().getTime() - entity.getSentLogTime().getTime() > 140000) {
                    sendRequest(entity);
                } else {
                    Toast.makeText(this, getString(R.string.message_retry_after_error), Toast.LENGTH_LONG).show();
                }
            } else if (entity.getMessage() != null && entity.getMessage().length() != 0
                    && entity.getReceivedLogTime() != null) {
                openDetail(entity);
            } else {
                // An empty result also lands here; it does not match SUCCESS, so it gets the
                // failure dialog.
                if (entity.getResult().length() <= 5) {
                    if (!entity.getResult().equals(ServiceError.SUCCESS.getCode()))
                        showResultDialog(entity);
                    else
                        showSuccessDialog(entity);
                } else {
                    if (entity.getResponseMessage() != null
                            && entity.getResponseMessage().getStatus() != null
                            && entity.getResponseMessage().getStatus().getCode() != null
                            && entity.getResponseMessage().getStatus().getCode()
                            .equals(ServiceError.SUCCESS.getCode())) {
                        showSuccessDialog(entity);
                    } else
                        showResultDialog(entity);
                }
            }
        }
    }

    /**
     * Sends a tracking request only when the log has both an account, used as the tracking code,
     * and a sequence id; otherwise the tap does nothing. Send failures are logged and shown as an
     * exception dialog, and the reply arrives later through deliverResult.
     */
    private void sendRequest(final TransactionLog entity) {
        if (entity.getAccount() != null && entity.getMessageSequenceId() != null) {
            try {
                MobileBankingService.getInstance(this).requestTrackingTransaction(this, createRequest(entity));
            } catch (final Exception ex) {
                Log.d(tag, ex.getMessage(), ex);
                DialogManager.getInstance().showExceptionDialog(this, ex);
            }
        }
    }

    /**
     * Builds the tracking request from the log: the tracking code comes from the account, or is an
     * empty string when there is none, and the transaction id is the message sequence id.
     */
    private TrackingTransactionRequest createRequest(TransactionLog entity) {
        TrackingTransactionRequest request = new TrackingTransactionRequest();
        if (entity.getAccount() != null)
            request.setTrackingCode(entity.getAccount());
        else
            request.setTrackingCode("");
        request.setTransactionId(entity.getMessageSequenceId());
        return request;
    }

    /**
     * Shows the failure dialog. The error name comes from the parsed response status when present,
     * or else from a result of at most five characters. The localized text under "messages.<name>"
     * is appended on a new line when the properties contain it. With no usable code the key is
     * just "messages.".
     */
    private void showResultDialog(TransactionLog entity) {
        String servCode = "";
        if (entity.getResponseMessage() != null && entity.getResponseMessage().getStatus() != null
                && entity.getResponseMessage().getStatus().getCode() != null) {
            ServiceError serr = ServiceError.fromCode(entity.getResponseMessage().getStatus().getCode());
            servCode = serr.getName();
        } else if (entity.getResult() != null && entity.getResult().length() <= 5) {
            ServiceError serr = ServiceError.fromCode(entity.getResult());
            servCode = serr.getName();
        }

        String message = getTranslatedString(R.string.tracking_negative_message);
        if (PropertiesCache.getFifthProperties(TransactionLogActivity.this).get(
                "messages." + servCode) != null)
            message += "\n"
                    + (String) PropertiesCache.getFifthProperties(TransactionLogActivity.this).get(
                    "messages." + servCode);
        final String finMessage = message;

        // Showing is posted to a Handler on the current thread's looper, so it runs after the
        // current callback returns; a failure to show the dialog is only logged.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                CustTextView title = new CustTextView(TransactionLogActivity.this);

                final AlertDialog.Builder builder1 = new AlertDialog.Builder(TransactionLogActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                builder1.setView(title);
                builder1.setTitle(getTranslatedString(R.string.tracking_title));
                builder1.setMessage(finMessage);
                builder1.setPositiveButton(getTranslatedString(R.string.message_positive_button),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                try {
                    builder1.create().show();
                } catch (Exception ex) {
                    Log.d(tag, ex.getMessage(), ex);
                }
            }
        });
    }

    /**
     * Shows the success text, built from three string resources with the log's message sequence id
     * between the first two, plus an OK button that only dismisses.
     */
    private void showSuccessDialog(TransactionLog entity) {
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.tracking_message1));
        builder.append(entity.getMessageSequenceId());
        builder.append(getResources().getString(R.string.tracking_message2));
        builder.append("\n");
        builder.append(getResources().getString(R.string.tracking_message3));

        builder1.setMessage(builder.toString());
        builder1.setTitle(getTranslatedString(R.string.tracking_title));
        builder1.setPositiveButton(getTranslatedString(R.string.dialog_ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        final AlertDialog alertDialog2 = builder1.create();
        alertDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        alertDialog2.show();
    }

    /**
     * Parses the SMS text carried in the intent extra into a tracking reply and handles it; errors
     * from parsing or handling are logged and shown as an exception dialog.
     */
    @Override
    public void deliverResult(Intent intent) {
        String responseMessage = intent.getStringExtra("com.example.android.apis.os.SMS_MESSAGE");
        try {
            TrackingTransactionResponse response = MobileBankingService.getInstance(this).parseTrackingTransaction(responseMessage);
            handleResponse(response);
        } catch (Exception e) {
            Log.d(tag, e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(this, e);
        }
    }

    /**
     * Stores a result code on the log with the given message sequence id and saves it; a log with
     * that id must exist.
     */
    private void updateResult(String result, String messageSequence) {
        TransactionLogManager manager = TransactionLogManager.getInstance(this);
        TransactionLog entity = manager.findByMessageSequenceId(messageSequence);
        entity.setResult(result);
        manager.update(entity);
    }

    /**
     * Reacts to a tracking reply in one of three ways. A status other than SUCCESS or
     * NO_RECORDS_MATCH_SELECTION_CRITERIA shows an error with the localized text for the status
     * name, or with the status description when that text is absent. No records shows a confirm
     * dialog and records that code on the log in selectedSequenceId. Success shows the request id
     * and status text, then records the status code.
     */
    private void handleResponse(TrackingTransactionResponse response) {
        if (!response.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
            if (!response.getStatus().getCode().equals(ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode())) {
                String message = PropertiesCache.getFifthProperties(this).get(
                        "messages." + response.getStatus().getName()) != null ? (String) PropertiesCache
                        .getFifthProperties(this).get(
                                "messages." + response.getStatus().getName()) : response
                        .getStatus().getDescription();
                DialogManager.getInstance().showErrorDialog(this, message);
            } else {
                // Confirming switches the parent tab host to the account list, so the parent must
                // be a HomeTabWidget.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((HomeTabWidget) getParent()).showAccountList();
                    }

                };
                String message = getTranslatedString(R.string.tracking_confirm_message);

                DialogManager.getInstance().showConfirmDialog(this, getTranslatedString(R.string.tracking_confirm_title), message, listener);
                updateResult(ServiceError.NO_RECORDS_MATCH_SELECTION_CRITERIA.getCode(), selectedSequenceId);
            }
        } else {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((HomeTabWidget) getParent()).showAccountList();
                }

            };
            String message = getResources().getString(R.string.tracking_message1)
                    + response.getRequestId()
                    + getResources().getString(R.string.tracking_message2) + "\n"
                    + PropertiesCache.getFifthProperties(this).get(
                    "messages." + response.getStatus().getName());

            DialogManager.getInstance().showConfirmDialog(this, getTranslatedString(R.string.tracking_confirm_title), getTranslatedString(R.string.tracking_success_message) + message, listener);
            // The success path finds the log by the reply's request id, not by selectedSequenceId.
            updateResult(response.getStatus().getCode(), response.getRequestId());
        }
    }

    /**
     * Batch card-to-card logs open a pager detail screen and all other logs open the single detail
     * screen; only the log id is passed. Request code 113 makes onActivityResult reload the list
     * on return.
     */
    private void openDetail(final TransactionLog log) {
        Intent detailIntent;
        if (log.getServiceCode().equals(RequestType.CARD2CARD_XFER_BATCH.getServiceCode().getCode()))
            detailIntent = new Intent(this, MessageDetailPagerActivity.class);
        else
            detailIntent = new Intent(this, MessageDetailActivity.class);

        detailIntent.putExtra("transactionLogId", log.getId());
        startActivityForResult(detailIntent, 113);
    }

    /**
     * Asks for confirmation before deleting a flow. On confirm, MessageFlowRepository removes the
     * flow, then the lists are reloaded and the adapter is rebuilt; cancel only dismisses.
     */
    private void showDeleteDialog(final MessageFlow messageFlow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TransactionLogActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setCustomTitle(null);
        builder.setView(logoutIfSessionExpired());
        builder.setNegativeButton(getTranslatedString(R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        }).setPositiveButton(getTranslatedString(R.string.dialog_confirm_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MessageFlowRepository msgFlowRep = new MessageFlowRepository();
                msgFlowRep.deleteFlow(TransactionLogActivity.this, messageFlow);
                initActionBarView();
                readPassPhrase();
            }
        });
        AlertDialog dialog = builder.create();
        // Requested before show, since window features cannot change once the dialog's content has
        // been set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Builds the body of the delete dialog: the alert_with_textview layout with its content text
     * set to the delete-request message.
     */
    private View logoutIfSessionExpired() {
        final String message = getTranslatedString(R.string.dialog_delete_request_message);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_with_textview, null);
        CustTextView textView = (CustTextView) view.findViewById(R.id.content);
        textView.setText(message);
        return view;
    }

    /**
     * Reloads the data from storage. Both lists are cleared and set to null first. This matters
     * for messageFlows: navigateBack only creates a fresh list when it is null and otherwise
     * appends, so skipping the reset would show every flow twice. The adapter is rebuilt only when
     * at least one log was loaded.
     */
    private void initActionBarView() {
        if (transactionLogs != null) {
            transactionLogs.clear();
            transactionLogs = null;
        }
        if (messageFlows != null) {
            messageFlows.clear();
            messageFlows = null;
        }
        navigateBack();
        if (transactionLogs != null && transactionLogs.size() > 0)
            readPassPhrase();
    }

    /**
     * Sets up the RecyclerView with a vertical layout, a divider decoration and a new
     * MessageFlowAdapter over messageFlows, with this activity as both delete and select listener.
     * It reads messageFlows as it is at call time, so it must follow navigateBack.
     */
    private void readPassPhrase() {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.transaction_log_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this.getResources()));
        MessageFlowAdapter adapter = new MessageFlowAdapter(this, messageFlows, this, this, false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Loads the current user's logs, keeps the card-related ones, caps them at maxLogs and builds
     * messageFlows from them. Example: 250 matching logs are cut to the first 200, while exactly
     * 200 are kept whole.
     */
    private void navigateBack() {
        List<TransactionLog> trLogs = TransactionLogManager.getInstance(this).
                findAllForCurrentUser(false);
        trLogs = filterByServiceCodes(trLogs);
        if (trLogs.size() > maxLogs)
            transactionLogs = firstPage(trLogs);
        else
            transactionLogs = trLogs;

        if (transactionLogs.size() > 0) {
            for (TransactionLog transactionLog : transactionLogs) {
                if (transactionLog.getServiceCode() != null && transactionLog.getServiceCode().length() > 0) {
                    MessageFlowRepository messageFlowRepo = new MessageFlowRepository();
                    MessageFlow flow = messageFlowRepo.findFlowByTransactionId(this, transactionLog.getId().intValue());
                    if (flow != null) {
                        if (messageFlows == null) messageFlows = new ArrayList<>();
                        // A batch flow is listed only while it has no inquiry request message;
                        // non-batch flows are always listed.
                        if (flow.getBatchMessageFlow() != null && flow.getInquiryRequestMessage() == null)
                            messageFlows.add(flow);
                        else if (flow.getBatchMessageFlow() == null)
                            messageFlows.add(flow);
                    }

                    // Results longer than five characters are raw replies. They are parsed by
                    // request type and attached as the response message that isGeneralError,
                    // handleFlowClick and showResultDialog read. An unknown service name, a null
                    // parse result or a parse exception leaves the log unparsed, and the loop
                    // moves on.
                    if (transactionLog.getResult() != null &&
                            transactionLog.getResult().length() > 5) {
                        final RequestType requestType = RequestType.fromServiceName(transactionLog.getServiceCode());
                        if (requestType == null) continue;
                        final AbstractStatusData res;
                        try {
                            ResponseParser responseParser = new ResponseParser();
                            res = responseParser.send(transactionLog.getResult(), requestType);
                            if (res == null) continue;
                        } catch (Exception ex) {
                            Log.d(tag, ex.getMessage(), ex);
                            continue;
                        }
                        transactionLog.setResponseMessage(res);
                    }
                }
            }
        }
    }

    /**
     * Returns the first maxLogs entries; navigateBack only calls this when the list is longer,
     * since subList throws for a shorter list.
     */
    private List<TransactionLog> firstPage(List<TransactionLog> trLogs) {
        return trLogs.subList(0, maxLogs);
    }

    /**
     * Passes an AdapterView item click on to onLogItemClick of the given activity.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        private TransactionLogActivity activity;

        ItemClickListener(TransactionLogActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.onLogItemClick(parent, view, position, id);
        }
    }
}
