/*
 * Maps a TopupAutoChargeRegisterAdd body onto TopupChargeField message fields: account, mobile
 * number, amount, threshold, charge type, SIM type, operator and monthly limit. A second-level
 * password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TopupChargeField;

public class TopupAutoChargeRequestMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<TopupChargeField> newMessageBuilder() {
        return new MessageBuilder<TopupChargeField>(TopupChargeField.class);
    }
    
    @Override
    protected MessageBuilder<TopupChargeField> fillBuilder(
            final ResponseEnvelope requestEnvelope,
            final MessageBuilder messageHolder) {
        
        TopupAutoChargeRegisterAdd autoCharge = (TopupAutoChargeRegisterAdd) requestEnvelope.getBody();
        messageHolder.put(TopupChargeField.SRC_ACCOUNT, autoCharge.getAccountNumber());
        messageHolder.put(TopupChargeField.MOBILE_NUMBER, autoCharge.getMobileNumber());
        messageHolder.put(TopupChargeField.AMOUNT, autoCharge.getAmount());
        messageHolder.put(TopupChargeField.THRESHOLD_AMOUNT, autoCharge.getThresholdAmount());
        // A missing charge type falls back to ChargeType.UNKNOWN so that a code is still written.
        // Payment channel and operator have no fallback, so a null in either throws
        // NullPointerException.
        ChargeType ct = autoCharge.getChargeType() != null ? autoCharge.getChargeType() : ChargeType.UNKNOWN;
        messageHolder.put(TopupChargeField.CHARGE_TYPE, ct.getCode());
        // The SIM type is written from the payment channel's value, and the operator is written as
        // its code.
        messageHolder.put(TopupChargeField.SIM_TYPE, autoCharge.getPaymentChannel().getValue());
        messageHolder.put(TopupChargeField.TOPUP_OPERATOR, autoCharge.getTopupOperator().getCode());
        // The request's count is sent as the monthly charge amount limit.
        messageHolder.put(TopupChargeField.MONTHLY_CHARGE_AMOUNT_LIMIT, autoCharge.getCount());
        return messageHolder;
    }
    
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
    
}
