/*
 * A converter that builds a ContactProfile from one loan list entry, reading twelve LoanField
 * positions from the raw line through the static MessageParser.parseAt. Text fields pass through
 * StringTrimConverter and the two amount fields through LongConverter. A single lazily created
 * instance is shared through getInstance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LoanField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class LoanInfoConverter implements Converter<ContactProfile, String> {

    private static LoanInfoConverter instance;

    private LoanInfoConverter() {
    }

    /**
     * Creates the instance on the first call and then returns that same instance on every later
     * call.
     */
    public static LoanInfoConverter getInstance() {
        if (instance == null) {
            instance = new LoanInfoConverter();
        }
        return instance;
    }

    @Override
    public ContactProfile convert(String line) {
        // The profile property names differ from the LoanField names they are read from; for
        // example, LOAN_NAME fills name and PAYMENT_ID fills address. Keep each pair together when
        // editing.
        final ContactProfile profile = new ContactProfile();
        profile.setName(MessageParser.parseAt(LoanField.LOAN_NAME, StringTrimConverter.getInstance(), line));
        profile.setAddress(MessageParser.parseAt(LoanField.PAYMENT_ID, StringTrimConverter.getInstance(), line));
        profile.setPhone(MessageParser.parseAt(LoanField.REQUEST_DATE, StringTrimConverter.getInstance(), line));
        // APPROVED_AMOUNT here and REMAINING_MAIN_AMOUNT below are the only fields parsed with
        // LongConverter; all the others stay trimmed text.
        profile.setOwnerId(MessageParser.parseAt(LoanField.APPROVED_AMOUNT, LongConverter.getInstance(), line));
        profile.setEmail(MessageParser.parseAt(LoanField.CUSTOMER_NAME, StringTrimConverter.getInstance(), line));
        profile.setPostalCode(MessageParser.parseAt(LoanField.LOAN_KIND, StringTrimConverter.getInstance(), line));
        profile.setCountry(MessageParser.parseAt(LoanField.STATE, StringTrimConverter.getInstance(), line));
        profile.setProvince(MessageParser.parseAt(LoanField.STATE_NUMBER, StringTrimConverter.getInstance(), line));
        profile.setMobile(MessageParser.parseAt(LoanField.FILE_STATUS, StringTrimConverter.getInstance(), line));
        profile.setTotalCount(MessageParser.parseAt(LoanField.REMAINING_MAIN_AMOUNT, LongConverter.getInstance(), line));
        profile.setNotes(MessageParser.parseAt(LoanField.START_DATE, StringTrimConverter.getInstance(), line));
        profile.setReference(MessageParser.parseAt(LoanField.END_DATE, StringTrimConverter.getInstance(), line));
        return profile;
    }
}
