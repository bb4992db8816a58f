/*
 * Parses a raw response into an envelope whose body is a PatternPasswordAddResponse. The body
 * carries the status from RESULT_CODE and the request UUID from RQUID.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultHeaderField;

public class PatternPasswordAddHandler extends AbstractInquiryParser {

    @Override
    protected Class getResponseType() {
        return PatternPasswordAddResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String str) {
        final ExtendedMessage<PatternPasswordAddResponse> readValue = new ExtendedMessage<PatternPasswordAddResponse>();
        // One parser over the whole string serves both reads: the status goes through
        // StatusConverter, while RQUID is read as text.
        final MessageParser<ResultHeaderField> format = new MessageParser<ResultHeaderField>(ResultHeaderField.class, str);

        final PatternPasswordAddResponse patternPasswordAddResponse = new PatternPasswordAddResponse();

        patternPasswordAddResponse.setStatus(format.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        patternPasswordAddResponse.setRequestUUID(format.format(ResultHeaderField.RQUID));
        
        readValue.setBody(patternPasswordAddResponse);
        
        return readValue;
    }


}
