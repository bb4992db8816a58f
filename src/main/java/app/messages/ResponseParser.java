/*
 * Turns a raw response string into the typed body for one request type. send switches on the
 * RequestType and calls a private helper. The helper creates a new parser object, calls its parse,
 * casts the result to ExtendedMessage of the expected body type and returns getBody(). The class
 * has no fields, so nothing carries over between calls; only the LOGIN path reaches outside,
 * writing a username into the AppSession singleton. Several request types share one helper and two
 * helpers share one parser class, and no exception from parsing is caught anywhere here.
 */
package app.messages;

import com.teldetra.mobile.client.PayeeInquiryResponseBuilder;
import app.common.AbstractStatusData;
import app.common.ExtendedMessage;
import app.common.DataException;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mobile.client.AccessParamAddResponse;
import com.teldetra.mobile.client.HelpLauncher;
import com.teldetra.mobile.client.AccessParamEditHandler;
import com.teldetra.mobile.client.AccessParamInquiryRequest;
import com.teldetra.mobile.client.AccessParamsHandler;
import com.teldetra.mobile.client.AccountBalanceConverter;
import com.teldetra.mobile.client.AccountBalanceResponse;
import com.teldetra.mobile.client.AccountBalanceResponseParser;
import com.teldetra.mobile.client.AccountDocHandler;
import com.teldetra.mobile.client.AccountDocument;
import com.teldetra.mobile.client.AccountDocumentResponse;
import com.teldetra.mobile.client.AccountDocumentResponseHandler;
import com.teldetra.mobile.client.AccountInfoParser;
import com.teldetra.mobile.client.AccountInfoResponse;
import com.teldetra.mobile.client.AccountResponseParser;
import com.teldetra.mobile.client.AccountStatementResponse;
import com.teldetra.mobile.client.AccountStatusResponseParser;
import com.teldetra.mobile.client.AccountsPasswordStatusTask;
import com.teldetra.mobile.client.AccountsService;
import com.teldetra.mobile.client.AccountsWithStatusResponse;
import com.teldetra.mobile.client.AchTransferAddRequest;
import com.teldetra.mobile.client.AchTransferModResponseTask;
import com.teldetra.mobile.client.ActivationInquiryTask;
import com.teldetra.mobile.client.ActivationResponse;
import com.teldetra.mobile.client.ActivationResponseParser;
import com.teldetra.mobile.client.ActivationTask;
import com.teldetra.mobile.client.ActiveAccountsResponse;
import com.teldetra.mobile.client.AuthMethodInquiryParser;
import com.teldetra.mobile.client.BalanceInquiryHandler;
import com.teldetra.mobile.client.BalanceInquiryParser;
import com.teldetra.mobile.client.BalanceInquiryResponse;
import com.teldetra.mobile.client.BalanceInquiryTask;
import com.teldetra.mobile.client.BasicResponseParser;
import com.teldetra.mobile.client.BatchCardXferRequest;
import com.teldetra.mobile.client.BillInquiryParser;
import com.teldetra.mobile.client.BillInquiryResponse;
import com.teldetra.mobile.client.BranchInquiry;
import com.teldetra.mobile.client.BranchInquiryService;
import com.teldetra.mobile.client.CardAccountInquiry;
import com.teldetra.mobile.client.CardAccountConverter;
import com.teldetra.mobile.client.CardAccountModResponse;
import com.teldetra.mobile.client.CardAccountModResponseParser;
import com.teldetra.mobile.client.CardAccountsRequestBuilder;
import com.teldetra.mobile.client.CardAccountsResponse;
import com.teldetra.mobile.client.CardFundTransferHandler;
import com.teldetra.mobile.client.CardInquiryResponse;
import com.teldetra.mobile.client.CardRequestResponseBuilder;
import com.teldetra.mobile.client.CardTransferWithRecipientRequest;
import com.teldetra.mobile.client.CardlessTransferAddRequest;
import com.teldetra.mobile.client.CardlessXferRevService;
import com.teldetra.mobile.client.CardlessXferReversal;
import com.teldetra.mobile.client.CardsInquiryService;
import com.teldetra.mobile.client.ChakavakChequesInquiryResponse;
import com.teldetra.mobile.client.ChakavakChequesParser;
import com.teldetra.mobile.client.ChequeOrderResponse;
import com.teldetra.mobile.client.ChequeStatusInquiryParser;
import com.teldetra.mobile.client.ChequeStatusResponse;
import com.teldetra.mobile.client.ContactInquiryRequest;
import com.teldetra.mobile.client.DefaultResponseHandler;
import com.teldetra.mobile.client.ExternalIbanInquiryResponse;
import com.teldetra.mobile.client.ExternalIbanInquiryTask;
import com.teldetra.mobile.client.FacilityInquiryRequest;
import com.teldetra.mobile.client.FacilityOwnerInquiryParser;
import com.teldetra.mobile.client.FirstPasswordModifyParser;
import com.teldetra.mobile.client.FirstPasswordModifyRequest;
import com.teldetra.mobile.client.ResultDetails;
import com.teldetra.mobile.client.LedgerBalanceResponseHandler;
import com.teldetra.mobile.client.LedgerBalanceStatusParser;
import com.teldetra.mobile.client.LoanInstallmentsConverter;
import com.teldetra.mobile.client.LoanInstallmentsResponse2;
import com.teldetra.mobile.client.LoanListInquiry;
import com.teldetra.mobile.client.LoanListService;
import com.teldetra.mobile.client.LoanPaymentAddRequest;
import com.teldetra.mobile.client.LoanPaymentModifyRequest;
import com.teldetra.mobile.client.LoginService;
import com.teldetra.mobile.client.NickNameModResponse;
import com.teldetra.mobile.client.NickNameModResponseParser;
import com.teldetra.mobile.client.NotificationModRequest;
import com.teldetra.mobile.client.NotificationModService;
import com.teldetra.mobile.client.OtpSmsVerifyService;
import com.teldetra.mobile.client.PatternPasswordAddHandler;
import com.teldetra.mobile.client.PatternPasswordAddResponse;
import com.teldetra.mobile.client.PasswordModHandler;
import com.teldetra.mobile.client.PasswordModResponse;
import com.teldetra.mobile.client.PaymentReasonsInquiry;
import com.teldetra.mobile.client.PaymentReasonsService;
import com.teldetra.mobile.client.PichackChequeConfirmParser;
import com.teldetra.mobile.client.PichackChequeConfirmResponse;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderParser;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderResponse;
import com.teldetra.mobile.client.PichackChequeInquiryByIssuerResponse;
import com.teldetra.mobile.client.PichackChequeInquiryParser;
import com.teldetra.mobile.client.PichackChequeRegisterParser;
import com.teldetra.mobile.client.PichackChequeRegisterResponse;
import com.teldetra.mobile.client.PichackChequeTransferResponse;
import com.teldetra.mobile.client.PichackChequeTransferResponseHandler;
import com.teldetra.mobile.client.PinPasswordAddRequest;
import com.teldetra.mobile.client.PinPasswordChangeRequest;
import com.teldetra.mobile.client.PinPasswordChangeService;
import com.teldetra.mobile.client.PurchaseAddRequest;
import com.teldetra.mobile.client.PurchaseAddService;
import com.teldetra.mobile.client.RecAchTransferAddEntity;
import com.teldetra.mobile.client.RecXferDelRequest;
import com.teldetra.mobile.client.RecXferDeleteService;
import com.teldetra.mobile.client.RecordDeleteRequest;
import com.teldetra.mobile.client.RecurringServicesService;
import com.teldetra.mobile.client.RecurringTransferList;
import com.teldetra.mobile.client.ReplyStatusResponseParser;
import com.teldetra.mobile.client.RequestStatusResponseBuilder;
import com.teldetra.mobile.client.ResultStatusHandler;
import com.teldetra.mobile.client.RtgsTransferAddRequest;
import com.teldetra.mobile.client.SayadChequeInfoParser;
import com.teldetra.mobile.client.SayadChequeInfoResponse;
import com.teldetra.mobile.client.SecAuthMethodHolder;
import com.teldetra.mobile.client.SecondPasswordModService;
import com.teldetra.mobile.client.SelectionIndexRequest;
import com.teldetra.mobile.client.ServerKeyResponse;
import com.teldetra.mobile.client.ServiceResponseHandler;
import com.teldetra.mobile.client.SignOnTokenInquiryParser;
import com.teldetra.mobile.client.SignOnTokenInquiryResponse;
import com.teldetra.mobile.client.SimpleStatusTask;
import com.teldetra.mobile.client.SingleValueRequest;
import com.teldetra.mobile.client.SmsNotificationInquiryTask;
import com.teldetra.mobile.client.SmsNotificationRequest;
import com.teldetra.mobile.client.StatementResponseHandler;
import com.teldetra.mobile.client.StatusOnlyHandler;
import com.teldetra.mobile.client.StatusResponseParser;
import com.teldetra.mobile.client.LoanPaymentAddResponseParser;
import com.teldetra.mobile.client.TopupAutoChargeRegisterInquiryResponse;
import com.teldetra.mobile.client.TopupAutoChargeRegisterParser;
import com.teldetra.mobile.client.TopupAutoChargeRegisterRequest;
import com.teldetra.mobile.client.TopupAutoChargeRegisterResponseHandler;
import com.teldetra.mobile.client.TopupAutoChargeRegisterService;
import com.teldetra.mobile.client.TopupAutoChargeUnregisterHandler;
import com.teldetra.mobile.client.TopupAutoChargeUnregisterRequest;
import com.teldetra.mobile.client.TopupRegistrationRequestsInquiry;
import com.teldetra.mobile.client.TrackingTransactionResponse;
import com.teldetra.mobile.client.TrackingTransactionResponseHandler;
import com.teldetra.mobile.client.TransactionResult;
import com.teldetra.mobile.client.TransferAddResponseBuilderTask;
import com.teldetra.mobile.client.TransferAddResponseTask;
import com.teldetra.mobile.client.TransferListParser;
import com.teldetra.mobile.client.TransferListResponse;
import com.teldetra.mobile.client.TransferModResponse;

