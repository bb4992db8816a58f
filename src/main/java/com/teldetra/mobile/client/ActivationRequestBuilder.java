/*
 * Fills an SMS activation message from a SmsNotificationModRequest body and marks the request as
 * needing the second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.SmsActivationField;

public class ActivationRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<SmsActivationField>(SmsActivationField.class);
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope envelope,
            final MessageBuilder messageBuilder) {
        // The body must be a SmsNotificationModRequest, or this cast throws ClassCastException.
        final SmsNotificationModRequest request = (SmsNotificationModRequest) envelope.getBody();

        messageBuilder.put(SmsActivationField.ACCOUNT_NO, request.getPhoneNumber());
        messageBuilder.put(SmsActivationField.MOBILE_NO, request.getEmail());
        // The primitive enabled flag is boxed before it is put, so the field always receives a
        // Boolean and never null.
        messageBuilder.put(SmsActivationField.ACTIVATION, Boolean.valueOf(request.isEnabled()));

        return messageBuilder;
    }

}
