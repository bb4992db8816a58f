/*
 * Routes each outgoing banking request to a send method chosen by its RequestType, and nearly
 * every send method takes the same three steps. First newVersionedRequest creates a
 * ResponseWrapper whose header carries the app and platform versions, then the caller's request
 * object becomes its body, and then a ServiceMessage session becomes its status. Senders that
 * receive the pin from dispatch attach createAuthorizedRequest, which adds a target account
 * holding that pin; the other senders, except activation, attach buildDefaultSession. The filled
 * wrapper goes to a freshly created builder, mapper or task, and the String its execute returns is
 * passed back through dispatch unchanged. Session values come from the AppSession and
 * SessionManager singletons at call time, and the version header comes from a raw config resource
 * and the ApplicationConfig row with id 1.
 */
package app.messages;

import com.teldetra.mobile.client.TransferScheduleRequestBuilder;
import android.content.Context;
import android.os.Build;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.RawPropertiesLoader;
import com.teldetra.mobile.client.AccountNoMapper;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AccountNoRequest;
import com.teldetra.mobile.client.AccountNoRequestMapper;
import com.teldetra.mobile.client.AccountStatementMapper;
import com.teldetra.mobile.client.AccountBalanceMapper;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.AchTransferModTask;
import com.teldetra.mobile.client.AchTransferParamsBuilder;
import com.teldetra.mobile.client.ActivationRequest;
import com.teldetra.mobile.client.ActivationRequestBuilder;
import com.teldetra.mobile.client.LoginRequestBuilder;
import com.teldetra.mobile.client.BatchCardTransferRequest;
import com.teldetra.mobile.client.BillInquiryParamsBuilder;
import com.teldetra.mobile.client.BillInquiryRequest;
import com.teldetra.mobile.client.BillPaymentRequest;
import com.teldetra.mobile.client.BillPaymentTask;
import com.teldetra.mobile.client.CardAccountModHandler;
import com.teldetra.mobile.client.CardAccountModRequest;
import com.teldetra.mobile.client.CardAccountRequest;
import com.teldetra.mobile.client.CardAccountsRequest;
import com.teldetra.mobile.client.CardAccountsTask;
import com.teldetra.mobile.client.CardBasedActiveAccountsInquiryRequest;
import com.teldetra.mobile.client.CardInquiryRequestBuilder;
import com.teldetra.mobile.client.CardPasswordNotificationInquiry;
import com.teldetra.mobile.client.CardPaymentRequestMapper;
import com.teldetra.mobile.client.CardTransferMapper;
import com.teldetra.mobile.client.CardTransferParamsBuilder;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardTransferRequestMapper;
import com.teldetra.mobile.client.CardlessTransferReversalMapper;
import com.teldetra.mobile.client.CardlessTransferReversalRequest;
import com.teldetra.mobile.client.CardlessXferAddRequest;
import com.teldetra.mobile.client.ChakavakChequesInquiryRequest;
import com.teldetra.mobile.client.ChangePasswordRequestBuilder;
import com.teldetra.mobile.client.ChequeByIssuerRequestBuilder;
import com.teldetra.mobile.client.ChequeInquiryRequestBuilder;
import com.teldetra.mobile.client.CommissionInquiryMapper;
import com.teldetra.mobile.client.ContactInfoMapper;
import com.teldetra.mobile.client.ContactInquiry;
import com.teldetra.mobile.client.CustomerIdMapper;
import com.teldetra.mobile.client.CardAccountMapper;
import com.teldetra.mobile.client.CustomerIdRequest;
import com.teldetra.mobile.client.CustomerRequestMapper;
import com.teldetra.mobile.client.EmptyResponseMapper;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.FacilityPaymentRequestBuilder;
import com.teldetra.mobile.client.FirstPasswordMod;
import com.teldetra.mobile.client.FirstPasswordModBuilder;
import com.teldetra.mobile.client.InsurancePayRequest;
import com.teldetra.mobile.client.InstallmentPlanHandler;
import com.teldetra.mobile.client.FacilityOwnerPaymentMapper;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.LoanInstallmentsRequest2;
import com.teldetra.mobile.client.LoanInstallmentsTask;
import com.teldetra.mobile.client.LoanListInquiryRequest;
import com.teldetra.mobile.client.LoginMapper;
import com.teldetra.mobile.client.TabletChecksumRequestBuilder;
import com.teldetra.mobile.client.NoParamRequestBuilder;
import com.teldetra.mobile.client.NotificationLogConfirmRequest;
import com.teldetra.mobile.client.NotificationLogMapper;
import com.teldetra.mobile.client.OtpSmsVerifyRequest;
import com.teldetra.mobile.client.OtpSmsVerifyRequestBuilder;
import com.teldetra.mobile.client.PatternPasswordAddRequest;
import com.teldetra.mobile.client.PasswordChangeRequest;
import com.teldetra.mobile.client.PasswordChangeRequestBuilder;
import com.teldetra.mobile.client.PasswordModRequest;
import com.teldetra.mobile.client.PaymentHistoryMapper;
import com.teldetra.mobile.client.PaymentParamsMapper;
import com.teldetra.mobile.client.PaymentRequestBuilder;
import com.teldetra.mobile.client.PayeeListTask;
import com.teldetra.mobile.client.PichackChequeConfirmMapper;
import com.teldetra.mobile.client.PichackChequeConfirmRequest;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderRequest;
import com.teldetra.mobile.client.PichackChequeInquiryByIssuerRequest;
import com.teldetra.mobile.client.PichackChequeRegisterMapper;
import com.teldetra.mobile.client.PichackChequeRegisterRequest;
import com.teldetra.mobile.client.PichackChequeTransferRequest;
import com.teldetra.mobile.client.PichackChequeTransferRequestBuilder;
import com.teldetra.mobile.client.PinPasswordAddMapper;
import com.teldetra.mobile.client.PinPasswordAddTask;
import com.teldetra.mobile.client.PasswordChangeMapper;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.RecDeleteRequest;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.RecLoanPaymentModRequest;
import com.teldetra.mobile.client.RecServiceIdMapper;
import com.teldetra.mobile.client.RecurringPaymentMapper;
import com.teldetra.mobile.client.RecurringPaymentRequestBuilder;
import com.teldetra.mobile.client.RecurringTransfer;
import com.teldetra.mobile.client.RecurringTransferMapper;
import com.teldetra.mobile.client.RtgsAchPaymentReasonsRequest;
import com.teldetra.mobile.client.RtgsXferAddRequest;
import com.teldetra.mobile.client.SayadChequeInfoRequest;
import com.teldetra.mobile.client.SayadChequeInfoRequestAdapter;
import com.teldetra.mobile.client.SayadInquiryRequestMapper;
import com.teldetra.mobile.client.SecAuthMethodModRequest;
import com.teldetra.mobile.client.SecAuthMethodRequestBuilder;
import com.teldetra.mobile.client.SecondPasswordModCommand;
import com.teldetra.mobile.client.OldPasswordChangeRequestBuilder;
import com.teldetra.mobile.client.SendOtpSmsRequest;
import com.teldetra.mobile.client.ServiceListRequestBuilder;
import com.teldetra.mobile.client.SignOnTokenInquiryParamsBuilder;
import com.teldetra.mobile.client.SignOnTokenInquiryRequest;
import com.teldetra.mobile.client.SmsActivationRequest;
import com.teldetra.mobile.client.SmsActivationRequestBuilder;
import com.teldetra.mobile.client.SmsNotificationExtendRequest;
import com.teldetra.mobile.client.SmsNotificationModRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.TabletAccountInquiry;
import com.teldetra.mobile.client.TabletAccountNmlsInquiryRequest;
import com.teldetra.mobile.client.TabletChecksumRequest;
import com.teldetra.mobile.client.TrackingTransactionRequest;
import com.teldetra.mobile.client.TransferAddParamsBuilder;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.TransferModRequest;
import com.teldetra.mobile.client.TransferPaymentParamsBuilder;
import com.teldetra.mobile.client.TransferRequestMapper;
import com.teldetra.mobile.client.TopupAutoChargeInquiry;
import com.teldetra.mobile.client.TopupAutoChargeRegisterAdd;
import com.teldetra.mobile.client.TopupAutoChargeRegisterModifyRequest;
import com.teldetra.mobile.client.TopupAutoChargeRequest;
import com.teldetra.mobile.client.TopupAutoChargeRequestBuilder;
import com.teldetra.mobile.client.TopupAutoChargeRequestMapper;
import com.teldetra.mobile.client.TopupMapper;
import com.teldetra.mobile.client.TopupParamsMapper;

