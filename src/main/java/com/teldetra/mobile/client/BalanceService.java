/*
 * Parses a balance response message into an AchTransferAddRequest wrapped in an ExtendedMessage. A
 * BalanceResponseField parser supplies each value, and each value passes through its own
 * converter.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.BalanceResponseField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class BalanceService extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Must match the body type that buildResponse creates.
        return AchTransferAddRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String message) {
        ExtendedMessage<AchTransferAddRequest> envelope = new ExtendedMessage<AchTransferAddRequest>();
        MessageParser<BalanceResponseField> form = new MessageParser<BalanceResponseField>(BalanceResponseField.class, message);
        AchTransferAddRequest transferAddRequest = new AchTransferAddRequest();
        // Only the lower bound of the range is set, and it holds the parsed balance; the upper
        // bound is never set here.
        LongRange range = new LongRange();
        range.setLower(form.parseValue(BalanceResponseField.BALANCE, LongConverter.getInstance()));
        transferAddRequest.setAccount(range);
        // The follow-up code is trimmed and stored in the accountNo field, not in a field of its
        // own.
        transferAddRequest.setAccountNo(form.parseValue(BalanceResponseField.FOLLOWUP_CODE, StringTrimConverter.getInstance()));
        transferAddRequest.setRequestUUID(form.format(BalanceResponseField.RQUID));
        // StatusConverter maps the raw result code onto the status object.
        transferAddRequest.setStatus(form.parseValue(BalanceResponseField.RESULT_CODE, StatusConverter.getInstance()));
        envelope.setBody(transferAddRequest);
        return envelope;
    }
}
