package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.ResultHeaderField;

/**
 * Parses the pattern password add reply into the request type itself. Only the request id and the
 * result code are read.
 */
public class PatternPasswordAddHandler extends AbstractInquiryParser {

    @Override
    protected Class getResponseType() {
        return PatternPasswordAddRequest2.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String str) {
        final ExtendedMessage<PatternPasswordAddRequest2> readValue = new ExtendedMessage<PatternPasswordAddRequest2>();
        final MessageFormat2<ResultHeaderField> format = new MessageFormat2<ResultHeaderField>(ResultHeaderField.class, str);

        final PatternPasswordAddRequest2 patternPasswordAddRequest2 = new PatternPasswordAddRequest2();

        // The converter result is cast to StatusDetail, so StatusConverter must yield that type.
        patternPasswordAddRequest2.setStatus((StatusDetail) format.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        patternPasswordAddRequest2.setRequestUUID(format.format(ResultHeaderField.RQUID));
        
        readValue.setBody(patternPasswordAddRequest2);
        
        return readValue;
    }


}
