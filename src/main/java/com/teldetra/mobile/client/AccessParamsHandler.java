/*
 * Turns one reply line into an AccessParamInquiryRequest and returns it as the body of a new
 * ExtendedMessage. The list of access parameters is parsed from the raw line by the static
 * MessageParser.parseList with AccessParamConverter. The request id and result code come from a
 * parser bound to the AccessParamsResponseField layout.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccessParamsResponseField;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class AccessParamsHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Names the class that buildResponse places in the envelope body.
        return AccessParamInquiryRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<AccessParamInquiryRequest> ext = new ExtendedMessage<AccessParamInquiryRequest>();
        final MessageParser<AccessParamsResponseField> format = new MessageParser<AccessParamsResponseField>(AccessParamsResponseField.class, line);
        final AccessParamInquiryRequest request = new AccessParamInquiryRequest();
        request.setParams( MessageParser.parseList(AccessParamsResponseField.ACCESS_PARAMS, AccessParamConverter.getInstance(), line));
        request.setRequestUUID(format.format(AccessParamsResponseField.RQUID));
        // Only the result code is converted, through StatusConverter; the request id above is kept
        // as formatted text.
        request.setStatus(format.parseValue(AccessParamsResponseField.RESULT_CODE, StatusConverter.getInstance()));
        ext.setBody(request);
        return ext;
    }
}
