/*
 * Turns one raw server reply into stored state and a screen change in the banking app.
 * handleResponse parses the text: a login reply goes to handleLogin, any other reply is parsed by
 * ResponseParser for its RequestType, a non-success status goes to MessageFlowHandler.showResult,
 * and a success goes through dispatchResponse to one handler per request type. Handlers keep the
 * reply on its MessageFlow, often register that flow in FlowRegistry, and save data through the
 * repositories, SessionManager or OrmDaoProvider. Each then shows a confirm dialog, an alert, a
 * HomeTabWidget tab, a new activity or a listener callback on the calling context. The dialog
 * helpers prefer the foreground FragmentActivity from getFragmentActivity and keep it weakly in
 * activityRef, which the dialog callbacks reuse later; sessionLock holds one FingerprintAuthHelper
 * shared by the login and first-password paths.
 */
package app.messages;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.dao.model.Card;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.ResourceType;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.dao.model.User;
import com.teldetra.mb.android.ui.activities.AccountDetailActivity;
import com.teldetra.mb.android.ui.activities.BaseAutoChargeReportActivity;
import com.teldetra.mb.android.ui.activities.EmbAccountDetailActivity;
import com.teldetra.mb.android.ui.activities.EmbAtmAccountListActivity;
import com.teldetra.mb.android.ui.activities.EmbAutoChargeReportActivity;
import com.teldetra.mb.android.ui.activities.EmbLoanInstallmentsActivity;
import com.teldetra.mb.android.ui.activities.EmbLoanListActivity;
import com.teldetra.mb.android.ui.activities.EmbLoanListItemDetailActivity;
import com.teldetra.mb.android.ui.activities.HomeTabWidget;
import com.teldetra.mb.android.ui.activities.MessageDetailActivity;
import com.teldetra.mb.android.ui.activities.MessageDetailPagerActivity;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.ui.util.DialogManager;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.ui.util.SecurityDialogLauncher;
import com.teldetra.mb.android.ui.util.UpdatePromptHelper;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.util.AuthMethod;
import com.teldetra.mb.android.util.FingerprintAuthHelper;
import com.teldetra.mb.android.util.FingerprintState;
import com.teldetra.mb.android.util.TransactionLogManager;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.AccountStatementResponse;
import com.teldetra.mobile.client.AccountsPasswordStatusTask;
import com.teldetra.mobile.client.AccountsWithStatusResponse;
import com.teldetra.mobile.client.AchTransferAddRequest;
import com.teldetra.mobile.client.AchTransferModResponseTask;
import com.teldetra.mobile.client.ActiveAccountsResponse;
import com.teldetra.mobile.client.BaseErrorResponse;
import com.teldetra.mobile.client.BatchCardXferRequest;
import com.teldetra.mobile.client.BillInquiryResponse;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardAccountModRequest;
import com.teldetra.mobile.client.CardAccountModResponse;
import com.teldetra.mobile.client.CardAccountsResponse;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.CardlessTransferAddRequest;
import com.teldetra.mobile.client.CardlessXferReversal;
import com.teldetra.mobile.client.ChakavakChequesInquiryResponse;
import com.teldetra.mobile.client.AccountDocument;
import com.teldetra.mobile.client.AccountDocumentResponse;
import com.teldetra.mobile.client.ContactInquiry;
import com.teldetra.mobile.client.ContactInquiryRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.FacilityInquiryRequest;
import com.teldetra.mobile.client.FirstPasswordMod;
import com.teldetra.mobile.client.FirstPasswordModifyRequest;
import com.teldetra.mobile.client.BalanceInquiryResponse;
import com.teldetra.mobile.client.ResultDetails;
import com.teldetra.mobile.client.LabelCode;
import com.teldetra.mobile.client.AccountBalanceResponse;
import com.teldetra.mobile.client.LoanInstallmentsResponse2;
import com.teldetra.mobile.client.LoanListInquiry;
import com.teldetra.mobile.client.LoanPaymentAddRequest;
import com.teldetra.mobile.client.LoanPaymentModifyRequest;
import com.teldetra.mobile.client.OtpSmsVerifyService;
import com.teldetra.mobile.client.PasswordModResponse;
import com.teldetra.mobile.client.PatternPasswordAddResponse;
import com.teldetra.mobile.client.PaymentReasonsInquiry;
import com.teldetra.mobile.client.PersonName;
import com.teldetra.mobile.client.PichackChequeConfirmResponse;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;
import com.teldetra.mobile.client.PichackChequeInquiryByIssuerResponse;
import com.teldetra.mobile.client.PichackChequeRegisterResponse;
import com.teldetra.mobile.client.PichackChequeTransferResponse;
import com.teldetra.mobile.client.PinPasswordAddRequest;
import com.teldetra.mobile.client.PinPasswordChangeRequest;
import com.teldetra.mobile.client.PurchaseAddRequest;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.client.RecAchTransferAddEntity;
import com.teldetra.mobile.client.RecordDeleteRequest;
import com.teldetra.mobile.client.RecurringTransferChangeRequest;
import com.teldetra.mobile.client.RecurringTransferList;
import com.teldetra.mobile.client.RtgsTransferAddRequest;
import com.teldetra.mobile.client.SayadChequeInfoResponse;
import com.teldetra.mobile.client.SecAuthMethodHolder;
import com.teldetra.mobile.client.SecondPasswordModService;
import com.teldetra.mobile.client.SelectionIndexRequest;
import com.teldetra.mobile.client.SignOnTokenInquiryResponse;
import com.teldetra.mobile.client.SingleValueRequest;
import com.teldetra.mobile.client.SmsNotificationRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TopupAutoChargeRegisterAdd;
import com.teldetra.mobile.client.TopupAutoChargeRegisterInquiryResponse;
import com.teldetra.mobile.client.TopupAutoChargeRegisterRequest;
import com.teldetra.mobile.client.TopupAutoChargeRegisterService;
import com.teldetra.mobile.client.TopupAutoChargeUnregisterRequest;
import com.teldetra.mobile.client.TrackingTransactionRequest;
import com.teldetra.mobile.client.TrackingTransactionResponse;
import com.teldetra.mobile.client.TransactionResult;
import com.teldetra.mobile.common.ConfirmationStatus;

import app.auth.ConfirmPaymentDialog;
import app.auth.LoanPaymentDialog;
import app.auth.LoginConfirmDialog;
import app.auth.OtpConfirmDialog;
import app.auth.PichackChequeDialog;
import app.auth.SecondPasswordConfirmDialog;
import app.auth.SmsPasswordDialog;
import app.auth.TransactionConfirmDialog;
import app.auth.TransferConfirmDialog;
import app.auth.RecurringTransferConfirmDialog;
import app.auth.IbanTransferConfirmDialog;
import app.auth.TransferSubmitDialog;

import crypto.CipherUtils;

import app.common.AbstractStatusData;
import app.common.AuthType;
import app.common.ExtendedMessage;
import app.common.ServiceError;
import app.common.TextUtils;

import app.database.CardRepository;
import app.database.ContactRepository;
import app.database.MbDatabaseHelper;
import app.database.MessageFlowRepository;
import app.database.OrmDaoProvider;
import app.database.PendingResponseHolder;
import app.database.PichackChequeInquiryHolder;
import app.database.SessionManager;

import app.session.MessageFlowManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for LoginConfirmDialog and OtpConfirmDialog, so the dialogs opened here
 * call back into the overridden onUsernameValid, onPasswordEmpty and onFlowSelected, which all
 * work on the activity saved in activityRef rather than on a context passed to them.
 */
public class ResponseHandler implements LoginConfirmDialog.ConfirmListener, OtpConfirmDialog.FlowSelectionListener {
    /**
     * Tag for the Log.d calls made when a reply fails in handleResponse or when the batch transfer
     * query fails.
     */
    private final static String TAG = "c3.o";

    private static ResponseHandler instance;

    /**
     * Replaced on every handleResponse call, so handleLogin always reports to the callback of the
     * latest call. The easy-mode failure branches of handleLogin call it without a null check, so
     * a login reply handled in easy mode expects a non-null callback.
     */
    private LoginCallback loginCallback;
    private CardsListener cardsListener;

    /**
     * Weak reference to the activity the last dialog was shown on; it does not keep that activity
     * alive. The dialog helpers overwrite it whenever a foreground activity is found and fill it
     * from the raw context only when it is empty or cleared. onFlowSelected, onUsernameValid and
     * onPasswordEmpty return at once when it no longer holds a context.
     */
    private WeakReference<Context> activityRef;
    /**
     * One FingerprintAuthHelper, created lazily by checkSession or createSessionLock, whichever
     * runs first. Neither replaces an existing helper, so the variant whose callbacks end the
     * first password change exists only when checkSession created it. startTimeout attaches it to
     * the foreground activity after a delay.
     */
    private FingerprintAuthHelper sessionLock;

    /**
     * Implemented by auto-charge report screens. onAutoChargeReport receives an inquiry reply
     * while BaseAutoChargeReportActivity.reloadPending is set; onAutoChargeError receives the
     * formatted text, tracking number included, of edit and disable replies.
     */
    public static interface AutoChargeReportListener {
        public void onAutoChargeReport(TopupAutoChargeRegisterInquiryResponse response);

        public void onAutoChargeError(String errorMessage);
    }

    /**
     * Called on the context after a card account change has been saved to the local card table and
     * before the result alert is shown.
     */
    public static interface RefreshListener {
        public void onRefresh();
    }

    /**
     * Fallback for recurring list and delete replies when the context sits outside a
     * HomeTabWidget; for list replies it is also passed over when the context is a
     * MessageFlowManager.ResultCallback.
     */
    public static interface AutoChargeListener {
        public void onRecurringList(RecurringTransferList recurringTransferList);

        public void onRecordDeleted(RecordDeleteRequest recordDeleteRequest);
    }

    public static interface LoanListener {
        void onLoanList(LoanListInquiry loanListInquiry);
    }

    /**
     * Receives the TransactionLog updated by a tracking reply. The value is null when no log
     * matched the derived sequence; contexts without this interface get the message detail screen
     * instead.
     */
    public static interface TransactionListener {
        void onTransaction(TransactionLog transactionLog);
    }

    /**
     * Takes installment replies in place of the tab switch or the EmbLoanInstallmentsActivity
     * start that other contexts get.
     */
    public static interface LoanInstallmentsListener {
        void onInstallments(LoanInstallmentsResponse2 loanInstallmentsResponse);
    }

    /**
     * Set through handleResponse. handleLogin calls onLoginSuccess when a stored user logs in
     * again, onLoginCancelled in easy mode when the system is unavailable or a stored user fails,
     * and onLoginRequired in easy mode when the reply carries no body status.
     */
    public static interface LoginCallback {
        void clearLoginFailed();

        void onLoginRequired();

        void onLoginSuccess();

        void onLoginCancelled();
    }

    /**
     * Notified after the local card table has been rebuilt from a CARDS reply, with the reply
     * itself.
     */
    public static interface CardsListener {
        void onCardsLoaded(CardAccountInquiry accountInquiry);
    }

    /**
     * Gets the card inquiry reply together with its flow for single and batch card-to-card
     * inquiries; a context without this interface gets the SMS password dialog instead.
     */
    public static interface ReportListener {
        void onReport(CardInquiryResponse cardInquiryResponse, MessageFlow flow);
    }

    /**
     * Called after an active-accounts reply has been saved and before a missing card list is
     * requested from the server.
     */
    public static interface HomeRefreshListener {
        void onHomeRefresh();
    }

    /**
     * Receives the label codes of an IBAN payment reasons inquiry; nothing else is done with that
     * reply.
     */
    public static interface ListListener {
        void onLabelCodes(List<LabelCode> paymentReasonsInquiry);
    }

    /**
     * onPfmLogin is called after the sign-on token reply has been registered as FlowRegistry's
     * login flow.
     */
    public static interface PfmLoginListener {
        void onPfmLogin(SignOnTokenInquiryResponse signOnTokenInquiryResponse);

        void onPfmLoginFailed(SignOnTokenInquiryResponse signOnTokenInquiryResponse);
    }

    public static interface TimeoutListener {
        void onTimeout();
    }

    /**
     * The first password change's screens: onSessionReady ends the change (notifyActivityLogout).
     */
    public static interface SessionScreen {
        /**
         * Reached through notifyActivityLogout, either straight from the first-password alert or
         * from the cancel, done and unavailable callbacks of the fingerprint helper built in
         * checkSession.
         */
        void onSessionReady();

        void onSessionExpired();
    }

    /**
     * Implemented by the login screen: onLoginSuccess after a successful reply, onLoginPrompt to
     * ask again after a failed one, and onFingerprintFailed when an authentication failure follows
     * a fingerprint unlock outside easy mode.
     */
    public static interface LoginScreen {
        void onLoginPrompt();

        void onLoginRetry();

        void onLoginSuccess();

        void onFingerprintFailed();
    }

    /**
     * onPasswordAdded receives "ptn" after a pattern password add and "pin" after a PIN password
     * add; the mod replies do not call it.
     */
    public static interface PatternPasswordListener {
        void onPasswordAdded(String resourceType);

        void onPasswordDone();
    }

    public static interface CardAccountListener {
        void onCardlessReversal(CardlessXferReversal cardlessXferReversal);
    }

    /**
     * onSmsNotification takes the SMS notification settings inquiry; onDetailDismissed runs from
     * the default status alert button when the activity is not inside a HomeTabWidget.
     */
    public static interface AccountDetailListener {
        void onSmsNotification(SmsNotificationRequest smsNotificationRequest);