import app.common.BaseRequest;
import app.common.ResponseWrapper;
import app.common.ServiceMessage;
import app.common.TextUtils;
import app.common.UserAccount;
import crypto.CipherUtils;
import app.database.MbDatabaseHelper;
import app.database.SessionManager;
import crypto.CryptoKeyException;
import app.session.MessageFlowManager;
import app.session.TransactionIdGenerator;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps no per-request state: the only field is a constant, and every send method builds a new
 * wrapper, session and executor, so nothing held by this class carries from one dispatch call to
 * the next. The values that do vary between calls are read from the AppSession and SessionManager
 * singletons each time a session or request is built. These values are the phone number, device
 * id, server URL, settings and user name.
 */
public class RequestDispatcher {
    /**
     * Nickname placed on every ServiceMessage built by createSession and createSessionWithParams,
     * so changing it changes the nickname on every session this class produces, default and
     * authorized alike.
     */
    private static final String EMPTY = "";

    /**
     * Same steps and mapper as sendActiveAccount: default session, LoginRequestBuilder.
     */
    private String sendActiveAccountRequest(Context applicationContext, final TabletAccountInquiry request) {
        final ResponseWrapper<TabletAccountInquiry> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        LoginRequestBuilder authenticationRequestMapper = new LoginRequestBuilder();
        return authenticationRequestMapper.execute(responseWrapper);
    }

    /**
     * Unlike buildDefaultSession, the argument goes into createSession's first (username) slot and
     * the current AppSession device id into the second (password) slot. The result therefore names
     * this id, not the phone number, as the source-account username. It still gets the
     * SessionManager title and the AppSession settings listener.
     */
    private ServiceMessage buildSessionRequest(final String deviceId) {
        return createSession(deviceId, AppSession.getInstance().getDeviceId());
    }


