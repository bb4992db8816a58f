/*
 * Converts one message chunk into its access-parameter value, trimmed, through a single shared
 * converter instance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.MobileAccessParamRequired;
import com.teldetra.mobile.common.StringTrimConverter;

public class AccessParamConverter implements Converter<String, String> {
    
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static AccessParamConverter instance;
    
    private AccessParamConverter() {
    }
    
    public static AccessParamConverter getInstance() {
        if (instance == null)
            instance = new AccessParamConverter();
        return instance;
    }
    
    @Override
    public String convert(String chunk) {
        // Reads the ACCESS_PARAM field out of the chunk and passes it through the shared trim
        // converter before returning it.
        return MessageParser.parseAt(MobileAccessParamRequired.ACCESS_PARAM, StringTrimConverter.getInstance(), chunk);
    }
}
