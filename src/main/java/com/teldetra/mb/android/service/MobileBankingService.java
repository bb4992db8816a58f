/*
 * Acts as one shared gateway between screens and the bank's message channel. Outgoing requests are
 * either packed into a MessageFlow and handed to MessageFlowManager.sendFlow or sendBatchFlow, or
 * serialized by a per-operation builder into SMS text that sendSmsMessage sends, after which the
 * method returns getCurrentRequestId. Incoming message text goes the other way: a fresh parser
 * decodes it, and the ExtendedMessage body is cast to the expected reply type. The singleton
 * shares state between calls: appContext, the account list from requestAccounts, the cards kept by
 * parseCardAccounts, and screen selections held through setters. updateAccountsBalance relies on
 * requestAccounts having run first.
 */
package com.teldetra.mb.android.service;

import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.AccessParamDeleteRequestBuilder;
import com.teldetra.mobile.client.StatusResponseParser;
import com.teldetra.mobile.client.StatusOnlyHandler;
import com.teldetra.mobile.client.PayeeInquiryResponseBuilder;
import com.teldetra.mobile.client.ExtendedAccountInquiryTask;
import com.teldetra.mobile.client.BalanceInquiryTask;
import app.database.SessionManager;

import android.content.Context;

import app.messages.RequestType;

import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.AccessParamAddRequest;
import com.teldetra.mobile.client.AccessParamAddResponse;
import com.teldetra.mobile.client.HelpLauncher;
import com.teldetra.mobile.client.AccessParamDeleteRequest;
import com.teldetra.mobile.client.AccessParamDeleteService;
import com.teldetra.mobile.client.AccessParamDeleteResponseHandler;
import com.teldetra.mobile.client.AccessParamEditHandler;
import com.teldetra.mobile.client.AccessParamEditParamsMapper;
import com.teldetra.mobile.client.AccessParamEditRequest;
import com.teldetra.mobile.client.AccessParamEditResponse;
import com.teldetra.mobile.client.AccessParamInquiry;
import com.teldetra.mobile.client.CustomerIdRequestHandler;
import com.teldetra.mobile.client.AccessParamInquiryRequest;
import com.teldetra.mobile.client.AccessParamRequestBuilder;
import com.teldetra.mobile.client.AccessParamsHandler;
import com.teldetra.mobile.client.AccountBalanceConverter;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AccountDocHandler;
import com.teldetra.mobile.client.AccountDocument;
import com.teldetra.mobile.client.AccountInfoParser;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.AccountInquiryRequest;
import com.teldetra.mobile.client.AccountListResponse;
import com.teldetra.mobile.client.AccountModTask;
import com.teldetra.mobile.client.AccountNoRequest;
import com.teldetra.mobile.client.AccountNoRequestBuilder;
import com.teldetra.mobile.client.AccountStatementResponse;
import com.teldetra.mobile.client.AccountsWithStatusResponse;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.AchTransferModTask;
import com.teldetra.mobile.client.ActivationCodeMapper;
import com.teldetra.mobile.client.ActivationCodeRequest;
import com.teldetra.mobile.client.ActivationInquiryTask;
import com.teldetra.mobile.client.ActivationRequest;
import com.teldetra.mobile.client.ServiceListRequestBuilder;
import com.teldetra.mobile.client.ActivationTask;
import com.teldetra.mobile.client.ActiveAccountsResponse;
import com.teldetra.mobile.client.CardAccountsRequestBuilder;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.BalanceInquiryHandler;
import com.teldetra.mobile.client.BatchCardTransferRequest;
import com.teldetra.mobile.client.BatchCardXferRequest;
import com.teldetra.mobile.client.BillInquiryParser;
import com.teldetra.mobile.client.BillInquiryRequest;
import com.teldetra.mobile.client.BillInquiryResponse;
import com.teldetra.mobile.client.BillPaymentRequest;
import com.teldetra.mobile.client.BranchInquiry;
import com.teldetra.mobile.client.BranchInquiryMapper;
import com.teldetra.mobile.client.BranchInquiryRequest;
import com.teldetra.mobile.client.BranchInquiryService;
import com.teldetra.mobile.client.CardAccountConverter;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardAccountModHandler;
import com.teldetra.mobile.client.CardAccountModRequest;
import com.teldetra.mobile.client.CardAccountModResponse;
import com.teldetra.mobile.client.CardAccountModResponseParser;
import com.teldetra.mobile.client.CardAccountRequest;
import com.teldetra.mobile.client.CardAccountsRequest;
import com.teldetra.mobile.client.CardAccountsResponse;
import com.teldetra.mobile.client.CardBasedActiveAccountsInquiryRequest;
import com.teldetra.mobile.client.CardFundTransferHandler;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardRequestResponseBuilder;
import com.teldetra.mobile.client.CardTransferMapper;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.LedgerBalanceResponseHandler;
import com.teldetra.mobile.client.CardlessTransferAddRequest;
import com.teldetra.mobile.client.CardlessTransferReversalRequest;
import com.teldetra.mobile.client.CardlessXferAddRequest;
import com.teldetra.mobile.client.CardlessXferRevService;
import com.teldetra.mobile.client.CardlessXferReversal;
import com.teldetra.mobile.client.CardsInquiryService;
import com.teldetra.mobile.client.ChakavakChequesInquiryRequest;
import com.teldetra.mobile.client.ChakavakChequesInquiryResponse;
import com.teldetra.mobile.client.ChakavakChequesParser;
import com.teldetra.mobile.client.ChequeOrderRequest;
import com.teldetra.mobile.client.ChequeOrderResponse;
import com.teldetra.mobile.client.ChequeRequestBuilder;
import com.teldetra.mobile.client.ChequeRequestMapper;
import com.teldetra.mobile.client.ChequeStatusInquiryParser;
import com.teldetra.mobile.client.ChequeStatusInquiryRequest;
import com.teldetra.mobile.client.ChequeStatusResponse;
import com.teldetra.mobile.client.ContactInquiry;
import com.teldetra.mobile.client.CustomerIdMapper;
import com.teldetra.mobile.client.CustomerIdRequest;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.client.DefaultAccountAddRequest;
import com.teldetra.mobile.client.DefaultAccountAddService;
import com.teldetra.mobile.client.DefaultEbAccountAddRequest;
import com.teldetra.mobile.client.DefaultEbAccountModRequest;
import com.teldetra.mobile.client.DefaultEbAccountResponseBuilder;
import com.teldetra.mobile.client.DeleteResponse;
import com.teldetra.mobile.client.DeleteResponseParser;
import com.teldetra.mobile.client.EmptyRequest;
import com.teldetra.mobile.client.FacilityPaymentResponseBuilder;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.FacilityInquiryRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.FacilityOwnerInquiryParser;
import com.teldetra.mobile.client.FirstPasswordMod;
import com.teldetra.mobile.client.FirstPasswordModifyParser;
import com.teldetra.mobile.client.FirstPasswordModifyRequest;
import com.teldetra.mobile.client.GenericPayloadRequest;
import com.teldetra.mobile.client.InsurancePayRequest;
import com.teldetra.mobile.client.KeyExchangeRequest;
import com.teldetra.mobile.client.KeyExchangeRequestBuilder;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.LoanInstallmentsRequest2;
import com.teldetra.mobile.client.LoanListInquiryRequest;
import com.teldetra.mobile.client.LoginCredentials;
import com.teldetra.mobile.client.LoginService;
import com.teldetra.mobile.client.NicknameModRequest;
import com.teldetra.mobile.client.NicknameParamsBuilder;
import com.teldetra.mobile.client.NotificationLogConfirmRequest;
import com.teldetra.mobile.client.NotificationModRequest;
import com.teldetra.mobile.client.NotificationModService;
import com.teldetra.mobile.client.SvcNotificationModRequest;
import com.teldetra.mobile.client.NotificationSettingsRequest;
import com.teldetra.mobile.client.OtpSmsVerifyRequest;
import com.teldetra.mobile.client.PasswordChangeRequest;
import com.teldetra.mobile.client.PasswordModRequest;
import com.teldetra.mobile.client.PatternPasswordAddRequest;
import com.teldetra.mobile.client.PichackChequeConfirmRequest;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderRequest;
import com.teldetra.mobile.client.PichackChequeInquiryByIssuerRequest;
import com.teldetra.mobile.client.PichackChequeRegisterRequest;
import com.teldetra.mobile.client.PichackChequeTransferRequest;
import com.teldetra.mobile.client.PinPasswordAddTask;
import com.teldetra.mobile.client.PurchaseAddRequest;
import com.teldetra.mobile.client.PurchaseAddService;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.RecDeleteRequest;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.RecLoanPaymentModRequest;
import com.teldetra.mobile.client.ScheduledPaymentParamsBuilder;
import com.teldetra.mobile.client.RecXferDelRequest;
import com.teldetra.mobile.client.RecXferDeleteService;
import com.teldetra.mobile.client.ReceivedTransferInquiry;
import com.teldetra.mobile.client.ReceivedTransferRequestMapper;
import com.teldetra.mobile.client.RecurringTransfer;
import com.teldetra.mobile.client.RecurringServicesService;
import com.teldetra.mobile.client.RecurringTransferList;
import com.teldetra.mobile.client.ResultDetails;
import com.teldetra.mobile.client.RtgsAchPaymentReasonsRequest;
import com.teldetra.mobile.client.RtgsXferAddRequest;
import com.teldetra.mobile.client.SayadChequeInfoRequest;
import com.teldetra.mobile.client.SecAuthMethodModRequest;
import com.teldetra.mobile.client.SecondPasswordModCommand;
import com.teldetra.mobile.client.SecondPasswordModService;
import com.teldetra.mobile.client.SendOtpSmsRequest;
import com.teldetra.mobile.client.ServerKeyHandler;
import com.teldetra.mobile.client.ServerKeyResponse;
import com.teldetra.mobile.client.KeyExchangeResponse;
import com.teldetra.mobile.client.SignOnTokenInquiryParamsBuilder;
import com.teldetra.mobile.client.SignOnTokenInquiryParser;
import com.teldetra.mobile.client.SignOnTokenInquiryRequest;
import com.teldetra.mobile.client.SignOnTokenInquiryResponse;
import com.teldetra.mobile.client.AccountResponseParser;
import com.teldetra.mobile.client.SingleValueRequest;
import com.teldetra.mobile.client.SmsActivationRequest;
import com.teldetra.mobile.client.SmsNotificationExtendRequest;
import com.teldetra.mobile.client.SmsNotificationInquiryTask;
import com.teldetra.mobile.client.SmsNotificationModRequest;
import com.teldetra.mobile.client.SmsNotificationRequest;
import com.teldetra.mobile.client.StatementDetailRequest;
import com.teldetra.mobile.client.StatementResponseHandler;
import com.teldetra.mobile.client.StringValueHolder;
import com.teldetra.mobile.client.TabletAccountInquiry;
import com.teldetra.mobile.client.TopupAutoChargeInquiry;
import com.teldetra.mobile.client.TopupAutoChargeRegisterAdd;
import com.teldetra.mobile.client.TopupAutoChargeRegisterInquiryResponse;
import com.teldetra.mobile.client.TopupAutoChargeRegisterModifyRequest;
import com.teldetra.mobile.client.TopupAutoChargeRequest;
import com.teldetra.mobile.client.TopupAutoChargeUnregisterHandler;
import com.teldetra.mobile.client.TopupAutoChargeUnregisterRequest;
import com.teldetra.mobile.client.TopupRegistrationRequestsInquiry;
import com.teldetra.mobile.client.TrackingTransactionRequest;
import com.teldetra.mobile.client.TrackingTransactionResponse;
import com.teldetra.mobile.client.TrackingTransactionResponseHandler;
import com.teldetra.mobile.client.TransactionResult;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.client.TransferAddResponseBuilderTask;
import com.teldetra.mobile.client.TransferAddResponseTask;
import com.teldetra.mobile.client.TransferAddTask;
import com.teldetra.mobile.client.TransferDetailsRequest;
import com.teldetra.mobile.client.TransferModRequest;
import com.teldetra.mobile.client.TransferModResponse;
import com.teldetra.mobile.client.BasicResponseParser;
import com.teldetra.mobile.client.TransferScheduleRequestBuilder;

