/*
 * Builds the branch inquiry message. No second-level password is asked for, and the only field
 * written is BRANCH_ID, taken from the request's branch code.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.BranchIdField;
import com.teldetra.mobile.common.MessageBuilder;

public class BranchInquiryMapper extends BaseRequestBuilder {

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<BranchIdField>(BranchIdField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {
        // The body must be a BranchInquiryRequest, or this cast throws ClassCastException.
        final BranchInquiryRequest serviceData = (BranchInquiryRequest) requestEnvelope.getBody();
        request.put(BranchIdField.BRANCH_ID, serviceData.getBranchCode());
        return request;
    }
}
