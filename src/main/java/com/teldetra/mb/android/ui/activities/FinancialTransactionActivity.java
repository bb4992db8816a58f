/*
 * Base activity for financial transaction screens. It reacts to message flows with one-button
 * dialogs that ask whether to send a follow-up request. Confirming in showFlowMessage sends a
 * tracking-transaction request built from the flow's transaction log. Confirming in
 * navigateWithMessage, for card transfer flows only, looks up the source card in the contact
 * repository and sends a statement detail request. Both requests go through the
 * MobileBankingService singleton, and any exception is logged and shown in an exception dialog.
 * getMessageTypeLabel gives subclasses a localized title for a request type.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import app.database.ContactRepository;
import app.messages.MessageFlowHandler;
import app.messages.RequestType;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TrackingTransactionRequest;

public class FinancialTransactionActivity extends BaseSuggestionAwareActivity implements MessageFlowHandler.FlowNavigator {

    /**
     * Copies the log's account into the tracking code and its message sequence id into the
     * transaction id. When the account is null, the tracking code falls back to an empty string.
     */
    private TrackingTransactionRequest buildTransactionRequest(TransactionLog transactionLog) {
        final TrackingTransactionRequest trackingTransactionRequest = new TrackingTransactionRequest();
        if (transactionLog.getAccount() != null) {
            trackingTransactionRequest.setTrackingCode(transactionLog.getAccount());
        } else {
            trackingTransactionRequest.setTrackingCode("");
        }
        trackingTransactionRequest.setTransactionId(transactionLog.getMessageSequenceId());
        return trackingTransactionRequest;
    }

    public void sendTransactionRequest(final Context context, final TransactionLog transactionLog) {
        // Both the account and the message sequence id are required, so if either is null the
        // method returns silently. No request is sent and no dialog is shown.
        if (transactionLog.getAccount() == null || transactionLog.getMessageSequenceId() == null) {
            return;
        }
        try {
            // The request is built and sent in one step. Any failure inside the service call is
            // caught below rather than propagated to the dialog callback that invoked this method.
            MobileBankingService.getInstance(context).requestTrackingTransaction(context, buildTransactionRequest(transactionLog));
        } catch (Exception e) {
            // The error is logged and shown to the user, and the method then returns normally
            // without rethrowing.
            Log.d("test", e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(context, e);
        }
    }

    private void sendTrackingRecord(final Context context,
                                    final AuthenticationRequest account) {
        final StatementDetailRequest statementDetailRequest = new StatementDetailRequest();
        // includeBalance is set to null explicitly instead of true or false.
        statementDetailRequest.setIncludeBalance(null);
        statementDetailRequest.setAccount(account);
        // The offset depends on the session's SMS mode: 3 when sending by SMS and 10 otherwise.
        statementDetailRequest.setOffset(AppSession.getInstance().isSendingWithSms() ? 3L : 10L);
        try {
            MobileBankingService.getInstance(context).requestStatementDetail(context, statementDetailRequest);
        } catch (Exception e) {
            Log.d("Tracking", e.getMessage(), e);
            DialogManager.getInstance().showExceptionDialog(context, e);
        }
    }

    @Override
    public void showFlowMessage(final Context context, String message, final MessageFlow flow) {
        // Appends a blank line and the localized inquiry question to the incoming message, so the
        // dialog shows the server text first and the question after it.
        message = message + "\r\n\r\n" + context.getResources().getString(
                R.string.send_inquiry_transaction_question);
        DialogManager.getInstance().showSingleButtonDialog(context, context.getString(R.string.send_with_secure_message_title), message,
                context.getString(R.string.alert_label_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The flow's transaction log is read only when the confirm button is
                        // pressed, not when the dialog is built.
                        sendTransactionRequest(context, flow.getTransactionLog());
                    }
                }
        );
    }

    @Override
    public void navigateWithMessage(final Context context, String message, final MessageFlow flow) {
        message = message + "\r\n\r\n" + context.getResources().getString(
                R.string.send_tracking_record_question
        );
        DialogManager.getInstance().showSingleButtonDialog(context, context.getString(R.string.send_with_secure_message_title), message,
                context.getString(R.string.overwrite), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // --- send tracking record request
                        if (flow.getRequestMessage() instanceof CardTransferRequest) {
                            // The source account number from the transfer's card selection is used
                            // as the lookup key for getCardInfo. For any request type other than
                            // CardTransferRequest, the click does nothing.
                            final String sourceNickName = ((CardTransferRequest) flow.getRequestMessage())
                                    .getCardSelection().getAmountInfo().getSourceAccountNumber();
                            ContactRepository contactRepository = new ContactRepository(context);
                            AuthenticationRequest authenticationData =
                                    contactRepository.getCardInfo(context, sourceNickName);
                            // If the repository finds no card info for that key, no tracking
                            // record is sent.
                            if (authenticationData != null) {
                                sendTrackingRecord(context, authenticationData);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Maps a request type to a localized title through a switch. For example, LOAN_ADD yields the
     * request_new_loan string. Any type without a case, such as one not listed here, sets the
     * resource id to 0, and the method then returns an empty string.
     */
    protected String getMessageTypeLabel(final RequestType requestType) {
        int titleRes;

        switch (requestType) {
            case QUICK_XFER_ADD:
                titleRes = R.string.quick_xfer_title;
                break;
            case CARD2CARD_XFER_BATCH:
                titleRes = R.string.card2card_xfers_add_title;
                break;
            case CARD2CARD_XFER_ADD:
                titleRes = R.string.card2card_xfer_add_title;
                break;
            case BILL_ADD:
                titleRes = R.string.bill_info_title;
                break;
            case TOPUP_ADD:
                titleRes = R.string.send_charge_title;
                break;
            case LOAN_ADD:
                titleRes = R.string.request_new_loan;
                break;
            case REC_LOAN_PAYMENT_ADD:
                titleRes = R.string.repay_loan;
                break;
            case ACH:
                titleRes = R.string.services_ach;
                break;
            case REC_ACH_XFER_ADD:
                titleRes = R.string.services_ach_periodic;
                break;
            case RTGS:
                titleRes = R.string.services_rtgs;
                break;
            case CARDLESS_ADD:
                titleRes = R.string.services_cardless_withdraw;
                break;
            default:
                titleRes = 0;
        }
        // The 0 set by the default branch marks "no title"; only a positive id is looked up with
        // getString.
        if (titleRes > 0) {
            return this.getString(titleRes);
        }
        return "";
    }
}