/**
 * Parses raw server response content into the typed response body for each request type.
 */
public class ResponseParser {
    /**
     * Backs CHANGE_STATUS_ACT. Every helper below has this shape: build a new parser on each call,
     * so no parser state carries from one response to the next, then return the parsed message's
     * body.
     */
    private AccountDocument requestChangeStatusAct(final String responseContent)
    {
        // This cast is unchecked, since only the raw ExtendedMessage type is tested at run time.
        // The body is checked when getBody() returns it as AccountDocument, so a parser that
        // yields another body type throws ClassCastException on the return line, not here.
        final ExtendedMessage<AccountDocument> extendedMessage = (ExtendedMessage<AccountDocument>) new AccountDocHandler()
                .parse(responseContent);
        // If the parser returned null, this throws NullPointerException. No helper substitutes a
        // default body.
        return extendedMessage.getBody();
    }

    /**
     * Backs CHANGE_STATUS_EXT. The handler class, not its name, decides the body type, so the
     * parser and the return type must be changed together.
     */
    private AccountDocumentResponse requestChangeStatusExt(final String responseContent)
    {
        // Only the CHANGE_STATUS_EXT case reaches this line. Its sibling CHANGE_STATUS_ACT parses
        // with AccountDocHandler into AccountDocument, so the two differ in both parser and body
        // type.
        final ExtendedMessage<AccountDocumentResponse> extendedMessage = (ExtendedMessage<AccountDocumentResponse>) new AccountDocumentResponseHandler()
                .parse(responseContent);
        // Nothing in the body is inspected before it is returned, so any status it carries is left
        // for send's caller to read.
        return extendedMessage.getBody();
    }

