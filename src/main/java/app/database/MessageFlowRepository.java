/*
 * Loads, updates, creates and deletes MessageFlow rows through ORMLite, and rebuilds each loaded
 * flow's in-memory messages from its two linked TransactionLog rows, an inquiry log and a
 * transaction log. Both lookup methods pass their row through restoreMessages, which maps each
 * log's service code to a RequestType, parses the stored result text into a response object and
 * turns the stored message text back into a BaseRequest. deserialize reads that text as
 * Base64-encoded Java serialization and falls back to request-log parsing when that throws. Decode
 * and parse failures are logged and leave the related field unset instead of failing the load.
 */
package app.database;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Log;

import app.common.AbstractStatusData;
import app.common.BaseRequest;
import app.messages.PaymentRequestMapper;
import app.messages.ResponseParser;
import app.messages.RequestLogCodec;
import app.messages.RequestType;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.Where;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.dao.model.RequestLog;
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.util.TransactionLogManager;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.List;

public class MessageFlowRepository {

    final static private String logTag = "Z2.f";

    public MessageFlowRepository() {
    }

    /**
     * The DAO is looked up from the helper held by OpenHelperManager on each call rather than kept
     * in a field.
     */
    private static RuntimeExceptionDao<MessageFlow, Integer> getMessageFlowDao(Context context) {
        return OpenHelperManager.getHelper(context, MbDatabaseHelper.class).getRuntimeExceptionDao(MessageFlow.class);
    }

