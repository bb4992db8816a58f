/*
 * Records batch message flows in the local ORMLite database. sendRequest splits the
 * comma-separated outgoing message, stores an encoded form of the request in a new
 * BatchMessageFlow row and returns that row. receive writes the response text onto the first batch
 * flow held for the current activity and updates that row. Either direction can be switched off,
 * and its method then returns null. Failures inside sendRequest and receive are logged and
 * rethrown as AssertionError.
 */
package app.transactionlog;

import android.content.Context;
import android.util.Base64OutputStream;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.teldetra.mb.android.dao.model.BatchMessageFlow;
import com.teldetra.mb.android.dao.model.RequestLog;
import com.teldetra.mb.android.dao.model.TransactionLog;

import app.common.BaseRequest;
import app.common.ServiceType;
import app.common.TextUtils;
import app.database.MbDatabaseHelper;
import app.session.MessageFlowManager;
import app.messages.PaymentRequestMapper;
import app.messages.RequestLogCodec;
import app.messages.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class BatchLogHandler implements MessageHandler {

    private static final String tag = "a3.b";
    public static final String SEPARATOR = ",";
    public static final int MODE_PLAIN = 0;
    public static final int MODE_ENCODED = 1;

    /**
     * sendRequest blanks this index; the service code itself is read at FIELD_SERVICE_CODE - 3,
     * which is index 0.
     */
    public static final int FIELD_SERVICE_CODE = 3;
    public static final int FIELD_SEQUENCE_ID = 5;

    public static final int FIELD_ACCOUNT = 8;
    public static final int FIELD_DOC_NO = 7;

    public static final int FIELD_MESSAGE = 9;

    public static final int FIELD_RESULT = 5;
    public static final int FIELD_FLAGS = 6;

    public static final int STATE_IDLE = 0;
    public static final int STATE_SENT = 2;

    /**
     * When false, sendRequest returns null and creates no row; receiveEnabled works the same way
     * for receive.
     */
    private boolean sendEnabled = true;
    private boolean receiveEnabled = true;

    private RuntimeExceptionDao<BatchMessageFlow, Integer> dao;

    public BatchLogHandler(Context ctx) {
        // The field is null on every new instance, so the DAO is always fetched here.
        if (dao == null) {
            dao = createDao(ctx);
        }
    }

    /**
     * Gets the shared helper through OpenHelperManager and a DAO whose methods throw unchecked
     * exceptions instead of SQLException.
     */
    private static RuntimeExceptionDao<BatchMessageFlow, Integer> createDao(Context ctx) {
        OrmLiteSqliteOpenHelper helper = OpenHelperManager.getHelper(ctx, MbDatabaseHelper.class);
        return helper.getRuntimeExceptionDao(BatchMessageFlow.class);
    }

    public void setReceiveEnabled(boolean enable) {
        this.receiveEnabled = enable;
    }

    @Override
    public Object receive(Object payload, Object extra) {
        try {
            if (receiveEnabled) {
                String message = (String) payload;
                // The payload must be a String with at least two comma-separated fields, or the
                // index read below throws and ends as an AssertionError.
                String[] fields = TextUtils.split(message, SEPARATOR);
                String sequenceId = fields[1];
                // The row updated is the first batch flow held for the current activity, so that
                // list must have an entry.
                BatchMessageFlow log = MessageFlowManager.isAccessAllowed(MessageFlowManager.getCurrentActivity()).batchFlows.get(0).getBatchMessageFlow();
                // The response text is the split fields joined again with commas.
                log.setMessageFlowsResponse(TextUtils.join(fields, SEPARATOR));
                dao.update(log);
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
    public void onReceive(Object session, Object peer) {
        Log.d(tag, "onReceive");
    }

    @Override
    public void cancel(Object recLogKey, Object errorLog) {
        // recLogKey must be a TransactionLog; its id selects the row, which is written back as
        // loaded.
        BatchMessageFlow log = dao.queryForId(((TransactionLog) recLogKey).getId());
        dao.update(log);
    }

    public void setSendEnabled(boolean enable) {
        this.sendEnabled = enable;
    }


    public Object sendRequest(Object payload, Object timeout, BaseRequest request, RequestType requestType) {
        try {
            if (sendEnabled) {
                String message = (String) payload;
                String[] fields = TextUtils.split(message, SEPARATOR);
                BatchMessageFlow log = new BatchMessageFlow();

                // For any service but key exchange, index 3 is blanked, and so are 7, 8 and 9
                // where present, plus 5 if authentication is required. A four-field message has
                // only index 3 blanked, and fewer fields throw.
                if (!ServiceType.KEY_EXCHANGE.getCode().equals(fields[FIELD_SERVICE_CODE - 3])) {
                    fields[FIELD_SERVICE_CODE] = "";
                    if (fields.length > FIELD_ACCOUNT) {
                        fields[FIELD_ACCOUNT] = "";
                    }
                    if (fields.length > FIELD_DOC_NO) {
                        fields[FIELD_DOC_NO] = "";
                    }
                    if (fields.length > FIELD_MESSAGE) {
                        fields[FIELD_MESSAGE] = "";
                    }
                    ServiceType serviceType = ServiceType.fromCode(fields[FIELD_SERVICE_CODE - 3]);
                    if (serviceType.isAuthRequired()) {
                        fields[FIELD_SEQUENCE_ID] = "";
                    }
                }
                String xml = null;
                // Without both a request and a type, as when called from send, the stored request
                // text is empty.
                if (request != null && requestType != null) {
                    // The two card-to-card batch types go through PaymentRequestMapper and
                    // RequestLogCodec; a null mapping is stored as an empty string.
                    if (requestType == RequestType.CARD2CARD_XFER_BATCH_INQ
                            || requestType == RequestType.CARD2CARD_XFER_BATCH) {
                        xml = encodeMessage(request, requestType);
                        if (xml != null)
                            log.setMessageFlowsRequest(xml);
                        else
                            log.setMessageFlowsRequest("");
                    } else {
                        // Other types use Java serialization through Base64 with no padding or
                        // line breaks, so the request must be Serializable.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = new ObjectOutputStream(
                                new Base64OutputStream(baos, android.util.Base64.NO_PADDING |
                                        android.util.Base64.NO_WRAP));
                        oos.writeObject(request);
                        // Closing flushes the object stream and the last partial Base64 group
                        // before baos is read; the output is ASCII, so UTF-8 decoding is exact.
                        oos.close();
                        log.setMessageFlowsRequest(baos.toString("UTF-8"));
                    }
                } else {
                    log.setMessageFlowsRequest("");
                }

                dao.create(log);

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
        return sendRequest(payload, timeout, null, null);
    }

    public RuntimeExceptionDao<BatchMessageFlow, Integer> getDao() {
        return dao;
    }

    //------------------------------------------------------------------------ //
    // Private Members                                                         //
    //------------------------------------------------------------------------ //

    private String encodeMessage(BaseRequest request, RequestType requestType) throws IOException, NoSuchFieldException, IllegalAccessException {
        // A null mapping yields null, which the caller stores as an empty string.
        PaymentRequestMapper mapper = new PaymentRequestMapper();
        RequestLog requestLog = mapper.toModel(request, requestType);
        if (requestLog == null)
            return null;
        RequestLogCodec codec = new RequestLogCodec();
        return codec.serialize(requestLog);
    }

}
