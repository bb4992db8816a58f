/*
 * Parses a purchase reply into a PurchaseAddRequest inside an ExtendedMessage, reading the request
 * id, the result code as a StatusDetail and, when present, the balance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.BalanceResultField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import app.common.TextUtils;

public class PurchaseAddService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return PurchaseAddRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage merchantEnvelope = new ExtendedMessage();
        MessageParser messageFormat = new MessageParser<BalanceResultField>(BalanceResultField.class, response);
        PurchaseAddRequest request = new PurchaseAddRequest();
        request.setRequestUUID(messageFormat.format(BalanceResultField.RQUID));
        request.setStatus((StatusDetail) messageFormat.parseValue(BalanceResultField.RESULT_CODE, StatusConverter.getInstance()));
        // LongConverter runs only when the balance text is not blank, so an empty or all-space
        // balance field leaves the balance null.
        if (TextUtils.isNotBlank(messageFormat.format(BalanceResultField.BALANCE))) {
            Long balance = (Long) messageFormat.parseValue(BalanceResultField.BALANCE, LongConverter.getInstance());
            request.setBalance(balance);
        }
        merchantEnvelope.setBody(request);
        return merchantEnvelope;
    }
}
