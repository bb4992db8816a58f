/*
 * Turns a raw gateway response string into an envelope whose body is a SingleValueRequest carrying
 * the account number, request id and status.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.AccountDocumentParam;
import com.teldetra.mobile.common.MessageParser;

public class AccountResponseParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return SingleValueRequest.class;
    }

    /**
     * A new parser over the whole response reads each field by its AccountDocumentParam key. The
     * result code is turned into a status by the shared StatusConverter, while the account number
     * and request id are kept as text.
     */
    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage<SingleValueRequest> extendedMessage = new ExtendedMessage<SingleValueRequest>();
        MessageParser<AccountDocumentParam> messageFormat = new MessageParser<AccountDocumentParam>(AccountDocumentParam.class, response);
        SingleValueRequest statusData = new SingleValueRequest();
        statusData.setText(messageFormat.format(AccountDocumentParam.ACCOUNT_No));
        statusData.setRequestUUID(messageFormat.format(AccountDocumentParam.RQUID));
        statusData.setStatus(messageFormat.parseValue(AccountDocumentParam.RESULT_CODE, StatusConverter.getInstance()));
        extendedMessage.setBody(statusData);
        return extendedMessage;
    }


}