import app.common.ExtendedMessage;
import app.common.ResponseWrapper;
import app.common.TextUtils;

import app.common.DataException;

import crypto.CipherUtils;

import app.session.MessageFlowManager;
import app.session.TransactionIdGenerator;

import java.util.Date;
import java.util.List;

public class MobileBankingService extends BaseRequestService {
    /**
     * Created by the first getInstance call and returned by every later one. The constructor is
     * private, so getInstance is the only way to obtain an instance.
     */
    private static MobileBankingService instance;
    /**
     * Filled only by requestAccounts from the login reply. updateAccountsBalance walks this list,
     * so requestAccounts must have run before that method is given a non-null balance.
     */
    private List<AuthenticationRequest> accounts;
    /**
     * Holds the cards from the last parseCardAccounts reply. getCardAccounts does not read this
     * field; it loads cards from SessionManager instead.
     */
    private List<AccountDetails> items;
    /**
     * Set by setPendingItem and handed back by getSelectedItem. Nothing else here reads or clears
     * it.
     */
    private CustomerProfile pendingItem;
    /**
     * Payee kept between setSelectedPayee and getSelectedPayee.
     */
    private TransferDetailsRequest selectedPayee;
    /**
     * Payee list stored by setPayees; getPayees returns this same reference.
     */
    private List<TransferDetailsRequest> payees;
    /**
     * Stored by setSelectedService and returned by getPendingRequest.
     */
    private SmsNotificationRequest selectedService;
    /**
     * Stored by setPassword and read back by getPassword. The send methods take their password as
     * a parameter and never read this field.
     */
    private String password;
    /**
     * Compared against each account's getChannel() in updateAccountsBalance. While it is still
     * null, equals finds no match, so setSelectedAccountNumber has to come first for any account
     * to change.
     */
    private String selectedAccountNumber;
    /**
     * Context used by every method that takes no Context argument. getInstance overwrites it on
     * each call, so it is the context most recently passed in.
     */
    private Context appContext;

    /**
     * Private, so instances come only from getInstance.
     */
    private MobileBankingService(Context context) {
        appContext = context;
    }

    /**
     * Creates the singleton lazily on first use. Later calls keep the same object but swap in the
     * new context. For example, getInstance(a) then getInstance(b) return one instance whose
     * appContext is b, so requestKeyExchange and the other appContext-based methods then work
     * against b.
     */
    public static MobileBankingService getInstance(Context context) {
        if (instance == null)
            instance = new MobileBankingService(context);
        else
            instance.appContext = context;

        return instance;
    }

    /**
     * Every parse method follows this pattern. A new parser is created per call, its parse result
     * is cast to ExtendedMessage, and the body is cast to the declared return type, so a reply
     * whose body is another type fails with ClassCastException. Here CardlessXferRevService yields
     * a CardlessXferReversal.
     */
    public CardlessXferReversal parseCardlessXferReversal(String messageText) {
        CardlessXferRevService parser = new CardlessXferRevService();
        return (CardlessXferReversal) ((ExtendedMessage) parser.parse(messageText)).getBody();
    }

