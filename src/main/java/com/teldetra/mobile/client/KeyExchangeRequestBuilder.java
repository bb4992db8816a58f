/*
 * Builds the key-exchange request text: it fills LoginFields entries from a KeyExchangeRequest,
 * appends the service code, renders the message and then cuts it at its last comma. Unlike the
 * other fields, the access parameter is added only when it is not blank.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.FieldEntry;
import com.teldetra.mobile.common.IsoField;
import com.teldetra.mobile.common.LoginFields;
import com.teldetra.mobile.common.MessageBuilder;

public class KeyExchangeRequestBuilder extends BaseRequestBuilder {

    @Override
    public String execute(final ResponseEnvelope response) {

        MessageBuilder reqParams = newMessageBuilder();
        reqParams = fillBuilder(response, reqParams);

        reqParams.append(new FieldEntry(IsoField.SERVICE, true), response.getBody().getServiceAttribute().getCode());

        // drop the trailing separator and whatever follows it
        String reqText = reqParams.build();
        // Requires at least one comma in the built text; with none, lastIndexOf returns -1 and
        // substring throws StringIndexOutOfBoundsException. For example, "a,b," becomes "a,b".
        reqText = reqText.substring(0, reqText.lastIndexOf(","));
        return reqText;
    }

    @Override
    protected MessageBuilder newMessageBuilder() {

        return new MessageBuilder(LoginFields.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope response,
            final MessageBuilder reqParams) {

        final KeyExchangeRequest request = (KeyExchangeRequest) response.getBody();
        reqParams.put(LoginFields.RQUID, request.getRequestUUID());
        reqParams.put(LoginFields.USERNAME, request.getUsername());
        reqParams.put(LoginFields.CLIENT_KEY, request.getClientKey());

        if (TextUtils.isNotBlank(request.getAccessParam())) {
            reqParams.put(LoginFields.ACCESS_PARAM, request.getAccessParam());
        }
        return reqParams;
    }

}