    /**
     * Selects one sender per RequestType and returns its String as is. The request is cast to the
     * class that sender expects, so a request object of the wrong class for its type raises
     * ClassCastException before any wrapper is built. The pin is forwarded only to senders that
     * put it into an authorized session; for every other type it is ignored. A null requestType
     * throws NullPointerException from the switch itself. The throws clause covers the
     * CryptoKeyException that the activation path can raise.
     */
    public String dispatch(Context applicationContext, BaseRequest request,
                    RequestType requestType, String pin) throws Exception {

        switch (requestType) {
            case LOGIN:
                return sendLoginRequest(applicationContext, (TabletChecksumRequest) request);
            case ACTIVATION:
                // ACTIVATION ignores both the request and the pin. It passes null for deviceId and
                // simId and forces the activation-code flag to true, so the ActivationRequest is
                // built entirely inside sendActivationRequest from session state and encryption.
                return sendActivationRequest(applicationContext, null, null, true);
            case BILL_ADD:
                return sendBillAddRequest(applicationContext, (BillPaymentRequest) request, pin);
            case BILL:
                return sendBillRequest(applicationContext, (BillInquiryRequest) request);
            case ACCOUNT_INFO:
                return sendAccountInfoRequest(applicationContext, (AccountInfoRequest) request);
            case CHANGE_STATUS_INQ:
                return sendChangeStatusInquiry(applicationContext, (AccountNoRequest) request);
            case CHANGE_STATUS_ACT:
                return sendChangeStatusActivation(applicationContext, (SmsActivationRequest) request, pin);
            case CHANGE_STATUS_EXT:
                return sendChangeStatusExtRequest(applicationContext, (SmsNotificationExtendRequest) request, pin);
            case CHANGE_STATUS_MOD:
                return sendChangeStatusModRequest(applicationContext, (SmsNotificationModRequest) request, pin);
            case ATM_ACCOUNT_INQ:
                return sendAtmAccountInquiry(applicationContext, (CardBasedActiveAccountsInquiryRequest) request);
            case INSURANCE:
                return sendInsuranceRequest(applicationContext, (InsurancePayRequest) request, pin);
            case STATEMENT_DETAIL:
                return sendStatementDetailRequest(applicationContext, (StatementDetailRequest) request);
            // Both statement types reach the same sender and executor with the same default
            // session, so the two produce identical wrappers apart from what their
            // StatementDetailRequest body holds.
            case STATEMENT_CUSTOM_DETAIL:
                return sendStatementDetailRequest(applicationContext, (StatementDetailRequest) request);
            case PFM_LOGIN:
                return sendPfmLoginRequest(applicationContext, (SignOnTokenInquiryRequest) request);
            case TOPUP_ADD:
                return sendTopupAddRequest(applicationContext, (PurchaseRequest) request, pin);
            case ATM_ACCOUNT_MOD:
                return sendAtmAccountModRequest(applicationContext, (CardAccountsRequest) request, pin);
            case REC_INQ:
                return sendRecInquiry(applicationContext, (RecurringTransfer) request);
            case REC_DEL:
                return sendRecDeleteRequest(applicationContext, (RecDeleteRequest) request, pin);
            case REC_TRANSFER_MOD:
                return sendRecTransferModRequest(applicationContext, (TransferModRequest) request, pin);
            case REC_ACH_XFER_MOD:
                return sendRecAchXferModRequest(applicationContext, (AchTransferModTask) request, pin);
            case REC_ACH_XFER_ADD:
                return sendRecAchXferAddRequest(applicationContext, (RecAchTransferAddRequest) request, pin);
            case EXTERNAL_IBAN_INQ:
                return sendExternalIbanInquiry(applicationContext, (ExternalIbanInquiryRequest) request);
            case ACTIVE_ACCOUNT:
                return sendActiveAccount(applicationContext, (TabletAccountInquiry) request);
            case CONTACT_INFO:
                return sendContactInfoRequest(applicationContext, (ContactInquiry) request);
            case SECOND_PASSWORD_MOD:
                return sendSecondPasswordModRequest(applicationContext, (SecondPasswordModCommand) request);
            case REC_LOAN_PAYMENT_ADD:
                return sendRecLoanPaymentAddRequest(applicationContext, (RecLoanPaymentAddRequest) request, pin);
            case CARDS:
                return sendCardsRequest(applicationContext, (CardAccountRequest) request);
            case CARD2CARD_XFER_ADD:
                return sendCard2CardXferAddRequest(applicationContext, (CardTransferRequest) request, pin);
            case ACH:
                return sendAchRequest(applicationContext, (AchFundTransferRequest) request, pin);
            case CHAKAVAK_CHEQUES_INQUIRY:
                return sendChakavakChequesInquiry(applicationContext, (ChakavakChequesInquiryRequest) request);
            case LOAN_ADD:
                return sendLoanAddRequest(applicationContext, (LoanByIdAddRequest) request, pin);
            // Fall-through: list and detail inquiries take exactly the same path through
            // sendLoanListRequest. Any difference between them has to be carried in the
            // LoanListInquiryRequest body.
            case LOAN_LIST_INQUIRY:
            case LOAN_LIST_DETAIL_INQUIRY:
                return sendLoanListRequest(applicationContext, (LoanListInquiryRequest) request);
            case LOAN_INSTALLMENTS_INQUIRY:
                return sendLoanInstallmentsInquiry(applicationContext, (LoanInstallmentsRequest2) request);
            case FACILITY_INQ:
                return sendFacilityInquiry(applicationContext, (FacilityPaymentRequest) request);
            case CARD2CARD_XFER:
                return sendCard2CardXferRequest(applicationContext, (CardTransferRequest2) request);
            case RTGS:
                return sendRtgsRequest(applicationContext, (RtgsXferAddRequest) request, pin);
            case IBAN_PAYMENT_REASONS_INQUIRY:
                return sendIbanPaymentReasonsInquiry(applicationContext, (RtgsAchPaymentReasonsRequest) request);
            case REC_LOAN_PAYMENT_MOD:
                return sendRecLoanPaymentModRequest(applicationContext, (RecLoanPaymentModRequest) request, pin);
            case FIRST_PASSWORD_MOD:
                return sendFirstPasswordModRequest(applicationContext, (FirstPasswordMod) request);
            // This case and CARD_ACCOUNT_MOD below call the same sender with the same authorized
            // session, so their wrappers differ only by body.
            case CHANGE_CARD_STATUS:
                return sendCardStatusChangeRequest(applicationContext, (CardAccountModRequest) request, pin);
            case CARD_ACCOUNT_MOD:
                return sendCardStatusChangeRequest(applicationContext, (CardAccountModRequest) request, pin);
            case TRACKING_TRANSACTION:
                return sendTrackingTransactionRequest(applicationContext, (TrackingTransactionRequest) request);
            case CARD_SECOND_PASSWORD_INQUIRY:
                return sendCardSecondPasswordInquiry(applicationContext, (CardPasswordNotificationInquiry) request);
            case DEFAULT_EB_ACCOUNT_INQ:
                return sendDefaultEbAccountInquiry(applicationContext, (CustomerIdRequest) request);
            case SVC_VERIFY_OTP_SMS:
                return sendVerifyOtpSms(applicationContext, (OtpSmsVerifyRequest) request);
            case SVC_SEND_OTP_SMS:
                return sendOtpSms(applicationContext, (SendOtpSmsRequest) request);
            // Three types share one sender, so SPD, OTP and SMS method changes all get the same
            // authorized session and executor; only the SecAuthMethodModRequest body distinguishes
            // them.
            case SVC_SEC_AUTH_METHOD_MOD_SPD:
            case SVC_SEC_AUTH_METHOD_MOD_OTP:
            case SVC_SEC_AUTH_METHOD_MOD_SMS:
                return sendSecAuthMethodMod(applicationContext, (SecAuthMethodModRequest) request, pin);
            case SAYAD_CHEQUE_INFO:
                return sendSayadChequeInfo(applicationContext, (SayadChequeInfoRequest) request);
            case PICHACK_CHEQUE_CONFIRM:
                return sendPichackChequeConfirm(applicationContext, (PichackChequeConfirmRequest) request, pin);
            case PICHACK_CHEQUE_TRANSFER:
                return sendPichackChequeTransfer(applicationContext, (PichackChequeTransferRequest) request, pin);
            case PATTERN_BASED_PASSWORD_ADD:
                return sendPatternPasswordAddRequest(applicationContext, (PatternPasswordAddRequest) request, pin);
            case PATTERN_BASED_PASSWORD_MOD:
                return sendPatternPasswordModRequest(applicationContext, (PasswordModRequest) request);
            case PICHACK_CHEQUE_REGISTER:
                return sendPichackChequeRegister(applicationContext, (PichackChequeRegisterRequest) request, pin);
            case PICHACK_CHEQUE_INQUIRY_BY_HOLDER:
                return sendPichackChequeInquiryByHolder(applicationContext, (PichackChequeInquiryByHolderRequest) request);
            case PICHACK_CHEQUE_INQUIRY_BY_ISSUER:
                return sendPichackChequeInquiryByIssuer(applicationContext, (PichackChequeInquiryByIssuerRequest) request);
            // The batch inquiry reuses the single card-to-card inquiry sender under the default
            // session with no pin. The batch transfer in the next case goes through an authorized
            // session instead.
            case CARD2CARD_XFER_BATCH_INQ:
                return sendCard2CardXferRequest(applicationContext, (CardTransferRequest2) request);
            case CARD2CARD_XFER_BATCH:
                return sendCard2CardXferBatchRequest(applicationContext, (BatchCardTransferRequest) request, pin);
            case QUICK_XFER_ADD:
                return sendQuickXferAddRequest(applicationContext, (TransferAddRequest) request, pin);
            case AUTO_CHARGE_ADD:
                return sendAutoChargeAddRequest(applicationContext, (TopupAutoChargeRegisterAdd) request, pin);
            case AUTO_CHARGE_EDIT:
                return sendAutoChargeEditRequest(applicationContext, (TopupAutoChargeRegisterModifyRequest) request, pin);
            case AUTO_CHARGE_INQ:
                return sendAutoChargeInquiry(applicationContext, (TopupAutoChargeInquiry) request);
            case CARDLESS_ADD:
                return sendCardlessAddRequest(applicationContext, (CardlessXferAddRequest) request);
            case CARDLESS_RMV:
                return sendCardlessRemoveRequest(applicationContext, (CardlessTransferReversalRequest) request);
            case AUTO_CHARGE_DIS:
                return sendAutoChargeDisableRequest(applicationContext, (TopupAutoChargeRequest) request, pin);
            case PIN_BASED_PASSWORD_ADD:
                return sendPinPasswordAddRequest(applicationContext, (PinPasswordAddTask) request, pin);
            case PIN_BASED_PASSWORD_MOD:
                return sendPinPasswordModRequest(applicationContext, (PasswordChangeRequest) request);
            case NOTIFICATION_MESSAGE_LOG_CONFIRMATION:
                return sendNotificationLogConfirmation(applicationContext, (NotificationLogConfirmRequest) request);
            // Any type not listed yields null rather than an exception, so callers of dispatch
            // have to check the result for null before using it.
            default:
                return null;

        }
    }

    /**
     * Authorized batch card transfer. The pin joins the phone number in the session's target
     * account, and the wrapper goes to CardInquiryRequestBuilder.execute, whose String is
     * returned. Creating the executor before the wrapper changes nothing, because it first sees
     * the wrapper at the execute call.
     */
    private String sendCard2CardXferBatchRequest(Context applicationContext, BatchCardTransferRequest request, String pin) {
        CardInquiryRequestBuilder cardInquiryRequestBuilder = new CardInquiryRequestBuilder();
        ResponseWrapper<BatchCardTransferRequest> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        return cardInquiryRequestBuilder.execute(responseWrapper);
    }

    /**
     * Issuer-side cheque inquiry sent under the default session, which carries the phone number
     * and device id but no pin. ChequeByIssuerRequestBuilder.execute produces the returned String.
     */
    private String sendPichackChequeInquiryByIssuer(Context applicationContext, PichackChequeInquiryByIssuerRequest request) {
        ResponseWrapper<PichackChequeInquiryByIssuerRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        ChequeByIssuerRequestBuilder builder = new ChequeByIssuerRequestBuilder();
        return builder.execute(responseWrapper);
    }

