/*
 * Builds the contact message from a ContactInquiry body, writing fax, phone, email and mobile
 * number into ContactInfoField slots. It does not override the second-level password choice, so
 * the base class decides it.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.ContactInfoField;
import com.teldetra.mobile.common.MessageBuilder;

public class ContactInfoMapper extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<ContactInfoField>(ContactInfoField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {
        // Any body other than a ContactInquiry throws ClassCastException at this cast.
        final ContactInquiry serviceData = (ContactInquiry) requestEnvelope.getBody();
        request.put(ContactInfoField.FAX_NO, serviceData.getFaxNo());
        request.put(ContactInfoField.PHONE_NO, serviceData.getPhoneNo());
        request.put(ContactInfoField.EMAIL, serviceData.getEmail());
        request.put(ContactInfoField.MOBILE_NO, serviceData.getMobileNo());
        return request;
    }
}
