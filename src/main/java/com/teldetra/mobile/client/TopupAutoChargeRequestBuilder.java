/*
 * Fills a top-up auto-charge message from a TopupAutoChargeRegisterModifyRequest body, writing one
 * field per request property. The request is marked as needing the second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TopupChargeField;

public class TopupAutoChargeRequestBuilder extends BaseRequestBuilder {
    
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<TopupChargeField>(TopupChargeField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope requestEnvelope, final MessageBuilder messageBuilder) {
        // The body must be a TopupAutoChargeRegisterModifyRequest, or this cast throws
        // ClassCastException.
        final TopupAutoChargeRegisterModifyRequest request = (TopupAutoChargeRegisterModifyRequest) requestEnvelope.getBody();
        
        messageBuilder.put(TopupChargeField.SRC_ACCOUNT, request.getAccountNumber());
        messageBuilder.put(TopupChargeField.MOBILE_NUMBER, request.getMobileNumber());
        messageBuilder.put(TopupChargeField.AMOUNT, request.getAmount());
        messageBuilder.put(TopupChargeField.THRESHOLD_AMOUNT, request.getThresholdAmount());
        // A missing charge type falls back to ChargeType.UNKNOWN, so the field always receives a
        // code instead of failing on null.
        messageBuilder.put(TopupChargeField.CHARGE_TYPE, (request.getChargeType() != null ? request.getChargeType() : ChargeType.UNKNOWN).getCode());
        // The payment channel and the operator have no fallback. If either is null, the call on it
        // throws NullPointerException.
        messageBuilder.put(TopupChargeField.SIM_TYPE, request.getPaymentChannel().getValue());
        messageBuilder.put(TopupChargeField.TOPUP_OPERATOR, request.getTopupOperator().getCode());
        // The request's count is sent as the monthly charge amount limit.
        messageBuilder.put(TopupChargeField.MONTHLY_CHARGE_AMOUNT_LIMIT, request.getCount());
        
        return messageBuilder;
    }
}
