/*
 * Parses one holder's fixed-layout chunk into a new PersonName by reading five OwnerNameField
 * positions, each through the shared StringTrimConverter. A single lazily created instance serves
 * all calls.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.OwnerNameField;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Builds the PersonName of one holder from an external IBAN inquiry record, as AccountHolderConverter
 * does: the names in the first and last name fields, the English names in the Fa fields.
 */
public class PersonalInfoConverter implements Converter<PersonName, String> {

    private static PersonalInfoConverter instance;

    private PersonalInfoConverter() {
    }

    public static PersonalInfoConverter getInstance() {
        // Creation is lazy and unsynchronized. The converter keeps no state, so an extra instance
        // made by concurrent first calls converts the same way.
        if (instance == null) instance = new PersonalInfoConverter();
        return instance;
    }

    @Override
    public PersonName convert(String chunk) {
        PersonName personName = new PersonName();
        // Each field is read from the same chunk on its own, so the order of these calls does not
        // change the result.
        personName.setFirstName(MessageParser.parseAt(OwnerNameField.FIRST_NAME, StringTrimConverter.getInstance(), chunk));
        personName.setLastName(MessageParser.parseAt(OwnerNameField.LAST_NAME, StringTrimConverter.getInstance(), chunk));
        personName.setFirstNameFa(MessageParser.parseAt(OwnerNameField.FIRST_NAME_IN_ENGLISH, StringTrimConverter.getInstance(), chunk));
        personName.setLastNameFa(MessageParser.parseAt(OwnerNameField.LAST_NAME_IN_ENGLISH, StringTrimConverter.getInstance(), chunk));
        // The suffix comes from ADDITIONAL__DETAILS rather than from a name field.
        personName.setSuffix(MessageParser.parseAt(OwnerNameField.ADDITIONAL__DETAILS, StringTrimConverter.getInstance(), chunk));
        return personName;
    }
}