        void onDetailDismissed();
    }

    public static interface BillListener {
        void onBillResult(CardlessTransferAddRequest cardlessTransferAddRequest);
    }

    /**
     * onAtmAccounts takes an ATM account reply while the list screen has refreshPending set,
     * onCardAccounts takes a card modification reply, and onAtmAccountsRefresh is called on
     * EmbAtmAccountListActivity when handling a reply throws.
     */
    public static interface AtmAccountListener {
        void onAtmAccounts(ActiveAccountsResponse accountsWithStatusResponse);

        void onCardAccounts(CardAccountsResponse response);

        void onAtmAccountsRefresh();
    }

    /**
     * Notified at the end of dispatchResponse when the flow's transaction log has a non-null
     * service code that ServiceCodes.isActivatedCode accepts.
     */
    public static interface PaymentListener {
        void onPaymentCompleted();
    }

    /**
     * Called once an OTP SMS verification reply with success status arrives; the reply's content
     * is not passed on.
     */
    public static interface PasswordPromptListener {
        void onOtpVerified();
    }

    /**
     * Entry point for one reply. A LOGIN reply is parsed as an ExtendedMessage and goes to
     * handleLogin whatever its status. Every other type is parsed by ResponseParser;
     * TRACKING_TRANSACTION goes to its handler with any status, because that handler reads the
     * status itself. Any exception, from parsing, a null status or a handler, is caught and only
     * logged, so it never reaches the caller.
     */
    public void handleResponse(Context context, String responseContent, RequestType requestType,
                               final MessageFlow messageFlow, boolean refreshBalance, LoginCallback callback) {
        // Stored before parsing, so the login branch and any later login reply use the callback of
        // the most recent call.
        this.loginCallback = callback;
        try {
            if (requestType == RequestType.LOGIN) {
                ExtendedMessage loginResponse = (ExtendedMessage) new AccountsPasswordStatusTask().parse(responseContent);
                handleLogin(context, loginResponse, messageFlow);
            } else {
                ResponseParser responseParser = new ResponseParser();
                AbstractStatusData responseModel = responseParser.send(responseContent, requestType);
                if (requestType == RequestType.TRACKING_TRANSACTION) {
                    handleTrackingTransaction(context, responseModel, messageFlow);
                } else if (!responseModel.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                    // Non-success path: any status code other than ServiceError.SUCCESS, for
                    // example an authentication failure on a transfer, shows the result through
                    // MessageFlowHandler and runs no type handler. The foreground activity is used
                    // when found, otherwise the caller's context.
                    final FragmentActivity hostActivity = getFragmentActivity(context);
                    if (hostActivity != null) {
                        MessageFlowHandler.getInstance().showResult(hostActivity, responseModel, requestType, messageFlow, refreshBalance);
                    } else {
                        MessageFlowHandler.getInstance().showResult(context, responseModel, requestType, messageFlow, refreshBalance);
                    }
                } else {
                    dispatchResponse(context, responseModel, requestType, messageFlow, refreshBalance);
                }
            }
        } catch (Exception e) {
            // Besides this log line, only an EmbAtmAccountListActivity context is told of the
            // failure, through onAtmAccountsRefresh.
            Log.d(TAG, e.getMessage(), e);
            if (context instanceof EmbAtmAccountListActivity) {
                ((EmbAtmAccountListActivity) context).onAtmAccountsRefresh();
            }
        }
    }

