/*
 * Converts request log records to and from text by choosing, from the record's RequestLogType,
 * which concrete log class to give a generic CsvSerializer. serialize reads the type from the
 * record itself and casts the record to the matching class. parse reads a numeric version and the
 * type from a dollar-delimited header and asks the serializer to build an instance of that class.
 * Both switches list the same seventeen constants in the same order, so a new log type needs a
 * branch in each.
 */
package app.messages;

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

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Has no fields, and each method builds its own CsvSerializer typed to the chosen class, so one
 * instance can be reused for any number of calls.
 */
public class RequestLogCodec {

    /**
     * Returns whatever CsvSerializer.toCsv produces for the record's concrete class, which is
     * chosen by getType rather than by instanceof. The checked exceptions declared here can come
     * only from those toCsv calls, since nothing else in the method throws them.
     */
    public String serialize(RequestLog requestLog) throws IllegalArgumentException, IOException, NoSuchFieldException, IllegalAccessException {
        // The type is checked before the switch because switching on a null enum value throws
        // NullPointerException rather than the clearer IllegalArgumentException raised here.
        if (requestLog == null || requestLog.getType() == null)
            throw new IllegalArgumentException("Invalid value for request log argument");

        // Each branch casts to the class named by the type, so getType must agree with the runtime
        // class: an AchRequestLog whose type reads RTGS fails with ClassCastException instead of
        // being serialized.
        switch (requestLog.getType()) {
            case ACCOUNT_INFO:
                return new CsvSerializer<AccountInfoLog>().toCsv(
                        (AccountInfoLog) requestLog, AccountInfoLog.class);
            case ACH:
                return new CsvSerializer<AchRequestLog>().toCsv(
                        (AchRequestLog) requestLog, AchRequestLog.class);
            case ACH_REC:
                return new CsvSerializer<AchRecRequestLog>().toCsv(
                        (AchRecRequestLog) requestLog, AchRecRequestLog.class);
            case RTGS:
                return new CsvSerializer<RtgsRequestLog>().toCsv(
                        (RtgsRequestLog) requestLog, RtgsRequestLog.class);
            case BILL_ADD:
                return new CsvSerializer<BillAddLog>().toCsv(
                        (BillAddLog) requestLog, BillAddLog.class);
            case LOAN_ADD:
                return new CsvSerializer<LoanAddLog>().toCsv(
                        (LoanAddLog) requestLog, LoanAddLog.class);
            case LOAN_REC_ADD:
                return new CsvSerializer<LoanRecordAddLog>().toCsv(
                        (LoanRecordAddLog) requestLog, LoanRecordAddLog.class);
            case TOPUP_ADD:
                return new CsvSerializer<TopupRequestLog>().toCsv(
                        (TopupRequestLog) requestLog, TopupRequestLog.class);
            case CARDLESS_ADD:
                return new CsvSerializer<CardlessAddLog>().toCsv(
                        (CardlessAddLog) requestLog, CardlessAddLog.class);
            case QUICK_XFER_ADD:
                return new CsvSerializer<QuickTransferRequestLog>().toCsv(
                        (QuickTransferRequestLog) requestLog, QuickTransferRequestLog.class);
            case INSURANCE:
                return new CsvSerializer<InsuranceRequestLog>().toCsv(
                        (InsuranceRequestLog) requestLog, InsuranceRequestLog.class);
            case CARD2CARD_XFER_ADD:
                return new CsvSerializer<Card2CardAddLog>().toCsv(
                        (Card2CardAddLog) requestLog, Card2CardAddLog.class);
            case CARD2CARD_XFER:
                return new CsvSerializer<Card2CardTransferLog>().toCsv(
                        (Card2CardTransferLog) requestLog, Card2CardTransferLog.class);
            case CARD2CARD_XFER_ADD_BATCH:
                return new CsvSerializer<Card2CardBatchAddLog>().toCsv(
                        (Card2CardBatchAddLog) requestLog, Card2CardBatchAddLog.class);
            case CARD2CARD_XFER_BATCH_INQ:
                return new CsvSerializer<Card2CardBatchInquiryLog>().toCsv(
                        (Card2CardBatchInquiryLog) requestLog, Card2CardBatchInquiryLog.class);
            case EXTERNAL_IBAN_INQ:
                return new CsvSerializer<ExternalIbanInquiryLog>().toCsv(
                        (ExternalIbanInquiryLog) requestLog, ExternalIbanInquiryLog.class);
            case FACILITY_INQ:
                return new CsvSerializer<FacilityInquiryLog>().toCsv(
                        (FacilityInquiryLog) requestLog, FacilityInquiryLog.class);
        }

        // Only reached for a type with no case above, so adding a constant to RequestLogType without
        // a branch here makes this return null.
        return null;
    }

