/*
 * Parses a response into an envelope whose body is a TopupAutoChargeRegisterService, holding the
 * status from RESULT_CODE and the request UUID from RQUID.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseCodeField;

public class TopupAutoChargeRegisterResponseHandler extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return TopupAutoChargeRegisterService.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String response) {
        // The parser is built once over the whole response and used for both field reads below.
        final MessageParser<ResponseCodeField> format = new MessageParser<ResponseCodeField>(ResponseCodeField.class, response);
        final ExtendedMessage readValue = new ExtendedMessage();
        final TopupAutoChargeRegisterService responseObj = new TopupAutoChargeRegisterService();

        responseObj.setStatus(format.parseValue(ResponseCodeField.RESULT_CODE,
                                                StatusConverter.getInstance()));
        responseObj.setRequestUUID(format.format(ResponseCodeField.RQUID));

        readValue.setBody(responseObj);
        return readValue;
    }
}
