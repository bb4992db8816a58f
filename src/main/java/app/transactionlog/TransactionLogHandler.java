/*
 * Keeps a TransactionLog row for each message exchanged, stored through the TransactionLogManager
 * singleton for the given context. sendRequest parses the comma-separated outgoing message and
 * takes its service code and sequence id. It picks the account field by service type, stamps the
 * send time, encodes the request and inserts the row. receive matches a response to a row by
 * sequence id and writes the response text, the receive time and the session user name. cancel
 * stamps a cancel time on an existing row. Failures in send and receive are logged and rethrown as
 * AssertionError.
 */
package app.transactionlog;

import android.content.Context;
import android.util.Base64OutputStream;
import android.util.Log;

import com.teldetra.mb.android.dao.model.RequestLog;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.util.AppSession;
import com.teldetra.mb.android.util.TransactionLogManager;

import app.common.BaseRequest;
import app.common.ServiceType;
import app.common.TextUtils;
import app.messages.PaymentRequestMapper;
import app.messages.RequestLogCodec;
import app.messages.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Timestamp;
import java.util.Date;

public class TransactionLogHandler implements MessageHandler {

    private static final String tag = "a3.c";

    public static final String SEPARATOR = ",";
    public static final int MODE_PLAIN = 0;
    public static final int MODE_ENCODED = 1;

    public static final int FIELD_SERVICE_CODE = 3;
    public static final int FIELD_SEQUENCE_ID = 5;

    public static final int FIELD_ACCOUNT = 8;
    public static final int FIELD_DOC_NO = 7;

    public static final int FIELD_MESSAGE = 9;

    public static final int FIELD_RESULT = 5;
    public static final int FIELD_FLAGS = 6;

    public static final int STATE_IDLE = 0;
    public static final int STATE_SENT = 2;
    public static final int STATE_CANCELED = 2;

    /**
     * Setting either flag to false makes the matching method return null without touching any row.
     */
    private boolean sendEnabled = true;
    private boolean receiveEnabled = true;

    private final Context context;

    public TransactionLogHandler(Context context) {
        this.context = context;
    }

    public void setSendEnabled(boolean enable) {
        this.sendEnabled = enable;
    }

    public void setReceiveEnabled(boolean enable) {
        this.receiveEnabled = enable;
    }

    @Override
    public Object receive(Object payload, Object extra) {
        try {
            if (receiveEnabled) {
                String message = (String) payload;
                String[] fields = TextUtils.split(message, SEPARATOR);

                // Index 1 carries the sequence id that ties the response to its logged request, so
                // the message needs at least two fields.
                String sequenceId = fields[1];

                TransactionLogManager mgr = TransactionLogManager.getInstance(context);
                TransactionLog log = mgr.findByMessageSequenceId(sequenceId);
                // For service code "80" the lookup is repeated to take the oldest row with this
                // sequence id in place of the row from the plain lookup.
                if (log != null && log.getServiceCode().equals("80")) {
                    log = mgr.findOldestByMessageSequenceId(sequenceId);
                }
                if (log != null) {
                    ServiceType serviceType = ServiceType.fromCode(log.getServiceCode());
                    // For services that need a card, the third response field becomes the row's
                    // doc number.
                    if (serviceType.isCardRequired() && fields.length > 2) {
                        log.setDocNo(fields[2]);
                    }

                    log.setResult(TextUtils.join(fields, SEPARATOR));
                    log.setReceivedLogTime(new Timestamp(new Date().getTime()));
                    log.setRealUserName(AppSession.getInstance().getUsername());

                    mgr.update(log);
                    return log;
                }
            }
        } catch (Exception e) {
            Log.d(tag, " " + e.getMessage());
            throw new AssertionError(e);
        }
        return null;
    }

    @Override
    public void onReceive(Object session, Object peer) {
        Log.d(tag, "onReceive");
    }

    @Override
    public void cancel(Object recLogKey, Object errorLog) {
        TransactionLogManager mgr = TransactionLogManager.getInstance(context);
        // recLogKey must be a TransactionLog and errorLog a Date, otherwise the casts throw
        // ClassCastException.
        TransactionLog log = mgr.findById(((TransactionLog) recLogKey).getId().intValue());
        log.setCanceledLogTime((Date) errorLog);
        mgr.update(log);
    }

