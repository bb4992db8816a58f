/*
 * Builds a balance-inquiry reply from raw response text. A MessageParser keyed by BalanceField
 * reads each field, the values fill a new TransactionResult, and that result becomes the body of a
 * new ExtendedMessage. Each call builds its own parser and objects, so no state is kept between
 * calls.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.BalanceField;
import com.teldetra.mobile.common.StringToDateConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class AccountBalanceConverter extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Names TransactionResult as the body type that buildResponse produces.
        return TransactionResult.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String rawResponse) {
        ExtendedMessage<TransactionResult> result = new ExtendedMessage<TransactionResult>();
        MessageParser<BalanceField> messageFormat = new MessageParser<BalanceField>(BalanceField.class, rawResponse);
        TransactionResult transactionResult = new TransactionResult();
        // Balance is parsed as a long and the date through StringToDateConverter. The reference number
        // and RQUID are copied as formatted text.
        transactionResult.setBalance(messageFormat.parseValue(BalanceField.BALANCE, LongConverter.getInstance()));
        transactionResult.setReferenceNo(messageFormat.format(BalanceField.REF_NO));
        transactionResult.setDate(messageFormat.parseValue(BalanceField.DATE_TIME, StringToDateConverter.getInstance()));
        transactionResult.setRequestUUID(messageFormat.format(BalanceField.RQUID));
        // The status is the RESULT_CODE field turned into a status value by StatusConverter.
        transactionResult.setStatus(messageFormat.parseValue(BalanceField.RESULT_CODE, StatusConverter.getInstance()));
        result.setBody(transactionResult);
        return result;
    }
}