    /**
     * Backs CHANGE_STATUS_INQ, whose body comes back as SmsNotificationRequest.
     */
    private SmsNotificationRequest requestChangeStatusInquiry(final String responseContent)
    {
        // SmsNotificationInquiryTask serves only as a parser here, created and dropped within this
        // one expression. For CHANGE_STATUS_INQ, its parse output must hold a
        // SmsNotificationRequest body.
        final ExtendedMessage<SmsNotificationRequest> extendedMessage = (ExtendedMessage<SmsNotificationRequest>) new SmsNotificationInquiryTask()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CHANGE_STATUS_MOD.
     */
    private SingleValueRequest requestChangeStatusMod(final String responseContent)
    {
        // CHANGE_STATUS_MOD is the only case that reaches AccountResponseParser, and its parsed
        // body comes back as a SingleValueRequest.
        final ExtendedMessage<SingleValueRequest> extendedMessage = (ExtendedMessage<SingleValueRequest>) new AccountResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CHEQUE_ORDER.
     */
    private ChequeOrderResponse requestChequeOrder(final String responseContent)
    {
        // Among the cheque request types, only CHEQUE_ORDER goes through StatusOnlyHandler. The
        // status, Chakavak, Pichack and Sayad cases each build their own parser.
        final ExtendedMessage<ChequeOrderResponse> extendedMessage = (ExtendedMessage<ChequeOrderResponse>) new StatusOnlyHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CHEQUE_STATUS_INQUIRY.
     */
    private ChequeStatusResponse requestChequeStatusInquiry(final String responseContent)
    {
        // This helper has no throws clause, so for it to compile, ChequeStatusInquiryParser's
        // parse cannot declare a checked exception. Only unchecked ones can leave here.
        final ExtendedMessage<ChequeStatusResponse> extendedMessage = (ExtendedMessage<ChequeStatusResponse>) new ChequeStatusInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CONTACT_INFO, parsed by AccountsService.
     */
    private ContactInquiryRequest requestContactInfo(final String responseContent)
    {
        // AccountsService is constructed only to parse, and CONTACT_INFO's body comes back as a
        // ContactInquiryRequest.
        final ExtendedMessage<ContactInquiryRequest> extendedMessage = (ExtendedMessage<ContactInquiryRequest>) new AccountsService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs EXTERNAL_IBAN_INQ.
     */
    private ExternalIbanInquiryResponse requestExternalIbanInquiry(final String responseContent)
    {
        // ExternalIbanInquiryTask is built for EXTERNAL_IBAN_INQ alone, and its parse result is
        // read as an ExternalIbanInquiryResponse.
        final ExtendedMessage<ExternalIbanInquiryResponse> extendedMessage = (ExtendedMessage<ExternalIbanInquiryResponse>) new ExternalIbanInquiryTask()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs FACILITY_INQ.
     */
    private FacilityInquiryRequest requestFacilityInquiry(final String responseContent)
    {
        // FACILITY_INQ's body type is FacilityInquiryRequest, produced by
        // FacilityOwnerInquiryParser. The names do not pair up, so look the pair up in this helper
        // rather than by name.
        final ExtendedMessage<FacilityInquiryRequest> extendedMessage = (ExtendedMessage<FacilityInquiryRequest>) new FacilityOwnerInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs TRACKING_TRANSACTION.
     */
    private TrackingTransactionResponse requestTrackingTransaction(final String responseContent)
    {
        // TRACKING_TRANSACTION is the one case that uses TrackingTransactionResponseHandler, whose
        // parse result carries the TrackingTransactionResponse.
        final ExtendedMessage<TrackingTransactionResponse> extendedMessage = (ExtendedMessage<TrackingTransactionResponse>) new TrackingTransactionResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs FIRST_PASSWORD_MOD.
     */
    private FirstPasswordModifyRequest requestFirstPasswordMod(final String responseContent)
    {
        // FirstPasswordModifyParser reads FIRST_PASSWORD_MOD content. Unlike LOGIN, this response
        // leaves AppSession untouched.
        final ExtendedMessage<FirstPasswordModifyRequest> extendedMessage = (ExtendedMessage<FirstPasswordModifyRequest>) new FirstPasswordModifyParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs IBAN_PAYMENT_REASONS_INQUIRY.
     */
    private PaymentReasonsInquiry requestIbanPaymentReasonsInquiry(final String responseContent)
    {
        // PaymentReasonsService parses IBAN_PAYMENT_REASONS_INQUIRY content into a
        // PaymentReasonsInquiry body.
        final ExtendedMessage<PaymentReasonsInquiry> extendedMessage = (ExtendedMessage<PaymentReasonsInquiry>) new PaymentReasonsService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs INSURANCE.
     */
    private ResultDetails requestInsurance(final String responseContent)
    {
        // This helper builds the same parser class and returns the same body type as
        // requestKeyExchange, so INSURANCE and KEY_EXCHANGE content is parsed identically. Only
        // the throws clause differs.
        final ExtendedMessage<ResultDetails> extendedMessage = (ExtendedMessage<ResultDetails>) new BalanceInquiryHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs KEY_EXCHANGE, whose body is a ResultDetails produced by BalanceInquiryHandler.
     */
    private ResultDetails requestKeyExchange(final String responseContent) throws DataException
    {
        // The declared DataException is covered by send's own throws Exception, so the
        // KEY_EXCHANGE case needs no handling of its own.
        final ExtendedMessage<ResultDetails> extendedMessage = (ExtendedMessage<ResultDetails>) new BalanceInquiryHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs LOAN_INSTALLMENTS_INQUIRY.
     */
    private LoanInstallmentsResponse2 requestLoanInstallments(final String responseContent)
    {
        // LoanInstallmentsConverter yields a LoanInstallmentsResponse2 for
        // LOAN_INSTALLMENTS_INQUIRY. The loan list and detail inquiries go to requestLoanList
        // instead.
        final ExtendedMessage<LoanInstallmentsResponse2> extendedMessage = (ExtendedMessage<LoanInstallmentsResponse2>) new LoanInstallmentsConverter()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs both LOAN_LIST_INQUIRY and LOAN_LIST_DETAIL_INQUIRY, so both responses must fit the
     * LoanListInquiry shape. Splitting them needs a second helper.
     */
    private LoanListInquiry requestLoanList(final String responseContent)
    {
        // For example, send(content, LOAN_LIST_DETAIL_INQUIRY) and send(content,
        // LOAN_LIST_INQUIRY) both reach this line, and each call builds its own LoanListService.
        final ExtendedMessage<LoanListInquiry> extendedMessage = (ExtendedMessage<LoanListInquiry>) new LoanListService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs LOAN_ADD, whose body is an AccountBalanceResponse.
     */
    private AccountBalanceResponse requestLoanAdd(final String responseContent)
    {
        // LOAN_ADD is parsed by LedgerBalanceStatusParser, used by no other helper in this class,
        // into an AccountBalanceResponse.
        final ExtendedMessage<AccountBalanceResponse> extendedMessage = (ExtendedMessage<AccountBalanceResponse>) new LedgerBalanceStatusParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_LOAN_PAYMENT_ADD. REC_LOAN_PAYMENT_MOD has its own helper and parser.
     */
    private LoanPaymentAddRequest requestRecLoanPaymentAdd(final String responseContent)
    {
        // LoanPaymentAddResponseParser yields a LoanPaymentAddRequest. The MOD counterpart uses
        // ReplyStatusResponseParser and returns LoanPaymentModifyRequest.
        final ExtendedMessage<LoanPaymentAddRequest> extendedMessage = (ExtendedMessage<LoanPaymentAddRequest>) new LoanPaymentAddResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs NICK_NAME_MOD.
     */
    private NickNameModResponse requestNickNameMod(final String responseContent)
    {
        // Only NICK_NAME_MOD reaches NickNameModResponseParser.
        final ExtendedMessage<NickNameModResponse> extendedMessage = (ExtendedMessage<NickNameModResponse>) new NickNameModResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PATTERN_BASED_PASSWORD_ADD.
     */
    private PatternPasswordAddResponse requestPatternPasswordAdd(final String responseContent)
    {
        // The pattern-based ADD and MOD cases use different handlers and body types:
        // PatternPasswordAddHandler here, and PasswordModHandler in the next helper.
        final ExtendedMessage<PatternPasswordAddResponse> extendedMessage = (ExtendedMessage<PatternPasswordAddResponse>) new PatternPasswordAddHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PATTERN_BASED_PASSWORD_MOD.
     */
    private PasswordModResponse requestPatternPasswordMod(final String responseContent)
    {
        // PasswordModHandler serves only the pattern-based MOD. PIN_BASED_PASSWORD_MOD goes
        // through PinPasswordChangeService.
        final ExtendedMessage<PasswordModResponse> extendedMessage = (ExtendedMessage<PasswordModResponse>) new PasswordModHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PFM_LOGIN. Unlike LOGIN, it writes nothing to the session.
     */
    private SignOnTokenInquiryResponse requestPfmLogin(final String responseContent)
    {
        // No other helper in this class builds SignOnTokenInquiryParser, and its result goes back
        // to send's caller untouched.
        final ExtendedMessage<SignOnTokenInquiryResponse> extendedMessage = (ExtendedMessage<SignOnTokenInquiryResponse>) new SignOnTokenInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PICHACK_CHEQUE_CONFIRM.
     */
    private PichackChequeConfirmResponse requestPichackChequeConfirm(final String responseContent)
    {
        // PichackChequeConfirmParser is built for PICHACK_CHEQUE_CONFIRM alone and yields a
        // PichackChequeConfirmResponse.
        final ExtendedMessage<PichackChequeConfirmResponse> extendedMessage = (ExtendedMessage<PichackChequeConfirmResponse>) new PichackChequeConfirmParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PICHACK_CHEQUE_INQUIRY_BY_HOLDER. The by-issuer inquiry uses a different parser and
     * body type.
     */
    private PichackChequeInquiryByHolderResponse requestPichackChequeInquiryByHolder(final String responseContent)
    {
        final ExtendedMessage<PichackChequeInquiryByHolderResponse> extendedMessage = (ExtendedMessage<PichackChequeInquiryByHolderResponse>) new PichackChequeInquiryByHolderParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PICHACK_CHEQUE_INQUIRY_BY_ISSUER.
     */
    private PichackChequeInquiryByIssuerResponse requestPichackChequeInquiryByIssuer(final String responseContent)
    {
        // The issuer inquiry parses with PichackChequeInquiryParser into
        // PichackChequeInquiryByIssuerResponse.
        final ExtendedMessage<PichackChequeInquiryByIssuerResponse> extendedMessage = (ExtendedMessage<PichackChequeInquiryByIssuerResponse>) new PichackChequeInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PICHACK_CHEQUE_REGISTER.
     */
    private PichackChequeRegisterResponse requestPichackChequeRegister(final String responseContent)
    {
        // PichackChequeRegisterParser turns PICHACK_CHEQUE_REGISTER content into a
        // PichackChequeRegisterResponse.
        final ExtendedMessage<PichackChequeRegisterResponse> extendedMessage = (ExtendedMessage<PichackChequeRegisterResponse>) new PichackChequeRegisterParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PICHACK_CHEQUE_TRANSFER.
     */
    private PichackChequeTransferResponse requestPichackChequeTransfer(final String responseContent)
    {
        // PICHACK_CHEQUE_TRANSFER is the only case that uses PichackChequeTransferResponseHandler.
        final ExtendedMessage<PichackChequeTransferResponse> extendedMessage = (ExtendedMessage<PichackChequeTransferResponse>) new PichackChequeTransferResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACCESS_PARAM_DEL. Its types are written fully qualified because they are not among the
     * imports.
     */
    private com.teldetra.mobile.client.AccessParamDeleteService requestAccessParamDelete(final String responseContent)
    {
        // The body type here is AccessParamDeleteService and the parser is
        // AccessParamDeleteResponseHandler. Both resolve to com.teldetra.mobile.client at compile
        // time, so importing them would not change behavior.
        final ExtendedMessage<com.teldetra.mobile.client.AccessParamDeleteService> extendedMessage = (ExtendedMessage<com.teldetra.mobile.client.AccessParamDeleteService>) new com.teldetra.mobile.client.AccessParamDeleteResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACCESS_PARAM_INQ.
     */
    private AccessParamInquiryRequest requestAccessParamInquiry(final String responseContent)
    {
        // AccessParamsHandler gives ACCESS_PARAM_INQ its AccessParamInquiryRequest body.
        final ExtendedMessage<AccessParamInquiryRequest> extendedMessage = (ExtendedMessage<AccessParamInquiryRequest>) new AccessParamsHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACCESS_PARAM_EDIT. The body type is written fully qualified because it is not
     * imported.
     */
    private com.teldetra.mobile.client.AccessParamEditResponse requestAccessParamEdit(final String responseContent)
    {
        // AccessParamEditHandler is imported but its body type is not. ACCESS_PARAM_EDIT is its
        // only caller here.
        final ExtendedMessage<com.teldetra.mobile.client.AccessParamEditResponse> extendedMessage = (ExtendedMessage<com.teldetra.mobile.client.AccessParamEditResponse>) new AccessParamEditHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACCESS_PARAM_ADD.
     */
    private AccessParamAddResponse requestAccessParamAdd(final String responseContent)
    {
        // ACCESS_PARAM_ADD is parsed by HelpLauncher, used here only as a parser, and its body is
        // AccessParamAddResponse.
        final ExtendedMessage<AccessParamAddResponse> extendedMessage = (ExtendedMessage<AccessParamAddResponse>) new HelpLauncher()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACTIVE_ACCOUNT, parsed by LoginService.
     */
    private AccountsWithStatusResponse requestActiveAccount(final String responseContent) throws DataException
    {
        // LoginService parses ACTIVE_ACCOUNT content, not LOGIN content; LOGIN goes through
        // AccountsPasswordStatusTask in requestLogin.
        final ExtendedMessage<AccountsWithStatusResponse> extendedMessage = (ExtendedMessage<AccountsWithStatusResponse>) new LoginService()
                .parse(responseContent);
        AppSession.getInstance();
        return extendedMessage.getBody();
    }

    /**
     * Backs LOGIN. This is the only helper that changes session state as well as returning the
     * body.
     */
    private SelectionIndexRequest requestLogin(final String responseContent) throws DataException
    {
        // AccountsPasswordStatusTask reads the LOGIN content into a SelectionIndexRequest, whose
        // getUsername feeds the session below.
        final ExtendedMessage<SelectionIndexRequest> extendedMessage = (ExtendedMessage<SelectionIndexRequest>) new AccountsPasswordStatusTask()
                .parse(responseContent);
        // The session is touched only after parsing succeeds, so a parse failure leaves the stored
        // username as it was.
        AppSession session = AppSession.getInstance();
        SelectionIndexRequest body = extendedMessage.getBody();
        // A null body throws NullPointerException here, before the username is set. The session
        // then keeps its previous username.
        session.setUsername(body.getUsername());
        // The same body that supplied the username is returned. For example, a body whose
        // getUsername gives "u1" leaves the session username as "u1", and send returns that body.
        return body;
    }

    /**
     * Backs ACH.
     */
    private AchTransferAddRequest requestAch(final String responseContent)
    {
        // ACH content is parsed by BalanceService, written fully qualified, into an
        // AchTransferAddRequest.
        final ExtendedMessage<AchTransferAddRequest> extendedMessage = (ExtendedMessage<AchTransferAddRequest>) new com.teldetra.mobile.client.BalanceService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_ACH_XFER_ADD.
     */
    private RecAchTransferAddEntity requestRecAchXferAdd(final String responseContent)
    {
        // SimpleStatusTask parses REC_ACH_XFER_ADD. REC_ACH_XFER_MOD uses
        // RequestStatusResponseBuilder with a different body type.
        final ExtendedMessage<RecAchTransferAddEntity> extendedMessage = (ExtendedMessage<RecAchTransferAddEntity>) new SimpleStatusTask()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACTIVATION_CODE. ACTIVATION has a separate parser and body type.
     */
    private ActivationTask requestActivationCode(final String responseContent)
    {
        // ACTIVATION_CODE's body type is ActivationTask, produced by ActivationInquiryTask;
        // neither class is used elsewhere in this class.
        final ExtendedMessage<ActivationTask> extendedMessage = (ExtendedMessage<ActivationTask>) new ActivationInquiryTask()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACTIVATION.
     */
    private ActivationResponse requestActivation(final String responseContent) throws DataException
    {
        // ACTIVATION is the first case in send. This helper's declared DataException is covered by
        // send's throws clause.
        final ExtendedMessage<ActivationResponse> extendedMessage = (ExtendedMessage<ActivationResponse>) new ActivationResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CARDS. This is the only helper declared to throw Exception, and it is why send must
     * declare Exception too.
     */
    private CardAccountInquiry requestCards(final String responseContent) throws Exception
    {
        // Any exception from CardsInquiryService's parse, checked or not, leaves both this helper
        // and send unchanged, since neither catches it.
        final ExtendedMessage<CardAccountInquiry> extendedMessage = (ExtendedMessage<CardAccountInquiry>) new CardsInquiryService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ATM_ACCOUNT_INQ.
     */
    private ActiveAccountsResponse requestAtmAccountInquiry(final String responseContent)
    {
        // CardsRequestBuilder yields ActiveAccountsResponse here, while ATM_ACCOUNT_MOD gets a
        // CardAccountsResponse from CardAccountConverter.
        final ExtendedMessage<ActiveAccountsResponse> extendedMessage = (ExtendedMessage<ActiveAccountsResponse>) new CardAccountsRequestBuilder()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ATM_ACCOUNT_MOD.
     */
    private CardAccountsResponse requestAtmAccountMod(final String responseContent)
    {
        // CardAccountConverter parses ATM_ACCOUNT_MOD content and serves no other case.
        final ExtendedMessage<CardAccountsResponse> extendedMessage = (ExtendedMessage<CardAccountsResponse>) new CardAccountConverter()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs both CHANGE_CARD_STATUS and CARD_ACCOUNT_MOD, so the two responses share one parser
     * and body type.
     */
    private CardAccountModResponse requestChangeCardStatus(final String responseContent)
    {
        final ExtendedMessage<CardAccountModResponse> extendedMessage = (ExtendedMessage<CardAccountModResponse>) new CardAccountModResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs BILL, the inquiry. BILL_ADD is parsed separately.
     */
    private BillInquiryResponse requestBill(final String responseContent)
    {
        // BillInquiryParser turns BILL content into a BillInquiryResponse.
        final ExtendedMessage<BillInquiryResponse> extendedMessage = (ExtendedMessage<BillInquiryResponse>) new BillInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs BILL_ADD, whose body is a TransactionResult.
     */
    private TransactionResult requestBillAdd(final String responseContent)
    {
        // AccountBalanceConverter parses BILL_ADD content, and no other helper in this class uses
        // it.
        final ExtendedMessage<TransactionResult> extendedMessage = (ExtendedMessage<TransactionResult>) new AccountBalanceConverter()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs BRANCH_INQ.
     */
    private BranchInquiry requestBranchInquiry(final String responseContent)
    {
        // BranchInquiryService parses BRANCH_INQ content into a BranchInquiry body.
        final ExtendedMessage<BranchInquiry> extendedMessage = (ExtendedMessage<BranchInquiry>) new BranchInquiryService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CARD2CARD_XFER_ADD. The batch submission
     * CARD2CARD_XFER_BATCH uses its own helper.
     */
    private CardTransferWithRecipientRequest requestCard2CardXfer(final String responseContent)
    {
        // CARD2CARD_XFER_ADD reaches this helper, not CARD2CARD_XFER. BalanceInquiryTask parses
        // the content into a CardTransferWithRecipientRequest.
        final ExtendedMessage<CardTransferWithRecipientRequest> extendedMessage = (ExtendedMessage<CardTransferWithRecipientRequest>) new BalanceInquiryTask()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs both CARD2CARD_XFER and CARD2CARD_XFER_BATCH_INQ, the payee inquiries.
     */
    private CardInquiryResponse requestCard2CardXferAdd(final String responseContent)
    {
        // CARD2CARD_XFER and CARD2CARD_XFER_BATCH_INQ reach this helper, not CARD2CARD_XFER_ADD,
        // and PayeeInquiryResponseBuilder is its parser.
        final ExtendedMessage<CardInquiryResponse> extendedMessage = (ExtendedMessage<CardInquiryResponse>) new PayeeInquiryResponseBuilder()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CARD2CARD_XFER_BATCH.
     */
    private BatchCardXferRequest requestCard2CardXferBatch(final String responseContent)
    {
        // CardFundTransferHandler parses CARD2CARD_XFER_BATCH, while the batch inquiry goes to
        // requestCard2CardXferAdd.
        final ExtendedMessage<BatchCardXferRequest> extendedMessage = (ExtendedMessage<BatchCardXferRequest>) new CardFundTransferHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CARDLESS_ADD.
     */
    private CardlessTransferAddRequest requestCardlessAdd(final String responseContent)
    {
        // LedgerBalanceResponseHandler parses CARDLESS_ADD, while CARDLESS_RMV uses
        // CardlessXferRevService.
        final ExtendedMessage<CardlessTransferAddRequest> extendedMessage = (ExtendedMessage<CardlessTransferAddRequest>) new LedgerBalanceResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CARDLESS_RMV.
     */
    private CardlessXferReversal requestCardlessRemove(final String responseContent)
    {
        // CardlessXferRevService turns CARDLESS_RMV content into a CardlessXferReversal.
        final ExtendedMessage<CardlessXferReversal> extendedMessage = (ExtendedMessage<CardlessXferReversal>) new CardlessXferRevService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs CHAKAVAK_CHEQUES_INQUIRY.
     */
    private ChakavakChequesInquiryResponse requestChakavakChequesInquiry(final String responseContent)
    {
        // ChakavakChequesParser is built for CHAKAVAK_CHEQUES_INQUIRY alone.
        final ExtendedMessage<ChakavakChequesInquiryResponse> extendedMessage = (ExtendedMessage<ChakavakChequesInquiryResponse>) new ChakavakChequesParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_XFER_DEL. REC_DEL, the generic delete, uses a different parser.
     */
    private RecXferDelRequest requestRecXferDel(final String responseContent)
    {
        final ExtendedMessage<RecXferDelRequest> extendedMessage = (ExtendedMessage<RecXferDelRequest>) new RecXferDeleteService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_XFER_INQ. REC_INQ is a separate type with its own body.
     */
    private TransferListResponse requestRecXferInquiry(final String responseContent)
    {
        // TransferListParser yields the TransferListResponse for REC_XFER_INQ.
        final ExtendedMessage<TransferListResponse> extendedMessage = (ExtendedMessage<TransferListResponse>) new TransferListParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs AUTO_CHARGE_ADD.
     */
    private TopupAutoChargeRegisterRequest requestAutoChargeAdd(final String responseContent)
    {
        // Each of the four AUTO_CHARGE cases builds a different parser: ADD here, then EDIT, DIS
        // and INQ below.
        final ExtendedMessage<TopupAutoChargeRegisterRequest> extendedMessage = (ExtendedMessage<TopupAutoChargeRegisterRequest>) new TopupAutoChargeRegisterParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs AUTO_CHARGE_EDIT, whose body type is TopupAutoChargeRegisterService.
     */
    private TopupAutoChargeRegisterService requestAutoChargeEdit(final String responseContent)
    {
        // TopupAutoChargeRegisterResponseHandler parses AUTO_CHARGE_EDIT. ADD uses
        // TopupAutoChargeRegisterParser, so the edit and add results differ in type.
        final ExtendedMessage<TopupAutoChargeRegisterService> extendedMessage = (ExtendedMessage<TopupAutoChargeRegisterService>) new TopupAutoChargeRegisterResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs AUTO_CHARGE_DIS.
     */
    private TopupAutoChargeUnregisterRequest requestAutoChargeDisable(final String responseContent)
    {
        // TopupAutoChargeUnregisterHandler parses AUTO_CHARGE_DIS into a
        // TopupAutoChargeUnregisterRequest.
        final ExtendedMessage<TopupAutoChargeUnregisterRequest> extendedMessage = (ExtendedMessage<TopupAutoChargeUnregisterRequest>) new TopupAutoChargeUnregisterHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs AUTO_CHARGE_INQ.
     */
    private TopupAutoChargeRegisterInquiryResponse requestAutoChargeInquiry(final String responseContent)
    {
        // TopupRegistrationRequestsInquiry yields the TopupAutoChargeRegisterInquiryResponse for
        // AUTO_CHARGE_INQ.
        final ExtendedMessage<TopupAutoChargeRegisterInquiryResponse> extendedMessage = (ExtendedMessage<TopupAutoChargeRegisterInquiryResponse>) new TopupRegistrationRequestsInquiry()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_DEL.
     */
    private RecordDeleteRequest requestRecDel(final String responseContent)
    {
        // ServiceResponseHandler parses the generic REC_DEL, while REC_XFER_DEL goes to
        // RecXferDeleteService.
        final ExtendedMessage<RecordDeleteRequest> extendedMessage = (ExtendedMessage<RecordDeleteRequest>) new ServiceResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_INQ.
     */
    private RecurringTransferList requestRecInquiry(final String responseContent)
    {
        // RecurringServicesService turns REC_INQ content into a RecurringTransferList.
        final ExtendedMessage<RecurringTransferList> extendedMessage = (ExtendedMessage<RecurringTransferList>) new RecurringServicesService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PIN_BASED_PASSWORD_ADD.
     */
    private PinPasswordAddRequest requestPinPasswordAdd(final String responseContent)
    {
        // DefaultResponseHandler is the parser for PIN_BASED_PASSWORD_ADD and for no other case
        // here.
        final ExtendedMessage<PinPasswordAddRequest> extendedMessage = (ExtendedMessage<PinPasswordAddRequest>) new DefaultResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs PIN_BASED_PASSWORD_MOD.
     */
    private PinPasswordChangeRequest requestPinPasswordMod(final String responseContent)
    {
        // PinPasswordChangeService parses PIN_BASED_PASSWORD_MOD into a PinPasswordChangeRequest.
        final ExtendedMessage<PinPasswordChangeRequest> extendedMessage = (ExtendedMessage<PinPasswordChangeRequest>) new PinPasswordChangeService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_ACH_XFER_MOD.
     */
    private AchTransferModResponseTask requestRecAchXferMod(final String responseContent)
    {
        // RequestStatusResponseBuilder produces the body typed AchTransferModResponseTask.
        final ExtendedMessage<AchTransferModResponseTask> extendedMessage = (ExtendedMessage<AchTransferModResponseTask>) new RequestStatusResponseBuilder()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_LOAN_PAYMENT_MOD.
     */
    private LoanPaymentModifyRequest requestRecLoanPaymentMod(final String responseContent)
    {
        // ReplyStatusResponseParser is used only for REC_LOAN_PAYMENT_MOD.
        final ExtendedMessage<LoanPaymentModifyRequest> extendedMessage = (ExtendedMessage<LoanPaymentModifyRequest>) new ReplyStatusResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_TRANSFER_MOD. It returns the same TransferModResponse as REC_XFER_MOD but through
     * a different parser, so the two cases cannot be merged by type alone.
     */
    private TransferModResponse requestRecTransferMod(final String responseContent)
    {
        // BasicResponseParser is also what requestRecXferMod builds, and both helpers return
        // TransferModResponse. REC_TRANSFER_MOD and REC_XFER_MOD therefore turn the same content
        // into the same result.
        final ExtendedMessage<TransferModResponse> extendedMessage = (ExtendedMessage<TransferModResponse>) new BasicResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_XFER.
     */
    private TransferAddResponseTask requestRecXfer(final String responseContent)
    {
        // TransferAddResponseBuilderTask parses REC_XFER into a TransferAddResponseTask, while
        // REC_XFER_MOD goes through BasicResponseParser.
        final ExtendedMessage<TransferAddResponseTask> extendedMessage = (ExtendedMessage<TransferAddResponseTask>) new TransferAddResponseBuilderTask()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs REC_XFER_MOD, parsed by BasicResponseParser like REC_TRANSFER_MOD.
     */
    private TransferModResponse requestRecXferMod(final String responseContent)
    {
        final ExtendedMessage<TransferModResponse> extendedMessage = (ExtendedMessage<TransferModResponse>) new BasicResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs RTGS.
     */
    private RtgsTransferAddRequest requestRtgs(final String responseContent)
    {
        // AccountBalanceResponseParser parses RTGS content into an RtgsTransferAddRequest, and no
        // other case uses it.
        final ExtendedMessage<RtgsTransferAddRequest> extendedMessage = (ExtendedMessage<RtgsTransferAddRequest>) new AccountBalanceResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs SAYAD_CHEQUE_INFO.
     */
    private SayadChequeInfoResponse requestSayadChequeInfo(final String responseContent)
    {
        // SayadChequeInfoParser turns SAYAD_CHEQUE_INFO content into a SayadChequeInfoResponse.
        final ExtendedMessage<SayadChequeInfoResponse> extendedMessage = (ExtendedMessage<SayadChequeInfoResponse>) new SayadChequeInfoParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs SECOND_PASSWORD_MOD.
     */
    private SecondPasswordModService requestSecondPasswordMod(final String responseContent)
    {
        // StatusResponseParser produces the SecondPasswordModService body for SECOND_PASSWORD_MOD.
        final ExtendedMessage<SecondPasswordModService> extendedMessage = (ExtendedMessage<SecondPasswordModService>) new StatusResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs all three SVC_SEC_AUTH_METHOD_MOD variants, which share one body shape.
     */
    private SecAuthMethodHolder requestSecAuthMethodMod(final String responseContent)
    {
        // AuthMethodInquiryParser parses the responses for all three of the SPD, OTP and SMS
        // labels.
        final ExtendedMessage<SecAuthMethodHolder> extendedMessage = (ExtendedMessage<SecAuthMethodHolder>) new AuthMethodInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs both STATEMENT_DETAIL and STATEMENT_CUSTOM_DETAIL.
     */
    private AccountStatementResponse requestStatementDetail(final String responseContent)
    {
        // For example, send(content, STATEMENT_CUSTOM_DETAIL) builds a StatementResponseHandler
        // here exactly as STATEMENT_DETAIL does and returns an AccountStatementResponse.
        final ExtendedMessage<AccountStatementResponse> extendedMessage = (ExtendedMessage<AccountStatementResponse>) new StatementResponseHandler()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs TOPUP_ADD.
     */
    private PurchaseAddRequest requestTopupAdd(final String responseContent)
    {
        // PurchaseAddService parses TOPUP_ADD into a PurchaseAddRequest.
        final ExtendedMessage<PurchaseAddRequest> extendedMessage = (ExtendedMessage<PurchaseAddRequest>) new PurchaseAddService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs SVC_VERIFY_OTP_SMS.
     */
    private OtpSmsVerifyService requestVerifyOtpSms(final String responseContent)
    {
        // AccountStatusResponseParser produces the OtpSmsVerifyService body for
        // SVC_VERIFY_OTP_SMS.
        final ExtendedMessage<OtpSmsVerifyService> extendedMessage = (ExtendedMessage<OtpSmsVerifyService>) new AccountStatusResponseParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs QUICK_XFER_ADD, whose body is a BalanceInquiryResponse.
     */
    private BalanceInquiryResponse requestQuickXferAdd(final String responseContent)
    {
        // BalanceInquiryParser yields the BalanceInquiryResponse for QUICK_XFER_ADD.
        final ExtendedMessage<BalanceInquiryResponse> extendedMessage = (ExtendedMessage<BalanceInquiryResponse>) new BalanceInquiryParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs NOTIFICATION_MOD.
     */
    private NotificationModRequest requestNotificationMod(final String responseContent)
    {
        // NotificationModService turns NOTIFICATION_MOD content into a NotificationModRequest.
        final ExtendedMessage<NotificationModRequest> extendedMessage = (ExtendedMessage<NotificationModRequest>) new NotificationModService()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Backs ACCOUNT_INFO.
     */
    private AccountInfoResponse requestAccountInfo(final String responseContent)
    {
        // AccountInfoParser turns ACCOUNT_INFO content into an AccountInfoResponse.
        final ExtendedMessage<AccountInfoResponse> extendedMessage = (ExtendedMessage<AccountInfoResponse>) new AccountInfoParser()
                .parse(responseContent);
        return extendedMessage.getBody();
    }

    /**
     * Maps each request type to its parser and returns the typed body. Every helper's return type
     * must extend AbstractStatusData for its case to compile. A new request type needs both a
     * helper and a case here, or it reaches default and yields null.
     */
    public AbstractStatusData send(final String responseContent, final RequestType requestType) throws Exception
    {
        // Switching on a null requestType throws NullPointerException before any case runs.
        switch (requestType)
        {

            // Case order has no effect on the result. Each label returns straight from its helper,
            // so the only fall-through is where labels are stacked.
            case ACTIVATION:
                return requestActivation(responseContent);
            case ACTIVATION_CODE:
                return requestActivationCode(responseContent);
            case KEY_EXCHANGE:
                // KEY_EXCHANGE and INSURANCE both end in BalanceInquiryHandler, so the same
                // content gives the same ResultDetails.
                return requestKeyExchange(responseContent);
            case LOGIN:
                // Once this returns, AppSession already holds the body's username. A LOGIN that
                // throws leaves the session as it was.
                return requestLogin(responseContent);
            case ACTIVE_ACCOUNT:
                return requestActiveAccount(responseContent);
            case CHEQUE_STATUS_INQUIRY:
                return requestChequeStatusInquiry(responseContent);
            case CHAKAVAK_CHEQUES_INQUIRY:
                return requestChakavakChequesInquiry(responseContent);
            case INSURANCE:
                return requestInsurance(responseContent);
            case BILL:
                return requestBill(responseContent);
            case BILL_ADD:
                return requestBillAdd(responseContent);
            case ACCOUNT_INFO:
                return requestAccountInfo(responseContent);
            case CONTACT_INFO:
                return requestContactInfo(responseContent);
            case QUICK_XFER_ADD:
                return requestQuickXferAdd(responseContent);
            case CARD2CARD_XFER_BATCH:
                return requestCard2CardXferBatch(responseContent);
            // The two cases fall through to one helper, so both responses are parsed the same way.
            case CARD2CARD_XFER:
            case CARD2CARD_XFER_BATCH_INQ:
                // For example, send(content, CARD2CARD_XFER_BATCH_INQ) returns a
                // CardInquiryResponse from PayeeInquiryResponseBuilder, the same type
                // CARD2CARD_XFER gets.
                return requestCard2CardXferAdd(responseContent);
            case CARD2CARD_XFER_ADD:
                // Go by the label: CARD2CARD_XFER_ADD calls requestCard2CardXfer, the helper
                // without Add in its name.
                return requestCard2CardXfer(responseContent);
            case CARDLESS_ADD:
                return requestCardlessAdd(responseContent);
            case CARDLESS_RMV:
                return requestCardlessRemove(responseContent);
            case STATEMENT_DETAIL:
                return requestStatementDetail(responseContent);
            // This case deliberately repeats the STATEMENT_DETAIL mapping.
            case STATEMENT_CUSTOM_DETAIL:
                return requestStatementDetail(responseContent);
            case PFM_LOGIN:
                return requestPfmLogin(responseContent);
            case SECOND_PASSWORD_MOD:
                return requestSecondPasswordMod(responseContent);
            case EXTERNAL_IBAN_INQ:
                return requestExternalIbanInquiry(responseContent);
            case ACH:
                return requestAch(responseContent);
            case REC_ACH_XFER_ADD:
                return requestRecAchXferAdd(responseContent);
            // Detail and list inquiries share one body type.
            case LOAN_LIST_INQUIRY:
            case LOAN_LIST_DETAIL_INQUIRY:
                return requestLoanList(responseContent);
            case AUTO_CHARGE_INQ:
                return requestAutoChargeInquiry(responseContent);
            case REC_INQ:
                return requestRecInquiry(responseContent);
            case REC_DEL:
                return requestRecDel(responseContent);
            case REC_ACH_XFER_MOD:
                return requestRecAchXferMod(responseContent);
            case REC_LOAN_PAYMENT_MOD:
                return requestRecLoanPaymentMod(responseContent);
            case REC_TRANSFER_MOD:
                // REC_TRANSFER_MOD and REC_XFER_MOD reach different helpers that build the same
                // parser class.
                return requestRecTransferMod(responseContent);
            case ATM_ACCOUNT_INQ:
                return requestAtmAccountInquiry(responseContent);
            case ATM_ACCOUNT_MOD:
                return requestAtmAccountMod(responseContent);
            case CHANGE_STATUS_INQ:
                return requestChangeStatusInquiry(responseContent);
            case CHANGE_STATUS_ACT:
                return requestChangeStatusAct(responseContent);
            case CHANGE_STATUS_MOD:
                return requestChangeStatusMod(responseContent);
            case CHANGE_STATUS_EXT:
                return requestChangeStatusExt(responseContent);
            case LOAN_INSTALLMENTS_INQUIRY:
                return requestLoanInstallments(responseContent);

            case LOAN_ADD:
                return requestLoanAdd(responseContent);

            case REC_LOAN_PAYMENT_ADD:
                return requestRecLoanPaymentAdd(responseContent);

            case FACILITY_INQ:
                return requestFacilityInquiry(responseContent);
            case REC_XFER:
                return requestRecXfer(responseContent);
            case REC_XFER_MOD:
                return requestRecXferMod(responseContent);

            case RTGS:
                return requestRtgs(responseContent);

            case ACCESS_PARAM_DEL:
                return requestAccessParamDelete(responseContent);

            case ACCESS_PARAM_INQ:
                return requestAccessParamInquiry(responseContent);

            case ACCESS_PARAM_EDIT:
                return requestAccessParamEdit(responseContent);

            case ACCESS_PARAM_ADD:
                return requestAccessParamAdd(responseContent);

            case CHEQUE_ORDER:
                return requestChequeOrder(responseContent);

            case FIRST_PASSWORD_MOD:
                return requestFirstPasswordMod(responseContent);

            case CARDS:
                // Every helper's exceptions leave send uncaught, this helper's declared Exception
                // included.
                return requestCards(responseContent);

            case CHANGE_CARD_STATUS:
                return requestChangeCardStatus(responseContent);

            // This case reuses the CHANGE_CARD_STATUS helper.
            case CARD_ACCOUNT_MOD:
                return requestChangeCardStatus(responseContent);

            case TRACKING_TRANSACTION:
                return requestTrackingTransaction(responseContent);

            case NICK_NAME_MOD:
                return requestNickNameMod(responseContent);

            case BRANCH_INQ:
                return requestBranchInquiry(responseContent);
            case NOTIFICATION_MOD:
                return requestNotificationMod(responseContent);
            case REC_XFER_DEL:
                return requestRecXferDel(responseContent);
            case REC_XFER_INQ:
                return requestRecXferInquiry(responseContent);

            case TOPUP_ADD:
                return requestTopupAdd(responseContent);

            case AUTO_CHARGE_ADD:
                return requestAutoChargeAdd(responseContent);
            case AUTO_CHARGE_EDIT:
                return requestAutoChargeEdit(responseContent);
            case AUTO_CHARGE_DIS:
                return requestAutoChargeDisable(responseContent);

            case PIN_BASED_PASSWORD_ADD:
                return requestPinPasswordAdd(responseContent);

            case PIN_BASED_PASSWORD_MOD:
                return requestPinPasswordMod(responseContent);

            case PATTERN_BASED_PASSWORD_ADD:
                return requestPatternPasswordAdd(responseContent);

            case PATTERN_BASED_PASSWORD_MOD:
                return requestPatternPasswordMod(responseContent);

            case IBAN_PAYMENT_REASONS_INQUIRY:
                return requestIbanPaymentReasonsInquiry(responseContent);

            case SVC_VERIFY_OTP_SMS:
                return requestVerifyOtpSms(responseContent);

            // All three variants fall through to one helper.
            case SVC_SEC_AUTH_METHOD_MOD_SPD:
            case SVC_SEC_AUTH_METHOD_MOD_OTP:
            case SVC_SEC_AUTH_METHOD_MOD_SMS:
                // For example, send(content, SVC_SEC_AUTH_METHOD_MOD_OTP) returns the same
                // SecAuthMethodHolder type that the SMS and SPD labels get.
                return requestSecAuthMethodMod(responseContent);

            case PICHACK_CHEQUE_REGISTER:
                return requestPichackChequeRegister(responseContent);

            case PICHACK_CHEQUE_CONFIRM:
                return requestPichackChequeConfirm(responseContent);

            case PICHACK_CHEQUE_TRANSFER:
                return requestPichackChequeTransfer(responseContent);

            case PICHACK_CHEQUE_INQUIRY_BY_HOLDER:
                return requestPichackChequeInquiryByHolder(responseContent);

            case PICHACK_CHEQUE_INQUIRY_BY_ISSUER:
                return requestPichackChequeInquiryByIssuer(responseContent);

            case SAYAD_CHEQUE_INFO:
                return requestSayadChequeInfo(responseContent);
            // Request types without a case here return null rather than throwing, so callers must
            // check for it.
            default:
                return null;
        }
    }

}