    public Object sendRequest(Object payload, Object timeout, BaseRequest request, RequestType requestType) {
        try {
            if (sendEnabled) {
                String message = (String) payload;
                String[] fields = TextUtils.split(message, SEPARATOR);
                TransactionLog log = new TransactionLog();
                log.setServiceCode(fields[0]);
                log.setMessageSequenceId(fields[1]);

                // Index 0 is the service code. For every service but key exchange, index 3 is
                // blanked, and so are 10, 9 and 11 where present.
                if (!ServiceType.KEY_EXCHANGE.getCode().equals(fields[0])) {
                    fields[3] = "";
                    if (fields.length > 10) {
                        fields[10] = "";
                    }
                    if (fields.length > 9) {
                        fields[9] = "";
                    }
                    if (fields.length > 11) {
                        fields[11] = "";
                    }
                    ServiceType serviceType = ServiceType.fromCode(fields[0]);
                    // Services that need authentication blank index 7 and take the account from
                    // index 8, so their messages need at least nine fields. For CARD_XFER_ADD the
                    // account is index 7. For example, a nine-field authenticated message has
                    // indexes 3 and 7 blanked, skips 9 to 11 and records index 8.
                    if (serviceType.isAuthRequired()) {
                        fields[7] = "";
                        log.setAccount(fields[8]);
                    } else if (ServiceType.CARD_XFER_ADD.getCode().equals(fields[0])) {
                        log.setAccount(fields[7]);
                    }
                }
                // The send time is the current wall-clock time, to the millisecond.
                log.setSentLogTime(new Timestamp(new Date().getTime()));

                String xml = null;
                // Without both a request and a type, as when called from send, the stored message
                // is empty.
                if (request != null && requestType != null) {
                    // These types are mapped to a RequestLog and serialized by RequestLogCodec,
                    // and a null mapping is stored as an empty string; any other type falls
                    // through to Java serialization.
                    if (requestType == RequestType.ACCOUNT_INFO ||
                            requestType == RequestType.QUICK_XFER_ADD ||
                            requestType == RequestType.BILL_ADD ||
                            requestType == RequestType.INSURANCE ||
                            requestType == RequestType.LOAN_ADD ||
                            requestType == RequestType.REC_LOAN_PAYMENT_ADD ||
                            requestType == RequestType.FACILITY_INQ ||
                            requestType == RequestType.CARD2CARD_XFER ||
                            requestType == RequestType.CARD2CARD_XFER_BATCH_INQ ||
                            requestType == RequestType.CARD2CARD_XFER_ADD ||
                            requestType == RequestType.EXTERNAL_IBAN_INQ ||
                            requestType == RequestType.TOPUP_ADD ||
                            requestType == RequestType.CARDLESS_ADD ||
                            requestType == RequestType.ACH ||
                            requestType == RequestType.REC_ACH_XFER_ADD ||
                            requestType == RequestType.RTGS
                            ) {
                        xml = encodeMessage(request, requestType);
                        if (xml != null)
                            log.setMessage(xml);
                        else
                            log.setMessage("");
                    } else {
                        // Java serialization through a Base64 stream with no padding or line
                        // breaks; the request must be Serializable.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = new ObjectOutputStream(
                                new Base64OutputStream(baos, android.util.Base64.NO_PADDING |
                                        android.util.Base64.NO_WRAP));
                        oos.writeObject(request);
                        // Closing before baos is read flushes the object stream and the last
                        // partial Base64 group; the output is ASCII, so UTF-8 decoding is exact.
                        oos.close();
                        log.setMessage(baos.toString("UTF-8"));
                    }
                } else {
                    log.setMessage("");
                }

                TransactionLogManager mgr = TransactionLogManager.getInstance(context);

                // Each enabled send inserts a new row; receive and cancel later update it.
                mgr.insert(log);

                return log;
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.d(tag, " " + e.getMessage());
            throw new AssertionError(e);
        }
    }

    @Override
    public Object send(Object payload, Object timeout) {
        // Delegates with no request, so the logged message is empty.
        return sendRequest(payload, timeout, null, null);
    }

    //------------------------------------------------------------------------ //
    // Private Members                                                         //
    //------------------------------------------------------------------------ //

    private String encodeMessage(BaseRequest request, RequestType requestType) throws IOException, NoSuchFieldException, IllegalAccessException {
        // Returns null when the mapper yields no RequestLog, and the caller then stores an empty
        // message.
        PaymentRequestMapper mapper = new PaymentRequestMapper();
        RequestLog requestLog = mapper.toModel(request, requestType);
        if (requestLog == null)
            return null;
        RequestLogCodec codec = new RequestLogCodec();
        return codec.serialize(requestLog);
    }
}
