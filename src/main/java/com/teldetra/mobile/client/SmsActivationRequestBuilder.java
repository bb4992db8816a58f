/*
 * Fills a request from an SmsActivationRequest using CommissionField keys: the account and mobile
 * numbers go in as given and the commission unit as its code. It answers true to the second-level
 * password check.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.CommissionField;
import com.teldetra.mobile.common.MessageBuilder;

public class SmsActivationRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {

        return new MessageBuilder(CommissionField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope response,
            final MessageBuilder reqParams) {

        final SmsActivationRequest request = (SmsActivationRequest) response.getBody();
        reqParams.put(CommissionField.ACCOUNT_NO, request.getAccountNo());
        reqParams.put(CommissionField.MOBILE_NO, request.getMobileNo());
        // A null commission unit makes getCode throw NullPointerException.
        reqParams.put(CommissionField.XFER_COMMISSION_UNIT, request.getCommissionUnit().getCode());
        return reqParams;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {

        return true;
    }

}
