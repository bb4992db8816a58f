/*
 * Turns a raw response message into a ContactInquiryRequest body wrapped in an ExtendedMessage. It
 * reads the request id and result code with a PersonField parser and builds the account info from
 * the whole message.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PersonField;

public class AccountsService extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Must name the same class that buildResponse puts in the envelope body.
        return ContactInquiryRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String message) {
        ExtendedMessage<ContactInquiryRequest> envelope = new ExtendedMessage<ContactInquiryRequest>();
        MessageParser<PersonField> form = new MessageParser<PersonField>(PersonField.class,message);
        ContactInquiryRequest inquiryRequest = new ContactInquiryRequest();
        // The converter reads the raw message itself, not the PersonField parser.
        inquiryRequest.setAccountInfo(AccountHolderConverter.getInstance().convert(message));
        inquiryRequest.setRequestUUID(form.format(PersonField.RQUID));
        inquiryRequest.setStatus(form.parseValue(PersonField.RESULT_CODE, StatusConverter.getInstance()));
        envelope.setBody(inquiryRequest);
        return envelope;
    }
}
