/*
 * Parses the reply text into a BalanceInquiryResponse. A MessageParser using the
 * LedgerBalanceResponseFields layout gives the request id, the result code turned into a status by
 * StatusConverter, and the ledger balance converted by LongConverter.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.TextUtils;
import com.teldetra.mobile.common.LedgerBalanceResponseFields;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

/**
 * Reads the reply to a quick transfer; a blank balance leaves it null.
 */
public class BalanceInquiryParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return BalanceInquiryResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<BalanceInquiryResponse> envelope = new ExtendedMessage<BalanceInquiryResponse>();
        final MessageParser<LedgerBalanceResponseFields> format = new MessageParser<LedgerBalanceResponseFields>(LedgerBalanceResponseFields.class, line);
        final BalanceInquiryResponse response = new BalanceInquiryResponse();
        response.setRequestUUID(format.format(LedgerBalanceResponseFields.RQUID));
        response.setStatus(format.parseValue(LedgerBalanceResponseFields.RESULT_CODE, StatusConverter.getInstance()));
        // The balance text is checked before conversion, so a blank field leaves balance null and
        // never reaches LongConverter. A non-blank value is read twice, once as text for the check
        // and once converted.
        if (TextUtils.isNotBlank(format.format(LedgerBalanceResponseFields.LEDGER_BALANCE))) {
            response.setBalance(format.parseValue(LedgerBalanceResponseFields.LEDGER_BALANCE, LongConverter.getInstance()));
        }
        envelope.setBody(response);
        return envelope;
    }
}