    /**
     * Works in the opposite direction to serialize: it splits off the header, then lets
     * CsvSerializer.fromCsv build an instance of the class the type names, passing the version
     * number through unchanged. For example, "3$RTGS$a,b" becomes fromCsv("a,b", 3,
     * RtgsRequestLog.class).
     */
    public RequestLog parse(String csv) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, InstantiationException {
        if (csv == null || csv.length() == 0)
            throw new IllegalArgumentException("Invalid request log CSV");

        // Expected form: <number>$<type name>$<fields>
        StringTokenizer st = new StringTokenizer(csv, "$");

        // StringTokenizer skips empty tokens, so "1$$ACH$x" still counts as three tokens. An empty
        // field part such as "1$ACH$" gives two tokens and is rejected. Any dollar sign inside the
        // field text pushes the count past three, so such a record cannot be parsed.
        if (st.countTokens() != 3)
            throw new IllegalArgumentException("Invalid request log CSV format");

        // A non-numeric first token throws NumberFormatException, which is a subclass of
        // IllegalArgumentException, so callers catching that type also catch this case.
        int version = Integer.parseInt(st.nextToken());
        // valueOf needs the exact constant name, with matching case and no surrounding spaces, and
        // throws IllegalArgumentException for anything else. It never returns null, so the switch
        // below cannot meet a null value.
        RequestLogType type = RequestLogType.valueOf(st.nextToken());
        // Holds everything after the second delimiter; because the count was checked above, this
        // is the whole rest of the input.
        String logStr = st.nextToken();

        switch (type) {
            case ACCOUNT_INFO:
                return new CsvSerializer<AccountInfoLog>().fromCsv(
                        logStr, version, AccountInfoLog.class);
            case ACH:
                return new CsvSerializer<AchRequestLog>().fromCsv(
                        logStr, version, AchRequestLog.class);
            case ACH_REC:
                return new CsvSerializer<AchRecRequestLog>().fromCsv(
                        logStr, version, AchRecRequestLog.class);
            case RTGS:
                return new CsvSerializer<RtgsRequestLog>().fromCsv(
                        logStr, version, RtgsRequestLog.class);
            case BILL_ADD:
                return new CsvSerializer<BillAddLog>().fromCsv(
                        logStr, version, BillAddLog.class);
            case LOAN_ADD:
                return new CsvSerializer<LoanAddLog>().fromCsv(
                        logStr, version, LoanAddLog.class);
            case LOAN_REC_ADD:
                return new CsvSerializer<LoanRecordAddLog>().fromCsv(
                        logStr, version, LoanRecordAddLog.class);
            case TOPUP_ADD:
                return new CsvSerializer<TopupRequestLog>().fromCsv(
                        logStr, version, TopupRequestLog.class);
            case CARDLESS_ADD:
                return new CsvSerializer<CardlessAddLog>().fromCsv(
                        logStr, version, CardlessAddLog.class);
            case QUICK_XFER_ADD:
                return new CsvSerializer<QuickTransferRequestLog>().fromCsv(
                        logStr, version, QuickTransferRequestLog.class);
            case INSURANCE:
                return new CsvSerializer<InsuranceRequestLog>().fromCsv(
                        logStr, version, InsuranceRequestLog.class);
            case CARD2CARD_XFER_ADD:
                return new CsvSerializer<Card2CardAddLog>().fromCsv(
                        logStr, version, Card2CardAddLog.class);
            case CARD2CARD_XFER:
                return new CsvSerializer<Card2CardTransferLog>().fromCsv(
                        logStr, version, Card2CardTransferLog.class);
            case CARD2CARD_XFER_ADD_BATCH:
                return new CsvSerializer<Card2CardBatchAddLog>().fromCsv(
                        logStr, version, Card2CardBatchAddLog.class);
            case CARD2CARD_XFER_BATCH_INQ:
                return new CsvSerializer<Card2CardBatchInquiryLog>().fromCsv(
                        logStr, version, Card2CardBatchInquiryLog.class);
            case EXTERNAL_IBAN_INQ:
                return new CsvSerializer<ExternalIbanInquiryLog>().fromCsv(
                        logStr, version, ExternalIbanInquiryLog.class);
            case FACILITY_INQ:
                return new CsvSerializer<FacilityInquiryLog>().fromCsv(
                        logStr, version, FacilityInquiryLog.class);
        }

        // As in serialize, a valid RequestLogType name with no branch here yields null rather than
        // an exception. A caller must therefore check for null even after the text has passed
        // every check above.
        return null;
    }

}
