/*
 * Parses a balance-inquiry response into a ResultDetails body inside an ExtendedMessage, reading
 * five InsuranceDocField values through one MessageParser and converting each to the type its
 * setter takes.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.StringToDateConverter;
import com.teldetra.mobile.common.InsuranceDocField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

public class BalanceInquiryHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {

        return ResultDetails.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String responseText) {

        final ExtendedMessage extMsg = new ExtendedMessage();
        final MessageParser<InsuranceDocField> mf = new MessageParser<InsuranceDocField>(InsuranceDocField.class, responseText);
        final ResultDetails details = new ResultDetails();

        // DATE_TIME is converted to a date for the value date, and DOC_NO is copied as text into
        // the status message.
        details.setValueDate(mf.parseValue(InsuranceDocField.DATE_TIME, StringToDateConverter.getInstance()));
        details.setRequestUUID(mf.format(InsuranceDocField.RQUID));
        details.setStatusMessage(mf.format(InsuranceDocField.DOC_NO));
        details.setStatus(mf.parseValue(InsuranceDocField.RESULT_CODE, StatusConverter.getInstance()));
        // BALANCE is parsed as a long by LongConverter and stored as the reference number.
        details.setReferenceNumber(mf.parseValue(InsuranceDocField.BALANCE, LongConverter.getInstance()));
        extMsg.setBody(details);

        return extMsg;
    }

}
