/*
 * Turns one reply line into a BatchCardXferRequest. The request id and status come from the
 * CardFundTransferParam layout, and a batch id is set only when its field holds text. The per-card
 * transfer results are parsed as a list from the raw line with CardTransferConverter, and the
 * request is returned as the body of a new ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardFundTransferParam;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.TextUtils;

public class CardFundTransferHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return BatchCardXferRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<BatchCardXferRequest> ext = new ExtendedMessage<BatchCardXferRequest>();
        final MessageParser<CardFundTransferParam> format = new MessageParser<CardFundTransferParam>(CardFundTransferParam.class, line);
        final BatchCardXferRequest request = new BatchCardXferRequest();
        request.setRequestUUID(format.format(CardFundTransferParam.RQUID));
        request.setStatus(format.parseValue(CardFundTransferParam.RESULT_CODE, StatusConverter.getInstance()));
        // The BALANCE field is first checked as text, so a blank value leaves the batch id unset
        // instead of being passed to LongConverter.
        if (TextUtils.isNotBlank(format.format(CardFundTransferParam.BALANCE))) {
            request.setBatchId(format.parseValue(CardFundTransferParam.BALANCE, LongConverter.getInstance()));
        }
        // The list is read from the raw line by the static parseList, not through the format
        // instance.
        request.setCardXfers(MessageParser.parseList(CardFundTransferParam.CARD_FUND_TRANSFER_RESPONSES, CardTransferConverter.getInstance(), line));
        ext.setBody(request);
        return ext;
    }
}
