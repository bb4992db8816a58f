/*
 * Parses a cheque transfer response into an envelope whose body holds the status, request UUID,
 * error code, Persian error message, numeric result code and a list of error messages. The scalar
 * fields come from one MessageParser over the string. The error list is read from the raw string
 * by MessageParser.parseList with ErrorMessageConverter.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PichackResponseParam;

public class PichackChequeTransferResponseHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return PichackChequeTransferResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String str) {
        final ExtendedMessage readValue = new ExtendedMessage();
        final MessageParser<PichackResponseParam> format = new MessageParser<PichackResponseParam>(PichackResponseParam.class, str);

        final PichackChequeTransferResponse pichackChequeResponse = new PichackChequeTransferResponse();

        pichackChequeResponse.setStatus(format.parseValue(PichackResponseParam.RESULT_CODE,
                StatusConverter.getInstance()));
        pichackChequeResponse.setRequestUUID(format.format(PichackResponseParam.RQUID));
        pichackChequeResponse.setErrorCode(format.format(PichackResponseParam.ERROR_CODE));
        pichackChequeResponse.setErrorMessagePersian(format.format(PichackResponseParam.ERROR_MESSAGE_PERSIAN));
        // The result code is set only when its field is not blank: "12" becomes 12, and a blank
        // field leaves it null. A non-blank, non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        pichackChequeResponse.setResultCode(TextUtils.isNotBlank(format.format(PichackResponseParam.PICHACK_CHEQUE_TRANSFER_RESULT_CODE)) ?
                Integer.valueOf(format.format(PichackResponseParam.PICHACK_CHEQUE_TRANSFER_RESULT_CODE)) : null);
        pichackChequeResponse.setErrorMessages(MessageParser.parseList(PichackResponseParam.PICHACK_ERROR_MESSAGE_LIST,
                ErrorMessageConverter.getInstance(), str));

        readValue.setBody(pichackChequeResponse);
        return readValue;
    }
}