    /**
     * Calls the single handler for the request type, then tells a PaymentListener context that a
     * payment finished when the flow's log qualifies. Each handler checks the reply's class itself
     * and does nothing on a mismatch; types with no case here skip straight to the PaymentListener
     * step.
     */
    private void dispatchResponse(Context context, AbstractStatusData responseModel,
                                  RequestType requestType, MessageFlow messageFlow, boolean refreshBalance)
            throws Exception {
        switch (requestType) {
            case ACTIVE_ACCOUNT:
                handleAccounts(context, responseModel, messageFlow);
                break;
            case INSURANCE:
                handleInsuranceInquiry(context, responseModel, messageFlow);
                break;
            case BILL:
                handleBillInquiry(context, responseModel, messageFlow);
                break;
            case BILL_ADD:
                handleBillAdd(context, responseModel, messageFlow);
                break;
            case ACCOUNT_INFO:
                handleAccountInfo(context, responseModel, messageFlow);
                break;
            case CONTACT_INFO:
                handleContactInfo(context, responseModel, messageFlow);
                break;
            // The final reply of a quick transfer. Its inquiry steps come back as ACCOUNT_INFO or
            // CONTACT_INFO replies whose flows carry QUICK_XFER_ADD as message type, which is how
            // those handlers open the confirm dialog.
            case QUICK_XFER_ADD:
                handleQuickXfer(context, responseModel, messageFlow);
                break;
            case CARD2CARD_XFER:
                handleCard2CardXfer(context, responseModel, messageFlow);
                break;
            case CARD2CARD_XFER_BATCH_INQ:
                handleCard2CardBatchAdd(context, responseModel, messageFlow);
                break;
            case CARD2CARD_XFER_ADD:
                handleCard2CardAdd(context, responseModel, messageFlow);
                break;
            case CARD2CARD_XFER_BATCH:
                handleCard2CardBatchXfer(context, responseModel, messageFlow);
                break;
            case CARDLESS_ADD:
                handleCardlessAdd(context, responseModel, messageFlow);
                break;
            case CARDLESS_RMV:
                handleCardlessRemove(context, responseModel, messageFlow);
                break;
            case STATEMENT_DETAIL:
                handleAccountDetail(context, responseModel, messageFlow);
                break;
            // Shares its handler with STATEMENT_DETAIL; handleAccountDetail tells the two apart by
            // the flow's message type and adds a different intent extra for each.
            case STATEMENT_CUSTOM_DETAIL:
                handleAccountDetail(context, responseModel, messageFlow);
                break;
            case SECOND_PASSWORD_MOD:
                handleSecondPasswordChange(context, responseModel, messageFlow);
                break;
            // The IBAN inquiry serves several flows; handleExternalIbanInquiry picks the confirm
            // dialog by the flow's message type.
            case EXTERNAL_IBAN_INQ:
                handleExternalIbanInquiry(context, responseModel, messageFlow);
                break;
            case ACH:
                handleAch(context, responseModel, messageFlow);
                break;
            case REC_ACH_XFER_ADD:
                handleRecAchXferAdd(context, responseModel, messageFlow);
                break;
            case REC_ACH_XFER_MOD:
                handleRecAchXferMod(context, responseModel, messageFlow);
                break;
            case REC_LOAN_PAYMENT_MOD:
                handleRecLoanPaymentMod(context, responseModel, messageFlow);
                break;
            case REC_TRANSFER_MOD:
                handleRecXferMod(context, responseModel, messageFlow);
                break;
            case RTGS:
                handleRtgs(context, responseModel, messageFlow);
                break;
            // Facility inquiries also serve recurring loan payment flows; handleFacilityInquiry
            // picks the dialog by the flow's message type.
            case FACILITY_INQ:
                handleFacilityInquiry(context, responseModel, messageFlow);
                break;
            case LOAN_LIST_INQUIRY:
                handleLoanList(context, responseModel, messageFlow);
                break;
            case LOAN_LIST_DETAIL_INQUIRY:
                handleLoanDetail(context, responseModel, messageFlow);
                break;
            case AUTO_CHARGE_INQ:
                handleAutoChargeInquiry(context, responseModel, messageFlow);
                break;
            case REC_INQ:
                handleRecInquiry(context, responseModel, messageFlow);
                break;
            case REC_DEL:
                handleRecDel(context, responseModel, messageFlow);
                break;
            // ATM account inquiries go to handleCardInquiry, which expects an
            // ActiveAccountsResponse.
            case ATM_ACCOUNT_INQ:
                handleCardInquiry(context, responseModel, messageFlow);
                break;
            // The CHANGE_STATUS types map as follows: INQ and MOD go to the SMS notification
            // handlers, ACT and EXT to the card transfer activation and change handlers.
            case CHANGE_STATUS_INQ:
                handleSmsNotificationInquiry(context, responseModel, messageFlow);
                break;
            case CHANGE_STATUS_ACT:
                handleCardTransferAct(context, responseModel, messageFlow);
                break;
            case CHANGE_STATUS_MOD:
                handleSmsNotificationMod(context, responseModel, messageFlow);
                break;
            case ATM_ACCOUNT_MOD:
                handleCardMod(context, responseModel, messageFlow);
                break;
            case CHANGE_STATUS_EXT:
                handleCardTransferMod(context, responseModel, messageFlow);
                break;
            case LOAN_INSTALLMENTS_INQUIRY:
                handleLoanInstallments(context, responseModel, messageFlow);
                break;
            // LOAN_ADD replies are handled by handleTransferAdd, which expects an
            // AccountBalanceResponse and updates the balance from its ledger balance.
            case LOAN_ADD:
                handleTransferAdd(context, responseModel, messageFlow);
                break;
            case REC_LOAN_PAYMENT_ADD:
                handleRecLoanPayment(context, responseModel, messageFlow);
                break;
            case FIRST_PASSWORD_MOD:
                handleFirstPasswordMod(context, responseModel, messageFlow);
                break;
            case CARDS:
                handleCardsList(context, responseModel, messageFlow);
                break;
            case CARD_ACCOUNT_MOD:
                handleCardAccountMod(context, responseModel, messageFlow);
                break;
            case CHANGE_CARD_STATUS:
                // After this handler, control falls into the tracking handler, which only acts on
                // a TrackingTransactionResponse, so for a CardAccountModResponse it returns
                // without effect.
                handleCardAccountActivity(context, responseModel, messageFlow);
                // falls through
            case TRACKING_TRANSACTION:
                handleTrackingTransaction(context, responseModel, messageFlow);
                break;
            case TOPUP_ADD:
                handleTopupAdd(context, responseModel, messageFlow);
                break;
            case AUTO_CHARGE_ADD:
                handleAutoChargeAdd(context, responseModel, messageFlow);
                break;
            case AUTO_CHARGE_EDIT:
                handleAutoChargeEdit(context, responseModel, messageFlow);
                break;
            case AUTO_CHARGE_DIS:
                handleAutoChargeDis(context, responseModel, messageFlow);
                break;
            case PFM_LOGIN:
                handlePfmLogin(context, responseModel, messageFlow);
                break;
            case PIN_BASED_PASSWORD_ADD:
                handleMyPinPasswordAdd(context, responseModel, messageFlow);
                break;
            case PIN_BASED_PASSWORD_MOD:
                handleMyPinPasswordMod(context, responseModel, messageFlow);
                break;
            case PATTERN_BASED_PASSWORD_ADD:
                handleMyPatternPasswordAdd(context, responseModel, messageFlow);
                break;
            case PATTERN_BASED_PASSWORD_MOD:
                handleMyPatternPasswordMod(context, responseModel, messageFlow);
                break;
            case IBAN_PAYMENT_REASONS_INQUIRY:
                handlePaymentReasonsInquiry(context, responseModel, messageFlow);
                break;
            case SVC_VERIFY_OTP_SMS:
                handleOtpVerify(context, responseModel, messageFlow);
                break;
            // The three secondary authentication method changes share one handler, which also gets
            // the request type to choose the stored method when the reply names none.
            case SVC_SEC_AUTH_METHOD_MOD_SPD:
            case SVC_SEC_AUTH_METHOD_MOD_OTP:
            case SVC_SEC_AUTH_METHOD_MOD_SMS:
                handleSecAuthMod(context, responseModel, messageFlow, requestType);
                break;
            case PICHACK_CHEQUE_REGISTER:
                handleChequeRegister(context, responseModel, messageFlow);
                break;
            case PICHACK_CHEQUE_CONFIRM:
                handleChequeConfirm(context, responseModel, messageFlow);
                break;
            case PICHACK_CHEQUE_TRANSFER:
                handleChequeTransfer(context, responseModel, messageFlow);
                break;
            case PICHACK_CHEQUE_INQUIRY_BY_HOLDER:
                handleChequeInquiryByHolder(context, responseModel, messageFlow);
                break;
            case PICHACK_CHEQUE_INQUIRY_BY_ISSUER:
                // Falls into handleSayadChequeInfo, which only acts on a SayadChequeInfoResponse,
                // so an issuer inquiry reply only opens its dialog.
                handleChequeInquiryByIssuer(context, responseModel, messageFlow);
                // falls through
            case SAYAD_CHEQUE_INFO:
                handleSayadChequeInfo(context, responseModel, messageFlow);
                break;
            default:
                break;
        }

        // Runs after every type, including those with no case. The context is swapped to the
        // foreground activity when one exists, so the PaymentListener check targets that activity
        // rather than the caller's context.
        if (messageFlow != null && messageFlow.getTransactionLog() != null) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            if (hostActivity != null) {
                context = hostActivity;
            }
            TransactionLog log = messageFlow.getTransactionLog();
            // A null service code is ruled out before isActivatedCode is asked, and the context
            // must implement PaymentListener for anything to happen.
            if (log.getServiceCode() != null && ServiceCodes.isActivatedCode(log.getServiceCode()) && context != null
                    && context instanceof PaymentListener) {
                ((PaymentListener) context).onPaymentCompleted();
            }
        }
    }

    /**
     * Only a SayadChequeInfoResponse is acted on; the flow argument is not read.
     */
    public void handleSayadChequeInfo(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel instanceof SayadChequeInfoResponse) {
            showSayadCheckInfoResult(context, (SayadChequeInfoResponse) responseModel);
        }
    }

    /**
     * Shows the issuer inquiry in a PichackChequeDialog built with the flow's message type, so
     * messageFlow must be non-null here.
     */
    public void handleChequeInquiryByIssuer(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel instanceof PichackChequeInquiryByIssuerResponse) {
            PichackChequeInquiryByIssuerResponse pichackChequeInquiryByIssuerResponse = (PichackChequeInquiryByIssuerResponse) responseModel;
            showDialogFragment(context, messageFlow.getMessageType(), pichackChequeInquiryByIssuerResponse);
        }
    }

    /**
     * Routes a holder inquiry by the flow's inquiry message type. Transfer and confirm inquiries
     * store the reply in PichackChequeInquiryHolder and switch the tab host to the matching tab; a
     * plain holder inquiry or any other type opens the cheque dialog. A null reply or one of
     * another class returns at once.
     */
    public void handleChequeInquiryByHolder(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel == null || !(responseModel instanceof PichackChequeInquiryByHolderResponse)) {
            return;
        }
        PichackChequeInquiryByHolderResponse pichackChequeInquiryByHolderResponse = (PichackChequeInquiryByHolderResponse) responseModel;
        switch (messageFlow.getInquiryMessageType()) {
            case PICHACK_CHEQUE_TRANSFER:
                showChequeTransferResult(context, pichackChequeInquiryByHolderResponse);
                break;
            case PICHACK_CHEQUE_CONFIRM:
                showChequeConfirmResult(context, pichackChequeInquiryByHolderResponse);
                break;
            case PICHACK_CHEQUE_INQUIRY_BY_HOLDER:
            default:
                showDialogFragment(context, messageFlow.getMessageType(), pichackChequeInquiryByHolderResponse);
                break;
        }

    }

    /**
     * Same show pattern as every dialog helper below. The foreground FragmentActivity is used and
     * stored in activityRef; without one, the raw context is used only while activityRef holds no
     * live context. All helpers use OtpConfirmDialog's class name as the fragment tag.
     */
    private void showDialogFragment(Context context, RequestType messageType, BaseErrorResponse pichackChequeInquiryByHolderResponse) {
        PichackChequeDialog dialog = new PichackChequeDialog(messageType, pichackChequeInquiryByHolderResponse);
        DialogFragment df = dialog;
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            // Only reached with no foreground activity; the context must then be a
            // FragmentActivity for the cast. When activityRef still holds a live context the
            // dialog is not shown at all.
            activityRef = new WeakReference<>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Stores the reply in PendingResponseHolder first, then asks a HomeTabWidget parent to show
     * the result tab. The foreground activity is checked first and the raw context only when none
     * is found; outside a tab host the reply is stored but no tab changes.
     */
    public void showSayadCheckInfoResult(Context context, SayadChequeInfoResponse sayadChequeInfoResponse) {
        PendingResponseHolder.getInstance().setData(sayadChequeInfoResponse);
        Activity activity = getFragmentActivity(context);
        if (activity != null) {
            if (activity.getParent() != null && activity.getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) activity.getParent()).showPichackRegisterSayadResultTab();
            }
        } else {
            if (context instanceof FragmentActivity) {
                Activity hostActivity = (FragmentActivity) context;
                if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                    ((HomeTabWidget) hostActivity.getParent()).showPichackRegisterSayadResultTab();
                }
            }
        }
    }

    /**
     * Same pattern as showSayadCheckInfoResult, with the reply kept in PichackChequeInquiryHolder
     * and the transfer tab shown.
     */
    public void showChequeTransferResult(Context context, PichackChequeInquiryByHolderResponse pichackChequeInquiryByHolderResponse) {
        PichackChequeInquiryHolder.getInstance().setResponse(pichackChequeInquiryByHolderResponse);
        Activity activity = getFragmentActivity(context);
        if (activity != null) {
            if (activity.getParent() != null && activity.getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) activity.getParent()).showPichackTransferTab();
            }
        } else {
            if (context instanceof FragmentActivity) {
                Activity hostActivity = (FragmentActivity) context;
                if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                    ((HomeTabWidget) hostActivity.getParent()).showPichackTransferTab();
                }
            }
        }
    }

    /**
     * As showChequeTransferResult, but the tab host opens its confirm tab; both write to the same
     * PichackChequeInquiryHolder slot, so the later call wins.
     */
    public void showChequeConfirmResult(Context context, PichackChequeInquiryByHolderResponse responseModel) {
        PichackChequeInquiryHolder.getInstance().setResponse(responseModel);
        Activity activity = getFragmentActivity(context);
        if (activity != null) {
            if (activity.getParent() != null && activity.getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) activity.getParent()).showPichackConfirmTab();
            }
        } else {
            if (context instanceof FragmentActivity) {
                Activity hostActivity = (FragmentActivity) context;
                if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                    ((HomeTabWidget) hostActivity.getParent()).showPichackConfirmTab();
                }
            }
        }
    }

    /**
     * Cheque register, confirm and transfer replies only show an alert with their message and
     * tracking number; the alert's default button returns a tab host to the account list.
     */
    private void handleChequeTransfer(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PichackChequeTransferResponse) {
            PichackChequeTransferResponse pichackChequeTransferResponse = (PichackChequeTransferResponse) responseModel;
            showAlert(context, getStringResource(context, R.string.response_cheque_transfer_title), formatMessageWithUuid(context, pichackChequeTransferResponse, R.string.response_cheque_transfer_message), null);
        }
    }

    private void handleChequeConfirm(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PichackChequeConfirmResponse) {
            PichackChequeConfirmResponse confirmResponse = (PichackChequeConfirmResponse) responseModel;
            showAlert(context, getStringResource(context, R.string.response_cheque_confirm_title), formatMessageWithUuid(context, confirmResponse, R.string.response_cheque_confirm_message), null);
        }
    }

    private void handleChequeRegister(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PichackChequeRegisterResponse) {
            PichackChequeRegisterResponse response = (PichackChequeRegisterResponse) responseModel;
            showAlert(context, getStringResource(context, R.string.response_cheque_register_title), formatMessageWithUuid(context, response, R.string.response_cheque_register_message), null);
        }
    }

    /**
     * Passes the reply's payment reasons to a ListListener context; the reply is not stored on the
     * flow and other contexts get nothing.
     */
    private void handlePaymentReasonsInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PaymentReasonsInquiry) {
            PaymentReasonsInquiry paymentReasonsInquiry = (PaymentReasonsInquiry) responseModel;
            if (context instanceof ListListener) {
                ((ListListener) context).onLabelCodes(paymentReasonsInquiry.getPaymentReasons());
            }
        }
    }

    /**
     * Only notifies a PasswordPromptListener context; the reply's fields and the foreground
     * activity are not used further.
     */
    private void handleOtpVerify(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof OtpSmsVerifyService) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final OtpSmsVerifyService verifyService = (OtpSmsVerifyService) responseModel;
            if (context instanceof PasswordPromptListener) {
                ((PasswordPromptListener) context).onOtpVerified();
            }
        }
    }

    /**
     * Shows the second password change result with the tracking number, on the foreground activity
     * when there is one and on the caller's context otherwise.
     */
    private void handleSecondPasswordChange(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof SecondPasswordModService) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final SecondPasswordModService secondPasswordModService = (SecondPasswordModService) responseModel;
            String title = getStringResource(context, R.string.response_second_password_change_title);
            String message = formatMessageWithUuid(context, secondPasswordModService, R.string.response_second_password_change_message);
            if (hostActivity != null) {
                showAlert(hostActivity, title, message, null);
            } else {
                showAlert(context, title, message, null);
            }
        }
    }

    /**
     * Handles the reply to a first password change. When the flow's request is a FirstPasswordMod
     * whose credentials hold a non-empty password, that password is saved through
     * AppSession.setDeviceId before the alert appears. Pressing the alert either starts the
     * fingerprint offer through checkSession or ends the change at once.
     */
    private void handleFirstPasswordMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof FirstPasswordModifyRequest) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            FirstPasswordModifyRequest firstPasswordModifyRequest = (FirstPasswordModifyRequest) responseModel;
            if (messageFlow != null && messageFlow.getRequestMessage() != null
                    && messageFlow.getRequestMessage() instanceof FirstPasswordMod) {
                FirstPasswordMod firstPasswordMod = (FirstPasswordMod) messageFlow.getRequestMessage();
                if (firstPasswordMod.getCredentials() != null && firstPasswordMod.getCredentials().getPassword() != null
                        && firstPasswordMod.getCredentials().getPassword().length() > 0) {
                    AppSession.getInstance().setDeviceId(firstPasswordMod.getCredentials().getPassword());
                }
            }

            String title = getStringResource(context, R.string.response_first_password_mod_title);
            String message = formatMessageWithUuid(context, firstPasswordModifyRequest, R.string.response_first_password_mod_message);
            // Kept final for the click listener, which falls back to it when no foreground
            // activity was found; that context then has to be a FragmentActivity for the cast
            // inside the listener.
            final Context hostContext = context;
            // Confirming the alert moves a returning user to the account list. It then either
            // offers the fingerprint first or ends the change at once (notifyActivityLogout).
            showAlert(hostActivity != null ? hostActivity : context, title, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FingerprintState fingerprintState = FingerprintState.getInstance();
                    Activity activity = hostActivity;
                    if (activity == null) {
                        activity = (FragmentActivity) hostContext;
                    }
                    // ApplicationConfig is read as the single row with id 1. Only a user past the
                    // first login, inside a tab host, is moved to the account list.
                    ApplicationConfig config = getApplicationConfigDao(activity).queryForId(1);
                    if (!config.isFirstLogin() && activity.getParent() != null
                            && activity.getParent() instanceof HomeTabWidget) {
                        ((HomeTabWidget) activity.getParent()).showAccountList();
                    }

                    // Fingerprint ready: checkSession clears secParam and may attach the
                    // fingerprint helper, whose callbacks call notifyActivityLogout later. Not
                    // ready: the change is ended now.
                    if (fingerprintState.isFingerprintReady(activity)) {
                        Activity fragmentActivity = getFragmentActivity(activity) != null ? getFragmentActivity(activity) : activity;
                        checkSession(fragmentActivity);
                    } else {
                        notifyActivityLogout(activity);
                    }
                }
            });
        }
    }

    /**
     * The reply is registered as the cancel flow before navigation, because the ATM list screen
     * reads it from there (extractAccountList).
     */
    private void handleCardInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof ActiveAccountsResponse) {
            ActiveAccountsResponse cardAccountsResponse = (ActiveAccountsResponse) responseModel;
            messageFlow.setResponseMessage(cardAccountsResponse);
            FlowRegistry.getInstance().setCancelFlow(messageFlow);

            // The screen's static refreshPending flag decides the route: when set, an open
            // AtmAccountListener context gets the reply directly; when clear,
            // EmbAtmAccountListActivity is started and finds the reply in the cancel flow.
            if (EmbAtmAccountListActivity.refreshPending) {
                if (context instanceof AtmAccountListener) {
                    ((AtmAccountListener) context).onAtmAccounts(cardAccountsResponse);
                }
            } else {
                context.startActivity(new Intent(context, EmbAtmAccountListActivity.class));
            }
        }
    }

    /**
     * The pattern change result; this handler and both PIN handlers reuse the pattern-mod message
     * resource with their own titles.
     */
    private void handleMyPatternPasswordMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PasswordModResponse) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final PasswordModResponse pinPasswordChangeRequest = (PasswordModResponse) responseModel;
            String title = getStringResource(context, R.string.response_my_pattern_password_mod_title);
            String message = formatMessageWithUuid(context, pinPasswordChangeRequest, R.string.response_my_pattern_password_mod_message);
            if (hostActivity != null) {
                showAlert(hostActivity, title, message, null);
            } else {
                showAlert(context, title, message, null);
            }
        }
    }

    /**
     * After the alert is requested, a PatternPasswordListener context is told that a "ptn"
     * password was added; the mod handlers make no such call.
     */
    private void handleMyPatternPasswordAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PatternPasswordAddResponse) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final PatternPasswordAddResponse pinPasswordChangeRequest = (PatternPasswordAddResponse) responseModel;
            String title = getStringResource(context, R.string.response_my_pattern_password_add_title);
            String message = formatMessageWithUuid(context, pinPasswordChangeRequest, R.string.response_my_pattern_password_mod_message);
            if (hostActivity != null) {
                showAlert(hostActivity, title, message, null);
            } else {
                showAlert(context, title, message, null);
            }
            if (context instanceof PatternPasswordListener) {
                ((PatternPasswordListener) context).onPasswordAdded("ptn");
            }
        }
    }

    /**
     * PIN change result: alert only, with no PatternPasswordListener call.
     */
    private void handleMyPinPasswordMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PinPasswordChangeRequest) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final PinPasswordChangeRequest pinPasswordChangeRequest = (PinPasswordChangeRequest) responseModel;
            String title = getStringResource(context, R.string.response_my_pin_password_mod_title);
            String message = formatMessageWithUuid(context, pinPasswordChangeRequest, R.string.response_my_pattern_password_mod_message);
            if (hostActivity != null) {
                showAlert(hostActivity, title, message, null);
            } else {
                showAlert(context, title, message, null);
            }
        }
    }

    /**
     * PIN add result: the alert, then onPasswordAdded with "pin" on a PatternPasswordListener
     * context.
     */
    private void handleMyPinPasswordAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PinPasswordAddRequest) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final PinPasswordAddRequest pinPasswordAddRequest = (PinPasswordAddRequest) responseModel;
            String title = getStringResource(context, R.string.response_my_pin_password_add_title);
            String message = formatMessageWithUuid(context, pinPasswordAddRequest, R.string.response_my_pattern_password_mod_message);
            if (hostActivity != null) {
                showAlert(hostActivity, title, message, null);
            } else {
                showAlert(context, title, message, null);
            }
            if (context instanceof PatternPasswordListener) {
                ((PatternPasswordListener) context).onPasswordAdded("pin");
            }
        }
    }

    /**
     * Stores the sign-on token reply on the flow and registers the flow as FlowRegistry's login
     * flow before a PfmLoginListener context receives the reply.
     */
    @TargetApi(11)
    private void handlePfmLogin(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof SignOnTokenInquiryResponse) {
            SignOnTokenInquiryResponse signOnTokenInquiryResponse = (SignOnTokenInquiryResponse) responseModel;
            messageFlow.setResponseMessage(signOnTokenInquiryResponse);
            FlowRegistry.getInstance().setLoginFlow(messageFlow);
            if (context instanceof PfmLoginListener) {
                ((PfmLoginListener) context).onPfmLogin(signOnTokenInquiryResponse);
            }
        }
    }

    /**
     * Completes a transaction status check. The context becomes the foreground activity when one
     * exists. A failed status shows an error dialog; a success derives the log's sequence from the
     * reply, writes the financial result code into that log and shows the result.
     */
    private void handleTrackingTransaction(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        final FragmentActivity hostActivity = getFragmentActivity(context);
        if (hostActivity != null) {
            context = hostActivity;
        }
        if (responseModel != null && responseModel instanceof TrackingTransactionResponse) {
            TrackingTransactionResponse trackingResponse = (TrackingTransactionResponse) responseModel;
            if (!trackingResponse.getStatus().getCode().equals(ServiceError.SUCCESS.getCode())) {
                String message = null;
                // The error text comes from the properties entry "messages." plus the status name,
                // or from the status description when that entry is missing. Example: a status
                // named SYSTEM_NOT_AVAILABLE looks up messages.SYSTEM_NOT_AVAILABLE, the same key
                // handleLogin reads.
                if (PropertiesCache.getFifthProperties(context).get("messages." + trackingResponse.getStatus().getName()) != null) {
                    message = (String) PropertiesCache.getFifthProperties(context).get("messages." + trackingResponse.getStatus().getName());
                } else {
                    message = trackingResponse.getStatus().getDescription();
                }
                DialogManager.getInstance().showErrorDialog(context, message);
            } else {
                // Must run before the log update, because the log is looked up by this sequence.
                String sequence = extractResultCode(messageFlow, trackingResponse);
                String result = trackingResponse.getFinancialResultCode().getCode();
                TransactionLog log = updateTransactionLog(context, result, sequence);

                showTransactionResult(context, messageFlow, sequence, log);
            }
        }
    }

    /**
     * Only flows whose request is a TrackingTransactionRequest show anything. A
     * TransactionListener context gets the log, null included; otherwise the stored MessageFlow
     * for that log's id is loaded and opened, and openMessageDetail does nothing when no log or
     * flow was found.
     */
    private void showTransactionResult(Context context, MessageFlow messageFlow, String sequence, TransactionLog log) {
        if (messageFlow != null && messageFlow.getRequestMessage() != null
                && messageFlow.getRequestMessage() instanceof TrackingTransactionRequest) {
            if (context instanceof TransactionListener) {
                ((TransactionListener) context).onTransaction(log);
            } else {
                MessageFlow log2 = null;
                if (log != null) {
                    MessageFlowRepository flowRepository = new MessageFlowRepository();
                    log2 = flowRepository.findFlowByTransactionId(context, log.getId().intValue());
                }
                openMessageDetail(context, log2, true);
            }
        }
    }

    /**
     * Picks the key used to find the transaction log. A null request id keeps the tracking
     * request's transaction id; a request id of 4 or 6 characters is used whole; longer than 6
     * keeps the last 6; exactly 5 keeps the last 4; shorter than 4 keeps the transaction id.
     * Examples: 12345678 gives 345678, 12345 gives 2345, 123 gives the transaction id. The flow's
     * request must be a TrackingTransactionRequest for the first cast.
     */
    private String extractResultCode(MessageFlow messageFlow, TrackingTransactionResponse trackingResponse) {
        String tracking = ((TrackingTransactionRequest) messageFlow.getRequestMessage()).getTransactionId();
        String sequence = tracking;
        if (trackingResponse.getRequestId() != null) {
            if (trackingResponse.getRequestId().length() == 4) {
                sequence = trackingResponse.getRequestId();
            } else if (trackingResponse.getRequestId().length() > 4) {
                if (trackingResponse.getRequestId().length() == 6) {
                    sequence = trackingResponse.getRequestId();
                } else sequence = trackingResponse.getRequestId().length() > 6 ? trackingResponse
                        .getRequestId().substring(trackingResponse.getRequestId().length() - 6,
                                trackingResponse.getRequestId().length()) : trackingResponse
                        .getRequestId().substring(trackingResponse.getRequestId().length() - 4,
                                trackingResponse.getRequestId().length());
            }
        }
        return sequence;
    }

    /**
     * Looks up the log by message sequence id. When found it stores the result code, stamps the
     * receive time only if none was set, so repeated checks keep the first receipt time, and saves
     * the row. Returns null when no log matches and then changes nothing.
     */
    private TransactionLog updateTransactionLog(Context context, String result, String sequence) {
        TransactionLogManager manager = TransactionLogManager.getInstance(context);
        TransactionLog log = manager.findByMessageSequenceId(sequence);
        if (log != null) {
            log.setResult(result);
            if (log.getReceivedLogTime() == null) {
                log.setReceivedLogTime(new Timestamp(new Date().getTime()));
            }
            manager.update(log);
        }
        return log;
    }

    /**
     * Needs the flow's request to be a CardAccountModRequest, because the card and its default
     * flag come from the request, not the reply; otherwise it returns. The card is saved locally
     * first, a RefreshListener context refreshes, and the alert shows last. getDefaultAccount is
     * unboxed, so it must not be null when a card account is present.
     */
    private void handleCardAccountActivity(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardAccountModResponse) {
            CardAccountModRequest cardModReq;
            CardAccountModResponse cardModResp = (CardAccountModResponse) responseModel;
            if (messageFlow == null || messageFlow.getRequestMessage() == null
                    || !(messageFlow.getRequestMessage() instanceof CardAccountModRequest)) {
                return;
            }
            cardModReq = (CardAccountModRequest) messageFlow.getRequestMessage();

            if (cardModReq.getCardAccount() != null) {
                CardRepository.getInstance(context).saveCardFromDto(cardModReq.getCardAccount(),
                        cardModReq.getCardAccount().getDefaultAccount().booleanValue());
            }
            String title = null;
            String message = null;
            // Example: a request whose card account has default true shows the default-account
            // title and message; false, or no card account at all, shows the changed-account ones.
            if (cardModReq.getCardAccount() != null && cardModReq.getCardAccount().getDefaultAccount()) {
                title = getStringResource(context, R.string.response_card_account_default_title);
                message = formatMessageWithUuid(context, cardModResp, R.string.response_card_account_default_message);
            } else {
                title = getStringResource(context, R.string.response_card_account_changed_title);
                message = formatMessageWithUuid(context, cardModResp, R.string.response_card_account_changed_message);
            }

            if (context != null && context instanceof RefreshListener) {
                ((RefreshListener) context).onRefresh();
            }
            showAlert(context, title, message, null);
        }
    }

    /**
     * Same save, refresh and alert order as handleCardAccountActivity, with one fixed title and
     * message whatever the default flag.
     */
    private void handleCardAccountMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardAccountModResponse) {
            CardAccountModRequest cardModReq;
            CardAccountModResponse cardModResp = (CardAccountModResponse) responseModel;
            if (messageFlow == null || messageFlow.getRequestMessage() == null
                    || !(messageFlow.getRequestMessage() instanceof CardAccountModRequest)) {
                return;
            }
            cardModReq = (CardAccountModRequest) messageFlow.getRequestMessage();

            if (cardModReq.getCardAccount() != null) {
                CardRepository.getInstance(context).saveCardFromDto(cardModReq.getCardAccount(),
                        cardModReq.getCardAccount().getDefaultAccount().booleanValue());
            }
            String title = getStringResource(context, R.string.response_card_account_mod_title);
            String message = formatMessageWithUuid(context, cardModResp, R.string.response_card_account_mod_message);

            if (context != null && context instanceof RefreshListener) {
                ((RefreshListener) context).onRefresh();
            }
            showAlert(context, title, message, null);
        }
    }

    /**
     * Keeps the reply on the flow and registers the flow as FlowRegistry's confirm flow, then
     * shows a status alert whose default button returns to the account list tab or dismisses an
     * account detail screen.
     */
    private void handleCardTransferMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AccountDocumentResponse) {
            AccountDocumentResponse extendResponse = (AccountDocumentResponse) responseModel;
            messageFlow.setResponseMessage(extendResponse);
            FlowRegistry.getInstance().setConfirmFlow(messageFlow);
            showStatusAlert(context, getStringResource(context, R.string.response_card_transfer_mod_title),
                    formatMessageWithUuid(context, extendResponse, R.string.response_card_transfer_mod_message), null);
        }
    }

    /**
     * Same steps as handleCardTransferMod for activation replies, with the activation title and
     * message.
     */
    private void handleCardTransferAct(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AccountDocument) {
            AccountDocument activateResponse = (AccountDocument) responseModel;
            messageFlow.setResponseMessage(activateResponse);
            FlowRegistry.getInstance().setConfirmFlow(messageFlow);
            showStatusAlert(context, getStringResource(context, R.string.response_card_transfer_act_title),
                    formatMessageWithUuid(context, activateResponse, R.string.response_card_transfer_act_message), null);
        }
    }

    /**
     * Updates the stored balance through SessionManager.updateAccountBalance when both the flow's
     * log and its account exist, then opens the single message detail screen for that log after a
     * tab host has been switched to the account list.
     */
    private void handleRtgs(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof RtgsTransferAddRequest) {
            RtgsTransferAddRequest transferRequest = (RtgsTransferAddRequest) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context,
                        messageFlow.getTransactionLog().getAccount(), transferRequest.getReceiver().getAccountNo());
            }
            String messageForResponse = getStringResource(context, R.string.response_rtgs_title);
            String referenceString = formatMessageWithUuid(context, transferRequest, R.string.response_rtgs_message);

            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Same confirm-flow registration and status alert as the card transfer handlers, for SMS
     * notification changes.
     */
    private void handleSmsNotificationMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof SingleValueRequest) {
            SingleValueRequest notificationRequest = (SingleValueRequest) responseModel;
            messageFlow.setResponseMessage(notificationRequest);
            FlowRegistry.getInstance().setConfirmFlow(messageFlow);
            showStatusAlert(context, getStringResource(context, R.string.response_sms_notification_mod_title),
                    formatMessageWithUuid(context, notificationRequest, R.string.response_sms_notification_mod_message), null);
        }
    }

    /**
     * Registers the inquiry as FlowRegistry's confirm flow and hands the settings to an
     * AccountDetailListener context; no alert is shown.
     */
    private void handleSmsNotificationInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof SmsNotificationRequest) {
            SmsNotificationRequest notificationRequest = (SmsNotificationRequest) responseModel;
            messageFlow.setResponseMessage(notificationRequest);
            FlowRegistry.getInstance().setConfirmFlow(messageFlow);

            if (context instanceof AccountDetailListener) {
                ((AccountDetailListener) context).onSmsNotification(notificationRequest);
            }
        }
    }

    /**
     * Registers the reply as the confirm flow, shows an alert whose button returns to the account
     * list, and hands the card accounts to an AtmAccountListener context.
     */
    private void handleCardMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardAccountsResponse) {
            CardAccountsResponse accountsResponse = (CardAccountsResponse) responseModel;
            messageFlow.setResponseMessage(accountsResponse);
            FlowRegistry.getInstance().setConfirmFlow(messageFlow);
            showAlert(context, getStringResource(context, R.string.response_card_mod_title),
                    formatMessageWithUuid(context, accountsResponse, R.string.response_card_mod_message), null);
            if (context instanceof AtmAccountListener) {
                ((AtmAccountListener) context).onCardAccounts(accountsResponse);
            }
        }
    }

    /**
     * Stores the facility inquiry reply on the flow, then opens the next dialog by the flow's main
     * message type: recurring loan payment add or change open LoanPaymentDialog, anything else
     * TransactionConfirmDialog.
     */
    private void handleFacilityInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof FacilityInquiryRequest) {
            FacilityInquiryRequest facilityInquiry = (FacilityInquiryRequest) responseModel;
            messageFlow.setInquiryResponseMessage(facilityInquiry);

            switch (messageFlow.getMessageType()) {
                case REC_LOAN_PAYMENT_ADD:
                    showCardsDialog(context, messageFlow);
                    break;
                case REC_LOAN_PAYMENT_MOD:
                    showCardsDialog(context, messageFlow);
                    break;
                default:
                    showFacilityDialog(context, messageFlow);
                    break;
            }
        }
    }

    /**
     * Recurring ACH add and change confirm through TransferConfirmDialog. All other IBAN
     * inquiries use IbanTransferConfirmDialog.
     */
    private void handleExternalIbanInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof ExternalIbanInquiryResponse) {
            ExternalIbanInquiryResponse ibanInquiry = (ExternalIbanInquiryResponse) responseModel;
            // Stored on the flow before the dialog opens, because both dialogs are built from the
            // flow.
            messageFlow.setInquiryResponseMessage(ibanInquiry);

            switch (messageFlow.getMessageType()) {
                case REC_ACH_XFER_MOD:
                case REC_ACH_XFER_ADD:
                    showRecDialog(context, messageFlow);
                    break;
                default:
                    showCardDialog(context, messageFlow);
                    break;
            }
        }
    }

    /**
     * Saves the contact reply under the mobile number from the flow's inquiry request, which must
     * be a ContactInquiry for the cast. Only a QUICK_XFER_ADD flow then opens the second password
     * dialog; other flow types just save.
     */
    private void handleContactInfo(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof ContactInquiryRequest) {
            ContactInquiryRequest contactInfo = (ContactInquiryRequest) responseModel;
            messageFlow.setInquiryResponseMessage(contactInfo);
            String iid = ((ContactInquiry) messageFlow.getInquiryRequestMessage()).getMobileNo();
            ContactRepository contactRepository = new ContactRepository(context);
            contactRepository.saveAccount(contactInfo, iid);

            if (messageFlow.getMessageType() == RequestType.QUICK_XFER_ADD) {
                showQuickXferDialog(context, messageFlow);
            }
        }
    }

    /**
     * Saves the account list and the username, removes the OrmDaoProvider entry for that username,
     * refreshes a HomeRefreshListener context, and requests the card list from the server only
     * when no cards are stored locally; an existing card table is left as it is.
     */
    private void handleAccounts(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AccountsWithStatusResponse) {
            AccountsWithStatusResponse accountWithStatusResponse = (AccountsWithStatusResponse) responseModel;
            SessionManager.getInstance().saveAccounts(context, accountWithStatusResponse.getAccounts());
            AppSession.getInstance().setUsername(accountWithStatusResponse.getUsername());
            OrmDaoProvider.getInstance(context).removeEntry(accountWithStatusResponse.getUsername());

            if (context instanceof HomeRefreshListener) {
                ((HomeRefreshListener) context).onHomeRefresh();
            }

            List<AccountDetails> cards = CardRepository.getInstance(context).listCardDtos();

            if (cards == null || cards.size() == 0) {
                MobileBankingService.getInstance(context).requestCardsList(context);
            }
        }
    }

    private void handleCard2CardXferAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof TransactionResult) {
            ChakavakChequesInquiryResponse transactionResult = (ChakavakChequesInquiryResponse) responseModel;

            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Registers the reply as FlowRegistry's result flow, then hands it to a
     * LoanInstallmentsListener context; otherwise a context inside a HomeTabWidget switches to the
     * installments tab and any other context starts EmbLoanInstallmentsActivity.
     */
    private void handleLoanInstallments(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof LoanInstallmentsResponse2) {
            LoanInstallmentsResponse2 loanInstallmentsResponse = (LoanInstallmentsResponse2) responseModel;
            messageFlow.setResponseMessage(loanInstallmentsResponse);
            FlowRegistry.getInstance().setResultFlow(messageFlow);

            if (context instanceof LoanInstallmentsListener) {
                ((LoanInstallmentsListener) context).onInstallments(loanInstallmentsResponse);
            } else {
                if (context instanceof FragmentActivity && ((FragmentActivity) context).getParent() != null
                        && ((FragmentActivity) context).getParent() instanceof HomeTabWidget) {
                    ((HomeTabWidget) ((FragmentActivity) context).getParent()).showLoanInstallmentsTab();
                } else {
                    context.startActivity(new Intent(context, EmbLoanInstallmentsActivity.class));
                }
            }
        }
    }

    /**
     * Only the first loan of the reply is shown, so the reply must hold at least one loan. It goes
     * either to the tab host's detail tab or, as the Serializable extra "loan_information", to
     * EmbLoanListItemDetailActivity; the reply is not stored on the flow.
     */
    private void handleLoanDetail(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof LoanListInquiry) {
            LoanListInquiry loanListInquiry = (LoanListInquiry) responseModel;

            if (context instanceof FragmentActivity && ((FragmentActivity) context).getParent() != null
                    && ((FragmentActivity) context).getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) ((FragmentActivity) context).getParent()).showLoanListItemDetailTab(loanListInquiry.getLoans().get(0));
            } else {
                Intent intent = new Intent(context, EmbLoanListItemDetailActivity.class);
                intent.putExtra("loan_information", (Serializable) loanListInquiry.getLoans().get(0));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Registers the reply as FlowRegistry's transfer flow before navigating, then shows the loan
     * list tab inside a tab host or starts EmbLoanListActivity elsewhere.
     */
    private void handleLoanList(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof LoanListInquiry) {
            LoanListInquiry loanListInquiry = (LoanListInquiry) responseModel;
            messageFlow.setResponseMessage(loanListInquiry);
            FlowRegistry.getInstance().setTransferFlow(messageFlow);

            if (context instanceof FragmentActivity && ((FragmentActivity) context).getParent() != null
                    && ((FragmentActivity) context).getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) ((FragmentActivity) context).getParent()).showLoanListTab();
            } else {
                context.startActivity(new Intent(context, EmbLoanListActivity.class));
            }
        }
    }

    /**
     * Stores the card inquiry reply on the flow and saves the payee's last name as a contact for
     * the destination card when both are known. Example: payee present and destination taken from
     * the CardTransferRequest2 amount info give one saved card contact; a missing payee or amount
     * info skips the save. A ReportListener then shows the report, or the SMS password dialog
     * opens.
     */
    private void handleCard2CardXfer(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardInquiryResponse) {
            CardInquiryResponse cardInquiry = (CardInquiryResponse) responseModel;
            messageFlow.setInquiryResponseMessage(cardInquiry);

            PersonName payee = cardInquiry.getPayee();
            String transferDestin = null;
            String payeeName = payee != null ? cardInquiry.getPayee().getLastName() : null;
            if (messageFlow.getInquiryRequestMessage() != null
                    && messageFlow.getInquiryRequestMessage() instanceof CardTransferRequest2
                    && ((CardTransferRequest2) messageFlow.getInquiryRequestMessage()).getAmountInfo() != null) {
                transferDestin = ((CardTransferRequest2) messageFlow.getInquiryRequestMessage()).getAmountInfo().getDestinationAccountNo();
            }

            if (payeeName != null && transferDestin != null) {
                ContactRepository contactRepository = new ContactRepository(context);
                contactRepository.saveCard(cardInquiry.getPayee().getLastName(), transferDestin);
            }

            if (context instanceof ReportListener) {
                ((ReportListener) context).onReport(cardInquiry, messageFlow);
            } else {
                showPasswordFragment(context, messageFlow);
            }
        }
    }

    /**
     * Same steps as handleCard2CardXfer for a batch inquiry. The first@last string only decides
     * whether a payee exists; the saved contact name is still the last name alone.
     */
    private void handleCard2CardBatchAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardInquiryResponse) {
            CardInquiryResponse cardInquiry = (CardInquiryResponse) responseModel;
            messageFlow.setInquiryResponseMessage(cardInquiry);

            PersonName payee = cardInquiry.getPayee();
            String transferDestin = null;
            String payeeName = payee != null
                    ? cardInquiry.getPayee().getFirstName() + "@" + cardInquiry.getPayee().getLastName() : null;
            if (messageFlow.getInquiryRequestMessage() != null
                    && messageFlow.getInquiryRequestMessage() instanceof CardTransferRequest2
                    && ((CardTransferRequest2) messageFlow.getInquiryRequestMessage()).getAmountInfo() != null) {
                transferDestin = ((CardTransferRequest2) messageFlow.getInquiryRequestMessage()).getAmountInfo().getDestinationAccountNo();
            }

            if (payeeName != null && transferDestin != null) {
                ContactRepository contactRepository = new ContactRepository(context);
                contactRepository.saveCard(cardInquiry.getPayee().getLastName(), transferDestin);
            }

            if (context instanceof ReportListener) {
                ((ReportListener) context).onReport(cardInquiry, messageFlow);
            } else {
                showPasswordFragment(context, messageFlow);
            }
        }
    }

    /**
     * Applies a batch transfer reply to the stored per-transfer flows of the batch, then opens the
     * pager detail screen for the batch flow's log. The flow must have a batch message flow, whose
     * id selects the rows.
     */
    private void handleCard2CardBatchXfer(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof BatchCardXferRequest) {
            final BatchCardXferRequest batchResponse = (BatchCardXferRequest) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(),
                        batchResponse.getBatchId());
            }
            RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao = getMessageFlowDao(context);

            try {
                List<CardTransferWithRecipientRequest> batchTransfers = batchResponse.getCardXfers();
                // Candidates are the flows of this batch that already carry an inquiry transaction
                // log.
                List<MessageFlow> messages = messageFlowDao.queryBuilder().where()
                        .eq("batch_message_flow", messageFlow.getBatchMessageFlow().getId()).and()
                        .isNotNull("inquiry_transaction_log").query();
                // For each transfer in the reply, the first restored flow without a response whose
                // destination account and reference number both match is updated; Objects.equals
                // lets two null reference numbers match. The break ends the search for that
                // transfer, so one reply entry updates at most one flow.
                for (CardTransferWithRecipientRequest transferRequest : batchTransfers) {
                    for (MessageFlow existingMessageFlow : messages) {
                        MessageFlow restoredFlow = new MessageFlowRepository().restoreMessages(existingMessageFlow);
                        if (restoredFlow.getResponseMessage() == null) {
                            CardTransferRequest2 inquiryRequest = (CardTransferRequest2) restoredFlow.getInquiryRequestMessage();
                            if (inquiryRequest.getAmountInfo().getDestinationAccountNo()
                                    .equals(transferRequest.getTransferDetails().getDestinationAccountNo()) &&
                                    java.util.Objects.equals(inquiryRequest.getAmountInfo().getReferenceNumber(),
                                            transferRequest.getTransferDetails().getReferenceNumber())) {
                                restoredFlow.setResponseMessage(transferRequest);

                                TransactionLog transactionLog = restoredFlow.getTransactionLog();
                                // The log's result is the transfer's own status code and its
                                // receive time is set to now, overwriting any earlier time, unlike
                                // updateTransactionLog.
                                transactionLog.setResult(transferRequest.getStatus().getCode());
                                transactionLog.setReceivedLogTime(new Timestamp(new Date().getTime()));
                                TransactionLogManager.getInstance(context).update(transactionLog);

                                messageFlowDao.update(restoredFlow);
                                break;
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                // A query failure is only logged; the detail screen below still opens.
                Log.d(TAG, e.getMessage());
            }

            String messageForResponse = getStringResource(context, R.string.response_rtgs_title);
            String referenceString = formatMessageWithUuid(context, batchResponse, R.string.response_card2_card_batch_xfer_message);

            // openDetail starts MessageDetailPagerActivity, not the single detail screen the other
            // transfer handlers open.
            openDetail(context, messageFlow, true);
        }
    }

    /**
     * The log's account holds a card number here; the stored card with that number supplies the
     * card account passed to updateAccountBalance, so that card must exist locally.
     */
    private void handleCard2CardAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardTransferWithRecipientRequest) {
            final CardTransferWithRecipientRequest transferResult = (CardTransferWithRecipientRequest) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                CardRepository cardRepository = CardRepository.getInstance(context);

                SessionManager.getInstance().updateAccountBalance(context, cardRepository
                        .findCardByNumber(messageFlow.getTransactionLog().getAccount()).getCardAccount(), transferResult.getCardInfo().getAccountNo());
            }
            String messageForResponse = getStringResource(context, R.string.response_rtgs_title);
            String referenceString = formatMessageWithUuid(context, transferResult, R.string.response_rtgs_message);
            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Replaces the local card table with the reply: every card is deleted first, then each
     * returned account is saved as a Card, so an empty reply leaves no cards. Card number comes
     * from the account number, card account from the name, the active flag from the default flag
     * and the owner from the session username. A CardsListener context is notified last.
     */
    private void handleCardsList(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardAccountInquiry) {
            CardAccountInquiry cardAccountInquiry = (CardAccountInquiry) responseModel;
            CardRepository cardRepository = CardRepository.getInstance(context);
            cardRepository.deleteAllCards();
            cardAccountInquiry.getCards();
            for (AccountDetails accountDetails : cardAccountInquiry.getCards()) {
                Card card = new Card();
                card.setCardNo(accountDetails.getAccountNo());
                card.setCardAccount(accountDetails.getName());
                card.setActive(accountDetails.getDefaultAccount());
                card.setRealUserName(AppSession.getInstance().getUsername());
                cardRepository.saveCard(card);
            }
            if (context instanceof CardsListener) {
                ((CardsListener) context).onCardsLoaded(cardAccountInquiry);
            }
        }
    }

    /**
     * Updates the stored balance from the reply when the flow's log names an account, then opens
     * the single message detail screen.
     */
    private void handleInsuranceInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof ResultDetails) {
            ResultDetails r = (ResultDetails) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(),
                        r.getBalance());
            }

            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Registers the reply as FlowRegistry's payment flow; a context inside a tab host shows the
     * recurring report tab, and any other context gets onRecordDeleted when it is an
     * AutoChargeListener.
     */
    private void handleRecDel(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof RecordDeleteRequest) {
            RecordDeleteRequest r = (RecordDeleteRequest) responseModel;
            messageFlow.setResponseMessage(r);
            FlowRegistry.getInstance().setPaymentFlow(messageFlow);

            if (context instanceof FragmentActivity && ((FragmentActivity) context).getParent() != null
                    && ((FragmentActivity) context).getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) ((FragmentActivity) context).getParent()).showRecReportTab();
            } else {
                if (context instanceof AutoChargeListener) {
                    ((AutoChargeListener) context).onRecordDeleted(r);
                }
            }
        }
    }

    /**
     * The page that asked (a ResultCallback) takes the list; a reply that came to another page in the
     * tab host opens the report tab, which asks again; otherwise an AutoChargeListener takes it.
     */
    private void handleRecInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof RecurringTransferList) {
            RecurringTransferList r = (RecurringTransferList) responseModel;
            // Stored and registered before the routing below, whichever branch is then taken.
            messageFlow.setResponseMessage(r);
            FlowRegistry.getInstance().setPaymentFlow(messageFlow);
            if (context instanceof MessageFlowManager.ResultCallback) ((MessageFlowManager.ResultCallback) context).onResult(r);
            else if (context instanceof FragmentActivity && ((FragmentActivity) context).getParent() != null
                    && ((FragmentActivity) context).getParent() instanceof HomeTabWidget) {
                ((HomeTabWidget) ((FragmentActivity) context).getParent()).showRecReportTab();
            } else {
                if (context instanceof AutoChargeListener) {
                    ((AutoChargeListener) context).onRecurringList(r);
                }
            }
        }
    }

    /**
     * Updates the stored balance from the reply when the log names an account, then opens the
     * message detail screen.
     */
    private void handleBillAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof TransactionResult) {
            TransactionResult r = (TransactionResult) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(),
                        r.getBalance());
            }

            String messageForResponse = getStringResource(context, R.string.response_bill_add_title);
            String referenceString = formatMessageWithUuid(context, r, R.string.response_bill_add_message);
            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Stores the bill inquiry on the flow and through OrmDaoProvider.saveSettings before opening
     * ConfirmPaymentDialog with that flow.
     */
    private void handleBillInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof BillInquiryResponse) {
            BillInquiryResponse billInquiry = (BillInquiryResponse) responseModel;
            messageFlow.setInquiryResponseMessage(billInquiry);
            OrmDaoProvider.getInstance(context).saveSettings(billInquiry);
            showServiceDialog(context, messageFlow);
        }
    }

    /**
     * Shows the removal result with its tracking number; the alert button returns a tab host to
     * the account list.
     */
    private void handleCardlessRemove(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardlessXferReversal) {
            CardlessXferReversal cardlessResponse = (CardlessXferReversal) responseModel;
            if (messageFlow.getTransactionLog() != null) {
                messageFlow.getTransactionLog().getAccount();
            }

            String messageForResponse = getStringResource(context, R.string.response_cardless_remove_title);
            String referenceString = formatMessageWithUuid(context, cardlessResponse, R.string.response_cardless_remove_message);

            showAlert(context, messageForResponse, referenceString, null);

        }
    }

    /**
     * Unlike most transfer handlers, the reply is also set as the flow's response message before
     * the detail screen opens.
     */
    private void handleCardlessAdd(Context context, final AbstractStatusData responseModel, final MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof CardlessTransferAddRequest) {
            CardTransferWithRecipientRequest cardlessTransferAddRequest = (CardlessTransferAddRequest) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(),
                        cardlessTransferAddRequest.getCardInfo().getAccountNo());
            }
            messageFlow.setResponseMessage(cardlessTransferAddRequest);
            String messageForResponse = getStringResource(context, R.string.response_cardless_add_title);
            String referenceString = formatMessageWithUuid(context, cardlessTransferAddRequest, R.string.response_cardless_add_message);

            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Updates the balance from the reply, saves the charged number as a contact phone for its
     * operator, then opens the message detail screen. The flow's request must be a PurchaseRequest
     * for the casts.
     */
    private void handleTopupAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof PurchaseAddRequest) {
            PurchaseAddRequest purchaseRequest = (PurchaseAddRequest) responseModel;
            String title = null;
            String message = null;

            final Context hostActivity = context;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(hostActivity,
                        messageFlow.getTransactionLog().getAccount(), purchaseRequest.getBalance());
            }
            String phone = ((PurchaseRequest) messageFlow.getRequestMessage()).getOperatorCode();
            String resourceName = null;
            if (((PurchaseRequest) messageFlow.getRequestMessage()).getTopupOperator() != null) {
                // Operator to contact slot: MTN goes to CONTACT_PHONE2, MCI to CONTACT_PHONE1,
                // RIGHTEL to CONTACT_PHONE3. Any other or null operator leaves resourceName null,
                // so the number is not saved.
                switch (((PurchaseRequest) messageFlow.getRequestMessage()).getTopupOperator()) {
                    case MTN:
                        resourceName = ResourceType.CONTACT_PHONE2.name();
                        break;
                    case MCI:
                        resourceName = ResourceType.CONTACT_PHONE1.name();
                        break;
                    case RIGHTEL:
                        resourceName = ResourceType.CONTACT_PHONE3.name();
                        break;
                    default:
                        break;
                }
            }
            if (phone != null && resourceName != null) {
                ContactRepository contactRepository = new ContactRepository(hostActivity);
                contactRepository.saveContactPhone(phone, resourceName);
            }

            title = getStringResource(context, R.string.response_topup_add_title);
            message = formatMessageWithUuid(context, purchaseRequest, R.string.response_topup_add_message);

            openMessageDetail(hostActivity, messageFlow, true);
        }
    }

    /**
     * Saves the request's mobile number under the same operator-to-slot mapping as handleTopupAdd,
     * then shows an alert with the tracking number. The flow's request must be a
     * TopupAutoChargeRegisterAdd for the casts.
     */
    private void handleAutoChargeAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof TopupAutoChargeRegisterRequest) {
            TopupAutoChargeRegisterRequest topupAutoChargeRegisterAdd = (TopupAutoChargeRegisterRequest) responseModel;
            String phone = null;
            if (messageFlow.getTransactionLog() != null) {
                messageFlow.getTransactionLog().getAccount();
            }

            phone = ((TopupAutoChargeRegisterAdd) messageFlow.getRequestMessage()).getMobileNumber();
            String resourceName = null;
            if (((TopupAutoChargeRegisterAdd) messageFlow.getRequestMessage()).getTopupOperator() != null) {
                switch (((TopupAutoChargeRegisterAdd) messageFlow.getRequestMessage()).getTopupOperator()) {
                    case MTN:
                        resourceName = ResourceType.CONTACT_PHONE2.name();
                        break;
                    case MCI:
                        resourceName = ResourceType.CONTACT_PHONE1.name();
                        break;
                    case RIGHTEL:
                        resourceName = ResourceType.CONTACT_PHONE3.name();
                        break;
                    default:
                        break;
                }
            }

            if (phone != null && resourceName != null) {
                ContactRepository contactRepository = new ContactRepository(context);
                contactRepository.saveContactPhone(phone, resourceName);
            }
            String messageForResponse = getStringResource(context, R.string.response_auto_charge_add_title);
            String referenceString = formatMessageWithUuid(context, topupAutoChargeRegisterAdd, R.string.response_auto_charge_add_message);
            showAlert(context, messageForResponse, referenceString, null);
        }
    }

    /**
     * The formatted text with tracking number goes to an AutoChargeReportListener context's
     * onAutoChargeError; other contexts get nothing, and no alert is shown.
     */
    private void handleAutoChargeEdit(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof TopupAutoChargeRegisterService) {
            TopupAutoChargeRegisterService rfuAutoChargeEditService = (TopupAutoChargeRegisterService) responseModel;
            String messageForResponse = getStringResource(context, R.string.response_auto_charge_edit_title);
            String referenceString = formatMessageWithUuid(context, rfuAutoChargeEditService, R.string.response_auto_charge_edit_message);
            if (context instanceof AutoChargeReportListener) {
                ((AutoChargeReportListener) context).onAutoChargeError(referenceString);
            }
        }
    }

    /**
     * Same delivery as handleAutoChargeEdit, with the disable message.
     */
    private void handleAutoChargeDis(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof TopupAutoChargeUnregisterRequest) {
            TopupAutoChargeUnregisterRequest rfuAutoChargeDisService = (TopupAutoChargeUnregisterRequest) responseModel;
            String messageForResponse = getStringResource(context, R.string.response_auto_charge_edit_title);
            String referenceString = formatMessageWithUuid(context, rfuAutoChargeDisService, R.string.response_auto_charge_dis_message);
            if (context instanceof AutoChargeReportListener) {
                ((AutoChargeReportListener) context).onAutoChargeError(referenceString);
            }
        }
    }

    /**
     * Registers the reply as the payment flow. While BaseAutoChargeReportActivity.reloadPending is
     * set the open report screen gets it through its listener; otherwise
     * EmbAutoChargeReportActivity is started.
     */
    private void handleAutoChargeInquiry(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof TopupAutoChargeRegisterInquiryResponse) {
            TopupAutoChargeRegisterInquiryResponse topupAutoChargeRegisterInquiryResponse = (TopupAutoChargeRegisterInquiryResponse) responseModel;
            messageFlow.setResponseMessage(topupAutoChargeRegisterInquiryResponse);
            FlowRegistry.getInstance().setPaymentFlow(messageFlow);

            if (BaseAutoChargeReportActivity.reloadPending) {
                if (context instanceof AutoChargeReportListener) {
                    ((AutoChargeReportListener) context).onAutoChargeReport(topupAutoChargeRegisterInquiryResponse);
                }
            } else {
                context.startActivity(new Intent(context, EmbAutoChargeReportActivity.class));
            }
        }
    }

    /**
     * Stores the statement reply and registers the flow as FlowRegistry's login flow, then starts
     * the statement screen, EmbAccountDetailActivity when ApplicationConfig row 1 has easy mode
     * on. STATEMENT_DETAIL adds a boolean extra; STATEMENT_CUSTOM_DETAIL adds the request, which
     * must then be a StatementDetailRequest. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in
     * the task and finishes the activities above it.
     */
    private void handleAccountDetail(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AccountStatementResponse) {
            messageFlow.setResponseMessage((AccountStatementResponse) responseModel);
            FlowRegistry.getInstance().setLoginFlow(messageFlow);
            Intent intent;
            if (OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1).getEasyMode()) {
                intent = new Intent(context, EmbAccountDetailActivity.class);
            } else {
                intent = new Intent(context, AccountDetailActivity.class);
            }
            if (messageFlow.getMessageType().equals(RequestType.STATEMENT_DETAIL)) {
                intent.putExtra("STATEMENT_DETAIL", true);
            }
            if (messageFlow.getMessageType().equals(RequestType.STATEMENT_CUSTOM_DETAIL)) {
                intent.putExtra("STATEMENT_CUSTOM_DETAIL", (StatementDetailRequest) messageFlow.getRequestMessage());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Saves the account reply as a contact and opens the dialog for the flow's message type:
     * RecurringTransferConfirmDialog for a new recurring transfer, TransferSubmitDialog for a
     * change, SecondPasswordConfirmDialog for a quick transfer; other types only save.
     */
    private void handleAccountInfo(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AccountInfoResponse) {
            AccountInfoResponse accountInfoResponse = (AccountInfoResponse) responseModel;
            messageFlow.setInquiryResponseMessage(accountInfoResponse);
            ContactRepository contactRepository = new ContactRepository(context);
            contactRepository.saveAccount(accountInfoResponse);

            switch (messageFlow.getMessageType()) {
                case REC_TRANSFER_ADD:
                    showRecTransferDialog(context, messageFlow);
                    break;
                case REC_TRANSFER_MOD:
                    showRecTransferModDialog(context, messageFlow);
                    break;
                case QUICK_XFER_ADD:
                    showQuickXferDialog(context, messageFlow);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached for LOAN_ADD replies; updates the balance from the reply's ledger balance when the
     * log names an account, then opens the message detail.
     */
    private void handleTransferAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AccountBalanceResponse) {
            AccountBalanceResponse transferResult = (AccountBalanceResponse) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(), transferResult.getLedgerBalance());
            }
            String messageForResponse = getStringResource(context, R.string.response_transfer_add_title);
            String referenceString = formatMessageWithUuid(context, transferResult, R.string.response_transfer_add_message);
            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Updates the balance from the reply's balance when the log names an account, then opens the
     * message detail screen.
     */
    private void handleQuickXfer(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof BalanceInquiryResponse) {
            BalanceInquiryResponse transactionResult = (BalanceInquiryResponse) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(),
                        transactionResult.getBalance());
            }

            String messageForResponse = getStringResource(context, R.string.response_rtgs_title);
            String referenceString = formatMessageWithUuid(context, transactionResult, R.string.response_rtgs_message);
            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Updates the balance when the log names an account, then opens the message detail; the
     * reply's account must be present for that call.
     */
    private void handleAch(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AchTransferAddRequest) {
            AchTransferAddRequest transferResult = (AchTransferAddRequest) responseModel;
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getAccount() != null) {
                SessionManager.getInstance().updateAccountBalance(context, messageFlow.getTransactionLog().getAccount(),
                        transferResult.getAccount().getAccountNo());
            }
            String messageForResponse = getStringResource(context, R.string.response_rtgs_title);
            String referenceString = formatMessageWithUuid(context, transferResult, R.string.response_rtgs_message);
            openMessageDetail(context, messageFlow, true);
        }
    }

    /**
     * Recurring results use showClickDialog, whose default button opens the recurring report tab
     * instead of the account list.
     */
    private void handleRecLoanPayment(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof LoanPaymentAddRequest) {
            LoanPaymentAddRequest transferResult = (LoanPaymentAddRequest) responseModel;
            showClickDialog(context, getStringResource(context, R.string.response_rec_loan_payment_title),
                    formatMessageWithUuid(context, transferResult, R.string.response_rec_loan_payment_message), null);
        }
    }

    private void handleRecLoanPaymentMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof LoanPaymentModifyRequest) {
            LoanPaymentModifyRequest transferResult = (LoanPaymentModifyRequest) responseModel;
            showClickDialog(context, getStringResource(context, R.string.response_rec_loan_payment_mod_title),
                    formatMessageWithUuid(context, transferResult, R.string.response_rec_loan_payment_mod_message), null);
        }
    }

    private void handleRecXferMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof RecurringTransferChangeRequest) {
            RecurringTransferChangeRequest transferResult = (RecurringTransferChangeRequest) responseModel;
            showClickDialog(context, getStringResource(context, R.string.response_rec_xfer_mod_title),
                    formatMessageWithUuid(context, transferResult, R.string.response_rec_xfer_mod_message), null);
        }
    }

    private void handleRecAchXferAdd(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof RecAchTransferAddEntity) {
            RecAchTransferAddEntity recAchTransferAddEntity = (RecAchTransferAddEntity) responseModel;
            showClickDialog(context, getStringResource(context, R.string.response_rec_ach_xfer_add_title),
                    formatMessageWithUuid(context, recAchTransferAddEntity, R.string.response_rec_ach_xfer_add_message), null);
        }
    }

    private void handleRecAchXferMod(Context context, AbstractStatusData responseModel, MessageFlow messageFlow) {
        if (responseModel != null && responseModel instanceof AchTransferModResponseTask) {
            AchTransferModResponseTask achTransferModResponseTask = (AchTransferModResponseTask) responseModel;
            showClickDialog(context, getStringResource(context, R.string.response_rec_ach_xfer_mod_title),
                    formatMessageWithUuid(context, achTransferModResponseTask, R.string.response_rec_ach_xfer_mod_message), null);
        }
    }

    /**
     * Records the new secondary authentication method in SessionManager: the method in the reply
     * when present, otherwise the request type's mapping, SPD to STATIC_PASSWORD, OTP to OTP and
     * SMS to SMS. dispatchResponse only passes these three types, so every call from there stores
     * a method. The alert then shows the pattern-mod message with the tracking number.
     */
    private void handleSecAuthMod(Context context, AbstractStatusData responseModel,
                                  MessageFlow messageFlow, RequestType requestType) {
        if (responseModel != null && responseModel instanceof SecAuthMethodHolder) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            SecAuthMethodHolder secAuthMethodHolder = (SecAuthMethodHolder) responseModel;

            String title = getStringResource(context, R.string.response_sec_auth_mod_title);
            String message = formatMessageWithUuid(context, secAuthMethodHolder, R.string.response_my_pattern_password_mod_message);

            if (secAuthMethodHolder.getAuthMethod() != null) {
                SessionManager.getInstance().setRequestData(secAuthMethodHolder.getAuthMethod());
            } else {
                switch (requestType) {
                    case SVC_SEC_AUTH_METHOD_MOD_SPD:
                        SessionManager.getInstance().setRequestData(AuthType.STATIC_PASSWORD);
                        break;
                    case SVC_SEC_AUTH_METHOD_MOD_OTP:
                        SessionManager.getInstance().setRequestData(AuthType.OTP);
                        break;
                    case SVC_SEC_AUTH_METHOD_MOD_SMS:
                        SessionManager.getInstance().setRequestData(AuthType.SMS);
                        break;
                    default:
                        message = formatMessageWithUuid(context, secAuthMethodHolder, R.string.response_my_pattern_password_mod_message);
                        break;
                }

            }

            if (hostActivity != null) {
                showAlert(hostActivity, title, message, null);
            } else {
                showAlert(context, title, message, null);
            }
        }
    }

    /**
     * Opens SecondPasswordConfirmDialog with this object as listener; onFlowSelected can reopen it
     * later on the activity kept in activityRef.
     */
    private void showQuickXferDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new SecondPasswordConfirmDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens IbanTransferConfirmDialog for IBAN inquiries outside the recurring ACH flows.
     */
    private void showCardDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new IbanTransferConfirmDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens TransferConfirmDialog for recurring ACH add and change flows.
     */
    private void showRecDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new TransferConfirmDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens TransactionConfirmDialog; onFlowSelected also reopens it for FACILITY_INQ flows.
     */
    private void showFacilityDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new TransactionConfirmDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens TransferSubmitDialog for recurring transfer changes.
     */
    private void showRecTransferModDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new TransferSubmitDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens RecurringTransferConfirmDialog for new recurring transfers.
     */
    private void showRecTransferDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new RecurringTransferConfirmDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens LoanPaymentDialog for recurring loan payment add and change flows.
     */
    private void showCardsDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new LoanPaymentDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens ConfirmPaymentDialog after a bill inquiry.
     */
    private void showServiceDialog(Context context, MessageFlow messageFlow) {
        DialogFragment df = new ConfirmPaymentDialog(messageFlow, this);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * SmsPasswordDialog gets only the flow, without this object as listener.
     */
    private void showPasswordFragment(final Context context, final MessageFlow messageFlow) {
        DialogFragment df = new SmsPasswordDialog(messageFlow);
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), OtpConfirmDialog.class.getName());
        }
    }

    /**
     * Opens LoginConfirmDialog with this object as confirm listener and the access flag from
     * MessageFlowManager.isAccessAllowed, under the tag "PasswordDialogFragment" rather than the
     * OTP dialog tag.
     */
    public void showPasswordDialog(Context context) {
        DialogFragment df = new LoginConfirmDialog(this, MessageFlowManager.isAccessAllowed(context));
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
            df.show(activity.getSupportFragmentManager(), "PasswordDialogFragment");
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
            df.show(((FragmentActivity) context).getSupportFragmentManager(), "PasswordDialogFragment");
        }
    }

    /**
     * Reopens the confirm dialog for the chosen flow on the activity in activityRef: quick
     * transfers get SecondPasswordConfirmDialog, facility inquiries TransactionConfirmDialog.
     * Other types, a null flow or type, or a cleared reference do nothing.
     */
    @Override
    public void onFlowSelected(MessageFlow messageFlow) {
        if (messageFlow != null && messageFlow.getMessageType() != null) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            switch (messageFlow.getMessageType()) {
                case QUICK_XFER_ADD:
                    showQuickXferDialog(activityRef.get(), messageFlow);
                    break;
                case FACILITY_INQ:
                    showFacilityDialog(activityRef.get(), messageFlow);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the username-empty message on the stored activity; pressing it opens the login lock
     * dialog again on the foreground activity found at that moment.
     */
    @Override
    public void onUsernameValid() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        DialogManager.getInstance().showMessageWithListener(activityRef.get(),
                activityRef.get().getString(R.string.response_username_empty), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoginScreen(getFragmentActivity(activityRef.get()));
                    }
                });
    }

    /**
     * Shows the password-empty message on the stored activity, then the login lock dialog again,
     * as onUsernameValid does.
     */
    @Override
    public void onPasswordEmpty() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        DialogManager.getInstance().showMessageWithListener(activityRef.get(),
                activityRef.get().getString(R.string.response_password_empty), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoginScreen(getFragmentActivity(activityRef.get()));
                    }
                });
    }

    /**
     * Clears secParam in ApplicationConfig row 1 and saves it first, then makes sure sessionLock
     * exists and attaches it when the fingerprint preference is on or this is the first login. The
     * helper built here ends the change on the context it was built with, captured as s; later
     * calls reuse that helper and its captured context.
     */
    private void checkSession(Context context) {
        RuntimeExceptionDao<ApplicationConfig, Integer> configDao = OrmDaoProvider.getInstance(context).getApplicationConfigDao();
        ApplicationConfig config1 = configDao.queryForId(1);
        FingerprintState fingerprintState = FingerprintState.getInstance();
        config1.setSecParam(null);
        configDao.update(config1);
        final Context s = context;
        if (sessionLock == null) {
            sessionLock = new FingerprintAuthHelper(s) {
                @Override
                public void onFingerprintUnavailable() {
                    // When fingerprints can't be used, only a SessionScreen context is moved on,
                    // through the same call the cancel and done paths use.
                    if (s instanceof SessionScreen) {
                        notifyActivityLogout(s);
                    }
                }

                @Override
                public void onUserCancelled() {
                    // The base handling runs first, then the first password change is ended on the
                    // captured context; onFingerprintDone below follows the same order.
                    super.onUserCancelled();
                    notifyActivityLogout(s);
                }

                @Override
                public void onFingerprintDone() {
                    super.onFingerprintDone();
                    notifyActivityLogout(s);
                }
            };
        }

        // Without the preference and outside first login, the helper exists but is not attached to
        // this context.
        if (fingerprintState.isFingerprintPref(context) || config1.isFirstLogin()) {
            sessionLock.attachContext(context);
        }
    }

    /**
     * Reads the ApplicationConfig DAO through OpenHelperManager's MbDatabaseHelper, the same
     * entity the rest of the class reads through OrmDaoProvider.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getApplicationConfigDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * The first password change is over (its reply confirmed, or the fingerprint offer after it done): the
     * screen clears the first-login flag and opens the main menu. Any other context is ignored.
     */
    private void notifyActivityLogout(Context context) {
        if (context instanceof SessionScreen) {
            ((SessionScreen) context).onSessionReady();
        }
    }

    /**
     * Creates a plain FingerprintAuthHelper only when none exists; if this runs before
     * checkSession, checkSession keeps this helper and its logout callbacks are not installed.
     */
    private void createSessionLock(Context context) {
        if (sessionLock == null) {
            sessionLock = new FingerprintAuthHelper(context);
        }
    }

    /**
     * After 2000 ms attaches sessionLock to the foreground activity at that moment, which may
     * differ from the context passed in. The no-argument Handler binds to the calling thread's
     * Looper, so the caller must be on a thread that has one; sessionLock must be set first, as
     * handleLogin does with createSessionLock.
     */
    private void startTimeout(final Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sessionLock.attachContext(getFragmentActivity(context));
            }
        }, 2000L);
    }

    /**
     * Returns the activity the application tracks, not the context itself. It only looks when the
     * context is a FragmentActivity: first BaseApplication.getActivity of the context's
     * application, then the same lookup through MessageFlowManager.getCurrentActivity. Any other
     * context gives null, as does a FragmentActivity whose application tracks none; callers then
     * fall back to the raw context.
     */
    private FragmentActivity getFragmentActivity(Context context) {
        if (context instanceof FragmentActivity) {
            Activity activity = (FragmentActivity) context;
            if (activity.getApplication() != null && ((BaseApplication) activity.getApplication()).getActivity() != null) {
                return ((BaseApplication) activity.getApplication()).getActivity();
            }
            // Second lookup: the current activity known to MessageFlowManager, when it is a
            // FragmentActivity whose application tracks an activity.
            if (MessageFlowManager.getCurrentActivity() != null && MessageFlowManager.getCurrentActivity() instanceof FragmentActivity
                    && ((FragmentActivity) MessageFlowManager.getCurrentActivity()).getApplication() != null
                    && ((BaseApplication) ((FragmentActivity) MessageFlowManager.getCurrentActivity()).getApplication()).getActivity() != null) {
                return ((BaseApplication) ((FragmentActivity) MessageFlowManager.getCurrentActivity()).getApplication()).getActivity();
            }
        }
        return null;
    }

    /**
     * Encodes the name of stored user row 1 with CipherUtils.encode; null when no user or name is
     * stored. handleLogin only tests the result for null and emptiness, to tell a returning user
     * from a new one.
     */
    private String getEncodedUserName(Context context) {
        User user = OrmDaoProvider.getInstance(context).getUserDao().queryForId(1);
        if (user != null && user.getUserName() != null) {
            return CipherUtils.encode(user.getUserName(), 2);
        }
        return null;
    }

    /**
     * Shows a confirm dialog. Without a listener, a default one returns a tab host to the account
     * list when pressed, and the dialog goes on the foreground activity when found; with a
     * listener, the dialog goes on the given context unchanged.
     */
    private void showAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        if (listener == null) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final Context hostContext = context;
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (hostActivity != null) {
                        if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                            ((HomeTabWidget) hostActivity.getParent()).showAccountList();
                        }
                    } else {
                        if (hostContext instanceof FragmentActivity && ((FragmentActivity) hostContext).getParent() != null
                                && ((FragmentActivity) hostContext).getParent() instanceof HomeTabWidget) {
                            ((HomeTabWidget) ((FragmentActivity) hostContext).getParent()).showAccountList();
                        }
                    }
                }
            };
            listener = clickListener;
            DialogManager.getInstance().showConfirmDialog(hostActivity != null ? hostActivity : context, title, message, listener);
        } else {
            DialogManager.getInstance().showConfirmDialog(context, title, message, listener);
        }
    }

    /**
     * Same as showAlert, but the default button opens the recurring report tab.
     */
    private void showClickDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        if (listener == null) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final Context hostContext = context;
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (hostActivity != null) {
                        if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                            ((HomeTabWidget) hostActivity.getParent()).showRecReportTab();
                        }
                    } else {
                        if (hostContext instanceof FragmentActivity && ((FragmentActivity) hostContext).getParent() != null
                                && ((FragmentActivity) hostContext).getParent() instanceof HomeTabWidget) {
                            ((HomeTabWidget) ((FragmentActivity) hostContext).getParent()).showRecReportTab();
                        }
                    }
                }
            };
            DialogManager.getInstance().showConfirmDialog(hostActivity != null ? hostActivity : context, title, message, clickListener);
        } else {
            DialogManager.getInstance().showConfirmDialog(context, title, message, listener);
        }
    }

    /**
     * Same as showAlert, but the default button opens the account list tab in a tab host or,
     * outside one, calls onDetailDismissed on an AccountDetailListener.
     */
    private void showStatusAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        if (listener == null) {
            final FragmentActivity hostActivity = getFragmentActivity(context);
            final Context hostContext = context;
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (hostActivity != null) {
                        if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                            ((HomeTabWidget) hostActivity.getParent()).showAccountListTab();
                        } else if (hostActivity instanceof AccountDetailListener) {
                            ((AccountDetailListener) hostActivity).onDetailDismissed();
                        }
                    } else {
                        if (hostContext instanceof FragmentActivity && ((FragmentActivity) hostContext).getParent() != null
                                && ((FragmentActivity) hostContext).getParent() instanceof HomeTabWidget) {
                            ((HomeTabWidget) ((FragmentActivity) hostContext).getParent()).showAccountListTab();
                        } else if (hostContext instanceof AccountDetailListener) {
                            ((AccountDetailListener) hostContext).onDetailDismissed();
                        }
                    }
                }
            };
            DialogManager.getInstance().showConfirmDialog(hostActivity != null ? hostActivity : context, title, message, clickListener);
        } else {
            DialogManager.getInstance().showConfirmDialog(context, title, message, listener);
        }
    }

    /**
     * Records the activity in activityRef as the dialog helpers do, then shows the lock dialog
     * through SecurityDialogLauncher with this object as listener. Unlike those helpers, the lock
     * dialog is shown even when activityRef already held a live context.
     */
    public void showLoginScreen(Context context) {
        FragmentActivity activity = getFragmentActivity(context);
        if (activity != null) {
            activityRef = new WeakReference<Context>(activity);
        } else if (activityRef == null || activityRef.get() == null) {
            activityRef = new WeakReference<Context>(context);
        }
        new SecurityDialogLauncher(context, getFragmentActivity(context), this, MessageFlowManager.isAccessAllowed(context)).showLockDialog();
    }

    /**
     * Applies a login reply. A reply counts as successful when its body has a status and the
     * service header carries a non-empty nickname; the status code is only read on the failure
     * paths. Success fills SessionManager, may schedule the fingerprint helper and fetches the
     * card list when none is stored. Failures show a message or return to the login screen, by
     * status, easy-mode flag and whether a user is stored.
     */
    private void handleLogin(Context context, ExtendedMessage extendedMessage, final MessageFlow messageFlow) {
        final Context hostActivity = getFragmentActivity(context);
        if (hostActivity != null) {
            context = hostActivity;
        }

        // Read before the reply changes anything; a non-empty value means a user is already stored
        // on the device.
        String encUserName = getEncodedUserName(context);

        // The body is cast to SelectionIndexRequest; the success path reads its accounts and
        // selection index, so a successful reply must carry this body.
        SelectionIndexRequest selectionIndexRequest = (SelectionIndexRequest) extendedMessage.getBody();
        if (selectionIndexRequest != null) {
            AppSession.getInstance().setUsername(selectionIndexRequest.getUsername());
            OrmDaoProvider.getInstance(context).removeEntry(selectionIndexRequest.getUsername());
        }

        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(context).getApplicationConfigDao().queryForId(1);
        // Easy mode, read once; at the end it decides whether an unanswered login asks the
        // callback for a new login.
        boolean intraBank = applicationConfig.getEasyMode();
        final SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);

        FingerprintState fingerprintState = FingerprintState.getInstance();

        // Body and status present: either success or one of the failure cases below; every path in
        // this block returns.
        if (extendedMessage.getBody() != null && extendedMessage.getBody().getStatus() != null) {
            if (extendedMessage.getServiceHeader() != null && extendedMessage.getServiceHeader().getNickname() != null
                    && extendedMessage.getServiceHeader().getNickname().length() != 0) {
                // Session state is filled before the login screen or callback is told, so their
                // handlers run with the session already marked logged in.
                SessionManager.getInstance().setUserName(extendedMessage.getServiceHeader().getNickname());
                SessionManager.getInstance().setLoggedIn(context, true);
                SessionManager.getInstance().saveAccounts(context, selectionIndexRequest.getAccounts());
                // The extra is read as a Map and its "version" entry becomes the session token.
                SessionManager.getInstance().setSessionToken((String) ((Map) extendedMessage.getExtra()).get("version"));
                SessionManager.getInstance().setRequestData(extendedMessage.getServiceHeader().getBillingAddress());
                SessionManager.getInstance().setSessionSettings(ConfirmationStatus.CONFIRMED_AND_UPDATED);
                UpdatePromptHelper.getInstance(context).setLogStatus(selectionIndexRequest.getSelectionIndex());

                sPref.edit().putBoolean("balanceUpdated", true).apply();

                // Initialised before the fingerprint checks below read the state.
                fingerprintState.init(context, true);

                // Example: a stored user past first login with a non-null callback tells both the
                // login screen and the callback; with a null callback neither is told. A new user,
                // or a first login, tells only the login screen.
                if (encUserName != null && encUserName.length() != 0 && !applicationConfig.isFirstLogin()) {
                    if (loginCallback != null) {
                        if (context instanceof LoginScreen) {
                            ((LoginScreen) context).onLoginSuccess();
                        }
                        loginCallback.onLoginSuccess();
                    }
                } else if (context instanceof LoginScreen) {
                    ((LoginScreen) context).onLoginSuccess();
                }

                // The fingerprint helper is prepared only when no secParam is stored and this is
                // not the first login. It is attached after 2000 ms when fingerprint login is
                // ready and selected, or when enrolment should be offered; && binds before ||, so
                // the enrolment check alone is enough.
                if (TextUtils.isBlank(applicationConfig.getSecParam()) && !applicationConfig.isFirstLogin()) {
                    createSessionLock(context);
                    if (fingerprintState.isFingerprintReady(context) && fingerprintState.isFingerprintLoginMode(context)
                            || fingerprintState.shouldPromptEnroll(context)) {
                        startTimeout(context);
                    }
                }

                // Same card-list fetch as handleAccounts: only an empty local table triggers a
                // server request.
                List<AccountDetails> cards = CardRepository.getInstance(context).listCardDtos();
                if (cards == null || cards.size() == 0) {
                    MobileBankingService.getInstance(context).requestCardsList(context);
                }
                return;
            }

            // SYSTEM_NOT_AVAILABLE shows the text of the messages.SYSTEM_NOT_AVAILABLE property;
            // in easy mode the callback is also told the login was cancelled.
            if (extendedMessage.getBody().getStatus().getCode().equals(ServiceError.SYSTEM_NOT_AVAILABLE.getCode())) {
                String message = PropertiesCache.getFifthProperties(context).getProperty("messages.SYSTEM_NOT_AVAILABLE");
                DialogManager.getInstance().showErrorDialog(context, message);
                if (applicationConfig.getEasyMode()) {
                    loginCallback.onLoginCancelled();
                }
                return;
            }

            // A failed authentication after a fingerprint unlock, outside easy mode and on a
            // LoginScreen, is reported as a fingerprint failure and ends here; the lock type comes
            // from AppSession.
            if (extendedMessage.getBody().getStatus().getCode().equals(ServiceError.AUTHENTICATION_FAILURE.getCode())
                    && !applicationConfig.getEasyMode()
                    && AppSession.getInstance().getLockType().getValue().equals(AuthMethod.FINGERPRINT.getValue())
                    && context instanceof LoginScreen) {
                ((LoginScreen) context).onFingerprintFailed();
                return;
            }

            // Remaining failures: a returning easy-mode user past first login gets the lock dialog
            // again after the callback hears of the cancel; everyone else goes back to the login
            // screen's prompt, or sees a retry error when the context is not a LoginScreen.
            if (encUserName != null && encUserName.length() != 0) {
                if (!applicationConfig.isFirstLogin() && applicationConfig.getEasyMode()) {
                    loginCallback.onLoginCancelled();
                    showLoginScreen(context);
                } else {
                    if (!(context instanceof LoginScreen)) {
                        DialogManager.getInstance().showErrorDialog(context,
                                TextFormatter.format(context.getResources().getString(R.string.response_login_failed_retry)));
                        return;
                    }
                    ((LoginScreen) context).onLoginPrompt();
                }
            } else {
                if (!(context instanceof LoginScreen)) {
                    DialogManager.getInstance().showErrorDialog(context,
                            TextFormatter.format(context.getResources().getString(R.string.response_login_failed_retry)));
                    return;
                }
                ((LoginScreen) context).onLoginPrompt();
            }
            return;
        }

        // Reached when the reply has no body or no status: a no-answer error is shown and, in easy
        // mode, a non-null callback is asked for a new login.
        DialogManager.getInstance().showErrorDialog(context,
                TextFormatter.format(context.getResources().getString(R.string.response_login_no_answer)));
        if (intraBank) {
            if (loginCallback != null) {
                loginCallback.onLoginRequired();
            }
        }
    }

    /**
     * Fills a card inquiry reply with fixed literal account, branch and payee values rather than
     * server data.
     */
    private void fillSampleCardInquiry(CardInquiryResponse cardInquiry) {
        AccountDetails accountDetails = new AccountDetails();
        accountDetails.setAccountNo("169113165");
        accountDetails.setBranchCode("2150");
        accountDetails.setDefaultAccount(Boolean.valueOf(true));
        cardInquiry.setCardInquiry(accountDetails);
        cardInquiry.setBranchCode("2150");
        cardInquiry.setPayee(new PersonName("Jane", "Doe"));
    }

    /**
     * Opens MessageDetailPagerActivity with the log id as the "transactionLogId" extra. Nothing
     * happens unless the flow, its log and the log id are all present. With refreshBalance set, a
     * tab host is first switched to the account list before the detail screen starts.
     */
    private void openDetail(Context context, MessageFlow flow, boolean refreshBalance) {
        if (flow != null && flow.getTransactionLog() != null && flow.getTransactionLog().getId() != null) {
            final Context hostContext = context;
            final Activity hostActivity = getFragmentActivity(context);
            if (refreshBalance) {
                if (hostActivity != null) {
                    if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                        ((HomeTabWidget) hostActivity.getParent()).showAccountList();
                    }
                } else {
                    if (hostContext instanceof FragmentActivity && ((FragmentActivity) hostContext).getParent() != null
                            && ((FragmentActivity) hostContext).getParent() instanceof HomeTabWidget) {
                        ((HomeTabWidget) ((FragmentActivity) hostContext).getParent()).showAccountList();
                    }
                }
            }


            if (hostActivity != null) {
                Intent intent = new Intent(hostActivity, MessageDetailPagerActivity.class);
                intent.putExtra("transactionLogId", flow.getTransactionLog().getId());
                hostActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(hostContext, MessageDetailPagerActivity.class);
                intent.putExtra("transactionLogId", flow.getTransactionLog().getId());
                hostContext.startActivity(intent);
            }
        }
    }

    /**
     * Same checks and order as openDetail, but starts the single MessageDetailActivity; every
     * caller in this class passes refreshBalance as true.
     */
    private void openMessageDetail(Context context, MessageFlow flow, boolean refreshBalance) {
        if (flow != null && flow.getTransactionLog() != null && flow.getTransactionLog().getId() != null) {
            final Context hostContext = context;
            final Activity hostActivity = getFragmentActivity(context);
            if (refreshBalance) {
                if (hostActivity != null) {
                    if (hostActivity.getParent() != null && hostActivity.getParent() instanceof HomeTabWidget) {
                        ((HomeTabWidget) hostActivity.getParent()).showAccountList();
                    }
                } else {
                    if (hostContext instanceof FragmentActivity && ((FragmentActivity) hostContext).getParent() != null
                            && ((FragmentActivity) hostContext).getParent() instanceof HomeTabWidget) {
                        ((HomeTabWidget) ((FragmentActivity) hostContext).getParent()).showAccountList();
                    }
                }
            }


            if (hostActivity != null) {
                Intent intent = new Intent(hostActivity, MessageDetailActivity.class);
                intent.putExtra("transactionLogId", flow.getTransactionLog().getId());
                hostActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(hostContext, MessageDetailActivity.class);
                intent.putExtra("transactionLogId", flow.getTransactionLog().getId());
                hostContext.startActivity(intent);
            }
        }
    }

    /**
     * Builds the alert body: the message resource, a newline, the tracking number label, three
     * spaces and the reply's request UUID. Example: message "Done", label "Tracking" and UUID
     * abc123 give "Done", then "Tracking   abc123" on the next line. A null UUID is appended as
     * the text null.
     */
    private String formatMessageWithUuid(Context context, AbstractStatusData responseModel, int messageId) {
        String requestUUID = responseModel.getRequestUUID();
        return getStringResource(context, messageId) + "\n" + getStringResource(context, R.string.response_tracking_number) + "   " + requestUUID;
    }

    /**
     * Every shown string passes through TextFormatter.format after the resource lookup.
     */
    private String getStringResource(Context context, int resourceId) {
        return TextFormatter.format(context.getResources().getString(resourceId));
    }

    /**
     * DAO for MessageFlow rows, used by the batch transfer handler to query the batch's flows and
     * save each updated one.
     */
    private static RuntimeExceptionDao<MessageFlow, Integer> getMessageFlowDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(MessageFlow.class);
    }
}