    /**
     * Holder-side counterpart of sendPichackChequeInquiryByIssuer. It uses the same default
     * session with no pin, but SayadInquiryRequestMapper is the executor that receives the
     * wrapper.
     */
    private String sendPichackChequeInquiryByHolder(Context applicationContext, PichackChequeInquiryByHolderRequest request) {
        ResponseWrapper<PichackChequeInquiryByHolderRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        SayadInquiryRequestMapper sayadInquiry = new SayadInquiryRequestMapper();
        return sayadInquiry.execute(responseWrapper);
    }


    /**
     * Registration takes the pin: createAuthorizedRequest puts it in the target account before
     * PichackChequeRegisterMapper.execute receives the wrapper and returns the result.
     */
    private String sendPichackChequeRegister(Context applicationContext, PichackChequeRegisterRequest request, String pin) {
        ResponseWrapper<PichackChequeRegisterRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        PichackChequeRegisterMapper mapper = new PichackChequeRegisterMapper();
        return mapper.execute(responseWrapper);
    }

    /**
     * This pattern-password change goes out with the default session only, so no pin from dispatch
     * is involved. Any old or new secret has to be carried inside the PasswordModRequest body,
     * which is sent unmodified.
     */
    private String sendPatternPasswordModRequest(Context applicationContext, PasswordModRequest request) {
        PasswordChangeRequestBuilder passwordChangeRequestBuilder = new PasswordChangeRequestBuilder();
        ResponseWrapper<PasswordModRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        return passwordChangeRequestBuilder.execute(responseWrapper);
    }

    /**
     * Adding a pattern password uses the authorized session, so the pin dispatch received ends up
     * beside the phone number in the target account. ChangePasswordRequestBuilder executes the
     * wrapper.
     */
    private String sendPatternPasswordAddRequest(Context applicationContext, PatternPasswordAddRequest request, String pin) {
        ResponseWrapper<PatternPasswordAddRequest> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        ChangePasswordRequestBuilder changePasswordRequestBuilder = new ChangePasswordRequestBuilder();
        return changePasswordRequestBuilder.execute(responseWrapper);
    }

    /**
     * Same authorized shape as sendPatternPasswordAddRequest, with the pin in the target account;
     * PinPasswordAddMapper executes it and its String is returned.
     */
    private String sendPinPasswordAddRequest(Context applicationContext, PinPasswordAddTask request, String pin) {
        ResponseWrapper<PinPasswordAddTask> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        PinPasswordAddMapper pinPasswordAddMapper = new PinPasswordAddMapper();
        return pinPasswordAddMapper.execute(responseWrapper);
    }

    /**
     * Like the pattern variant, a pin-based password change attaches only the default session.
     * PasswordChangeMapper executes the wrapper, and the body must hold whatever the change needs.
     */
    private String sendPinPasswordModRequest(Context applicationContext, PasswordChangeRequest request) {
        ResponseWrapper<PasswordChangeRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        PasswordChangeMapper pinPasswordModMapper = new PasswordChangeMapper();
        return pinPasswordModMapper.execute(responseWrapper);
    }

    /**
     * Confirmation of notification log entries under the default session with no pin;
     * NotificationLogMapper executes the wrapper and returns the result.
     */
    private String sendNotificationLogConfirmation(Context applicationContext, NotificationLogConfirmRequest request) {
        ResponseWrapper<NotificationLogConfirmRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        NotificationLogMapper notificationLogMapper = new NotificationLogMapper();
        return notificationLogMapper.execute(responseWrapper);
    }

    /**
     * Cheque-info lookup with the default session, so no pin is sent.
     * SayadChequeInfoRequestAdapter.execute yields the returned String.
     */
    private String sendSayadChequeInfo(Context applicationContext, SayadChequeInfoRequest request) {
        ResponseWrapper<SayadChequeInfoRequest> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        SayadChequeInfoRequestAdapter sayadChequeInfoRequestAdapter = new SayadChequeInfoRequestAdapter();
        return sayadChequeInfoRequestAdapter.execute(responseWrapper);
    }

    // Assign pin for this request
    private String sendSecAuthMethodMod(Context applicationContext, SecAuthMethodModRequest request, String pin) {
        SecAuthMethodRequestBuilder secAuthMethodRequestBuilder = new SecAuthMethodRequestBuilder();
        ResponseWrapper<SecAuthMethodModRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        // The authorized session built here serves all three SVC_SEC_AUTH_METHOD_MOD types.
        // Whatever distinguishes the target method has to be in the request body, not in the
        // session.
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        return secAuthMethodRequestBuilder.execute(responseWrapper);
    }

    /**
     * OTP send under the default session with no pin. The wrapper is handed to
     * PayeeListTask.execute, and whatever String that returns is passed back to dispatch.
     */
    private String sendOtpSms(Context applicationContext, SendOtpSmsRequest request) {
        PayeeListTask payeeListTask = new PayeeListTask();
        ResponseWrapper<SendOtpSmsRequest> otpSmsRequestResponseWrapper =
                newVersionedRequest(applicationContext);
        otpSmsRequestResponseWrapper.setBody(request);
        otpSmsRequestResponseWrapper.setStatus(buildDefaultSession());
        return payeeListTask.execute(otpSmsRequestResponseWrapper);
    }

    /**
     * Verifies an OTP under the default session via OtpSmsVerifyRequestBuilder. No pin is
     * attached, so the code being checked must already be in the OtpSmsVerifyRequest body.
     */
    private String sendVerifyOtpSms(Context applicationContext, OtpSmsVerifyRequest request) {
        ResponseWrapper<OtpSmsVerifyRequest> otpSmsRequestResponseWrapper =
                newVersionedRequest(applicationContext);
        otpSmsRequestResponseWrapper.setBody(request);
        otpSmsRequestResponseWrapper.setStatus(buildDefaultSession());
        OtpSmsVerifyRequestBuilder builder = new OtpSmsVerifyRequestBuilder();
        return builder.execute(otpSmsRequestResponseWrapper);
    }

    /**
     * Default-session inquiry executed by CustomerIdMapper. The executor is created before the
     * wrapper, but it only receives the wrapper at the return.
     */
    private String sendDefaultEbAccountInquiry(Context applicationContext, CustomerIdRequest request) {
        CustomerIdMapper customerIdRequest = new CustomerIdMapper();
        ResponseWrapper<CustomerIdRequest> customerIdRequestResponseWrapper = newVersionedRequest(applicationContext);
        customerIdRequestResponseWrapper.setBody(request);
        customerIdRequestResponseWrapper.setStatus(buildDefaultSession());

        return customerIdRequest.execute(customerIdRequestResponseWrapper);
    }

    /**
     * Runs under the authorized session and changes the caller's request object before it becomes
     * the body.
     */
    private String sendChangeStatusModRequest(Context applicationContext, SmsNotificationModRequest request, String pin) {
        ResponseWrapper<SmsNotificationModRequest> smsNotificationModRequestResponseWrapper = newVersionedRequest(applicationContext);
        // Removes every space character from the email in place, for example "ab cd" becomes
        // "abcd"; tabs and other whitespace are left, since the pattern is a single space. The
        // caller's object keeps the stripped value afterwards. A null email throws
        // NullPointerException here, after newVersionedRequest has already done its resource and
        // database reads.
        request.setEmail(request.getEmail().replaceAll(" ", ""));
        smsNotificationModRequestResponseWrapper.setBody(request);
        smsNotificationModRequestResponseWrapper.setStatus(createAuthorizedRequest(pin));
        ActivationRequestBuilder builder = new ActivationRequestBuilder();
        return builder.execute(smsNotificationModRequestResponseWrapper);
    }