    /**
     * ChakavakChequesParser decodes the text, and the body is read as
     * ChakavakChequesInquiryResponse.
     */
    public ChakavakChequesInquiryResponse parseChakavakCheques(String message) {
        ChakavakChequesParser parser = new ChakavakChequesParser();
        return (ChakavakChequesInquiryResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Uses StatusOnlyHandler as its parser but casts the body to ChequeOrderResponse. That handler
     * must produce that type for this call to return.
     */
    public ChequeOrderResponse parseChequeOrder(String messageText) {
        StatusOnlyHandler parser = new StatusOnlyHandler();
        return (ChequeOrderResponse) ((ExtendedMessage) parser.parse(messageText)).getBody();
    }

    /**
     * ChequeStatusInquiryParser decodes the text into a ChequeStatusResponse body.
     */
    public ChequeStatusResponse parseChequeStatus(String messageText) {
        ChequeStatusInquiryParser parser = new ChequeStatusInquiryParser();
        return (ChequeStatusResponse) ((ExtendedMessage) parser.parse(messageText)).getBody();
    }

    /**
     * DefaultAccountAddService is the parser here. The body is read as a DefaultAccountAddRequest
     * even though it comes from a received message.
     */
    public DefaultAccountAddRequest parseDefaultAccountAdd(String message) {
        DefaultAccountAddService parser = new DefaultAccountAddService();
        return (DefaultAccountAddRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * ExtendedAccountInquiryTask decodes the text into an AccountListResponse. Unlike
     * requestAccounts, the result is not stored in the accounts field or in SessionManager.
     */
    public AccountListResponse parseAccountList(String message) {
        ExtendedAccountInquiryTask parser = new ExtendedAccountInquiryTask();
        return (AccountListResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Reads the reply with DefaultEbAccountResponseBuilder and casts the body to
     * DefaultEbAccountModRequest.
     */
    public DefaultEbAccountModRequest parseDefaultEbAccountMod(String message) {
        DefaultEbAccountResponseBuilder parser = new DefaultEbAccountResponseBuilder();
        return (DefaultEbAccountModRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * FacilityOwnerInquiryParser decodes the text, and the body type is FacilityInquiryRequest.
     */
    public FacilityInquiryRequest parseFacilityInquiry(String message) {
        FacilityOwnerInquiryParser parser = new FacilityOwnerInquiryParser();
        return (FacilityInquiryRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * TrackingTransactionResponseHandler decodes the text into a TrackingTransactionResponse body.
     */
    public TrackingTransactionResponse parseTrackingTransaction(String message) {
        TrackingTransactionResponseHandler parser = new TrackingTransactionResponseHandler();
        return (TrackingTransactionResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * FirstPasswordModifyParser decodes the text, and the body is returned as a
     * FirstPasswordModifyRequest.
     */
    public FirstPasswordModifyRequest parseFirstPasswordModify(String message) {
        FirstPasswordModifyParser parser = new FirstPasswordModifyParser();
        return (FirstPasswordModifyRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * BalanceInquiryHandler supplies the parser, and the body is cast to ResultDetails.
     */
    public ResultDetails parseResultDetails(String message) {
        BalanceInquiryHandler parser = new BalanceInquiryHandler();
        return (ResultDetails) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Declares DataException, which callers must handle. parseServerKey is the only other
     * parse method that declares it.
     */
    public KeyExchangeResponse parseKeyExchange(String message) throws DataException {
        // Uses the same ServerKeyHandler class as parseServerKey. Only the cast target differs:
        // KeyExchangeResponse here, ServerKeyResponse there.
        ServerKeyHandler parser = new ServerKeyHandler();
        return (KeyExchangeResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    public EmptyRequest parseEmpty(String message) {
        // Parses with FacilityPaymentResponseBuilder and returns the body as an EmptyRequest.
        FacilityPaymentResponseBuilder parser = new FacilityPaymentResponseBuilder();
        return (EmptyRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * SignOnTokenInquiryParser decodes the text into a SignOnTokenInquiryResponse body.
     */
    public SignOnTokenInquiryResponse parseSignOnToken(String message) {
        SignOnTokenInquiryParser parser = new SignOnTokenInquiryParser();
        return (SignOnTokenInquiryResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * RecXferDeleteService decodes the reply, and the body is read as RecXferDelRequest.
     */
    public RecXferDelRequest parseRecXferDelete(String message) {
        RecXferDeleteService parser = new RecXferDeleteService();
        return (RecXferDelRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /** The reply to a recurring-service cancel (REC_DEL), read as ResponseParser reads it. */
    public com.teldetra.mobile.client.RecordDeleteRequest parseRecDelete(String message) {
        com.teldetra.mobile.client.ServiceResponseHandler parser = new com.teldetra.mobile.client.ServiceResponseHandler();
        // The body cast to RecordDeleteRequest fails if ServiceResponseHandler yields any other
        // type.
        return (com.teldetra.mobile.client.RecordDeleteRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Behaves exactly like parseRecurringList. Both build a RecurringServicesService and cast to
     * RecurringTransferList, so either one reads the same replies.
     */
    public RecurringTransferList parseRecurringTransferList(String message) {
        RecurringServicesService parser = new RecurringServicesService();
        return (RecurringTransferList) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * BasicResponseParser decodes the text, and the body is read as TransferModResponse.
     */
    public TransferModResponse parseTransferMod(String message) {
        BasicResponseParser parser = new BasicResponseParser();
        return (TransferModResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * TransferAddResponseBuilderTask decodes the text into a TransferAddResponseTask body.
     */
    public TransferAddResponseTask parseTransferAddResponse(String message) {
        TransferAddResponseBuilderTask parser = new TransferAddResponseBuilderTask();
        return (TransferAddResponseTask) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * StatusResponseParser decodes the text, and the body is read as SecondPasswordModService.
     */
    public SecondPasswordModService parseSecondPasswordMod(String message) {
        StatusResponseParser parser = new StatusResponseParser();
        return (SecondPasswordModService) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * CardAccountModResponseParser decodes the text into a CardAccountModResponse body.
     */
    public CardAccountModResponse parseCardAccountMod(String message) {
        CardAccountModResponseParser parser = new CardAccountModResponseParser();
        return (CardAccountModResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * NotificationModService is the parser, and the body comes back as a NotificationModRequest.
     */
    public NotificationModRequest parseNotificationMod(String message) {
        NotificationModService parser = new NotificationModService();
        return (NotificationModRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * StatementResponseHandler decodes the text into an AccountStatementResponse body.
     */
    public AccountStatementResponse parseAccountStatement(String message) {
        StatementResponseHandler parser = new StatementResponseHandler();
        return (AccountStatementResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * PurchaseAddService decodes the text, and the body is cast to PurchaseAddRequest.
     */
    public PurchaseAddRequest parsePurchaseAdd(String message) {
        PurchaseAddService parser = new PurchaseAddService();
        return (PurchaseAddRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Sends the key-exchange request as an SMS and returns true once sendSmsMessage returns. Any
     * failure along the way surfaces as an exception, never as false.
     */
    public boolean requestKeyExchange(String username) throws Exception {
        MessageFlowManager manager = MessageFlowManager.isAccessAllowed(appContext);
        // The message type is set on the manager before anything is built or sent. The same
        // KEY_EXCHANGE value is passed again to sendSmsMessage below.
        manager.setMessageType(RequestType.KEY_EXCHANGE);

        // The client key is the result of CipherUtils.encrypt applied, with appContext, to the
        // session's server URL.
        String publicKey = CipherUtils.encrypt(appContext, AppSession.getInstance().getServerUrl());
        KeyExchangeRequest request = new KeyExchangeRequest();
        request.setClientKey(publicKey);
        // The username is not sent as given. encryptUsername combines it with the server URL,
        // using a last flag of true, the same as startActivation.
        request.setUsername(CipherUtils.encryptUsername(appContext, AppSession.getInstance().getServerUrl(), username, true));
        // Each call draws a fresh transaction id from TransactionIdGenerator to use as the request
        // UUID.
        request.setRequestUUID(TransactionIdGenerator.getInstance(appContext).generateTransactionId());

        // The wrapper starts from buildDeviceInfo. Unlike the header-based sends later in the
        // class, no message request header is set here, only the body.
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        wrapper.setBody(request);

        KeyExchangeRequestBuilder keyExchangeRequestBuilder = new KeyExchangeRequestBuilder();
        // The builder's execute turns the whole wrapper into the SMS text that the manager then
        // sends.
        String sms = keyExchangeRequestBuilder.execute(wrapper);
        manager.sendSmsMessage(sms, RequestType.KEY_EXCHANGE);

        return true;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSelectedAccountNumber(String s) {
        selectedAccountNumber = s;
    }

    /**
     * Sends nothing. It parses the text passed as username with LoginService, so the argument must
     * be the received login reply text.
     */
    public AccountsWithStatusResponse requestAccounts(Context context, String username) throws DataException {
        LoginService parser = new LoginService();
        AccountsWithStatusResponse response = (AccountsWithStatusResponse) ((ExtendedMessage) parser.parse(username)).getBody();
        // The reply's accounts become the in-memory list that updateAccountsBalance edits. The
        // same list is then persisted through SessionManager.saveAccounts.
        accounts = response.getAccounts();
        SessionManager.getInstance().saveAccounts(context, accounts);

        return response;
    }

    /**
     * Sends the activation code by SMS and returns true unless an exception is thrown.
     */
    public boolean requestActivation(String username, String activationCode) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        // ACTIVATION_CODE is set on the manager before sending, matching the type passed to
        // sendSmsMessage below.
        messageFlowManager.setMessageType(RequestType.ACTIVATION_CODE);

        ActivationCodeRequest request = new ActivationCodeRequest();
        request.setActivationCode(activationCode);
        // Unlike startActivation and requestKeyExchange, the username goes out as given, without
        // encryptUsername, and no client key is set.
        request.setUsername(username);
        request.setRequestUUID(TransactionIdGenerator.getInstance(appContext).generateTransactionId());

        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        wrapper.setBody(request);

        ActivationCodeMapper requestBuilder = new ActivationCodeMapper();
        String sms = requestBuilder.execute(wrapper);
        messageFlowManager.sendSmsMessage(sms, RequestType.ACTIVATION_CODE);

        return true;
    }

    /**
     * Passes the flow and password straight to sendFlow on the manager for the given context.
     * routeFlow, deliverFlow, dispatchFlow, submitFlow, enqueueFlow, queueFlowWithText and
     * postFlow do the same; they differ only in whether they declare throws Exception.
     */
    public void forwardFlow(Context context, MessageFlow flow, String password) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Builds a single-step flow. The inquiry type and message are set to null, so only the CARDS
     * request is carried, and it is sent without a password.
     */
    public void requestCardsList(Context context) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        CardAccountRequest cardAccountRequest = new CardAccountRequest();
        // Both the card number and the username are filled with the session phone number.
        cardAccountRequest.setCardNo(AppSession.getInstance().getPhoneNumber());
        cardAccountRequest.setUsername(AppSession.getInstance().getPhoneNumber());
        flow.setRequestMessage(cardAccountRequest);
        flow.setMessageType(RequestType.CARDS);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Identical to forwardFlow.
     */
    public void routeFlow(Context context, MessageFlow flow, String password) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Same as forwardFlow, but declares no checked exception, which the sendFlow call allows.
     */
    public void deliverFlow(Context context, MessageFlow flow, String password) {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Identical to forwardFlow.
     */
    public void dispatchFlow(Context context, MessageFlow flow, String password) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Sends a customer-id inquiry by SMS as DEFAULT_EB_ACCOUNT_INQ, with the session phone number
     * as the customer id. The header comes from newRequest(), so no password is carried. The
     * returned string is the manager's getCurrentRequestId() value, read after the send.
     */
    public String requestCustomerIdentity() {
        // The device-info wrapper and the manager both come from appContext, not from a caller's
        // context.
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        CustomerIdRequest request = new CustomerIdRequest();
        request.setCustomerId(AppSession.getInstance().getPhoneNumber());
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequest());

        CustomerIdMapper requestBuilder = new CustomerIdMapper();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, RequestType.DEFAULT_EB_ACCOUNT_INQ);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * DeleteResponseParser decodes the text into a DeleteResponse body.
     */
    public DeleteResponse parseDeleteResponse(String input) {
        DeleteResponseParser parser = new DeleteResponseParser();
        return (DeleteResponse) ((ExtendedMessage) parser.parse(input)).getBody();
    }

    /**
     * Sends a received-transfers inquiry by SMS with a header from newRequest(), which takes no
     * password. Returns the manager's current request id, read after the send.
     */
    public String requestReceivedTransfers() {
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        ReceivedTransferInquiry request = new ReceivedTransferInquiry();
        // When sending over SMS, the request asks for 3 transactions; otherwise the count is an
        // empty string. For example, isSendingWithSms() returning true gives "3".
        request.setNoOfTransactions(AppSession.getInstance().isSendingWithSms() ? "3" : "");
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequest());

        ReceivedTransferRequestMapper requestBuilder = new ReceivedTransferRequestMapper();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, RequestType.REC_XFER_INQ);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * Parses with HelpLauncher and casts the body to AccessParamAddResponse.
     */
    public AccessParamAddResponse parseAccessParamAddResponse(String message) {
        HelpLauncher parser = new HelpLauncher();
        return (AccessParamAddResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * AccessParamDeleteResponseHandler decodes the text into an AccessParamDeleteService body.
     */
    public AccessParamDeleteService parseAccessParamDelete(String message) {
        AccessParamDeleteResponseHandler parser = new AccessParamDeleteResponseHandler();
        return (AccessParamDeleteService) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * AccessParamEditHandler decodes the text into an AccessParamEditResponse body.
     */
    public AccessParamEditResponse parseAccessParamEdit(String message) {
        AccessParamEditHandler parser = new AccessParamEditHandler();
        return (AccessParamEditResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * AccessParamsHandler decodes the text, and the body is read as AccessParamInquiryRequest.
     */
    public AccessParamInquiryRequest parseAccessParamInquiry(String message) {
        AccessParamsHandler parser = new AccessParamsHandler();
        return (AccessParamInquiryRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * AccountInfoParser decodes the text into an AccountInfoResponse body.
     */
    public AccountInfoResponse parseAccountInfo(String message) {
        AccountInfoParser parser = new AccountInfoParser();
        return (AccountInfoResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * ActivationInquiryTask is the parser, and the body is returned as an ActivationTask.
     */
    public ActivationTask parseActivation(String message) {
        ActivationInquiryTask parser = new ActivationInquiryTask();
        return (ActivationTask) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Shares ServerKeyHandler with parseKeyExchange but reads the body as ServerKeyResponse.
     */
    public ServerKeyResponse parseServerKey(String info) throws DataException {
        ServerKeyHandler parser = new ServerKeyHandler();
        return (ServerKeyResponse) ((ExtendedMessage) parser.parse(info)).getBody();
    }

    /**
     * Besides returning the reply, keeps its card list in items. Each call replaces the cards
     * stored by the previous one.
     */
    public CardAccountInquiry parseCardAccounts(String message) throws Exception {
        CardsInquiryService parser = new CardsInquiryService();
        CardAccountInquiry response = (CardAccountInquiry) ((ExtendedMessage) parser.parse(message)).getBody();
        items = response.getCards();
        return response;
    }

    /**
     * AccountBalanceConverter decodes the text, and the body is returned as a TransactionResult.
     */
    public TransactionResult parseTransactionResult(String message) {
        AccountBalanceConverter parser = new AccountBalanceConverter();
        return (TransactionResult) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * BillInquiryParser decodes the text into a BillInquiryResponse body.
     */
    public BillInquiryResponse parseBillInquiry(String message) {
        BillInquiryParser parser = new BillInquiryParser();
        return (BillInquiryResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * BranchInquiryService decodes the text into a BranchInquiry body.
     */
    public BranchInquiry parseBranchInquiry(String message) {
        BranchInquiryService parser = new BranchInquiryService();
        return (BranchInquiry) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Parses a batch card-transfer reply with CardFundTransferHandler. Before returning the reply,
     * it writes each item's status into the transaction log of the matching pending flow.
     */
    public BatchCardXferRequest parseBatchCardXfer(String s) {
        CardFundTransferHandler parser = new CardFundTransferHandler();
        BatchCardXferRequest response = (BatchCardXferRequest) ((ExtendedMessage) parser.parse(s)).getBody();

        // Store each transfer's result in the log of the pending flow with the same source and trace number
        List<CardTransferWithRecipientRequest> list = response.getCardXfers();
        // The pending batch flows come from the manager for getCurrentActivity(), not from
        // appContext. Each flow's inquiry response is cast to CardTransferWithRecipientRequest, so
        // every flow in this list needs a non-null response of that type.
        List<MessageFlow> flows = MessageFlowManager.isAccessAllowed(MessageFlowManager.getCurrentActivity()).batchFlows;
        for (CardTransferWithRecipientRequest request : list) {
            for (MessageFlow messageFlow : flows) {
                // The source account is compared first, and the reference number only when that
                // matches. Every pair is checked, so 2 reply items against 3 pending flows means 6
                // comparisons, and a reply item that matches two flows updates both logs.
                if (request.getTransferDetails().getSourceAccount().equals(((CardTransferWithRecipientRequest) messageFlow.getInquiryResponseMessage()).getTransferDetails().getSourceAccount()))
                    if (request.getTransferDetails().getReferenceNumber().equals(((CardTransferWithRecipientRequest) messageFlow.getInquiryResponseMessage()).getTransferDetails().getReferenceNumber())) {
                        TransactionLog log = messageFlow.getTransactionLog();
                        // The log takes the item's status code as its result and the current time
                        // as its received time.
                        log.setResult(request.getStatus().getCode());
                        log.setReceivedLogTime(new Date());
                        // Each matched log is saved at once, inside the loop, rather than after
                        // all items are processed.
                        MessageFlowManager.isAccessAllowed(MessageFlowManager.getCurrentActivity()).saveLog(log);
                    }
            }
        }

        return response;
    }

    /**
     * Uses BalanceInquiryTask as the parser and reads the body as
     * CardTransferWithRecipientRequest.
     */
    public CardTransferWithRecipientRequest parseCardTransferWithRecipient(String message) {
        BalanceInquiryTask parser = new BalanceInquiryTask();
        return (CardTransferWithRecipientRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * PayeeInquiryResponseBuilder decodes the text into a CardInquiryResponse body.
     */
    public CardInquiryResponse parseCardInquiry(String message) {
        PayeeInquiryResponseBuilder parser = new PayeeInquiryResponseBuilder();
        return (CardInquiryResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * LedgerBalanceResponseHandler decodes the text, and the body is cast to
     * CardlessTransferAddRequest.
     */
    public CardlessTransferAddRequest parseCardlessTransferAdd(String message) {
        LedgerBalanceResponseHandler parser = new LedgerBalanceResponseHandler();
        return (CardlessTransferAddRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Loads the accounts from SessionManager with appContext, instead of returning the accounts
     * field that updateAccountsBalance edits.
     */
    public List<AuthenticationRequest> getAccounts() {
        return SessionManager.getInstance().loadAccounts(appContext);
    }

    /**
     * TopupRegistrationRequestsInquiry decodes the text into a
     * TopupAutoChargeRegisterInquiryResponse body.
     */
    public TopupAutoChargeRegisterInquiryResponse parseTopupRegistrations(String message) {
        TopupRegistrationRequestsInquiry parser = new TopupRegistrationRequestsInquiry();
        return (TopupAutoChargeRegisterInquiryResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * AccountDocHandler decodes the text into an AccountDocument body.
     */
    public AccountDocument parseAccountDocument(String input) {
        AccountDocHandler parser = new AccountDocHandler();
        return (AccountDocument) ((ExtendedMessage) parser.parse(input)).getBody();
    }

    /**
     * Sends an access-parameter inquiry by SMS with a header from newRequest(), using the session
     * phone number as the parameter name. Returns the current request id, read after sending.
     */
    public String requestAccessParams() {
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        AccessParamInquiry request = new AccessParamInquiry();
        request.setParamName(AppSession.getInstance().getPhoneNumber());
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequest());

        // CustomerIdRequestHandler serializes the wrapper into the SMS text that is sent as
        // ACCESS_PARAM_INQ.
        CustomerIdRequestHandler requestBuilder = new CustomerIdRequestHandler();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, RequestType.ACCESS_PARAM_INQ);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * Sends the card-account change directly by SMS. The caller's context supplies device info and
     * the manager, and the header is built from the password. enqueueCardAccount sends the same
     * type through a flow instead.
     */
    public String requestCardAccountModification(Context context, CardAccountModRequest request, String password) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        CardAccountModHandler requestBuilder = new CardAccountModHandler();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.CARD_ACCOUNT_MOD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Requests a sign-on token for the session username over SMS and marks the requesting channel
     * with the literal code PFM. The header comes from newRequest(), so no password is passed.
     */
    public String requestPfmLogin() {
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        SignOnTokenInquiryRequest request = new SignOnTokenInquiryRequest();
        request.setRealUsername(AppSession.getInstance().getUsername());
        request.setRequestingChannelCode("PFM");
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequest());

        SignOnTokenInquiryParamsBuilder requestBuilder = new SignOnTokenInquiryParamsBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, RequestType.PFM_LOGIN);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * Returns the value stored by setSelectedService.
     */
    public SmsNotificationRequest getPendingRequest() {
        return selectedService;
    }

    /**
     * Returns the value stored by setPendingItem.
     */
    public CustomerProfile getSelectedItem() {
        return pendingItem;
    }

    /**
     * Identical to forwardFlow.
     */
    public void submitFlow(Context context, MessageFlow flow, String password) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Sends the activation request by SMS and returns true unless an exception is thrown.
     */
    public boolean startActivation(String username, String activationCode, boolean useActivationCode) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        // Both the ACTIVATION type and the useActivationCode flag are set on the manager before
        // the message is sent.
        messageFlowManager.setMessageType(RequestType.ACTIVATION);
        messageFlowManager.setUseActivationCode(useActivationCode);

        // username2 holds CipherUtils.encrypt of the server URL and is used only as the client
        // key, as in requestKeyExchange.
        String username2 = CipherUtils.encrypt(appContext, AppSession.getInstance().getServerUrl());

        ActivationRequest request = new ActivationRequest();
        request.setClientKey(username2);
        // A blank activation code is sent as a single space
        request.setActivationCode(TextUtils.isNotBlank(activationCode) ? activationCode : " ");
        // The username is encrypted together with the server URL, with the same true flag as in
        // requestKeyExchange.
        request.setUsername(CipherUtils.encryptUsername(appContext, AppSession.getInstance().getServerUrl(), username, true));
        request.setRequestUUID(TransactionIdGenerator.getInstance(appContext).generateTransactionId());

        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        wrapper.setBody(request);

        // ServiceListRequestBuilder serializes the wrapper, and the result is sent as ACTIVATION.
        ServiceListRequestBuilder requestBuilder = new ServiceListRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        messageFlowManager.sendSmsMessage(sms, RequestType.ACTIVATION);

        return true;
    }

    /**
     * TopupAutoChargeUnregisterHandler decodes the text into a TopupAutoChargeUnregisterRequest
     * body.
     */
    public TopupAutoChargeUnregisterRequest parseTopupUnregister(String message) {
        TopupAutoChargeUnregisterHandler parser = new TopupAutoChargeUnregisterHandler();
        return (TopupAutoChargeUnregisterRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    public TransferDetailsRequest getSelectedPayee() {
        return selectedPayee;
    }

    /**
     * Sends an ACTIVE_ACCOUNT flow whose request is a TabletAccountInquiry keyed by the session
     * phone number. The inquiry fields are left untouched, and no password is passed.
     */
    public void requestActiveAccount(Context context) throws Exception {
        AccountInquiryRequest request = new TabletAccountInquiry();
        request.setAccountNo(AppSession.getInstance().getPhoneNumber());
        MessageFlow flow = new MessageFlow();
        flow.setMessageType(RequestType.ACTIVE_ACCOUNT);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Identical to forwardFlow.
     */
    public void enqueueFlow(Context context, MessageFlow flow, String password) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * AccountResponseParser decodes the text into a SingleValueRequest body.
     */
    public SingleValueRequest parseSingleValue(String message) {
        AccountResponseParser parser = new AccountResponseParser();
        return (SingleValueRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Same parser and cast as parseRecurringTransferList.
     */
    public RecurringTransferList parseRecurringList(String message) {
        RecurringServicesService parser = new RecurringServicesService();
        return (RecurringTransferList) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * CardAccountConverter decodes the text into a CardAccountsResponse body.
     */
    public CardAccountsResponse parseCardAccountsResponse(String message) {
        CardAccountConverter parser = new CardAccountConverter();
        return (CardAccountsResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * SmsNotificationInquiryTask decodes the text, and the body is read as SmsNotificationRequest.
     */
    public SmsNotificationRequest parseSmsNotification(String message) {
        SmsNotificationInquiryTask parser = new SmsNotificationInquiryTask();
        return (SmsNotificationRequest) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Sends a CARD_ACCOUNT_MOD flow with the caller's password. The inquiry fields stay as
     * MessageFlow's constructor leaves them.
     */
    public void enqueueCardAccount(Context context, CardAccountModRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CARD_ACCOUNT_MOD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public List<TransferDetailsRequest> getPayees() {
        return payees;
    }

    /**
     * Two-part flow: a CARD2CARD_XFER inquiry carrying the CardTransferRequest2, then the
     * CARD2CARD_XFER_ADD request. Both go to sendFlow together, with no password.
     */
    public void sendCardTransfer(Context context, CardTransferRequest2 inquiry, CardTransferRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.CARD2CARD_XFER);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CARD2CARD_XFER_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Sends an access-parameter edit by SMS. The login credentials ride as the payload of an
     * AccessParamEditRequest, and the header is built from the password. Returns the current
     * request id, read after sending.
     */
    public String requestAccessParamEdit(Context context, String password, LoginCredentials loginCredentials) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        GenericPayloadRequest request = new AccessParamEditRequest();
        request.setPayload(loginCredentials);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        AccessParamEditParamsMapper requestBuilder = new AccessParamEditParamsMapper();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.ACCESS_PARAM_EDIT);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Sends a cheque status inquiry by SMS with a header from newRequest(). The caller's context
     * is used only for device info and the manager.
     */
    public String requestChequeStatus(Context context, ChequeStatusInquiryRequest request) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequest());

        ChequeRequestMapper requestBuilder = new ChequeRequestMapper();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.CHEQUE_STATUS_INQUIRY);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Sends the caller's flow with no password; queueFlow does the same.
     */
    public void enqueueFlowOnly(Context context, MessageFlow flow) throws Exception {
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Single-request STATEMENT_DETAIL flow without a password. requestStatementCustomDetail
     * differs only in its type.
     */
    public void requestStatementDetail(Context context, StatementDetailRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.STATEMENT_DETAIL);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Parses with CardAccountsRequestBuilder and reads the body as ActiveAccountsResponse.
     */
    public ActiveAccountsResponse parseActiveAccounts(String message) {
        CardAccountsRequestBuilder parser = new CardAccountsRequestBuilder();
        return (ActiveAccountsResponse) ((ExtendedMessage) parser.parse(message)).getBody();
    }

    /**
     * Sends the cheque inquiry as a single-step flow, with the inquiry fields set to null and no
     * password.
     */
    public void requestChakavakCheques(Context context, ChakavakChequesInquiryRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CHAKAVAK_CHEQUES_INQUIRY);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Identical to forwardFlow.
     */
    public void queueFlowWithText(Context context, MessageFlow flow, String password) throws Exception {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Loads cards from SessionManager for the given context, rather than returning the items field
     * filled by parseCardAccounts.
     */
    public List<AccountDetails> getCardAccounts(Context context) {
        return SessionManager.getInstance().loadCards(context);
    }

    /**
     * Like requestAccessParamEdit, except the payload goes in an AccessParamDeleteRequest, is
     * serialized by AccessParamDeleteRequestBuilder and is sent as ACCESS_PARAM_DEL.
     */
    public String requestAccessParamDelete(Context context, String password, LoginCredentials loginCredentials) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        GenericPayloadRequest request = new AccessParamDeleteRequest();
        request.setPayload(loginCredentials);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        AccessParamDeleteRequestBuilder requestBuilder = new AccessParamDeleteRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.ACCESS_PARAM_DEL);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Single-step INSURANCE flow that carries the caller's password.
     */
    public void requestInsurancePayment(Context context, InsurancePayRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.INSURANCE);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * Wraps the selected account number in an AccountModTask, serializes it with
     * AccountNoRequestBuilder and sends it as DEFAULT_EB_ACCOUNT_MOD with a password header.
     * requestDefaultEbAccountAdd uses the same builder for the ADD type.
     */
    public String requestDefaultEbAccountMod(Context context, String password, String selectedAccount) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        StringValueHolder holder = new AccountModTask();
        holder.setValue(selectedAccount);
        wrapper.setBody(holder);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        AccountNoRequestBuilder requestBuilder = new AccountNoRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.DEFAULT_EB_ACCOUNT_MOD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Writes a balance onto the selected account in the in-memory list. A null balance changes
     * nothing. Otherwise every account whose getChannel() equals selectedAccountNumber gets the
     * value through setRequestTime. For example, a selection of "123" with channels "123" and
     * "456" updates only the first account.
     */
    public void updateAccountsBalance(Long balance) {
        if (balance != null) {
            // Preconditions: requestAccounts has filled accounts, and every account's channel is
            // non-null, because each one is dereferenced here. While selectedAccountNumber is
            // still null, no account matches.
            for (AuthenticationRequest account : accounts) {
                if (account.getChannel().equals(selectedAccountNumber)) {
                    account.setRequestTime(balance);
                }
            }
        }
    }

    /**
     * Two-part flow: a BILL inquiry followed by the BILL_ADD payment, sent with no password.
     * requestBillPayment sends the same BILL_ADD type without an inquiry but with a password.
     */
    public void requestBillAddWithInquiry(Context context, BillInquiryRequest inquiry, BillPaymentRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.BILL);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.BILL_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    public String getPassword() {
        return password;
    }

    /**
     * Single-step BILL_ADD flow that carries the caller's password.
     */
    public void requestBillPayment(Context context, BillPaymentRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.BILL_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * CHANGE_CARD_STATUS flow with the caller's password. It takes the same CardAccountModRequest
     * type as enqueueCardAccount, under a different message type.
     */
    public void requestChangeCardStatus(Context context, CardAccountModRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CHANGE_CARD_STATUS);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * Quick transfer preceded by an ACCOUNT_INFO inquiry, sent with no password.
     */
    public void requestQuickXferFromAccount(Context context, AccountInfoRequest inquiry, TransferAddRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.ACCOUNT_INFO);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.QUICK_XFER_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same QUICK_XFER_ADD flow as requestQuickXferFromAccount, except the inquiry step is a
     * ContactInquiry typed CONTACT_INFO.
     */
    public void requestQuickXferFromContact(Context context, ContactInquiry inquiry, TransferAddRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.CONTACT_INFO);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.QUICK_XFER_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Recurring transfer change preceded by an ACCOUNT_INFO inquiry and sent without a password.
     * requestRecTransferModWith sends a TransferModRequest directly by SMS instead.
     */
    public void requestRecTransferModWithInquiry(Context context, AccountInfoRequest inquiry, TransferModRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.ACCOUNT_INFO);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.REC_TRANSFER_MOD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * An EXTERNAL_IBAN_INQ inquiry followed by REC_ACH_XFER_MOD, with no password.
     */
    public void requestRecAchTransferMod(Context context, ExternalIbanInquiryRequest inquiry, AchTransferModTask request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.EXTERNAL_IBAN_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.REC_ACH_XFER_MOD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * An ACCOUNT_INFO inquiry followed by REC_TRANSFER_ADD, with a TransferAddTask as the request.
     */
    public void requestRecTransferAddWithInquiry(Context context, AccountInfoRequest inquiry, TransferAddTask request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.ACCOUNT_INFO);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.REC_TRANSFER_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * The BatchCardTransferRequest is the main message and the CardTransferRequest is the inquiry.
     * Batch mode is switched off on the manager before sendBatchFlow is called.
     */
    public void requestCardBatchTransfer(Context context, BatchCardTransferRequest request, CardTransferRequest request2) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.CARD2CARD_XFER_BATCH_INQ);
        flow.setInquiryRequestMessage(request2);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CARD2CARD_XFER_BATCH);
        MessageFlowManager.isAccessAllowed(context).setBatchMode(false);
        MessageFlowManager.isAccessAllowed(context).sendBatchFlow(flow, null);
    }

    /**
     * Same two types as requestCardBatchTransfer, but batch mode is turned on. The inquiry is a
     * CardTransferRequest2, and the main message is a single CardTransferRequest.
     */
    public void requestCardBatchTransferAlt(Context context, CardTransferRequest2 request2, CardTransferRequest request3) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.CARD2CARD_XFER_BATCH_INQ);
        flow.setInquiryRequestMessage(request2);
        flow.setRequestMessage(request3);
        flow.setMessageType(RequestType.CARD2CARD_XFER_BATCH);
        MessageFlowManager.isAccessAllowed(context).setBatchMode(true);
        MessageFlowManager.isAccessAllowed(context).sendBatchFlow(flow, null);
    }

    /**
     * Sends the card transfer directly by SMS as CARD2CARD_XFER_ADD with a password header,
     * without the inquiry step that sendCardTransfer adds.
     */
    public String requestCardTransfer(Context context, CardTransferRequest request, String password) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        CardTransferMapper requestBuilder = new CardTransferMapper();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.CARD2CARD_XFER_ADD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    public void queueFlow(Context context, MessageFlow flow) throws Exception {
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same as requestStatementDetail except for the STATEMENT_CUSTOM_DETAIL type.
     */
    public void requestStatementCustomDetail(Context context, StatementDetailRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.STATEMENT_CUSTOM_DETAIL);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Loan payment flow whose FACILITY_INQ inquiry carries the FacilityPaymentRequest. LOAN_ADD is
     * the main type, and no password is passed.
     */
    public void requestLoanAdd(Context context, FacilityPaymentRequest inquiry, LoanByIdAddRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.FACILITY_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setMessageType(RequestType.LOAN_ADD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same FACILITY_INQ inquiry step as requestLoanAdd, with REC_LOAN_PAYMENT_ADD as the main
     * type.
     */
    public void requestRecLoanPaymentAdd(Context context, FacilityPaymentRequest inquiry, RecLoanPaymentAddRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.FACILITY_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setMessageType(RequestType.REC_LOAN_PAYMENT_ADD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same FACILITY_INQ pattern, with REC_LOAN_PAYMENT_MOD as the main type.
     */
    public void requestRecLoanPaymentMod(Context context, FacilityPaymentRequest inquiry, RecLoanPaymentModRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.FACILITY_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.REC_LOAN_PAYMENT_MOD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * An EXTERNAL_IBAN_INQ inquiry followed by the ACH transfer, with no password. This method,
     * requestRtgsTransfer and requestRecAchTransferAdd declare no checked exception.
     */
    public void requestAchTransfer(Context context, ExternalIbanInquiryRequest inquiry, AchFundTransferRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.EXTERNAL_IBAN_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setMessageType(RequestType.ACH);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same IBAN inquiry step, with RTGS as the main type.
     */
    public void requestRtgsTransfer(Context context, ExternalIbanInquiryRequest inquiry, RtgsXferAddRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.EXTERNAL_IBAN_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setMessageType(RequestType.RTGS);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same IBAN inquiry step, with REC_ACH_XFER_ADD as the main type.
     */
    public void requestRecAchTransferAdd(Context context, ExternalIbanInquiryRequest inquiry, RecAchTransferAddRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(RequestType.EXTERNAL_IBAN_INQ);
        flow.setInquiryRequestMessage(inquiry);
        flow.setMessageType(RequestType.REC_ACH_XFER_ADD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Single-step TOPUP_ADD flow carrying the caller's password.
     */
    public void requestTopupAdd(Context context, PurchaseRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.TOPUP_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * AUTO_CHARGE_ADD flow carrying the caller's password. requestTopupAutoChargeEdit and
     * requestTopupAutoChargeDisable follow the same shape for the EDIT and DIS types.
     */
    public void requestTopupAutoChargeAdd(Context context, TopupAutoChargeRegisterAdd request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.AUTO_CHARGE_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * CARDLESS_ADD flow sent without a password. requestCardlessRemove mirrors it with
     * CARDLESS_RMV.
     */
    public void requestCardlessAdd(Context context, CardlessXferAddRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CARDLESS_ADD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    public void requestCardlessRemove(Context context, CardlessTransferReversalRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CARDLESS_RMV);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Single-step CHANGE_STATUS_ACT flow with the caller's password. The next two methods differ
     * only in request class and in the MOD or EXT type.
     */
    public void requestActivationStatus(Context context, SmsActivationRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CHANGE_STATUS_ACT);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestSmsNotificationMod(Context context, SmsNotificationModRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CHANGE_STATUS_MOD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestSmsNotificationExt(Context context, SmsNotificationExtendRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CHANGE_STATUS_EXT);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestTopupAutoChargeEdit(Context context, TopupAutoChargeRegisterModifyRequest request, String password) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.AUTO_CHARGE_EDIT);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * Identical to deliverFlow; no checked exception is declared.
     */
    public void postFlow(Context context, MessageFlow flow, String password) {
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendFlow(flow, password);
    }

    /**
     * Sends a cheque order by SMS with a password header, serialized by ChequeRequestBuilder as
     * CHEQUE_ORDER. Returns the current request id, read after sending.
     */
    public String requestChequeOrder(Context context, ChequeOrderRequest request, String password) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        ChequeRequestBuilder requestBuilder = new ChequeRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.CHEQUE_ORDER);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Direct-SMS counterpart of requestRecTransferAddWithInquiry: no inquiry step, a password
     * header, and ScheduledPaymentParamsBuilder for REC_TRANSFER_ADD.
     */
    public String requestRecTransferAddWith(Context context, TransferAddTask request, String password) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        ScheduledPaymentParamsBuilder requestBuilder = new ScheduledPaymentParamsBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.REC_TRANSFER_ADD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Sends REC_TRANSFER_MOD directly by SMS with a password header, built by
     * TransferScheduleRequestBuilder.
     */
    public String requestRecTransferModWith(Context context, TransferModRequest request, String password) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        TransferScheduleRequestBuilder requestBuilder = new TransferScheduleRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.REC_TRANSFER_MOD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Single-step FIRST_PASSWORD_MOD flow sent with a null password.
     */
    public void requestFirstPasswordMod(Context context, FirstPasswordMod request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.FIRST_PASSWORD_MOD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Sends the nickname change by SMS through NicknameParamsBuilder as NICK_NAME_MOD, with a
     * password header.
     */
    public String requestNicknameMod(Context context, NicknameModRequest request, String password) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        NicknameParamsBuilder requestBuilder = new NicknameParamsBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.NICK_NAME_MOD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Single-step TRACKING_TRANSACTION flow with no password and no checked exception declared.
     */
    public void requestTrackingTransaction(Context context, TrackingTransactionRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.TRACKING_TRANSACTION);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Takes no Context and sends through the manager for appContext. The flow carries the command
     * as SECOND_PASSWORD_MOD with no password.
     */
    public void requestSecondPasswordMod(final SecondPasswordModCommand command) throws Exception {
        MessageFlow messageFlow = new MessageFlow();
        messageFlow.setInquiryRequestMessage(null);
        messageFlow.setInquiryMessageType(null);
        messageFlow.setRequestMessage(command);
        messageFlow.setMessageType(RequestType.SECOND_PASSWORD_MOD);
        MessageFlowManager.isAccessAllowed(appContext).sendFlow(messageFlow, null);
    }

    /**
     * Like requestAccessParamEdit, but uses an AccessParamAddRequest as the payload holder,
     * AccessParamRequestBuilder as the builder and ACCESS_PARAM_ADD as the type.
     */
    public String requestAccessParamAdd(Context context, String password, LoginCredentials loginCredentials) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        GenericPayloadRequest request = new AccessParamAddRequest();
        request.setPayload(loginCredentials);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        AccessParamRequestBuilder requestBuilder = new AccessParamRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.ACCESS_PARAM_ADD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * Mirror of requestDefaultEbAccountMod: the account number goes into a
     * DefaultEbAccountAddRequest and is sent as DEFAULT_EB_ACCOUNT_ADD.
     */
    public String requestDefaultEbAccountAdd(Context context, String password, String defaultAccountNo) throws Exception {
        ResponseWrapper wrapper = buildDeviceInfo(context);
        StringValueHolder holder = new DefaultEbAccountAddRequest();
        holder.setValue(defaultAccountNo);
        wrapper.setBody(holder);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        AccountNoRequestBuilder requestBuilder = new AccountNoRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(context);
        messageFlowManager.sendSmsMessage(sms, RequestType.DEFAULT_EB_ACCOUNT_ADD);

        return MessageFlowManager.isAccessAllowed(context).getCurrentRequestId();
    }

    /**
     * The caller chooses the message type passed to sendSmsMessage, so the one
     * NotificationSettingsRequest builder serves several notification changes. Device info and the
     * manager come from appContext.
     */
    public String requestNotificationSetting(SvcNotificationModRequest request, String password, RequestType messageType) {
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        NotificationSettingsRequest requestBuilder = new NotificationSettingsRequest();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, messageType);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * Branch inquiry sent by SMS on appContext, with a header from newRequest().
     */
    public String requestBranchInquiry(BranchInquiryRequest request) {
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        wrapper.setBody(request);
        wrapper.setMessageRequestHeader(newRequest());

        BranchInquiryMapper requestBuilder = new BranchInquiryMapper();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, RequestType.BRANCH_INQ);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * Wraps the given transfer details into a new TransferModRequest through setEntity. It is
     * then sent with the same builder and type as requestRecTransferModWith, but on appContext.
     */
    public String requestRecTransferModSelected(TransferDetailsRequest request, String password) {
        ResponseWrapper wrapper = buildDeviceInfo(appContext);
        TransferModRequest object = new TransferModRequest();
        object.setEntity(request);
        wrapper.setBody(object);
        wrapper.setMessageRequestHeader(newRequestWithText(password));

        TransferScheduleRequestBuilder requestBuilder = new TransferScheduleRequestBuilder();
        String sms = requestBuilder.execute(wrapper);
        MessageFlowManager messageFlowManager = MessageFlowManager.isAccessAllowed(appContext);
        messageFlowManager.sendSmsMessage(sms, RequestType.REC_TRANSFER_MOD);

        return MessageFlowManager.isAccessAllowed(appContext).getCurrentRequestId();
    }

    /**
     * IBAN_PAYMENT_REASONS_INQUIRY flow with no password.
     */
    public void requestIbanPaymentReasons(Context context, RtgsAchPaymentReasonsRequest request) throws Exception {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.IBAN_PAYMENT_REASONS_INQUIRY);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    public void setPayees(List<TransferDetailsRequest> list) {
        payees = list;
    }

    public void setSelectedPayee(TransferDetailsRequest item) {
        selectedPayee = item;
    }

    public void setPendingItem(CustomerProfile item) {
        pendingItem = item;
    }

    /**
     * Flow-based counterpart of requestPfmLogin. The caller supplies the whole
     * SignOnTokenInquiryRequest, which is sent as PFM_LOGIN without a password.
     */
    public void requestPfmLoginFlow(Context context, SignOnTokenInquiryRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PFM_LOGIN);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * PIN_BASED_PASSWORD_ADD takes the caller's password, while requestPinPasswordMod sends
     * PIN_BASED_PASSWORD_MOD with none. The pattern-based pair below splits the same way.
     */
    public void requestPinPasswordAdd(Context context, PinPasswordAddTask request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PIN_BASED_PASSWORD_ADD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestPinPasswordMod(Context context, PasswordChangeRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PIN_BASED_PASSWORD_MOD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    public void requestPatternPasswordAdd(Context context, PatternPasswordAddRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PATTERN_BASED_PASSWORD_ADD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestPatternPasswordMod(Context context, PasswordModRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PATTERN_BASED_PASSWORD_MOD);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Sends a loan-list request under whatever type the caller gives, with no password.
     */
    public void requestByType(Context context, LoanListInquiryRequest request, RequestType requestType) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(requestType);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * AUTO_CHARGE_INQ flow with no password.
     */
    public void requestTopupAutoChargeInquiry(Context context, TopupAutoChargeInquiry request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.AUTO_CHARGE_INQ);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * REC_INQ flow without a password.
     */
    public void requestRecurringInquiry(Context context, RecurringTransfer request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.REC_INQ);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * ATM_ACCOUNT_INQ flow without a password. requestAtmAccountMod sends ATM_ACCOUNT_MOD with the
     * caller's password.
     */
    public void requestAtmAccountInquiry(Context context, CardBasedActiveAccountsInquiryRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.ATM_ACCOUNT_INQ);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    public void requestAtmAccountMod(Context context, CardAccountsRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.ATM_ACCOUNT_MOD);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * CHANGE_STATUS_INQ flow keyed by an AccountNoRequest, with no password.
     */
    public void requestChangeStatusInquiry(Context context, AccountNoRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.CHANGE_STATUS_INQ);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * AUTO_CHARGE_DIS flow carrying the caller's password.
     */
    public void requestTopupAutoChargeDisable(Context context, TopupAutoChargeRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.AUTO_CHARGE_DIS);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * REC_DEL flow carrying the caller's password.
     */
    public void requestRecDelete(Context context, RecDeleteRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.REC_DEL);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * LOAN_INSTALLMENTS_INQUIRY flow with no password.
     */
    public void requestLoanInstallments(Context context, LoanInstallmentsRequest2 request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.LOAN_INSTALLMENTS_INQUIRY);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * SVC_VERIFY_OTP_SMS flow with no password. requestSendOtpSms mirrors it with
     * SVC_SEND_OTP_SMS.
     */
    public void requestVerifyOtpSms(Context context, OtpSmsVerifyRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.SVC_VERIFY_OTP_SMS);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    public void requestSendOtpSms(Context context, SendOtpSmsRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.SVC_SEND_OTP_SMS);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Both the type and the password come from the caller, so the same SecAuthMethodModRequest
     * path serves several authentication-method changes.
     */
    public void requestAuthMethodMod(Context context, SecAuthMethodModRequest request, RequestType type, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(type);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void setSelectedService(SmsNotificationRequest selectedService) {
        this.selectedService = selectedService;
    }

    /**
     * NOTIFICATION_MESSAGE_LOG_CONFIRMATION flow with no password.
     */
    public void requestNotificationLogConfirm(Context context, NotificationLogConfirmRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setRequestMessage(request);
        flow.setMessageType(RequestType.NOTIFICATION_MESSAGE_LOG_CONFIRMATION);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * The register, confirm and transfer methods for Pichack cheques each send a single-step flow
     * carrying the caller's password.
     */
    public void requestPichackChequeRegister(Context context, PichackChequeRegisterRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PICHACK_CHEQUE_REGISTER);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestPichackChequeConfirm(Context context, PichackChequeConfirmRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PICHACK_CHEQUE_CONFIRM);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    public void requestPichackChequeTransfer(Context context, PichackChequeTransferRequest request, String password) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PICHACK_CHEQUE_TRANSFER);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, password);
    }

    /**
     * Sets the inquiry type to the caller's value but leaves the inquiry message null, so the flow
     * carries an inquiry type with no inquiry body. No password is passed.
     */
    public void requestPichackChequeInquiryByHolder(Context context, PichackChequeInquiryByHolderRequest request, RequestType type) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(type);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Same as requestPichackChequeInquiryByHolder, with the ISSUER type.
     */
    public void requestPichackChequeInquiryByIssuer(Context context, PichackChequeInquiryByIssuerRequest request, RequestType type) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(type);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }

    /**
     * Single-step SAYAD_CHEQUE_INFO flow with no password.
     */
    public void requestSayadChequeInfo(Context context, SayadChequeInfoRequest request) {
        MessageFlow flow = new MessageFlow();
        flow.setInquiryMessageType(null);
        flow.setInquiryRequestMessage(null);
        flow.setMessageType(RequestType.SAYAD_CHEQUE_INFO);
        flow.setRequestMessage(request);
        MessageFlowManager.isAccessAllowed(context).sendFlow(flow, null);
    }


}
