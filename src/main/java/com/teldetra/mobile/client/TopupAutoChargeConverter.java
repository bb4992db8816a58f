/*
 * A singleton converter that builds a CustomerProfile from one record line. Each setter receives
 * one parsed field: text fields go through StringTrimConverter, amounts through LongConverter, and
 * coded fields through a lookup into an enum.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountKind;
import com.teldetra.mobile.common.AccountStatus;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.MobileOperator;
import com.teldetra.mobile.common.StringToIntegerConverter;
import com.teldetra.mobile.common.StringTrimConverter;
import com.teldetra.mobile.common.TopupRegistrationRequestField;

/**
 * Parses one fixed-layout line into a CustomerProfile, reading each field by its TopupRegistrationRequestField
 * position.
 */
public class TopupAutoChargeConverter implements Converter<CustomerProfile, String> {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static TopupAutoChargeConverter instance;

    private TopupAutoChargeConverter() {
    }

    public static TopupAutoChargeConverter getInstance() {
        if (instance == null) {
            instance = new TopupAutoChargeConverter();
        }
        return instance;
    }

    @Override
    public CustomerProfile convert(String line) {
        // A fresh profile on each call, so results from different lines never share state.
        CustomerProfile topupAutoCharge = new CustomerProfile();

        topupAutoCharge.setDescription(MessageParser.parseAt(TopupRegistrationRequestField.ACCOUNT_NO, StringTrimConverter.getInstance(), line));
        topupAutoCharge.setReferenceNo(MessageParser.parseAt(TopupRegistrationRequestField.MOBILE_NO, StringTrimConverter.getInstance(), line));
        // AMOUNT, THRESHOLD_AMOUNT and MONTHLY_CHARGE_AMOUNT_LIMIT are parsed with LongConverter
        // and stored in customerId, accountId and amount respectively.
        topupAutoCharge.setCustomerId(MessageParser.parseAt(TopupRegistrationRequestField.AMOUNT, LongConverter.getInstance(), line));
        topupAutoCharge.setAccountId(MessageParser.parseAt(TopupRegistrationRequestField.THRESHOLD_AMOUNT, LongConverter.getInstance(), line));
        topupAutoCharge.setAmount(MessageParser.parseAt(TopupRegistrationRequestField.MONTHLY_CHARGE_AMOUNT_LIMIT, LongConverter.getInstance(), line));
        // Operator, charge type and SIM type are read as trimmed text, then mapped by
        // MobileOperator.fromCode, ChargeType.fromCode and AccountKind.fromValue.
        topupAutoCharge.setAddress(MobileOperator.fromCode(MessageParser.parseAt(TopupRegistrationRequestField.OPERATOR, StringTrimConverter.getInstance(), line)));
        topupAutoCharge.setContact(ChargeType.fromCode(MessageParser.parseAt(TopupRegistrationRequestField.CHARGE_TYPE, StringTrimConverter.getInstance(), line)));
        topupAutoCharge.setBankInfo(AccountKind.fromValue(MessageParser.parseAt(TopupRegistrationRequestField.SIM_TYPE, StringTrimConverter.getInstance(), line)));
        // The registration status is parsed as an Integer and resolved by position through
        // AccountStatus.fromOrdinal.
        topupAutoCharge.setPersonName(AccountStatus.fromOrdinal(MessageParser.parseAt(TopupRegistrationRequestField.TOPUP_AUTO_CHARGE_REGISTRATION_STATUS, StringToIntegerConverter.getInstance(), line)));

        return topupAutoCharge;
    }

}
