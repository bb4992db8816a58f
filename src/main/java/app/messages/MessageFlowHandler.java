/*
 * Turns a service outcome into what the user sees for a stored message flow: an error dialog, a
 * flow navigation or flow message on the hosting context, and refresh callbacks. showResult takes
 * a parsed result and picks its text from the fifth properties cache, keyed by status name. When
 * the flow's transaction log carries an activated service code, request-specific keys are tried
 * first. handleMessageById and handleTransaction instead look up the MessageFlow by id or by
 * transaction id and pass raw text to dispatchMessage. The context opts into each behavior by
 * implementing the nested or ResponseHandler listener interfaces, and the only state is the lazily
 * created singleton.
 */
package app.messages;

import android.content.Context;

import app.common.AbstractStatusData;
import app.common.ServiceError;
import app.common.TextUtils;
import app.database.MessageFlowRepository;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.activities.EmbAtmAccountListActivity;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mobile.client.BaseErrorResponse;
import com.teldetra.mobile.client.SignOnTokenInquiryResponse;

import java.util.List;

public class MessageFlowHandler {
    private static MessageFlowHandler instance;
    private MessageFlowHandler(){}

    /**
     * Creates the handler on the first call and returns that same instance afterward.
     */
    public static MessageFlowHandler getInstance() {
        if(instance==null){
            instance = new MessageFlowHandler();
        }
        return instance;
    }
    /**
     * Uses the inquiry log when timeout is true and the main log otherwise. messageFlow, that log
     * and result must be non-null because each is dereferenced, and requestType must be non-null
     * by the PFM check below.
     */
    void showResult(Context context, final AbstractStatusData result, final RequestType requestType, MessageFlow messageFlow, boolean timeout) {
        TransactionLog log  = timeout?messageFlow.getInquiryTransactionLog():messageFlow.getTransactionLog();
        // For card-required service codes, the payment and refresh listeners fire before any text
        // is chosen, so they run even when a branch below returns early.
        if(log.getServiceCode() !=null && ServiceCodes.isActivatedCode(log.getServiceCode())) {
            if(context!=null && context instanceof ResponseHandler.PaymentListener)
                ((ResponseHandler.PaymentListener) context).onPaymentCompleted();
            if(context!=null && context instanceof ResponseHandler.RefreshListener)
                ((ResponseHandler.RefreshListener) context).onRefresh();
        }
        String message;
        // The default text is the property "messages.<status name>", so status name X looks up
        // "messages.X", with the status description used when the key is absent.
        if (com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName()) !=null)
            message =(String)  com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName());
        else
            message = result.getStatus().getDescription();

        if(ServiceCodes.isActivatedCode(log.getServiceCode())) {
            String code = result.getStatus().getCode();
            // For the general, data and system-unavailable codes, the text comes from the property
            // alone with no description fallback, so a missing key leaves message null.
            if(code.equals(ServiceError.GENERAL_ERROR.getCode())||code.equals(ServiceError.GENERAL_DATA_ERROR.getCode())||code.equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode())){
                if(context != null) {
                    // Card-to-card and cardless requests go to FlowNavigator.navigateWithMessage
                    // and return, which skips the PFM, pichack and dialog steps; a context that is
                    // not a FlowNavigator falls through to the error dialog.
                    if (requestType == RequestType.CARD2CARD_XFER_ADD || requestType == RequestType.CARD2CARD_XFER_BATCH || requestType == RequestType.CARDLESS_ADD) {
                        message = (String) com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName());
                        if (context instanceof FlowNavigator) {
                            ((FlowNavigator) context).navigateWithMessage(context, message, messageFlow);
                            return;
                        }
                    }
                    else if(requestType == RequestType.TOPUP_ADD){
                        // Top-up keeps the dialog path below but appends two CRLF line breaks and
                        // the login_warn string to the text.
                        message = (String)com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName())+"\r\n\r\n"+context.getResources().getString(R.string.login_warn);
                    }
                    else {
                        // Every other activated request type goes to showFlowMessage and returns,
                        // again only when the context is a FlowNavigator.
                        message = (String) com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName());
                        if (context instanceof FlowNavigator) {
                            ((FlowNavigator) context).showFlowMessage(context, message, messageFlow);
                            return;
                        }
                    }

                }

            }
            else{
                // Other codes try a request-specific key, then the generic key, then the
                // description. A LOAN_ADD with status name S tries "messages.loan.S" and then
                // "messages.S", and the bill key is used only when the context is a
                // TimeoutListener.
                if(requestType!=null && requestType.equals(RequestType.INSURANCE_ADD) && com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages.insurance." + result.getStatus().getName()) !=null)
                    message =(String)  com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages.insurance." + result.getStatus().getName());
                else
                if(requestType!=null && requestType.equals(RequestType.LOAN_ADD) && com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages.loan." + result.getStatus().getName()) !=null)
                    message =(String)  com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages.loan." + result.getStatus().getName());
                else
                    if(requestType!=null && requestType.equals(RequestType.BILL_ADD) && context!=null && context instanceof ResponseHandler.TimeoutListener && com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages.bill." + result.getStatus().getName()) !=null)
                        message =(String)  com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages.bill." + result.getStatus().getName());
                    else
                        if (com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName()) !=null)
                            message =(String)  com.teldetra.mb.android.ui.util.PropertiesCache.getFifthProperties(context).get("messages." + result.getStatus().getName());
                        else
                            message = result.getStatus().getDescription();
            }

        }

        // For PFM_LOGIN the result is cast to SignOnTokenInquiryResponse, so callers must pass
        // that type for this request or the cast throws.
        if(requestType.equals(RequestType.PFM_LOGIN) && context instanceof ResponseHandler.PfmLoginListener){
            ((ResponseHandler.PfmLoginListener) context).onPfmLogin((SignOnTokenInquiryResponse)result);
        }
        // Pichack codes replace the chosen text with a dialog built from the response's own error
        // fields, and they skip the refresh callbacks below.
        if(ServiceCodes.isPichackError(result.getStatus().getCode())){
            showError(context,result);
        }else {
            DialogManager.getInstance().showErrorDialog(context, message);
            // The ATM account list is refreshed after the dialog unless the status is
            // NO_CUSTOMER_SESSION_IN_PROGRESS.
            if (context instanceof EmbAtmAccountListActivity && !result.getStatus().getCode().equals(ServiceError.NO_CUSTOMER_SESSION_IN_PROGRESS.getCode()))
                ((EmbAtmAccountListActivity) context).onAtmAccountsRefresh();

            if (context instanceof Refreshable) {
                ((Refreshable) context).refreshScreen();
            }
            if(context!=null && context instanceof ResponseHandler.RefreshListener){
                ((ResponseHandler.RefreshListener) context).onRefresh();
            }
        }
    }

    /**
     * Shows nothing unless data is a BaseErrorResponse; in that case its Persian message, error
     * code and joined other messages become one dialog text.
     */
    private void showError(Context context, AbstractStatusData data) {
        BaseErrorResponse response = null;
        if(data instanceof BaseErrorResponse){
            response = (BaseErrorResponse)data;

            String errorCode = response.getErrorCode();
            String faError = response.getErrorMessagePersian();
            String eError = joinErrorMessages(response.getErrorMessages());

            context.getString(R.string.error_occurred);

            String dialogMessage = formatError(errorCode, faError, eError);

            DialogManager.getInstance().showErrorDialog(context,dialogMessage);
        }


    }
    /**
     * Shows the same dialog as showError, built from parts already taken out of a response.
     */
    private void showErrorMessage(Context context, String errorCode, String faError, String eError) {

        context.getString(R.string.error_occurred);

        String dialogMessage = formatError(errorCode, faError, eError);

        DialogManager.getInstance().showErrorDialog(context,dialogMessage);
    }
    /**
     * Puts a newline after each message, so ["a","b"] gives "a\nb\n", and a null or empty list
     * gives an empty string.
     */
    private String joinErrorMessages(List<String> errorMessages) {
        if (errorMessages == null || errorMessages.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String msg : errorMessages) {
            sb.append(msg);
            sb.append("\n");
        }
        return sb.toString();
    }
    /**
     * The layout is the Persian text, then a line with the code and a fixed label, then the other
     * messages. With fa empty and e "a\n", the result is an empty first line, then the code line,
     * then "a\n".
     */
    private String formatError(String errorCode, String fa, String e) {

        // the other messages are only appended when there is no Persian text
        return fa + "\n" +
                errorCode + " : کد خطا \n" +
                (!TextUtils.isBlank(fa) ? "" : e);
    }

    /**
     * A null id, or an id with no stored flow, leaves both flow and log null, so dispatchMessage
     * shows the raw result as a plain error dialog.
     */
    public void handleMessageById(Context context, RequestType type, Integer id, String result){
        MessageFlow mf = null;
        TransactionLog tx = null;
        if (id != null) {
            mf = new MessageFlowRepository().findFlowById(context, id);
            if(mf!=null)
                tx= mf.getTransactionLog();
        }
        dispatchMessage(context, type, result, mf, tx);
    }

    /**
     * Swaps the given log for the stored flow's own log and takes the request type from that flow,
     * so the type check in dispatchMessage passes whenever the flow is found. An unknown
     * transaction clears all three values and ends in the plain dialog.
     */
    public void handleTransaction(Context context, TransactionLog tx, String result) {
        MessageFlow mf = null;
        RequestType type = null;
        if (tx != null) {
            mf = new MessageFlowRepository().findFlowByTransactionId(context, tx.getId());
            if(mf !=null){
                tx = mf.getTransactionLog();
                type = mf.getMessageType();
            }
            else {
                mf = null;
                tx = null;
                type = null;
            }
        }
        dispatchMessage(context, type, result, mf, tx);

    }

    /**
     * Follows the same branches as showResult but uses the raw result text with no properties
     * lookup. Any missing piece, or a stored type that differs from type (compared by identity),
     * falls back to a plain error dialog.
     */
    private void dispatchMessage(Context context, RequestType type, String result, MessageFlow mf, TransactionLog tx) {
        if (mf == null || type == null || mf.getMessageType() != type || tx==null) {
            DialogManager.getInstance().showErrorDialog(context, result);
        }
        else {
            if (context != null && ServiceCodes.isActivatedCode(tx.getServiceCode())) {
                if (type == RequestType.CARD2CARD_XFER_ADD || type == RequestType.CARD2CARD_XFER_BATCH || type == RequestType.CARDLESS_ADD) {
                    // If the context is not a FlowNavigator here, nothing is shown for this
                    // result.
                    if (context instanceof FlowNavigator)
                        ((FlowNavigator) context).navigateWithMessage(context, result, mf);
                }
                else {if(type == RequestType.TOPUP_ADD){
                    // Top-up appends two CRLF line breaks and the login_warn string before showing
                    // the dialog.
                    DialogManager.getInstance().showErrorDialog(context, result+"\r\n\r\n"+context.getResources().getString(R.string.login_warn));
                }
                else {
                    if (context instanceof FlowNavigator)
                        ((FlowNavigator) context).showFlowMessage(context, result, mf);
                }
                }
            }
            else
                DialogManager.getInstance().showErrorDialog(context, result);

        }
        // Unlike showResult, the refresh, ATM and refresh-listener callbacks run on every path,
        // including the plain error dialog.
        if (context instanceof Refreshable)
        ((Refreshable) context).refreshScreen();
        if (context instanceof EmbAtmAccountListActivity) {
            ((EmbAtmAccountListActivity) context).onAtmAccountsRefresh();
        }
        if(context!=null && context instanceof ResponseHandler.RefreshListener){
            ((ResponseHandler.RefreshListener) context).onRefresh();
        }

    }

    /**
     * Implemented by a context whose screen must be redrawn after a result is shown.
     */
    public interface Refreshable {
        void refreshScreen();
    }

    /**
     * Receives activated-code results: navigateWithMessage gets card-to-card and cardless
     * requests, and showFlowMessage gets every other type except top-up.
     */
    public interface FlowNavigator {
        void navigateWithMessage(Context context, String message, MessageFlow messageFlow);

        void showFlowMessage(Context context, String message, MessageFlow messageFlow);
    }

}
