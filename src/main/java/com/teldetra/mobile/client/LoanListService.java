/*
 * Parses a loan list reply line into a LoanListInquiry inside an ExtendedMessage.
 * MessageParser.parseList reads the repeated LOAN_INFORMATION block, and LoanInfoConverter turns
 * each entry into one loan. The request id and result code come from single fields.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.LoanInfoResponseFields;
import com.teldetra.mobile.common.MessageParser;

public class LoanListService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return LoanListInquiry.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage extendedMessage = new ExtendedMessage();
        final MessageParser<LoanInfoResponseFields> responseMessage = new MessageParser(LoanInfoResponseFields.class, line);
        final LoanListInquiry loanListInquiry = new LoanListInquiry();
        // Each step reads the same unchanged line, so setting the loans before the id and status
        // does not affect the result.
        loanListInquiry.setLoans(MessageParser.parseList(LoanInfoResponseFields.LOAN_INFORMATION, LoanInfoConverter.getInstance(), line));
        loanListInquiry.setRequestUUID(responseMessage.format(LoanInfoResponseFields.RQUID));
        loanListInquiry.setStatus(responseMessage.parseValue(LoanInfoResponseFields.RESULT_CODE, StatusConverter.getInstance()));
        extendedMessage.setBody(loanListInquiry);

        return extendedMessage;
    }
}
