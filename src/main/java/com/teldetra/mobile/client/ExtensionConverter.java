/*
 * Converts one fixed-position reply line into a Notice. It reads four fields by their
 * ExtensionField positions through MessageParser.parseAt, with one converter per field.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.StringToDateConverter;
import com.teldetra.mobile.common.ExtensionField;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringToIntegerConverter;
import com.teldetra.mobile.common.StringTrimConverter;

public class ExtensionConverter implements Converter<Notice, String> {

    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static ExtensionConverter instance;

    private ExtensionConverter() {
    }

    public static ExtensionConverter getInstance() {
        if (instance == null) {
            instance = new ExtensionConverter();
        }
        return instance;
    }

    @Override
    public Notice convert(String line) {
        final Notice extension = new Notice();

        // The title takes the trimmed text found at the MOBILE_NO position.
        extension.setTitle(MessageParser.parseAt(ExtensionField.MOBILE_NO, StringTrimConverter.getInstance(), line));
        // The date is parsed with StringToDateConverter, and the validity count with
        // StringToIntegerConverter.
        extension.setDueDate(MessageParser.parseAt(ExtensionField.DATE, StringToDateConverter.getInstance(), line));
        extension.setCount(MessageParser.parseAt(ExtensionField.EXTENSION_VALID, StringToIntegerConverter.getInstance(), line));
        // The note holds the trimmed text found at the ACCOUNT_NO position.
        extension.setNote(MessageParser.parseAt(ExtensionField.ACCOUNT_NO, StringTrimConverter.getInstance(), line));

        return extension;
    }

}
