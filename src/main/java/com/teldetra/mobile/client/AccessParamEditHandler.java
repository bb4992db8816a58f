/*
 * Turns the raw response text for an access-parameter edit into an AccessParamEditResponse wrapped
 * in an ExtendedMessage, reading only the request UUID and the result code through a MessageParser
 * keyed by ResultRequestField.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultRequestField;

public class AccessParamEditHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {

        // Names the class of the body that buildResponse places in the message.
        return AccessParamEditResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String responseText) {

        final ExtendedMessage extMsg = new ExtendedMessage();
        final MessageParser<ResultRequestField> mf = new MessageParser<ResultRequestField>(ResultRequestField.class, responseText);
        final AccessParamEditResponse respBody = new AccessParamEditResponse();

        respBody.setRequestUUID(mf.format(ResultRequestField.RQUID));
        // The result code is turned into a status by the shared StatusConverter instance rather
        // than kept as text.
        respBody.setStatus(mf.parseValue(ResultRequestField.RESULT_CODE, StatusConverter.getInstance()));
        extMsg.setBody(respBody);

        return extMsg;
    }

}
