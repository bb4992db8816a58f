package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.AccountResponseField;
import com.teldetra.mobile.common.MessageFormat2;

public class AccountResponseParser extends AbstractResponseHandler {

    /**
     * Kept in step with the body type that parseResponse builds.
     */
    @Override
    protected Class getResponseType() {
        return SingleValueRequest.class;
    }

    /**
     * Reads account number, request id and result code from their fields in the response into a
     * SingleValueRequest. The account number is stored as its text.
     */
    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage<SingleValueRequest> extendedMessage = new ExtendedMessage<SingleValueRequest>();
        MessageFormat2<AccountResponseField> messageFormat = new MessageFormat2<AccountResponseField>(AccountResponseField.class, response);
        SingleValueRequest statusData = new SingleValueRequest();
        statusData.setText(messageFormat.format(AccountResponseField.ACCOUNT_No));
        statusData.setRequestUUID(messageFormat.format(AccountResponseField.RQUID));
        statusData.setStatus(messageFormat.parseValue(AccountResponseField.RESULT_CODE, StatusConverter.getInstance()));
        extendedMessage.setBody(statusData);
        return extendedMessage;
    }


}
