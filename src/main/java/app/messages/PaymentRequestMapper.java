/*
 * Converts in both directions between outgoing banking request objects and request-log model
 * records. It covers card transfers and inquiries, quick transfers, account and facility
 * inquiries, bills, cardless withdrawals, top-ups, loans, insurance, ACH, RTGS and external IBAN
 * inquiries. toModel takes a request plus its message type, checks that the request has the
 * runtime class the type demands, and hands it to a private helper that validates required fields
 * and copies them into a new log. toService reads the type from a log and runs the reverse helper
 * to rebuild a request. The class has no fields, so calls share no state, except that the two
 * recurring-payment model helpers read a period label through the application context held by
 * MessageFlowManager. Every validation failure is raised as IllegalArgumentException, with
 * type-mismatch messages built by the two describe helpers.
 */
package app.messages;

import androidx.fragment.app.FragmentActivity;

import app.session.MessageFlowManager;
import app.common.BaseRequest;
import app.common.Frequency;

import com.teldetra.mb.android.dao.model.AccountInfoLog;
import com.teldetra.mb.android.dao.model.AchRecRequestLog;
import com.teldetra.mb.android.dao.model.AchRequestLog;
import com.teldetra.mb.android.dao.model.BillAddLog;
import com.teldetra.mb.android.dao.model.Card2CardAddLog;
import com.teldetra.mb.android.dao.model.Card2CardBatchAddLog;
import com.teldetra.mb.android.dao.model.Card2CardBatchInquiryLog;
import com.teldetra.mb.android.dao.model.Card2CardTransferLog;
import com.teldetra.mb.android.dao.model.CardlessAddLog;
import com.teldetra.mb.android.dao.model.ExternalIbanInquiryLog;
import com.teldetra.mb.android.dao.model.FacilityInquiryLog;
import com.teldetra.mb.android.dao.model.InsuranceRequestLog;
import com.teldetra.mb.android.dao.model.LoanAddLog;
import com.teldetra.mb.android.dao.model.LoanRecordAddLog;
import com.teldetra.mb.android.dao.model.QuickTransferRequestLog;
import com.teldetra.mb.android.dao.model.RequestLog;
import com.teldetra.mb.android.dao.model.RtgsRequestLog;
import com.teldetra.mb.android.dao.model.TopupRequestLog;
import com.teldetra.mb.android.ui.application.BaseApplication;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AchFundTransfer;
import com.teldetra.mobile.client.AchFundTransferRequest;
import com.teldetra.mobile.client.AuthenticationRequest;
import com.teldetra.mobile.client.AccountInfoRequest;
import com.teldetra.mobile.client.BatchCardTransferRequest;
import com.teldetra.mobile.client.BillPaymentRequest;
import com.teldetra.mobile.client.CardTransferRequest;
import com.teldetra.mobile.client.CardTransferRequest2;
import com.teldetra.mobile.client.CardlessXferAddRequest;
import com.teldetra.mobile.client.ExternalIbanInquiryRequest;
import com.teldetra.mobile.client.FacilityPaymentRequest;
import com.teldetra.mobile.client.FundTransferDetails;
import com.teldetra.mobile.client.InsurancePayRequest;
import com.teldetra.mobile.client.LoanByIdAddRequest;
import com.teldetra.mobile.client.PayeeDetails;
import com.teldetra.mobile.client.PurchaseRequest;
import com.teldetra.mobile.client.RecAchTransferAddRequest;
import com.teldetra.mobile.client.RecAchXferModRequest;
import com.teldetra.mobile.client.RecLoanPaymentAddRequest;
import com.teldetra.mobile.client.RecLoanPaymentRequest;
import com.teldetra.mobile.client.RtgsFundTransfer;
import com.teldetra.mobile.client.RtgsXferAddRequest;
import com.teldetra.mobile.client.TransferAddRequest;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

import java.io.Serializable;

/**
 * Stateless mapper: it declares no instance fields, so serialising an instance carries no data,
 * and the result of each call depends only on its argument and, for recurring payments, the
 * application properties.
 */
@SuppressWarnings("ALL")
public class PaymentRequestMapper implements Serializable {

    /**
     * Source and destination card numbers are required. The details' getSourceAccountNumber() is the
     * source side: it is stored as accountNumber, and toCardInquiryRequest writes it back through
     * setSourceAccountNo.
     */
    private Card2CardTransferLog toCardInquiryModel(CardTransferRequest2 request) {
        // Precondition: getAmountInfo() must be non-null, because only the two card numbers inside
        // it are checked.
        FundTransferDetails details = request.getAmountInfo();
        // An empty string is treated as missing, the same as null; the card numbers are the
        // details' source account and destination account strings.
        if (details.getSourceAccount() == null || details.getSourceAccount().length() == 0) {
            throw new IllegalArgumentException("Card inquiry request should have a valid source card number");
        }
        if (details.getDestinationAccountNo() == null || details.getDestinationAccountNo().length() == 0) {
            throw new IllegalArgumentException("Card inquiry request should have a valid destination card number");
        }

        // Account numbers, customer numbers, request id and amount are copied without checks and
        // may be null; only the two card numbers are guaranteed non-empty in the resulting log.
        Card2CardTransferLog result = new Card2CardTransferLog(true);
        result.accountNumber = details.getSourceAccountNumber();
        result.destinationAccountNumber = details.getDestinationAccountNumber();
        result.sourceCustomerNo = details.getSourceCustomerNo();
        result.destinationCustomerNo = details.getDestinationCustomerNo();
        result.sourceCardNo = details.getSourceAccount();
        result.destinationCardNo = details.getDestinationAccountNo();
        result.requestId = details.getRequestId();
        result.amount = details.getAmount();

        return result;
    }

