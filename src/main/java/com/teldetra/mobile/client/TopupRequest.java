/*
 * Top-up request data: the paying account and channel, the mobile number and operator, a charge
 * type, and two amounts, one for the charge and one threshold. Mappers read only the fields they
 * need; for example, TopupParamsMapper sends the threshold but not the amount.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import com.teldetra.mobile.common.AccountKind;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

public class TopupRequest extends BaseRequest {

    private String accountNumber;
    private String mobileNumber;
    private Long amount;
    private Long thresholdAmount;
    /**
     * May be left null; the top-up mapper then sends the UNKNOWN charge code.
     */
    private ChargeType chargeType;
    private AccountKind paymentChannel;
    /**
     * Must be set before mapping, because the mapper reads its code without a null check.
     */
    private MobileOperator topupOperator;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Long getAmount() {
        return amount;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public MobileOperator getTopupOperator() {
        return topupOperator;
    }

    public AccountKind getPaymentChannel() {
        return paymentChannel;
    }

    public Long getThresholdAmount() {
        return thresholdAmount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setThresholdAmount(Long thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public void setChargeType(ChargeType chargeType) {
        this.chargeType = chargeType;
    }

    public void setPaymentChannel(AccountKind paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setTopupOperator(final MobileOperator topupOperator) {
        this.topupOperator = topupOperator;
    }

}
