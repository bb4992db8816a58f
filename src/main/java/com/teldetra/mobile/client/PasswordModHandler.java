/*
 * Parses a password-change response into a PasswordModResponse inside an ExtendedMessage, taking
 * only the result code and request UUID from the ResultHeaderField layout.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultHeaderField;

public class PasswordModHandler extends AbstractInquiryParser {

    @Override
    protected Class getResponseType() {

        return PasswordModResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String responseText) {

        final ExtendedMessage extMsg = new ExtendedMessage();
        final MessageParser<ResultHeaderField> mf = new MessageParser<ResultHeaderField>(ResultHeaderField.class, responseText);
        final PasswordModResponse ret = new PasswordModResponse();

        // The result code becomes a status through StatusConverter, while format copies the UUID
        // as text.
        ret.setStatus(mf.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        ret.setRequestUUID(mf.format(ResultHeaderField.RQUID));
        extMsg.setBody(ret);

        return extMsg;
    }

}
