package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PasswordChangeField2;
import app.common.ResponseEnvelope;

/**
 * Uses ChequeRequestBuilderBase for everything except the field mapping.
 */
public class PasswordChangeMapper extends ChequeRequestBuilderBase {


    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {

        // The body must be a PasswordChangeRequest with non-null data, otherwise getData() throws
        // NullPointerException.
        final PasswordChangeRequest serviceData = (PasswordChangeRequest) requestEnvelope.getBody();
        request.put(PasswordChangeField2.CUSTOMER_ID, serviceData.getCredentials().getUsername());
        request.put(PasswordChangeField2.NEW_PASSWORD, serviceData.getCredentials().getPassword());
        request.put(PasswordChangeField2.OLD_PASSWORD, serviceData.getCredentials().getToken());
        return request;
    }
}
