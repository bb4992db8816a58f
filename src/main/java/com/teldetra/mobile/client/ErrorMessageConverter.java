/*
 * A single shared converter that pulls the ERROR_MESSAGE parameter out of a response string and
 * trims it.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.ErrorMessageParam;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class ErrorMessageConverter implements Converter<String, String> {
    private static ErrorMessageConverter instance;

    private ErrorMessageConverter() {
    }

    /**
     * Creates the instance on first call and returns that same one afterwards; the converter holds
     * no state.
     */
    public static ErrorMessageConverter getInstance() {
        if (instance == null) {
            instance = new ErrorMessageConverter();
        }
        return instance;
    }

    @Override
    public String convert(String input) {
        return MessageParser.parseAt(ErrorMessageParam.ERROR_MESSAGE, StringTrimConverter.getInstance(), input);
    }
}