    /**
     * Default session with no pin; AccountBalanceMapper executes the tracking request and its
     * String is returned.
     */
    private String sendTrackingTransactionRequest(Context applicationContext, TrackingTransactionRequest request) {
        AccountBalanceMapper mapper = new AccountBalanceMapper();
        ResponseWrapper<TrackingTransactionRequest> transactionRequestWrapper = newVersionedRequest(applicationContext);
        transactionRequestWrapper.setBody(request);
        transactionRequestWrapper.setStatus(buildDefaultSession());

        return mapper.execute(transactionRequestWrapper);
    }

    /**
     * Shared by CHANGE_CARD_STATUS and CARD_ACCOUNT_MOD. Both types use the authorized session and
     * CardAccountModHandler, so the two produce identical wrappers apart from the
     * CardAccountModRequest body.
     */
    private String sendCardStatusChangeRequest(Context applicationContext, CardAccountModRequest request, String pin) {
        ResponseWrapper<CardAccountModRequest> smsNotificationModRequestResponseWrapper =
                newVersionedRequest(applicationContext);
        smsNotificationModRequestResponseWrapper.setBody(request);
        smsNotificationModRequestResponseWrapper.setStatus(createAuthorizedRequest(pin));
        CardAccountModHandler handler = new CardAccountModHandler();
        return handler.execute(smsNotificationModRequestResponseWrapper);
    }

    /**
     * Runs with the default session rather than the authorized one, so the dispatch pin is never
     * attached. FirstPasswordModBuilder receives the wrapper only after both usernames have been
     * rewritten, so the rewritten values are what it sees.
     */
    private String sendFirstPasswordModRequest(Context applicationContext, FirstPasswordMod request) {
        // The caller's username on both the request and its details is overwritten with the
        // session phone number. getCredentials must not return null, or this line throws before
        // anything is sent.
        request.setUsername(AppSession.getInstance().getPhoneNumber());
        request.getCredentials().setUsername(AppSession.getInstance().getPhoneNumber());
        final ResponseWrapper<FirstPasswordMod> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        FirstPasswordModBuilder secondPasswordModBuilder = new FirstPasswordModBuilder();
        return secondPasswordModBuilder.execute(responseWrapper);
    }

    /**
     * Counterpart of sendFirstPasswordModRequest, also without a pin.
     * OldPasswordChangeRequestBuilder executes the wrapper after the username rewrite described
     * below.
     */
    private String sendSecondPasswordModRequest(Context applicationContext, SecondPasswordModCommand request) {
        final ResponseWrapper<SecondPasswordModCommand> responseWrapper = newVersionedRequest(applicationContext);
        // As in sendFirstPasswordModRequest, both usernames are replaced by the session phone
        // number. Here this happens after the wrapper is created and before setBody; getCredentials
        // must not be null.
        request.setUsername(AppSession.getInstance().getPhoneNumber());
        request.getCredentials().setUsername(AppSession.getInstance().getPhoneNumber());
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        OldPasswordChangeRequestBuilder secondPasswordModMapper = new OldPasswordChangeRequestBuilder();
        return secondPasswordModMapper.execute(responseWrapper);
    }

    /**
     * Authorized session carrying the dispatch pin; TransferRequestMapper executes the RTGS
     * transfer request, and its String is returned.
     */
    private String sendRtgsRequest(Context applicationContext, RtgsXferAddRequest request,
                                   String pin) {
        TransferRequestMapper ebtfMapper = new TransferRequestMapper();
        ResponseWrapper<RtgsXferAddRequest> rtgsXferAddRequestResponseWrapper = newVersionedRequest(applicationContext);
        rtgsXferAddRequestResponseWrapper.setBody(request);
        rtgsXferAddRequestResponseWrapper.setStatus(createAuthorizedRequest(pin));
        return ebtfMapper.execute(rtgsXferAddRequestResponseWrapper);
    }

    /**
     * Authorized session with the pin as target-account credential; RecurringPaymentRequestBuilder
     * executes the recurring loan payment change.
     */
    private String sendRecLoanPaymentModRequest(Context applicationContext,
                                                RecLoanPaymentModRequest request, String pin) {
        RecurringPaymentRequestBuilder secondPasswordModBuilder = new RecurringPaymentRequestBuilder();
        ResponseWrapper<RecLoanPaymentModRequest> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        return secondPasswordModBuilder.execute(responseWrapper);
    }

    /**
     * Default session with no pin, although the type concerns a card password;
     * CardTransferRequestMapper executes the inquiry.
     */
    private String sendCardSecondPasswordInquiry(Context applicationContext,
                                                 CardPasswordNotificationInquiry request) {

        CardTransferRequestMapper cardTransferRequestMapper = new CardTransferRequestMapper();
        ResponseWrapper<CardPasswordNotificationInquiry> cardPasswordNotificationInquiryResponseWrapper = newVersionedRequest(applicationContext);
        cardPasswordNotificationInquiryResponseWrapper.setBody(request);
        cardPasswordNotificationInquiryResponseWrapper.setStatus(buildDefaultSession());

        return cardTransferRequestMapper.execute(cardPasswordNotificationInquiryResponseWrapper);
    }

    /**
     * Default session; FacilityPaymentRequestBuilder executes the facility inquiry. No pin is
     * needed, so dispatch does not pass one.
     */
    private String sendFacilityInquiry(Context applicationContext, FacilityPaymentRequest request) {
        FacilityPaymentRequestBuilder mapper = new FacilityPaymentRequestBuilder();

        final ResponseWrapper<FacilityPaymentRequest> facilityPaymentResponseWrapper = newVersionedRequest(applicationContext);
        facilityPaymentResponseWrapper.setBody(request);
        facilityPaymentResponseWrapper.setStatus(buildDefaultSession());

        return mapper.execute(facilityPaymentResponseWrapper);
    }

    /**
     * Default session; LoanInstallmentsTask executes the installments inquiry and its String is
     * returned.
     */
    private String sendLoanInstallmentsInquiry(Context applicationContext,
                                               LoanInstallmentsRequest2 request) {
        LoanInstallmentsTask loanInstallmentsTask = new LoanInstallmentsTask();
        final ResponseWrapper<LoanInstallmentsRequest2> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        return loanInstallmentsTask.execute(responseWrapper);
    }

