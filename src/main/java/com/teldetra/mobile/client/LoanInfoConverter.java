package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LoanField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Turns one loan entry line into a ContactProfile. Every field is read from the same line by its
 * LoanField position, so no state is kept between calls.
 */
public class LoanInfoConverter implements Converter<ContactProfile, String> {

    private static LoanInfoConverter instance;

    private LoanInfoConverter() {
    }

    /**
     * Hands out one shared instance, created on the first call.
     */
    public static LoanInfoConverter getInstance() {
        if (instance == null) {
            instance = new LoanInfoConverter();
        }
        return instance;
    }

    @Override
    public ContactProfile convert(String line) {
        // Text fields pass through StringTrimConverter. APPROVED_AMOUNT and REMAINING_MAIN_AMOUNT
        // pass through LongConverter into the Long setters.
        final ContactProfile profile = new ContactProfile();
        profile.setName(MessageFormat2.parseAt(LoanField.LOAN_NAME, StringTrimConverter.getInstance(), line));
        profile.setAddress(MessageFormat2.parseAt(LoanField.PAYMENT_ID, StringTrimConverter.getInstance(), line));
        profile.setPhone(MessageFormat2.parseAt(LoanField.REQUEST_DATE, StringTrimConverter.getInstance(), line));
        profile.setOwnerId(MessageFormat2.parseAt(LoanField.APPROVED_AMOUNT, LongConverter.getInstance(), line));
        profile.setEmail(MessageFormat2.parseAt(LoanField.CUSTOMER_NAME, StringTrimConverter.getInstance(), line));
        profile.setPostalCode(MessageFormat2.parseAt(LoanField.LOAN_KIND, StringTrimConverter.getInstance(), line));
        profile.setCountry(MessageFormat2.parseAt(LoanField.STATE, StringTrimConverter.getInstance(), line));
        profile.setProvince(MessageFormat2.parseAt(LoanField.STATE_NUMBER, StringTrimConverter.getInstance(), line));
        profile.setMobile(MessageFormat2.parseAt(LoanField.FILE_STATUS, StringTrimConverter.getInstance(), line));
        profile.setTotalCount(MessageFormat2.parseAt(LoanField.REMAINING_MAIN_AMOUNT, LongConverter.getInstance(), line));
        profile.setNotes(MessageFormat2.parseAt(LoanField.START_DATE, StringTrimConverter.getInstance(), line));
        profile.setReference(MessageFormat2.parseAt(LoanField.END_DATE, StringTrimConverter.getInstance(), line));
        return profile;
    }
}