    public MessageFlow findFlowByTransactionId(Context context, int transactionId) {
        RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao = getMessageFlowDao(context);
        try {
            // A flow matches when the id is in either the transaction log column or the inquiry
            // log column, so a flow can be found from either of its two logs.
            Where<MessageFlow, Integer> where = messageFlowDao.queryBuilder().where().
                    eq("transaction_log", transactionId).
                    or().
                    eq("inquiry_transaction_log", transactionId);
            List<MessageFlow> list = where.query();
            // Only the first match is restored and returned; when several flows reference the id,
            // which comes first depends on the query order, which is not set here.
            if (list != null && list.size() > 0) {
                return restoreMessages(list.get(0));
            }
        } catch (SQLException e) {
            // A query failure is logged and then treated like no match, so callers get null in
            // both cases.
            Log.d(logTag, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns the row count reported by the DAO update; the flow needs its id set for its row to
     * be found.
     */
    public int updateFlow(Context context, MessageFlow messageFlow) {
        RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao = getMessageFlowDao(context);
        return messageFlowDao.update(messageFlow);
    }

    public MessageFlow createFlow(Context context, MessageFlow messageFlow) {
        RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao = getMessageFlowDao(context);
        // ORMLite's createIfNotExists inserts the flow only when no row with its id exists and
        // otherwise returns the stored row, so the returned object may differ from the argument.
        return messageFlowDao.createIfNotExists(messageFlow);
    }

    public MessageFlow findFlowById(Context context, int flowId) {
        RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao = getMessageFlowDao(context);
        // queryForId yields null for an unknown id, and restoreMessages passes that null straight
        // through.
        MessageFlow out = messageFlowDao.queryForId(flowId);
        return restoreMessages(out);
    }

    public void deleteFlow(Context context, MessageFlow messageFlow) {
        // A flow that has no id is ignored and nothing is deleted.
        if (messageFlow != null && messageFlow.getId() != null) {
            RuntimeExceptionDao<MessageFlow, Integer> messageFlowDao = OrmDaoProvider.getInstance(context).getMessageFlowDao();
            TransactionLogManager transactionLogManager = TransactionLogManager.getInstance(context);
            // Each linked log is deleted through TransactionLogManager before the flow row itself,
            // and each link is skipped when it is null or has no id.
            if (messageFlow.getTransactionLog() != null && messageFlow.getTransactionLog().getId() != null)
                transactionLogManager.deleteById(messageFlow.getTransactionLog().getId().intValue());
            if (messageFlow.getInquiryTransactionLog() != null && messageFlow.getInquiryTransactionLog().getId() != null)
                transactionLogManager.deleteById(messageFlow.getInquiryTransactionLog().getId().intValue());
            messageFlowDao.deleteById(messageFlow.getId());
        }
    }


    /**
     * Fills the flow's message fields in place and returns the same object. The inquiry log and
     * the transaction log are handled by two blocks with the same logic. A log is skipped unless
     * its service code is non-empty and maps to a RequestType. Inside a log, the response and the
     * request are restored separately, so a result text that fails to parse does not stop the
     * request from loading.
     */
    public MessageFlow restoreMessages(MessageFlow messageFlow) {
        if (messageFlow == null)
            return null;
        // restore inquiry message
        if (messageFlow.getInquiryTransactionLog() != null) {
            BaseRequest inquiryRequestMessage = null;
            TransactionLog inquiryTransactionLog = messageFlow.getInquiryTransactionLog();
            if (inquiryTransactionLog.getServiceCode() != null && inquiryTransactionLog.getServiceCode().length() > 0) {
                RequestType type = RequestType.fromServiceName(inquiryTransactionLog.getServiceCode());
                if (type != null) {
                    messageFlow.setInquiryMessageType(type);
                    // Result text of five characters or fewer is not parsed; a parsed response is
                    // stored on both the log and the flow.
                    if (inquiryTransactionLog.getResult() != null && inquiryTransactionLog.getResult().length() > 5) {
                        AbstractStatusData abstractStatusData = null;
                        try {
                            // A parser exception is logged and leaves abstractStatusData null, so
                            // neither response field is changed.
                            abstractStatusData = new ResponseParser().send(inquiryTransactionLog.getResult(), type);
                        } catch (Exception e) {
                            Log.d(logTag, e.getMessage(), e);
                        }
                        if (abstractStatusData != null) {
                            inquiryTransactionLog.setResponseMessage(abstractStatusData);
                            messageFlow.setInquiryResponseMessage(abstractStatusData);
                        }
                    }
                    if (inquiryTransactionLog.getMessage() != null && inquiryTransactionLog.getMessage().length() > 0) {
                        {
                            Object request = null;
                            try {
                                // Any exception thrown by deserialize, including ones its fallback
                                // does not catch, is logged here; a decoded object that is not a
                                // BaseRequest is dropped.
                                request = deserialize(inquiryTransactionLog.getMessage());
                                if (request != null && request instanceof BaseRequest) {
                                    inquiryRequestMessage = (BaseRequest) request;
                                }
                            } catch (Exception e) {
                                Log.d(logTag, e.getMessage(), e);
                            }
                        }
                        if (inquiryRequestMessage != null)
                            messageFlow.setInquiryRequestMessage(inquiryRequestMessage);
                    }

                }
            }
        }
        // restore transaction message
        if (messageFlow.getTransactionLog() != null) {
            BaseRequest requestMessage = null;
            TransactionLog transactionLog = messageFlow.getTransactionLog();
            if (transactionLog.getServiceCode() != null && transactionLog.getServiceCode().length() > 0) {
                RequestType type = RequestType.fromServiceName(transactionLog.getServiceCode());
                if (type != null) {
                    messageFlow.setMessageType(type);
                    // Same rule as the inquiry block: a result of five or fewer characters is not
                    // parsed.
                    if (transactionLog.getResult() != null && transactionLog.getResult().length() > 5) {
                        AbstractStatusData abstractStatusData = null;
                        try {
                            abstractStatusData = new ResponseParser().send(transactionLog.getResult(), type);
                        } catch (Exception e) {
                            Log.d(logTag, e.getMessage(), e);
                        }
                        if (abstractStatusData != null) {
                            transactionLog.setResponseMessage(abstractStatusData);
                            messageFlow.setResponseMessage(abstractStatusData);
                        }
                    }
                    if (transactionLog.getMessage() != null && transactionLog.getMessage().length() > 0) {
                        Object request = null;
                        try {
                            // The message text goes through the same decode path as the inquiry
                            // message, and only a BaseRequest result is kept.
                            request = deserialize(transactionLog.getMessage());
                            if (request != null && request instanceof BaseRequest) {
                                requestMessage = (BaseRequest) request;
                            }
                        } catch (Exception e) {
                            Log.d(logTag, e.getMessage(), e);
                        }
                        if (requestMessage != null)
                            messageFlow.setRequestMessage(requestMessage);
                    }
                }
            }
        }
        return messageFlow;
    }

    /**
     * Returns null for null or empty text. Otherwise the text's default-charset bytes are decoded
     * as unpadded, unwrapped Base64 and read as one serialized Java object. If any of those steps
     * throws, the text is parsed by RequestLogCodec instead, and when that gives a RequestLog, the
     * object from PaymentRequestMapper.toService is returned. The fallback catches only the three
     * reflection exceptions listed, and any other exception propagates. If the fallback produces
     * nothing, null is returned.
     */
    private Object deserialize(String serialized) {
        if (serialized == null || serialized.length() == 0)
            return null;
        Object object = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(serialized.getBytes());
            Base64InputStream b64is = new Base64InputStream(bis, Base64.NO_PADDING | Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(b64is);
            object = ois.readObject();
        } catch (Exception e) {
            Log.d(logTag, e.getMessage(), e);
            RequestLogCodec requestLogCodec = new RequestLogCodec();
            try {
                RequestLog requestLog = requestLogCodec.parse(serialized);
                if (requestLog != null) {
                    PaymentRequestMapper mapper = new PaymentRequestMapper();
                    Object abstractStatusData = mapper.toService(requestLog);
                    // The mapped object is returned as it is; restoreMessages keeps it only when
                    // it is a BaseRequest.
                    return abstractStatusData;
                }
            } catch (IllegalAccessException e1) {
                Log.d(logTag, e1.getMessage(), e1);
            } catch (NoSuchFieldException e1) {
                Log.d(logTag, e1.getMessage(), e1);
            } catch (InstantiationException e1) {
                Log.d(logTag, e1.getMessage(), e1);
            }

        }
        return object;
    }
}