    /**
     * Serves LOAN_LIST_INQUIRY and LOAN_LIST_DETAIL_INQUIRY alike. Both use the default session
     * and PaymentHistoryMapper.
     */
    private String sendLoanListRequest(Context applicationContext, LoanListInquiryRequest request) {
        PaymentHistoryMapper paymentHistoryMapper = new PaymentHistoryMapper();
        final ResponseWrapper<LoanListInquiryRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        return paymentHistoryMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; FacilityOwnerPaymentMapper executes the loan add request.
     */
    private String sendLoanAddRequest(Context applicationContext, LoanByIdAddRequest request, String pin) {
        final ResponseWrapper<LoanByIdAddRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        FacilityOwnerPaymentMapper loanAddMapper = new FacilityOwnerPaymentMapper();
        return loanAddMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; InstallmentPlanHandler executes the recurring loan payment
     * registration.
     */
    private String sendRecLoanPaymentAddRequest(Context applicationContext,
                                                RecLoanPaymentAddRequest request, String pin) {
        final ResponseWrapper<RecLoanPaymentAddRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        InstallmentPlanHandler handler = new InstallmentPlanHandler();
        return handler.execute(responseWrapper);
    }

    /**
     * Default session with no pin; CustomerRequestMapper executes the card-based active accounts
     * inquiry.
     */
    private String sendAtmAccountInquiry(Context applicationContext,
                                         CardBasedActiveAccountsInquiryRequest request) {
        final ResponseWrapper<CardBasedActiveAccountsInquiryRequest> interResponseWrapper = newVersionedRequest(applicationContext);
        interResponseWrapper.setBody(request);
        interResponseWrapper.setStatus(buildDefaultSession());
        CustomerRequestMapper cardBasedActiveAccountsInquiryRequestMapper =
                new CustomerRequestMapper();
        return cardBasedActiveAccountsInquiryRequestMapper.execute(interResponseWrapper);
    }

    /**
     * Default session; AccountNoMapper executes the inquiry. Unlike the activation and
     * modification senders nearby, the request is not changed before sending.
     */
    private String sendChangeStatusInquiry(Context applicationContext, final AccountNoRequest request) {
        final ResponseWrapper<AccountNoRequest> interResponseWrapper = newVersionedRequest(applicationContext);
        interResponseWrapper.setBody(request);
        interResponseWrapper.setStatus(buildDefaultSession());
        AccountNoMapper rawPayload = new AccountNoMapper();
        return rawPayload.execute(interResponseWrapper);
    }

    /**
     * Authorized session with the pin; CommissionInquiryMapper executes the extension. Unlike the
     * activation and modification senders beside it, nothing in the body is normalized first.
     */
    private String sendChangeStatusExtRequest(Context applicationContext, SmsNotificationExtendRequest smsnotificationExtendRequest, String pin) {
        ResponseWrapper<SmsNotificationExtendRequest> rawPayload = newVersionedRequest(applicationContext);
        rawPayload.setBody(smsnotificationExtendRequest);
        rawPayload.setStatus(createAuthorizedRequest(pin));
        CommissionInquiryMapper commissionInquiryMapper = new CommissionInquiryMapper();
        return commissionInquiryMapper.execute(rawPayload);
    }

    /**
     * Authorized session with the pin; the mobile number is normalized before the request becomes
     * the body, and SmsActivationRequestBuilder executes it.
     */
    private String sendChangeStatusActivation(Context applicationContext, final SmsActivationRequest request, final String pin) {
        final ResponseWrapper<SmsActivationRequest> responseWrapper = newVersionedRequest(applicationContext);
        // Strips space characters from the mobile number in place, for example "12 34 56" becomes
        // "123456". A null number throws NullPointerException after the wrapper has already been
        // built.
        request.setMobileNo(request.getMobileNo().replaceAll(" ", ""));
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        SmsActivationRequestBuilder activationRequestBuilder = new SmsActivationRequestBuilder();
        return activationRequestBuilder.execute(responseWrapper);
    }

    /**
     * Builds the same session as buildDefaultSession, then adds a target account of phone number
     * and pin. The pin is used as given, with no null or blank check, so a null pin from dispatch
     * becomes part of the target account.
     */
    private ServiceMessage createAuthorizedRequest(
            final String pin) {
        ServiceMessage status = createSession(AppSession.getInstance().getPhoneNumber(), AppSession.getInstance().getDeviceId());
        status.setTargetAccount(new UserAccount(AppSession.getInstance().getPhoneNumber(), pin));
        return status;
    }

    /**
     * Default session with no pin; TransferPaymentParamsBuilder executes the external IBAN
     * inquiry.
     */
    private String sendExternalIbanInquiry(Context applicationContext, ExternalIbanInquiryRequest request) {
        final ResponseWrapper<ExternalIbanInquiryRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        TransferPaymentParamsBuilder transferPaymentParamsBuilder = new TransferPaymentParamsBuilder();
        return transferPaymentParamsBuilder.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; CardAccountsTask executes the ATM account change.
     */
    private String sendAtmAccountModRequest(Context applicationContext, CardAccountsRequest request, String pin) {
        final ResponseWrapper<CardAccountsRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        CardAccountsTask cardAccountsMapper = new CardAccountsTask();
        return cardAccountsMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; AchTransferParamsBuilder executes the recurring ACH
     * transfer change.
     */
    private String sendRecAchXferModRequest(Context applicationContext, AchTransferModTask request, String pin) {
        final ResponseWrapper<AchTransferModTask> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        AchTransferParamsBuilder achTransferParamsBuilder = new AchTransferParamsBuilder();
        return achTransferParamsBuilder.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; TransferScheduleRequestBuilder executes the recurring
     * transfer change.
     */
    private String sendRecTransferModRequest(Context applicationContext, TransferModRequest request, String pin) {
        final ResponseWrapper<TransferModRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        TransferScheduleRequestBuilder transferPaymentParamsBuilder = new TransferScheduleRequestBuilder();
        return transferPaymentParamsBuilder.execute(responseWrapper);
    }

    /**
     * Default session with no pin; RecurringTransferMapper executes the recurring inquiry.
     */
    private String sendRecInquiry(Context applicationContext, RecurringTransfer request) {
        final ResponseWrapper<RecurringTransfer> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        RecurringTransferMapper recurringTransferMapper = new RecurringTransferMapper();
        return recurringTransferMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; RecServiceIdMapper executes the deletion.
     */
    private String sendRecDeleteRequest(Context applicationContext, RecDeleteRequest request, String pin) {
        final ResponseWrapper<RecDeleteRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        RecServiceIdMapper recServiceIdMapper = new RecServiceIdMapper();
        return recServiceIdMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; TopupAutoChargeRequestMapper executes the auto-charge
     * registration.
     */
    private String sendAutoChargeAddRequest(Context applicationContext, TopupAutoChargeRegisterAdd request, String pin) {
        final ResponseWrapper<TopupAutoChargeRegisterAdd> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        TopupAutoChargeRequestMapper topupAutoChargeRequestMapper = new TopupAutoChargeRequestMapper();
        return topupAutoChargeRequestMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; TopupMapper executes the top-up purchase.
     */
    private String sendTopupAddRequest(Context applicationContext, PurchaseRequest request, String pin) {
        final ResponseWrapper<PurchaseRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        TopupMapper topupMapper = new TopupMapper();
        return topupMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin; CardAccountMapper executes the cards request.
     */
    private String sendCardsRequest(Context applicationContext, CardAccountRequest request) {
        final ResponseWrapper<CardAccountRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        CardAccountMapper cardAccountMapper = new CardAccountMapper();
        return cardAccountMapper.execute(responseWrapper);
    }

    /**
     * Default session, so no pin accompanies the removal; CardlessTransferReversalMapper executes
     * it.
     */
    private String sendCardlessRemoveRequest(Context applicationContext, CardlessTransferReversalRequest request) {
        final ResponseWrapper<CardlessTransferReversalRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        CardlessTransferReversalMapper cardlessTransferReversalMapper =
                new CardlessTransferReversalMapper();
        return cardlessTransferReversalMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin, since dispatch forwards none for CARDLESS_ADD;
     * CardPaymentRequestMapper executes the request.
     */
    private String sendCardlessAddRequest(Context applicationContext, CardlessXferAddRequest request) {
        final ResponseWrapper<CardlessXferAddRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        CardPaymentRequestMapper cardPaymentRequestMapper = new CardPaymentRequestMapper();
        return cardPaymentRequestMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; TopupAutoChargeRequestBuilder executes the auto-charge
     * edit.
     */
    private String sendAutoChargeEditRequest(Context applicationContext, TopupAutoChargeRegisterModifyRequest request, String pin) {
        final ResponseWrapper<TopupAutoChargeRegisterModifyRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        TopupAutoChargeRequestBuilder topupAutoChargeRequestMapper = new TopupAutoChargeRequestBuilder();
        return topupAutoChargeRequestMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin; NoParamRequestBuilder executes the auto-charge inquiry.
     */
    private String sendAutoChargeInquiry(Context applicationContext, TopupAutoChargeInquiry request) {
        final ResponseWrapper<TopupAutoChargeInquiry> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        NoParamRequestBuilder noParamRequestBuilder = new NoParamRequestBuilder();
        return noParamRequestBuilder.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; TopupParamsMapper executes the auto-charge disable request.
     */
    private String sendAutoChargeDisableRequest(Context applicationContext, TopupAutoChargeRequest request, String pin) {
        final ResponseWrapper<TopupAutoChargeRequest> responseWrapper =
                newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        TopupParamsMapper topupParamsMapper = new TopupParamsMapper();
        return topupParamsMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin; AccountNoRequestMapper executes the account info request.
     */
    private String sendAccountInfoRequest(Context applicationContext, AccountInfoRequest request) {
        final ResponseWrapper<AccountInfoRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        AccountNoRequestMapper accountNoRequestMapper = new AccountNoRequestMapper();
        return accountNoRequestMapper.execute(responseWrapper);
    }

    /**
     * Default session; EmptyResponseMapper executes the payment reasons inquiry. The executor is
     * created before the wrapper, which has no effect on the result.
     */
    private String sendIbanPaymentReasonsInquiry(Context applicationContext, RtgsAchPaymentReasonsRequest request) {
        EmptyResponseMapper ibanPaymentReasonsRequestMapper = new EmptyResponseMapper();
        ResponseWrapper<RtgsAchPaymentReasonsRequest> iBanPaymentReasonsRequestWrapper = newVersionedRequest(applicationContext);
        iBanPaymentReasonsRequestWrapper.setBody(request);
        iBanPaymentReasonsRequestWrapper.setStatus(buildDefaultSession());
        return ibanPaymentReasonsRequestMapper.execute(iBanPaymentReasonsRequestWrapper);
    }

    /**
     * Default session with no pin; BillInquiryParamsBuilder executes the bill inquiry.
     */
    private String sendBillRequest(Context applicationContext, BillInquiryRequest request) {
        final ResponseWrapper<BillInquiryRequest> billableServiceResponseWrapper = newVersionedRequest(applicationContext);
        billableServiceResponseWrapper.setBody(request);
        billableServiceResponseWrapper.setStatus(buildDefaultSession());
        BillInquiryParamsBuilder billableServiceMapper = new BillInquiryParamsBuilder();
        return billableServiceMapper.execute(billableServiceResponseWrapper);
    }

    /**
     * Authorized session with the pin; BillPaymentTask executes the bill payment.
     */
    private String sendBillAddRequest(Context applicationContext, BillPaymentRequest request, String pin) {
        final ResponseWrapper<BillPaymentRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        BillPaymentTask billPaymentTask = new BillPaymentTask();
        return billPaymentTask.execute(responseWrapper);
    }

    /**
     * Default session with no pin; ContactInfoMapper executes the contact inquiry.
     */
    private String sendContactInfoRequest(Context applicationContext, ContactInquiry request) {
        final ResponseWrapper<ContactInquiry> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        ContactInfoMapper contactInfoMapper = new ContactInfoMapper();
        return contactInfoMapper.execute(responseWrapper);
    }

    /**
     * Reached by STATEMENT_DETAIL and STATEMENT_CUSTOM_DETAIL; default session, executed by
     * AccountStatementMapper.
     */
    private String sendStatementDetailRequest(Context applicationContext, StatementDetailRequest request) {
        final ResponseWrapper<StatementDetailRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        AccountStatementMapper accountStatementMapper = new AccountStatementMapper();
        return accountStatementMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin; ChequeInquiryRequestBuilder executes the cheques inquiry.
     */
    private String sendChakavakChequesInquiry(Context applicationContext, ChakavakChequesInquiryRequest request) {
        ChequeInquiryRequestBuilder chequeInquiryRequestBuilder = new ChequeInquiryRequestBuilder();
        final ResponseWrapper<ChakavakChequesInquiryRequest> rawPayload = newVersionedRequest(applicationContext);
        rawPayload.setBody(request);
        rawPayload.setStatus(buildDefaultSession());
        return chequeInquiryRequestBuilder.execute(rawPayload);
    }

    /**
     * Authorized session with the pin; PaymentRequestBuilder executes the ACH fund transfer.
     */
    private String sendAchRequest(Context applicationContext, AchFundTransferRequest request,
                                  String pin) {
        PaymentRequestBuilder achFundTransferMapper = new PaymentRequestBuilder();
        final ResponseWrapper<AchFundTransferRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        return achFundTransferMapper.execute(responseWrapper);
    }

    /**
     * LOGIN uses the default session, so the phone number and device id go out without any pin.
     * TabletChecksumRequestBuilder executes the checksum request.
     */
    private String sendLoginRequest(Context applicationContext, TabletChecksumRequest requestData) {
        final ResponseWrapper<TabletChecksumRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(buildDefaultSession());
        TabletChecksumRequestBuilder loginRequestMapper = new TabletChecksumRequestBuilder();
        return loginRequestMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin, executed by LoginMapper; it builds the same wrapper shape as
     * sendLoginRequest with a different body type and executor.
     */
    private String sendAccountNmlsInquiryRequest(Context applicationContext, TabletAccountNmlsInquiryRequest requestData) {
        final ResponseWrapper<TabletAccountNmlsInquiryRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(buildDefaultSession());
        LoginMapper loginNmlsMapper = new LoginMapper();
        return loginNmlsMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; PaymentParamsMapper executes the insurance payment.
     */
    private String sendInsuranceRequest(Context applicationContext,
                                        InsurancePayRequest requestData, String pin) {
        final ResponseWrapper<InsurancePayRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        PaymentParamsMapper insurancePaymentRequestMapper = new PaymentParamsMapper();
        return insurancePaymentRequestMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; TransferAddParamsBuilder executes the quick transfer.
     */
    private String sendQuickXferAddRequest(Context applicationContext, TransferAddRequest request, String pin) {
        final ResponseWrapper<TransferAddRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        TransferAddParamsBuilder transferAddRequestMapper = new TransferAddParamsBuilder();
        return transferAddRequestMapper.execute(responseWrapper);
    }

    /**
     * ACTIVE_ACCOUNT: default session with LoginRequestBuilder as executor, the same wrapper that
     * sendActiveAccountRequest builds.
     */
    private String sendActiveAccount(Context applicationContext, TabletAccountInquiry requestData) {
        final ResponseWrapper<TabletAccountInquiry> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(buildDefaultSession());
        LoginRequestBuilder authenticationRequestMapper = new LoginRequestBuilder();
        return authenticationRequestMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; CardTransferMapper executes the card-to-card transfer.
     */
    private String sendCard2CardXferAddRequest(Context applicationContext, CardTransferRequest request,
                                               String pin) {
        final ResponseWrapper<CardTransferRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        CardTransferMapper cardTransferMapper = new CardTransferMapper();
        return cardTransferMapper.execute(responseWrapper);
    }

    /**
     * Serves CARD2CARD_XFER and CARD2CARD_XFER_BATCH_INQ under the default session with no pin;
     * CardTransferParamsBuilder executes both.
     */
    private String sendCard2CardXferRequest(Context applicationContext,
                                            CardTransferRequest2 request) {
        final ResponseWrapper<CardTransferRequest2> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(buildDefaultSession());
        CardTransferParamsBuilder cardTransferRequestMapper = new CardTransferParamsBuilder();
        return cardTransferRequestMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; RecurringPaymentMapper executes the recurring ACH transfer
     * registration.
     */
    private String sendRecAchXferAddRequest(Context applicationContext, RecAchTransferAddRequest request, String pin) {
        final ResponseWrapper<RecAchTransferAddRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(request);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        RecurringPaymentMapper recurringPaymentMapper = new RecurringPaymentMapper();
        return recurringPaymentMapper.execute(responseWrapper);
    }

    /**
     * Default session with no pin; SignOnTokenInquiryParamsBuilder executes the sign-on token
     * inquiry and its String is returned.
     */
    private String sendPfmLoginRequest(Context applicationContext,
                                       SignOnTokenInquiryRequest requestData) {
        final ResponseWrapper<SignOnTokenInquiryRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(buildDefaultSession());
        SignOnTokenInquiryParamsBuilder pfmTokenRequestMapper = new SignOnTokenInquiryParamsBuilder();
        return pfmTokenRequestMapper.execute(responseWrapper);
    }

    /**
     * Builds its own ActivationRequest instead of taking one from dispatch. The client key,
     * activation code, username and request UUID are filled from the session and encryption, and
     * the request is sent through ServiceListRequestBuilder.
     */
    private String sendActivationRequest(final Context applicationContext, final String deviceId, final String simId, boolean forceActivationCode) throws CryptoKeyException {
        final RequestType requestType = RequestType.ACTIVATION;
        // Sets the ACTIVATION type and the force flag on the MessageFlowManager object for this
        // context before any encryption runs. If an encrypt call then throws, these settings stay
        // in place even though nothing is sent.
        MessageFlowManager.isAccessAllowed(applicationContext).setMessageType(requestType);
        MessageFlowManager.isAccessAllowed(applicationContext).setUseActivationCode(forceActivationCode);
        // The server URL is encrypted twice: alone for the client key, and together with deviceId and
        // the true flag for username. Either call can throw CryptoKeyException, which leaves this
        // method and dispatch unhandled.
        final String encryptedUrl = CipherUtils.encrypt(applicationContext, AppSession.getInstance().getServerUrl());
        final ActivationRequest requestData = new ActivationRequest();
        requestData.setClientKey(encryptedUrl);
        // TextUtils.isNotBlank decides the value: a simId it reports as blank is replaced by a
        // single space, and otherwise simId is sent as is. dispatch always passes null here.
        requestData.setActivationCode(!TextUtils.isNotBlank(simId) ? " " : simId);
        requestData.setUsername(CipherUtils.encrypt(applicationContext, AppSession.getInstance().getServerUrl(), deviceId, true));
        // A transaction id is taken from the TransactionIdGenerator for this context on every call
        // and set as the request UUID.
        requestData.setRequestUUID(TransactionIdGenerator.getInstance(applicationContext).generateTransactionId());

        // Only setBody is called. Unlike every other sender, the wrapper gets no status, so no
        // ServiceMessage, phone number or pin goes with activation; only the version header and
        // the encrypted body are sent.
        final ResponseWrapper<ActivationRequest> serviceRequestData = newVersionedRequest(applicationContext);
        serviceRequestData.setBody(requestData);

        // ServiceListRequestBuilder executes the wrapper, and its String is returned through
        // dispatch for the ACTIVATION type.
        final ServiceListRequestBuilder builder = new ServiceListRequestBuilder();
        return builder.execute(serviceRequestData);
    }

    /**
     * Authorized session with the pin; PichackChequeConfirmMapper executes the cheque
     * confirmation.
     */
    private String sendPichackChequeConfirm(Context applicationContext, PichackChequeConfirmRequest requestData, String pin) {
        ResponseWrapper<PichackChequeConfirmRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        PichackChequeConfirmMapper pichackChequeConfirmMapper = new PichackChequeConfirmMapper();
        return pichackChequeConfirmMapper.execute(responseWrapper);
    }

    /**
     * Authorized session with the pin; PichackChequeTransferRequestBuilder executes the cheque
     * transfer.
     */
    private String sendPichackChequeTransfer(Context applicationContext, PichackChequeTransferRequest requestData, String pin) {
        ResponseWrapper<PichackChequeTransferRequest> responseWrapper = newVersionedRequest(applicationContext);
        responseWrapper.setBody(requestData);
        responseWrapper.setStatus(createAuthorizedRequest(pin));
        PichackChequeTransferRequestBuilder pichackChequeTransferRequestMapper = new PichackChequeTransferRequestBuilder();
        return pichackChequeTransferRequestMapper.execute(responseWrapper);
    }

    /**
     * Builds the session shared by buildDefaultSession, buildSessionRequest and
     * createAuthorizedRequest. The nickname is the constant, the title is the SessionManager user
     * name, and the source account pairs the two arguments in username, password order. The
     * AppSession settings object is attached as listener. Callers here pass a device id as the
     * second argument, so it lands in the password slot.
     */
    private ServiceMessage createSession(String username, String password) {
        final ServiceMessage status = new ServiceMessage();
        status.setNickname(EMPTY);
        status.setTitle(SessionManager.getInstance().getUserName());
        final UserAccount sourceAccount = new UserAccount(username, password);
        status.setSourceAccount(sourceAccount);
        status.setListener(AppSession.getInstance().getSettings());
        return status;
    }

    /**
     * Like createSession, but the title comes from the caller and no settings listener is set. A
     * session built here therefore lacks the listener that every createSession result carries.
     */
    private ServiceMessage createSessionWithParams(
            final String title, final String username, final String password) {
        final ServiceMessage status = new ServiceMessage();
        status.setNickname(EMPTY);
        status.setTitle(title);
        final UserAccount sourceAccount = new UserAccount(username, password);
        status.setSourceAccount(sourceAccount);
        return status;
    }

    /**
     * Fetches the database helper through OpenHelperManager and asks it for a RuntimeExceptionDao,
     * whose ORMLite methods rethrow SQLException as RuntimeException. A failed read in
     * newVersionedRequest therefore surfaces unchecked.
     */
    private RuntimeExceptionDao<ApplicationConfig, Integer> getApplicationConfigDao(Context applicationContext) {
        MbDatabaseHelper dbHelper =
                OpenHelperManager.getHelper(applicationContext, MbDatabaseHelper.class);
        return dbHelper.getRuntimeExceptionDao(ApplicationConfig.class);
    }

    /**
     * The source account pairs the phone number with the device id, in createSession's username
     * and password slots. Every sender without a pin uses this session; createAuthorizedRequest
     * builds the same pair itself and then adds the pin.
     */
    private ServiceMessage buildDefaultSession() {
        return createSession(AppSession.getInstance().getPhoneNumber(), AppSession.getInstance().getDeviceId());
    }

    /**
     * Returns a raw ResponseWrapper so that each sender can assign it to its own typed wrapper
     * without a cast. Its only content is the version header; body and status are left for the
     * caller.
     */
    private ResponseWrapper newVersionedRequest(Context applicationContext) {
        ResponseWrapper responseWrapper = new ResponseWrapper();
        Map<String, String> versionInfo = new HashMap<>();
        // The raw config resource is reloaded on every call, and nothing is cached, so each
        // request repeats this read and the database query below.
        Properties properties = RawPropertiesLoader.loadProperties(applicationContext.getResources(), R.raw.config);
        String version = properties.getProperty("version");
        // Reads the config row with id 1 on every request, so an easy-mode change takes effect on
        // the next send. ORMLite's queryForId returns null when no row has that id, which makes
        // the next line throw NullPointerException.
        ApplicationConfig applicationConfig = getApplicationConfigDao(applicationContext).queryForId(1);
        // should assign different application version for EASY mode
        versionInfo.put("version", applicationConfig.getEasyMode() ? ("e" + version.substring(1)) : version);
        // Build.VERSION.RELEASE is the device's Android release string, for example "13", sent
        // under the platform_version key.
        versionInfo.put("platform_version", Build.VERSION.RELEASE);
        // The same fresh map is the whole header, so each wrapper carries exactly these two
        // entries and shares no map with any other request.
        responseWrapper.setMessageRequestHeader(versionInfo);
        return responseWrapper;
    }
}