    /**
     * Each case confirms that the request has the class its type requires and then delegates, so a
     * helper never receives a mismatched cast. A type with no case here falls out of the switch
     * and returns null instead of throwing. Failures raised inside the helpers propagate
     * unchanged. Example: type ACH with a TransferAddRequest throws "For request service of type
     * ACH, request service should be an instance of AchFundTransferRequest".
     */
    public RequestLog toModel(BaseRequest service, RequestType type) throws IllegalArgumentException {
        // One check covers both nulls; describeServiceError tests service first, so when both are
        // null the message names the service.
        if (type == null || service == null) {
            throw new IllegalArgumentException(describeServiceError(type, service, null));
        }

        RequestLog result = null;
        switch (type) {
            // CARD2CARD_XFER and CARD2CARD_XFER_BATCH_INQ accept the same request class and read
            // the same fields; they differ only in which log class is produced.
            case CARD2CARD_XFER:
                if (!(service instanceof CardTransferRequest2)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, CardTransferRequest2.class));
                }
                result = toCardInquiryModel((CardTransferRequest2) service);
                break;
            case CARD2CARD_XFER_BATCH_INQ:
                if (!(service instanceof CardTransferRequest2)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, CardTransferRequest2.class));
                }
                result = toCardInquiryBatchModel((CardTransferRequest2) service);
                break;
            // The add case expects the CardTransferRequest wrapper, whose card selection carries
            // the fund-transfer details.
            case CARD2CARD_XFER_ADD:
                if (!(service instanceof CardTransferRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, CardTransferRequest.class));
                }
                result = toCardTransferModel((CardTransferRequest) service);
                break;
            // A batch request is logged from its first card only; see toCardBatchTransferModel.
            case CARD2CARD_XFER_BATCH:
                if (!(service instanceof BatchCardTransferRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, BatchCardTransferRequest.class));
                }
                result = toCardBatchTransferModel((BatchCardTransferRequest) service);
                break;
            // Quick transfers carry both account numbers as AuthenticationRequest channels rather
            // than as plain strings.
            case QUICK_XFER_ADD:
                if (!(service instanceof TransferAddRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, TransferAddRequest.class));
                }
                result = toXferModel((TransferAddRequest) service);
                break;
            case ACCOUNT_INFO:
                if (!(service instanceof AccountInfoRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, AccountInfoRequest.class));
                }
                result = toAccountInquiryModel((AccountInfoRequest) service);
                break;
            case FACILITY_INQ:
                if (!(service instanceof FacilityPaymentRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, FacilityPaymentRequest.class));
                }
                result = toFacilityInquiryModel((FacilityPaymentRequest) service);
                break;
            case BILL_ADD:
                if (!(service instanceof BillPaymentRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, BillPaymentRequest.class));
                }
                result = toBillPaymentModel((BillPaymentRequest) service);
                break;
            case CARDLESS_ADD:
                if (!(service instanceof CardlessXferAddRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, CardlessXferAddRequest.class));
                }
                result = toCardlessModel((CardlessXferAddRequest) service);
                break;
            case TOPUP_ADD:
                if (!(service instanceof PurchaseRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, PurchaseRequest.class));
                }
                result = toTopupModel((PurchaseRequest) service);
                break;
            case LOAN_ADD:
                if (!(service instanceof LoanByIdAddRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, LoanByIdAddRequest.class));
                }
                result = toLoanPaymentModel((LoanByIdAddRequest) service);
                break;
            // Recurring loan and recurring ACH requests hold their data in an entity that the
            // helpers cast to a concrete class, so a wrong entity class fails with
            // ClassCastException rather than IllegalArgumentException.
            case REC_LOAN_PAYMENT_ADD:
                if (!(service instanceof RecLoanPaymentAddRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, RecLoanPaymentAddRequest.class));
                }
                result = toLoanRecModel((RecLoanPaymentAddRequest) service);
                break;
            case INSURANCE:
                if (!(service instanceof InsurancePayRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, InsurancePayRequest.class));
                }
                result = toInsuranceModel((InsurancePayRequest) service);
                break;
            // One-off ACH, as opposed to REC_ACH_XFER_ADD, which goes through toAchRecModel.
            case ACH:
                if (!(service instanceof AchFundTransferRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, AchFundTransferRequest.class));

                }
                result = toAchModel((AchFundTransferRequest) service);
                break;
            case RTGS:
                if (!(service instanceof RtgsXferAddRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, RtgsXferAddRequest.class));

                }
                result = toRtgsModel((RtgsXferAddRequest) service);
                break;
            case EXTERNAL_IBAN_INQ:
                if (!(service instanceof ExternalIbanInquiryRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, ExternalIbanInquiryRequest.class));

                }
                result = toExternalIbanModel((ExternalIbanInquiryRequest) service);
                break;
            // The recurring ACH case also resolves a period label from application properties, so
            // it needs a live activity context.
            case REC_ACH_XFER_ADD:
                if (!(service instanceof RecAchTransferAddRequest)) {
                    throw new IllegalArgumentException(describeServiceError(type, service, RecAchTransferAddRequest.class));
                }
                result = toAchRecModel((RecAchTransferAddRequest) service);
                break;

        }
        // Null here means the type matched none of the cases above.
        return result;
    }

    /**
     * This is the reverse of toModel, but the type comes from the log itself. A log whose class
     * disagrees with its type is rejected before any field is read. A type with no case returns
     * null. A rebuilt request holds only what the log stored, and every other field keeps the
     * fresh object's defaults.
     */
    public BaseRequest toService(RequestLog requestModel) throws IllegalArgumentException {
        // A null log and a null type share one check; describeModelError tells them apart in the
        // message.
        if (requestModel == null || requestModel.getType() == null) {
            throw new IllegalArgumentException(describeModelError(requestModel, null));
        }

        BaseRequest result = null;
        switch (requestModel.getType()) {
            case QUICK_XFER_ADD:
                if (!(requestModel instanceof QuickTransferRequestLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, QuickTransferRequestLog.class));
                }
                result = toXferRequest((QuickTransferRequestLog) requestModel);
                break;
            case CARD2CARD_XFER_ADD:
                if (!(requestModel instanceof Card2CardAddLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, Card2CardAddLog.class));
                }
                result = toCardTransferRequest((Card2CardAddLog) requestModel);
                break;
            // Both the single and the batch add types are rebuilt as a single CardTransferRequest
            // by the same helper, provided the log is a Card2CardAddLog.
            case CARD2CARD_XFER_ADD_BATCH:
                if (!(requestModel instanceof Card2CardAddLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, Card2CardAddLog.class));
                }
                result = toCardTransferRequest((Card2CardAddLog) requestModel);
                break;
            // Inquiry logs become a bare CardTransferRequest2 whose only content is its amount
            // info.
            case CARD2CARD_XFER:
                if (!(requestModel instanceof Card2CardTransferLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, Card2CardTransferLog.class));
                }
                result = toCardInquiryRequest((Card2CardTransferLog) requestModel);
                break;
            case CARD2CARD_XFER_BATCH_INQ:
                if (!(requestModel instanceof Card2CardBatchInquiryLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, Card2CardTransferLog.class));
                }
                result = toCardInquiryBatchRequest((Card2CardBatchInquiryLog) requestModel);
                break;
            case ACCOUNT_INFO:
                if (!(requestModel instanceof AccountInfoLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, AccountInfoLog.class));
                }
                result = toAccountInquiryRequest((AccountInfoLog) requestModel);
                break;
            case BILL_ADD:
                if (!(requestModel instanceof BillAddLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, BillAddLog.class));
                }
                result = toBillPaymentRequest((BillAddLog) requestModel);
                break;
            case CARDLESS_ADD:
                if (!(requestModel instanceof CardlessAddLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, CardlessAddLog.class));
                }
                result = toCardlessRequest((CardlessAddLog) requestModel);
                break;
            case TOPUP_ADD:
                if (!(requestModel instanceof TopupRequestLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, TopupRequestLog.class));
                }
                result = toTopupRequest((TopupRequestLog) requestModel);
                break;
            case FACILITY_INQ:
                if (!(requestModel instanceof FacilityInquiryLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, FacilityInquiryLog.class));
                }
                result = toFacilityInquiryRequest((FacilityInquiryLog) requestModel);
                break;
            case LOAN_ADD:
                if (!(requestModel instanceof LoanAddLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, LoanAddLog.class));
                }
                result = toLoanPaymentRequest((LoanAddLog) requestModel);
                break;
            case INSURANCE:
                if (!(requestModel instanceof InsuranceRequestLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, InsuranceRequestLog.class));
                }
                result = toInsuranceRequest((InsuranceRequestLog) requestModel);
                break;
            // ACH and ACH_REC rebuild different request classes: a one-off AchFundTransferRequest,
            // or a recurring RecAchTransferAddRequest whose frequency is recovered from the stored
            // label.
            case ACH:
                if (!(requestModel instanceof AchRequestLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, AchRequestLog.class));
                }
                result = toAchRequest((AchRequestLog) requestModel);
                break;
            case ACH_REC:
                if (!(requestModel instanceof AchRecRequestLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, AchRecRequestLog.class));
                }
                result = toAchRecRequest((AchRecRequestLog) requestModel);
                break;
            case RTGS:
                if (!(requestModel instanceof RtgsRequestLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, RtgsRequestLog.class));
                }
                result = toRtgsRequest((RtgsRequestLog) requestModel);
                break;
            case EXTERNAL_IBAN_INQ:
                if (!(requestModel instanceof ExternalIbanInquiryLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, ExternalIbanInquiryLog.class));
                }
                result = toExternalIbanRequest((ExternalIbanInquiryLog) requestModel);
                break;
            // LOAN_REC_ADD rebuilds a recurring loan request from a LoanRecordAddLog.
            case LOAN_REC_ADD:
                if (!(requestModel instanceof LoanRecordAddLog)) {
                    throw new IllegalArgumentException(describeModelError(requestModel, LoanAddLog.class));
                }
                result = toLoanRecRequest((LoanRecordAddLog) requestModel);
                break;
        }
        // Null here means the log's type matched none of the cases above.
        return result;
    }

    /**
     * The details sit inside the card selection, so getCardSelection() and its amount info must
     * both be non-null before the checks can run. The same eight fields as the inquiry mappers are
     * copied, with the source account going to sourceAccountNumber rather than accountNumber.
     */
    private Card2CardAddLog toCardTransferModel(CardTransferRequest request) {
        FundTransferDetails details = request.getCardSelection().getAmountInfo();
        if (details.getSourceAccount() == null || details.getSourceAccount().length() == 0) {
            throw new IllegalArgumentException("Card fund transfer request should have a valid fund transfer with source account number");
        }
        if (details.getDestinationAccountNo() == null || details.getDestinationAccountNo().length() == 0) {
            throw new IllegalArgumentException("Card fund transfer request should have a valid fund transfer with destination account number");
        }
        Card2CardAddLog result = new Card2CardAddLog(true);
        result.sourceAccountNumber = details.getSourceAccountNumber();
        result.destinationAccountNumber = details.getDestinationAccountNumber();
        result.sourceCustomerNo = details.getSourceCustomerNo();
        result.destinationCustomerNo = details.getDestinationCustomerNo();
        result.sourceCardNo = details.getSourceAccount();
        result.destinationCardNo = details.getDestinationAccountNo();
        result.requestId = details.getRequestId();
        result.amount = details.getAmount();
        return result;
    }

    /**
     * Only the first entry of getCards() is read, and the remaining cards leave no trace in the
     * log. An empty list makes get(0) throw before any card number is checked.
     */
    private Card2CardBatchAddLog toCardBatchTransferModel(BatchCardTransferRequest request) {
        FundTransferDetails details = request.getCards().get(0).getAmountInfo();
        if (details.getSourceAccount() == null || details.getSourceAccount().length() == 0) {
            throw new IllegalArgumentException("Card fund transfer request should have a valid fund transfer with source account number");
        }
        if (details.getDestinationAccountNo() == null || details.getDestinationAccountNo().length() == 0) {
            throw new IllegalArgumentException("Card fund transfer request should have a valid fund transfer with destination account number");
        }
        // Field copies match toCardTransferModel one for one, so a field added there belongs here
        // too.
        Card2CardBatchAddLog result = new Card2CardBatchAddLog(true);
        result.sourceAccountNumber = details.getSourceAccountNumber();
        result.destinationAccountNumber = details.getDestinationAccountNumber();
        result.sourceCustomerNo = details.getSourceCustomerNo();
        result.destinationCustomerNo = details.getDestinationCustomerNo();
        result.sourceCardNo = details.getSourceAccount();
        result.destinationCardNo = details.getDestinationAccountNo();
        result.requestId = details.getRequestId();
        result.amount = details.getAmount();
        return result;
    }

    /**
     * Checks and copies are identical to toCardInquiryModel; only the log class differs, so the
     * two need to change together.
     */
    private Card2CardBatchInquiryLog toCardInquiryBatchModel(CardTransferRequest2 request) {
        FundTransferDetails details = request.getAmountInfo();
        if (details.getSourceAccount() == null || details.getSourceAccount().length() == 0) {
            throw new IllegalArgumentException("Card inquiry request should have a valid source card number");
        }
        if (details.getDestinationAccountNo() == null || details.getDestinationAccountNo().length() == 0) {
            throw new IllegalArgumentException("Card inquiry request should have a valid destination card number");
        }

        Card2CardBatchInquiryLog result = new Card2CardBatchInquiryLog(true);
        result.accountNumber = details.getSourceAccountNumber();
        result.destinationAccountNumber = details.getDestinationAccountNumber();
        result.sourceCustomerNo = details.getSourceCustomerNo();
        result.destinationCustomerNo = details.getDestinationCustomerNo();
        result.sourceCardNo = details.getSourceAccount();
        result.destinationCardNo = details.getDestinationAccountNo();
        result.requestId = details.getRequestId();
        result.amount = details.getAmount();

        return result;
    }

    /**
     * A missing side object, a null channel or an empty channel is rejected for either account.
     * Amount and payment number are copied without checks.
     */
    private QuickTransferRequestLog toXferModel(TransferAddRequest service) throws IllegalArgumentException {
        if (service.getSrcAccount() == null ||
                service.getSrcAccount().getChannel() == null ||
                service.getSrcAccount().getChannel().length() == 0) {
            throw new IllegalArgumentException("Xfer add request should have a valid source account");
        }
        if (service.getDestAccount() == null ||
                service.getDestAccount().getChannel() == null ||
                service.getDestAccount().getChannel().length() == 0) {
            throw new IllegalArgumentException("Xfer add request should have a valid destination account");
        }

        // The payment number is stored as paymentId, and toXferRequest hands it back through
        // setPaymentNumber.
        QuickTransferRequestLog result = new QuickTransferRequestLog(true);
        result.amount = service.getAmount();
        result.sourceAccountNumber = service.getSrcAccount().getChannel();
        result.destinationAccountNumber = service.getDestAccount().getChannel();
        result.paymentId = service.getPaymentNumber();

        return result;
    }

    /**
     * Fresh AuthenticationRequest objects are built, each carrying only the channel, so no other
     * authentication data from the original request is restored.
     */
    private TransferAddRequest toXferRequest(QuickTransferRequestLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("Xfer add request log should have a valid source account number");
        }
        if (log.destinationAccountNumber == null || log.destinationAccountNumber.length() == 0) {
            throw new IllegalArgumentException("Xfer add request log should have a valid destination account number");
        }

        // Amount and paymentId come back as stored, including null.
        TransferAddRequest result = new TransferAddRequest();
        result.setAmount(log.amount);
        AuthenticationRequest source = new AuthenticationRequest();
        source.setChannel(log.sourceAccountNumber);
        result.setSrcAccount(source);
        AuthenticationRequest destination = new AuthenticationRequest();
        destination.setChannel(log.destinationAccountNumber);
        result.setDestAccount(destination);
        result.setPaymentNumber(log.paymentId);

        return result;
    }

    /**
     * getAuthentication() must be non-null; its channel is the paying account. The company code is
     * kept in the log's paymentNo field, and toBillPaymentRequest reads it back from there, so
     * both ends must change together.
     */
    private BillAddLog toBillPaymentModel(BillPaymentRequest request) {
        if (request.getAuthentication().getChannel() == null || request.getAuthentication().getChannel().length() == 0) {
            throw new IllegalArgumentException("billPayment Add request should have a valid account");
        }
        if (request.getBillId() == null || request.getBillId().length() == 0) {
            throw new IllegalArgumentException("billPayment Add request should have a valid bill id");
        }

        // Amount is copied as given, with no check for zero or sign.
        BillAddLog result = new BillAddLog(true);
        result.sourceAccountNumber = request.getAuthentication().getChannel();
        result.billId = request.getBillId();
        result.paymentNo = request.getCompanyCode();
        result.amount = request.getAmount();
        return result;
    }

    /**
     * Only the two card numbers are validated; customer numbers, account numbers and request id
     * pass through even when null.
     */
    private CardTransferRequest toCardTransferRequest(Card2CardAddLog log) throws IllegalArgumentException {
        if (log.sourceCardNo == null || log.sourceCardNo.length() == 0) {
            throw new IllegalArgumentException("CardFund request log should have a valid source CardNo");
        }
        if (log.destinationCardNo == null || log.destinationCardNo.length() == 0) {
            throw new IllegalArgumentException("CardFund request log should have a valid destination CardNo");
        }

        CardTransferRequest result = new CardTransferRequest();
        // A single FundTransferDetails is filled and set as the amount info of a
        // CardTransferRequest2. The result's default details and its card selection are both taken
        // from that wrapper.
        FundTransferDetails defaultDetails = new FundTransferDetails();
        CardTransferRequest2 service = new CardTransferRequest2();
        defaultDetails.setSourceAccountNo(log.sourceAccountNumber);
        defaultDetails.setDestinationAccountNo(log.destinationAccountNumber);
        defaultDetails.setSourceCustomerNo(log.sourceCustomerNo);
        defaultDetails.setDestinationCustomerNo(log.destinationCustomerNo);
        defaultDetails.setSourceAccountNo(log.sourceCardNo);
        defaultDetails.setDestinationAccountNo(log.destinationCardNo);
        defaultDetails.setRequestId(log.requestId);
        defaultDetails.setAmount(Long.valueOf(log.amount));
        service.setAmountInfo(defaultDetails);
        result.setDefaultDetails(service.getAmountInfo());
        result.setCardSelection(service);

        return result;
    }

    /**
     * This mirrors toCardInquiryModel: the card numbers must be non-empty, and the remaining
     * stored fields go back into a single FundTransferDetails without checks.
     */
    private CardTransferRequest2 toCardInquiryRequest(Card2CardTransferLog log) throws IllegalArgumentException {
        if (log.sourceCardNo == null || log.sourceCardNo.length() == 0) {
            throw new IllegalArgumentException("CardInquiry request log should have a valid source CardNo");
        }
        if (log.destinationCardNo == null || log.destinationCardNo.length() == 0) {
            throw new IllegalArgumentException("CardInquiry request log should have a valid destination CardNo");
        }

        CardTransferRequest2 result = new CardTransferRequest2();
        FundTransferDetails defaultDetails = new FundTransferDetails();
        defaultDetails.setSourceAccountNo(log.accountNumber);
        defaultDetails.setDestinationAccountNo(log.destinationAccountNumber);
        defaultDetails.setSourceCustomerNo(log.sourceCustomerNo);
        defaultDetails.setDestinationCustomerNo(log.destinationCustomerNo);
        defaultDetails.setSourceAccountNo(log.sourceCardNo);
        defaultDetails.setDestinationAccountNo(log.destinationCardNo);
        defaultDetails.setRequestId(log.requestId);
        defaultDetails.setAmount(Long.valueOf(log.amount));
        result.setAmountInfo(defaultDetails);

        return result;
    }

    /**
     * Same rebuild as toCardInquiryRequest, reading the batch inquiry log; the result type is the
     * same CardTransferRequest2.
     */
    private CardTransferRequest2 toCardInquiryBatchRequest(Card2CardBatchInquiryLog log) throws IllegalArgumentException {
        if (log.sourceCardNo == null || log.sourceCardNo.length() == 0) {
            throw new IllegalArgumentException("CardInquiry request log should have a valid source CardNo");
        }
        if (log.destinationCardNo == null || log.destinationCardNo.length() == 0) {
            throw new IllegalArgumentException("CardInquiry request log should have a valid destination CardNo");
        }

        CardTransferRequest2 result = new CardTransferRequest2();
        FundTransferDetails defaultDetails = new FundTransferDetails();
        defaultDetails.setSourceAccountNo(log.accountNumber);
        defaultDetails.setDestinationAccountNo(log.destinationAccountNumber);
        defaultDetails.setSourceCustomerNo(log.sourceCustomerNo);
        defaultDetails.setDestinationCustomerNo(log.destinationCustomerNo);
        defaultDetails.setSourceAccountNo(log.sourceCardNo);
        defaultDetails.setDestinationAccountNo(log.destinationCardNo);
        defaultDetails.setRequestId(log.requestId);
        defaultDetails.setAmount(Long.valueOf(log.amount));
        result.setAmountInfo(defaultDetails);

        return result;
    }

    /**
     * The source account is rewrapped as an AuthenticationRequest channel. paymentNo goes back as
     * the company code, matching toBillPaymentModel.
     */
    private BillPaymentRequest toBillPaymentRequest(BillAddLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("BillPayment add request log should have a valid source account number");
        }
        if (log.billId == null || log.billId.length() == 0) {
            throw new IllegalArgumentException("BillPayment add request log should have a valid bill Id");
        }

        BillPaymentRequest result = new BillPaymentRequest();
        AuthenticationRequest auth = new AuthenticationRequest();
        auth.setChannel(log.sourceAccountNumber);
        result.setAuthentication(auth);
        result.setBillId(log.billId);
        result.setCompanyCode(log.paymentNo);
        result.setAmount(log.amount);

        return result;
    }

    /**
     * The account number is the only field the account inquiry log holds, so it is the only one
     * checked and restored.
     */
    private AccountInfoRequest toAccountInquiryRequest(AccountInfoLog log) throws IllegalArgumentException {
        if (log.accountNumber == null || log.accountNumber.length() == 0) {
            throw new IllegalArgumentException("Account inquiry request log should have a valid account number");
        }

        AccountInfoRequest result = new AccountInfoRequest();
        result.setAccountNo(log.accountNumber);

        return result;
    }

    /**
     * sourceAccountNumber holds the card number that toCardlessModel read from getSourceCardNo();
     * it is placed back through setSourceAccountNo. mobileNumber must be non-empty because it is
     * normalised below.
     */
    private CardlessXferAddRequest toCardlessRequest(CardlessAddLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("CardFund request log should have a valid source CardNo");
        }
        if (log.mobileNumber == null || log.mobileNumber.length() == 0) {
            throw new IllegalArgumentException("CardFund request log should have a valid destination CardNo");
        }

        CardlessXferAddRequest result = new CardlessXferAddRequest();
        // The details carry only source, request id and amount; no destination is set for a
        // cardless transfer.
        FundTransferDetails defaultDetails = new FundTransferDetails();
        CardTransferRequest2 service = new CardTransferRequest2();
        defaultDetails.setSourceAccountNo(log.sourceAccountNumber);
        defaultDetails.setRequestId(log.requestId);
        defaultDetails.setAmount(Long.valueOf(log.amount));
        service.setAmountInfo(defaultDetails);
        result.setAmountInfo(service.getAmountInfo());
        // The client mobile is set next. A number starting with "09" or "9" passes through
        // untouched, spaces included. Otherwise spaces are stripped, the rest is parsed as a long,
        // which drops leading zeros, and "09" is prefixed. Example: "00 123" becomes "00123",
        // parses to 123 and is sent as "09123". Text that is not a number after space removal
        // makes parseLong throw NumberFormatException.
        result.setCardTransfer(service);
        // numbers not already starting with "09" or "9" are normalised to the "09" prefix
        result.setClientMobile(log.mobileNumber.startsWith("09") || log.mobileNumber.startsWith("9") ? log.mobileNumber : ("09"+Long.parseLong(log.mobileNumber.replaceAll(" ",""))));

        return result;
    }

    /**
     * The log's fields map crosswise: paymentId becomes the request's mobile number, and
     * mobileNumber becomes its operator code. This undoes the assignments in toTopupModel.
     */
    private PurchaseRequest toTopupRequest(TopupRequestLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("Topup add request log should have a valid source account number");
        }
        if (log.operatorCode == null || log.operatorCode.length() == 0) {
            throw new IllegalArgumentException("Topup add request log should have a valid operator Code");
        }

        // operatorCode is validated because MobileOperator.fromCode turns it into the top-up
        // operator; chargeTypeCode is passed to ChargeType.fromCode unchecked.
        PurchaseRequest result = new PurchaseRequest();
        AuthenticationRequest auth = new AuthenticationRequest();
        auth.setChannel(log.sourceAccountNumber);
        result.setSource(auth);
        result.setAmount(log.amount);
        result.setMobileNumber(log.paymentId);
        result.setOperatorCode(log.mobileNumber);
        result.setChargeType(ChargeType.fromCode(log.chargeTypeCode));
        result.setTopupOperator(MobileOperator.fromCode(log.operatorCode));
        return result;
    }

    /**
     * Only the facility payment number is logged; it is required and is the sole field restored by
     * toFacilityInquiryRequest.
     */
    private FacilityInquiryLog toFacilityInquiryModel(FacilityPaymentRequest service) {
        if (service.getFacilityPaymentNo() == null || service.getFacilityPaymentNo().length() == 0) {
            throw new IllegalArgumentException("Facility inquiry request should have a valid facility number");
        }
        FacilityInquiryLog result = new FacilityInquiryLog(true);
        result.facilityNo = service.getFacilityPaymentNo();
        return result;
    }

    private FacilityPaymentRequest toFacilityInquiryRequest(FacilityInquiryLog log) throws IllegalArgumentException {
        if (log.facilityNo == null || log.facilityNo.length() == 0) {
            throw new IllegalArgumentException("Facility request log should have a valid operator Code");
        }
        FacilityPaymentRequest result = new FacilityPaymentRequest();
        result.setFacilityPaymentNo(log.facilityNo);
        return result;
    }

    /**
     * getSource(), getTopupOperator() and getChargeType() must be non-null. The first two are
     * dereferenced in the checks, and the charge type is dereferenced when its code is copied.
     * Three values are required: the source channel, the operator's code, and the request's
     * operator code field.
     */
    private TopupRequestLog toTopupModel(PurchaseRequest service) {
        if (service.getSource().getChannel() == null || service.getSource().getChannel().length() == 0) {
            throw new IllegalArgumentException("Topup Add request should have a valid source account");
        }
        if (service.getTopupOperator().getCode() == null || service.getTopupOperator().getCode().length() == 0) {
            throw new IllegalArgumentException("Topup Add request should have a valid topup operator name");
        }
        if (service.getOperatorCode() == null || service.getOperatorCode().length() == 0) {
            throw new IllegalArgumentException("Topup Add request should have a valid mobile number");
        }
        // The operator code field and the mobile number are stored crosswise in mobileNumber and
        // paymentId; toTopupRequest reverses this exactly.
        TopupRequestLog result = new TopupRequestLog(true);
        result.sourceAccountNumber = service.getSource().getChannel();
        result.operatorCode = service.getTopupOperator().getCode();
        result.mobileNumber = service.getOperatorCode();
        result.paymentId = service.getMobileNumber();
        result.amount = service.getAmount();
        result.chargeTypeCode = service.getChargeType().getCode();
        return result;
    }

    /**
     * The source card number is reached through getCardTransfer().getAmountInfo(), so both must be
     * present. The server key value must be non-empty but is not copied into the log. The request
     * UUID is stored as requestId.
     */
    private CardlessAddLog toCardlessModel(CardlessXferAddRequest service) {
        if (service.getCardTransfer().getAmountInfo().getSourceCardNo() == null || service.getCardTransfer().getAmountInfo().getSourceCardNo().length() == 0) {
            throw new IllegalArgumentException("cardless Add request should have a valid card account");
        }
        if (service.getClientMobile() == null || service.getClientMobile().length() == 0) {
            throw new IllegalArgumentException("cardless Add request should have a valid mobile ");
        }
        if (service.getServerKeyValue() == null || service.getServerKeyValue().length() == 0) {
            throw new IllegalArgumentException("cardless Add request should have a valid getWithdrawalCredential number");
        }

        // The card number is stored in sourceAccountNumber, and the amount is taken from the
        // nested amount info rather than from the outer request.
        CardlessAddLog result = new CardlessAddLog(true);
        result.sourceAccountNumber = service.getCardTransfer().getAmountInfo().getSourceCardNo();
        result.mobileNumber = service.getClientMobile();
        result.requestId = service.getRequestUUID();
        result.amount = service.getCardTransfer().getAmountInfo().getAmount();

        return result;
    }

    /**
     * Account inquiry requires only a non-empty account number.
     */
    private AccountInfoLog toAccountInquiryModel(AccountInfoRequest service) throws IllegalArgumentException {
        if (service.getAccountNo() == null || service.getAccountNo().length() == 0) {
            throw new IllegalArgumentException("Account inquiry request should have a valid account number");
        }

        AccountInfoLog result = new AccountInfoLog(true);
        result.accountNumber = service.getAccountNo();

        return result;
    }

    /**
     * getSourceAccount() must be non-null, since its channel is the source account.
     */
    private LoanAddLog toLoanPaymentModel(LoanByIdAddRequest service) {
        if (service.getSourceAccount().getChannel() == null || service.getSourceAccount().getChannel().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid source account");
        }
        if (service.getFacilityOwnerFirstName() == null || service.getFacilityOwnerLastName().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid facility owner first name");
        }
        if (service.getFacilityOwnerLastName() == null || service.getFacilityOwnerLastName().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid facility owner last name");
        }
        if (service.getPaymentId() == null || service.getPaymentId().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid facility payment Id");
        }

        // Source channel, owner names, facility type description, payment id and amount are copied
        // one for one; toLoanPaymentRequest restores each from the same field.
        LoanAddLog result = new LoanAddLog(true);
        result.sourceAccountNumber = service.getSourceAccount().getChannel();
        result.facilityOwnerFirstName = service.getFacilityOwnerFirstName();
        result.facilityOwnerLastName = service.getFacilityOwnerLastName();
        result.facilityTypeDesc = service.getFacilityTypeDesc();
        result.paymentId = service.getPaymentId();
        result.amount = service.getAmount();
        return result;
    }

    /**
     * The entity is cast to RecAchXferModRequest on every access, so an entity of another class
     * fails with ClassCastException. The required fields are the same three as for one-off ACH.
     */
    private AchRecRequestLog toAchRecModel(RecAchTransferAddRequest service) {
        if (service != null) {
            if (((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getSourceAccountNumber() == null || ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getSourceAccountNumber().length() == 0) {
                throw new IllegalArgumentException("Ach add request should have a valid source account");
            }
            if (((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getIban() == null || ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getIban().length() == 0) {
                throw new IllegalArgumentException("Ach add request should have a valid destination Iban number");
            }
            if (((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getReceiverBankNo() == null || ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getReceiverBankNo().length() == 0) {
                throw new IllegalArgumentException("Ach add request should have a valid destination bank");
            }
            // Apart from period, count and first date, the fields match toAchModel, including the
            // comma-to-'^' swap on the receiver name.
            AchRecRequestLog result = new AchRecRequestLog(true);
            result.sourceAccountNumber = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getSourceAccountNumber();
            result.receiverIBan = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getIban();
            result.receiverBankNo = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getReceiverBankNo();
            // commas in the receiver name are stored as '^'
            result.receiverName = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getReceiverLastName().replaceAll(",","^");
            result.receiverNationalCode = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getReceiverNationalCode();
            result.paymentID = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getPaymentId();
            result.description = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getDescription();
            result.amount = ((RecAchXferModRequest) service.getEntity()).getAchFundTransfer().getAmount();
            // The frequency's enum name builds the key, e.g. MONTHLY gives "Frequency.MONTHLY",
            // and the value comes from the properties that PropertiesCache.getFifthProperties
            // returns for the current activity. MessageFlowManager.getAppContext() must be a
            // FragmentActivity whose application is a BaseApplication, or a cast throws
            // ClassCastException.
            result.period = (String) PropertiesCache.getFifthProperties(((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity()).get("Frequency."+((RecAchXferModRequest) service.getEntity()).getFrequency().name());
            // The count is stored as text; toAchRecRequest parses it back with Integer.valueOf,
            // e.g. 12 becomes "12" and then 12 again.
            result.numberLoan = String.valueOf(((RecAchXferModRequest) service.getEntity()).getNumberLoan());
            // A set first date is stored as PersianDateFormatter.formatCompactDate text; a null
            // date is stored as an empty string.
            result.firstDate = ((RecAchXferModRequest) service.getEntity()).getFirstDate()!= null?PersianDateFormatter.formatCompactDate(((RecAchXferModRequest) service.getEntity()).getFirstDate()):"";
            return result;
        }
        return new AchRecRequestLog();
    }

    /**
     * The payment is read from the entity cast to RecLoanPaymentRequest. A null service passes the
     * first block and then fails on the first dereference below with NullPointerException.
     */
    private LoanRecordAddLog toLoanRecModel(RecLoanPaymentAddRequest service) {
        if (service != null) {
            ((RecLoanPaymentRequest) service.getEntity()).getPayment().getSourceAccountNo();
        }
        if (((RecLoanPaymentRequest) service.getEntity()).getPayment().getSourceAccountNo() == null || ((RecLoanPaymentRequest) service.getEntity()).getPayment().getSourceAccountNo().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid source account");
        }
        if (((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeName() == null || ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeBank().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid facility owner first name");
        }
        if (((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeBank() == null || ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeBank().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid facility owner last name");
        }
        // The payment id must be non-empty; it is one of four fields toLoanRecRequest also
        // requires.
        if (((RecLoanPaymentRequest) service.getEntity()).getPayment().getPaymentId() == null || ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPaymentId().length() == 0) {
            throw new IllegalArgumentException("Loan payment add request should have a valid facility payment Id");
        }

        // Payee data is stored in the facility-owner fields: payee name as first name, payee bank
        // as last name and payee branch as facility type description. toLoanRecRequest puts each
        // back in the same place.
        LoanRecordAddLog result = new LoanRecordAddLog(true);
        result.sourceAccountNumber = ((RecLoanPaymentRequest) service.getEntity()).getPayment().getSourceAccountNo();
        result.facilityOwnerFirstName = ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeName();
        result.facilityOwnerLastName = ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeBank();
        result.facilityTypeDesc = ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPayeeBranch();
        result.paymentId = ((RecLoanPaymentRequest) service.getEntity()).getPayment().getPaymentId();
        result.amount = ((RecLoanPaymentRequest) service.getEntity()).getPayment().getAmount();
        // Period, count and first date follow the same rules as in toAchRecModel, using this
        // entity's frequency for the key.
        result.period = (String) PropertiesCache.getFifthProperties(((BaseApplication) ((FragmentActivity) MessageFlowManager.getAppContext()).getApplication()).getActivity()).get("Frequency."+((RecLoanPaymentRequest) service.getEntity()).getFrequency().name());
        result.numberLoan = String.valueOf(((RecLoanPaymentRequest) service.getEntity()).getNumberLoan());
        result.firstDate = ((RecLoanPaymentRequest) service.getEntity()).getFirstDate()!= null?PersianDateFormatter.formatCompactDate(((RecLoanPaymentRequest) service.getEntity()).getFirstDate()):"";
        return result;
    }

    /**
     * A one-off ACH transfer requires source account, IBAN and receiver bank; receiver name,
     * national code, payment id, description and amount are copied without checks.
     */
    private AchRequestLog toAchModel(AchFundTransferRequest service) {
        AchFundTransfer entity = service.getAchFundTransfer();
        if (entity.getSourceAccountNumber() == null || entity.getSourceAccountNumber().length() == 0) {
            throw new IllegalArgumentException("Ach add request should have a valid source account");
        }
        if (entity.getIban() == null || entity.getIban().length() == 0) {
            throw new IllegalArgumentException("Ach add request should have a valid destination Iban number");
        }
        if (entity.getReceiverBankNo() == null || entity.getReceiverBankNo().length() == 0) {
            throw new IllegalArgumentException("Ach add request should have a valid destination bank");
        }
        AchRequestLog result = new AchRequestLog(true);
        result.sourceAccountNumber = entity.getSourceAccountNumber();
        result.receiverIBan = entity.getIban();
        result.receiverBankNo = entity.getReceiverBankNo();
        // Only the receiver's last name is kept, as receiverName. toAchRequest turns every '^'
        // back into a comma, so "A,B" is stored as "A^B" and restored as "A,B", and a name that
        // already contained '^' comes back with a comma there.
        result.receiverName = entity.getReceiverLastName().replaceAll(",","^");
        result.receiverNationalCode = entity.getReceiverNationalCode();
        result.paymentID = entity.getPaymentId();
        result.description = entity.getDescription();
        result.amount = entity.getAmount();
        return result;
    }

    /**
     * RTGS keeps the full receiver record. Source account, IBAN and receiver bank are required.
     */
    private RtgsRequestLog toRtgsModel(RtgsXferAddRequest service) {
        RtgsFundTransfer entity = service.getRtgsFundTransfer();
        if (entity.getSourceAccountNo() == null || entity.getSourceAccountNo().length() == 0) {
            throw new IllegalArgumentException("Rtgs add request should have a valid source account number");
        }
        if (entity.getReceiverIBan() == null || entity.getReceiverIBan().length() == 0) {
            throw new IllegalArgumentException("Rtgs add request should have a valid destination Iban number");
        }
        if (entity.getReceiverBankNo() == null || entity.getReceiverBankNo().length() == 0) {
            throw new IllegalArgumentException("Rtgs add request should have a valid destination bank");
        }
        // The first and last names both get the comma-to-'^' swap, which toRtgsRequest reverses;
        // address, post code and telephone are stored as given.
        RtgsRequestLog result = new RtgsRequestLog(true);
        result.amount = entity.getAmount();
        result.description = entity.getDescription();
        result.paymentID = entity.getPaymentId();
        result.receiverAddress = entity.getReceiverAddress();
        result.receiverBankNo = entity.getReceiverBankNo();
        result.receiverBranchNo = entity.getReceiverBranchNo();
        result.receiverFirstName = entity.getReceiverFirstName().replaceAll(",","^");
        result.receiverIBan = entity.getReceiverIBan();
        result.receiverLastName = entity.getReceiverLastName().replaceAll(",","^");
        result.receiverNationalCode = entity.getReceiverNationalCode();
        result.receiverTelephoneNumber = entity.getReceiverTelephoneNumber();
        result.receiverPostCode = entity.getReceiverPostCode();
        result.sourceAccountNumber = entity.getSourceAccountNo();
        return result;
    }

    /**
     * The IBAN is stored in sourceAccountNumber, the account holder in coreBankingSystem and the
     * bank name in paymentID. toExternalIbanRequest reads the same three fields back, so the
     * pairing must be edited in both places at once.
     */
    private ExternalIbanInquiryLog toExternalIbanModel(ExternalIbanInquiryRequest service) {
        if (service.getIban() == null || service.getIban().length() == 0) {
            throw new IllegalArgumentException("External iban inquiry add request should have a valid account");
        }
        ExternalIbanInquiryLog result = new ExternalIbanInquiryLog(true);
        result.sourceAccountNumber = service.getIban();
        result.coreBankingSystem = service.getAccountHolder();
        result.paymentID = service.getBankName();
        result.amount = service.getAmount();
        return result;
    }

    /**
     * The request's account is an AuthenticationRequest whose channel is the source account, and
     * the description carries the insurance identifier; both are required.
     */
    private InsuranceRequestLog toInsuranceModel(InsurancePayRequest service) throws IllegalArgumentException {
        if (service.getAccount().getChannel() == null || service.getAccount().getChannel().length() == 0) {
            throw new IllegalArgumentException("Insurance payment add request should have a valid account");
        }
        if (service.getDescription() == null || service.getDescription().length() == 0) {
            throw new IllegalArgumentException("Insurance payment add request should have a valid payment id");
        }
        // Only account, identifier and amount are logged.
        InsuranceRequestLog result = new InsuranceRequestLog(true);
        result.sourceAccountNumber = service.getAccount().getChannel();
        result.insuranceIdentifier = service.getDescription();
        result.amount = service.getAmount();
        return result;
    }

    /**
     * The identifier is restored as the description, and the account is rewrapped as a channel.
     */
    private InsurancePayRequest toInsuranceRequest(InsuranceRequestLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("insurance add request log should have a valid sourceAccountNumber");
        }
        if (log.insuranceIdentifier == null || log.insuranceIdentifier.length() == 0) {
            throw new IllegalArgumentException("insurance add request log should have a valid insuranceIdentifier");
        }
        InsurancePayRequest result = new InsurancePayRequest();
        AuthenticationRequest account = new AuthenticationRequest();
        account.setChannel(log.sourceAccountNumber);
        result.setAccount(account);
        result.setDescription(log.insuranceIdentifier);
        result.setAmount(log.amount);
        return result;
    }

    /**
     * Requires the same three fields that toAchModel checked. receiverName goes back as the
     * receiver's last name with '^' turned into ','; no first name is set because none was stored.
     */
    private AchFundTransferRequest toAchRequest(AchRequestLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("ach add request log should have a valid sourceAccountNumber");
        }
        if (log.receiverBankNo == null || log.receiverBankNo.length() == 0) {
            throw new IllegalArgumentException("ach add request log should have a valid receiverBankNo");
        }
        if (log.receiverIBan == null || log.receiverIBan.length() == 0) {
            throw new IllegalArgumentException("ach add request log should have a valid receiverIBan");
        }

        // Only the fields the log holds are set on the new AchFundTransfer.
        AchFundTransferRequest result = new AchFundTransferRequest();
        AchFundTransfer entity = new AchFundTransfer();
        entity.setSourceAccountNo(log.sourceAccountNumber);
        entity.setAmount(Long.valueOf(log.amount));
        entity.setReceiverBankNo(log.receiverBankNo);
        entity.setReceiverIban(log.receiverIBan);
        entity.setReceiverLastName(log.receiverName.replace("^",","));
        entity.setReceiverNationalCode(log.receiverNationalCode);
        entity.setDescription(log.description);
        entity.setPaymentId(log.paymentID);
        result.setAchFundTransfer(entity);
        return result;
    }

    /**
     * Builds the same AchFundTransfer as toAchRequest and wraps it in a RecAchXferModRequest
     * carrying frequency, first date and count. That object becomes the entity of the returned
     * RecAchTransferAddRequest.
     */
    private RecAchTransferAddRequest toAchRecRequest(AchRecRequestLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("ach add request log should have a valid sourceAccountNumber");
        }
        if (log.receiverBankNo == null || log.receiverBankNo.length() == 0) {
            throw new IllegalArgumentException("ach add request log should have a valid receiverBankNo");
        }
        if (log.receiverIBan == null || log.receiverIBan.length() == 0) {
            throw new IllegalArgumentException("ach add request log should have a valid receiverIBan");
        }

        RecAchXferModRequest recAch = new RecAchXferModRequest();
        AchFundTransfer entity = new AchFundTransfer();
        entity.setSourceAccountNo(log.sourceAccountNumber);
        entity.setAmount(Long.valueOf(log.amount));
        entity.setReceiverBankNo(log.receiverBankNo);
        entity.setReceiverIban(log.receiverIBan);
        entity.setReceiverLastName(log.receiverName.replace("^",","));
        entity.setReceiverNationalCode(log.receiverNationalCode);
        entity.setDescription(log.description);
        entity.setPaymentId(log.paymentID);
        recAch.setAchFundTransfer(entity);
        // stored period labels, index-aligned with the frequencies below
        String[] froms = {"\u0631\u0648\u0632\u0627\u0646\u0647", "\u0647\u0641\u062a\u06af\u06cc", "\u062f\u0648 \u0647\u0641\u062a\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u062f\u0648\u0628\u0627\u0631 \u062f\u0631 \u0645\u0627\u0647", "\u0645\u0627\u0647\u0627\u0646\u0647", "\u0627\u0646\u062a\u0647\u0627\u06cc \u0645\u0627\u0647", "\u0686\u0647\u0627\u0631 \u0647\u0641\u062a\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u062f\u0648 \u0645\u0627\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u0633\u0647 \u0645\u0627\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u0634\u0634 \u0645\u0627\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u0633\u0627\u0644\u06cc\u0627\u0646\u0647"};
        // Position i of this array is the frequency for the i-th label in froms. Both hold eleven
        // entries, so inserting or reordering in one without the other shifts every later mapping.
        Frequency[] to = {Frequency.DAILY, Frequency.WEEKLY, Frequency.BI_WEEKLY, Frequency.TWICE_MONTHLY, Frequency.MONTHLY, Frequency.END_OF_MONTH, Frequency.FOUR_WEEKS, Frequency.BI_MONTHLY, Frequency.QUARTERLY,Frequency.SEMI_ANNUALY,Frequency.ANNUALLY};
        // k stays 0 when no label equals log.period, including when period is null, because
        // equals(null) is false; an unmatched period therefore becomes to[0], DAILY. Example: a
        // period equal to the fifth label sets k to 4 and yields MONTHLY.
        int i = 0, k = 0;
        // The loop does not stop at a match; if several labels matched, the last one would win.
        for (String f : froms) {
            if(f.equals(log.period))
                k = i;
            i++;
        }
        recAch.setFrequency(to[k]);
        // The first date is passed back exactly as stored: the compact formatted text or an empty
        // string.
        recAch.setFirstDate(log.firstDate);
        // numberLoan must be a decimal integer string. Otherwise Integer.valueOf throws
        // NumberFormatException, a subclass of IllegalArgumentException, so it reaches callers
        // like the checks above.
        recAch.setNumberLoan(Integer.valueOf(log.numberLoan));
        RecAchTransferAddRequest rech = new RecAchTransferAddRequest();
        rech.setEntity(recAch);
        return rech;
    }

    /**
     * Same four required fields as toLoanPaymentRequest. The payee fields are refilled from the
     * owner-name and type fields in the layout toLoanRecModel wrote.
     */
    private RecLoanPaymentAddRequest toLoanRecRequest(LoanRecordAddLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid account Number");
        }
        if (log.paymentId == null || log.paymentId.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid paymentId");
        }
        if (log.facilityOwnerFirstName == null || log.facilityOwnerFirstName.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid facilityOwnerFirstName");
        }
        if (log.facilityOwnerLastName == null || log.facilityOwnerLastName.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid facilityOwnerLastName");
        }

        // The payee details become the payment of a RecLoanPaymentRequest, which in turn becomes
        // the entity of the returned RecLoanPaymentAddRequest.
        RecLoanPaymentRequest recLoan = new RecLoanPaymentRequest();
        PayeeDetails entity = new PayeeDetails();
        entity.setPaymentId(log.paymentId);
        AuthenticationRequest auth = new AuthenticationRequest();
        entity.setSourceAccountNo(log.sourceAccountNumber);
        entity.setAmount(Long.valueOf(log.amount));
        entity.setPayeeBranch(log.facilityTypeDesc);
        entity.setPayeeName(log.facilityOwnerFirstName);
        entity.setPayeeBank(log.facilityOwnerLastName);
        recLoan.setPayment(entity);
        // stored period labels, index-aligned with the frequencies below
        String[] froms = {"\u0631\u0648\u0632\u0627\u0646\u0647", "\u0647\u0641\u062a\u06af\u06cc", "\u062f\u0648 \u0647\u0641\u062a\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u062f\u0648\u0628\u0627\u0631 \u062f\u0631 \u0645\u0627\u0647", "\u0645\u0627\u0647\u0627\u0646\u0647", "\u0627\u0646\u062a\u0647\u0627\u06cc \u0645\u0627\u0647", "\u0686\u0647\u0627\u0631 \u0647\u0641\u062a\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u062f\u0648 \u0645\u0627\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u0633\u0647 \u0645\u0627\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u0634\u0634 \u0645\u0627\u0647 \u06cc\u06a9\u0628\u0627\u0631", "\u0633\u0627\u0644\u06cc\u0627\u0646\u0647"};
        // Same label-to-frequency table as in toAchRecRequest; the two copies must stay identical
        // for the two recurring types to decode periods the same way.
        Frequency[] to = {Frequency.DAILY, Frequency.WEEKLY, Frequency.BI_WEEKLY, Frequency.TWICE_MONTHLY, Frequency.MONTHLY, Frequency.END_OF_MONTH, Frequency.FOUR_WEEKS, Frequency.BI_MONTHLY, Frequency.QUARTERLY,Frequency.SEMI_ANNUALY,Frequency.ANNUALLY};
        // As in the ACH version, an unmatched or null period leaves k at 0 and selects DAILY.
        int i = 0, k = 0;
        for (String f : froms) {
            if(f.equals(log.period))
                k = i;
            i++;
        }
        recLoan.setFrequency(to[k]);
        recLoan.setFirstDate(log.firstDate);
        // A non-numeric count throws NumberFormatException here, as in toAchRecRequest.
        recLoan.setNumberLoan(Integer.valueOf(log.numberLoan));
        RecLoanPaymentAddRequest receF = new RecLoanPaymentAddRequest();
        receF.setEntity(recLoan);
        return receF;
    }

    /**
     * Requires the same three fields toRtgsModel checked. Receiver names are decoded from '^' back
     * to ','; branch, post code, telephone, national code, address, description and payment id
     * pass through unchanged.
     */
    private RtgsXferAddRequest toRtgsRequest(RtgsRequestLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("rtgs add request log should have a valid sourceAccountNumber");
        }
        if (log.receiverBankNo == null || log.receiverBankNo.length() == 0) {
            throw new IllegalArgumentException("rtgs add request log should have a valid receiverBankNo");
        }
        if (log.receiverIBan == null || log.receiverIBan.length() == 0) {
            throw new IllegalArgumentException("rtgs add request log should have a valid receiverIBan");
        }

        RtgsXferAddRequest result = new RtgsXferAddRequest();
        RtgsFundTransfer entity = new RtgsFundTransfer();
        entity.setSourceAccountNo(log.sourceAccountNumber);
        entity.setAmount(Long.valueOf(log.amount));
        entity.setReceiverBankNo(log.receiverBankNo);
        entity.setReceiverBranchNo(log.receiverBranchNo);
        entity.setReceiverIBan(log.receiverIBan);
        entity.setReceiverFirstName(log.receiverFirstName.replace("^",","));
        entity.setReceiverLastName(log.receiverLastName.replace("^",","));
        entity.setReceiverPostCode(log.receiverPostCode);
        entity.setReceiverTelephoneNumber(log.receiverTelephoneNumber);
        entity.setReceiverNationalCode(log.receiverNationalCode);
        entity.setReceiverAddress(log.receiverAddress);
        entity.setDescription(log.description);
        entity.setPaymentId(log.paymentID);
        result.setRtgsFundTransfer(entity);
        return result;
    }

    /**
     * Requires the same fields as the recurring loan rebuild. The source account goes back into a
     * fresh AuthenticationRequest channel.
     */
    private LoanByIdAddRequest toLoanPaymentRequest(LoanAddLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid account Number");
        }
        if (log.paymentId == null || log.paymentId.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid paymentId");
        }
        if (log.facilityOwnerFirstName == null || log.facilityOwnerFirstName.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid facilityOwnerFirstName");
        }
        if (log.facilityOwnerLastName == null || log.facilityOwnerLastName.length() == 0) {
            throw new IllegalArgumentException("loan request log should have a valid facilityOwnerLastName");
        }

        LoanByIdAddRequest result = new LoanByIdAddRequest();
        AuthenticationRequest auth = new AuthenticationRequest();
        auth.setChannel(log.sourceAccountNumber);
        result.setSourceAccount(auth);
        result.setAmount(log.amount);
        result.setPaymentId(log.paymentId);
        result.setFacilityOwnerFirstName(log.facilityOwnerFirstName);
        result.setFacilityOwnerLastName(log.facilityOwnerLastName);
        result.setFacilityTypeDesc(log.facilityTypeDesc);
        return result;
    }


    /**
     * Only the stored IBAN is required; bank name and account holder are restored from the fields
     * toExternalIbanModel used, and may be null.
     */
    private ExternalIbanInquiryRequest toExternalIbanRequest(ExternalIbanInquiryLog log) throws IllegalArgumentException {
        if (log.sourceAccountNumber == null || log.sourceAccountNumber.length() == 0) {
            throw new IllegalArgumentException("external iban request log should have a valid sourceAccountNumber");
        }

        ExternalIbanInquiryRequest result = new ExternalIbanInquiryRequest();
        result.setIban(log.sourceAccountNumber);
        result.setBankName(log.paymentID);
        result.setAccountHolder(log.coreBankingSystem);
        result.setAmount(log.amount);
        return result;
    }

    /**
     * The conditions are tested in order (null log, null type, expected class), and the first that
     * holds picks the message. Example: a BILL_ADD log of the wrong class gives "For request log
     * type BILL_ADD , request log should be of an instance of BillAddLog", with the space before
     * the comma as written.
     */
    private String describeModelError(RequestLog requestModel, Class klass) {
        if (requestModel == null) {
            return "Request log should not be null";
        }
        if (requestModel.getType() == null) {
            return "Request log should have a valid type";
        }
        if (klass != null) {
            return "For request log type " + requestModel.getType().name() + " , request log should be of an instance of "
                    + klass.getSimpleName();
        }
        return "Invalid arguments";
    }

    /**
     * Service is tested before type, so a call where both are null reports the service. Example:
     * type RTGS with an expected class gives "For request service of type RTGS, request service
     * should be an instance of RtgsXferAddRequest".
     */
    private String describeServiceError(RequestType type, BaseRequest service, Class klass) {
        if (service == null) {
            return "Request service should not be null";
        }
        if (type == null) {
            return "Request service message type should not be null";
        }
        if (klass != null) {
            return "For request service of type " + type.name() + ", request service should be an instance of "
                    + klass.getSimpleName();
        }
        return "Invalid arguments";
    }
}
