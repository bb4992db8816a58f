/*
 * Parses the reply to a top-up auto-charge unregister call into a
 * TopupAutoChargeUnregisterRequest, the class this handler also names as its response type,
 * reading its result code and request UUID through the ResponseCodeField layout.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseCodeField;

public class TopupAutoChargeUnregisterHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {

        return TopupAutoChargeUnregisterRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String responseText) {

        final ExtendedMessage extMsg = new ExtendedMessage();
        final TopupAutoChargeUnregisterRequest body = new TopupAutoChargeUnregisterRequest();
        final MessageParser<ResponseCodeField> mf = new MessageParser<ResponseCodeField>(ResponseCodeField.class, responseText);

        // Status and UUID are the only values read; the status comes through the shared
        // StatusConverter.
        body.setStatus(mf.parseValue(ResponseCodeField.RESULT_CODE, StatusConverter.getInstance()));
        body.setRequestUUID(mf.format(ResponseCodeField.RQUID));
        extMsg.setBody(body);

        return extMsg;
    }

}
