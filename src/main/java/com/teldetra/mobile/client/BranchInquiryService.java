/*
 * Turns one reply line of a branch inquiry into a BranchInquiry wrapped in an ExtendedMessage. The
 * request id and result code are read by field position through MessageParser. The whole line is
 * handed separately to ChequeInfoConverter to build the Branch.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.BranchField;
import com.teldetra.mobile.common.MessageParser;

public class BranchInquiryService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return BranchInquiry.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage extendedMessage = new ExtendedMessage();
        final MessageParser<BranchField> responseMessage = new MessageParser(BranchField.class, line);
        final BranchInquiry branchInquiry = new BranchInquiry();

        branchInquiry.setRequestUUID(responseMessage.format(BranchField.RQUID));
        branchInquiry.setStatus(responseMessage.parseValue(BranchField.RESULT_CODE, StatusConverter.getInstance()));
        // The converter gets the raw line rather than the parser, so both read identical input.
        branchInquiry.setBranch(ChequeInfoConverter.getInstance().convert(line));
        extendedMessage.setBody(branchInquiry);

        return extendedMessage;
    }
}
