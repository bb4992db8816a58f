/*
 * Turns a status code string into a status detail whose error entry is looked up from that code,
 * using one lazily created shared instance.
 */
package app.common;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.StringTrimConverter;

public class StatusConverter implements Converter<StatusDetail, String> {

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static StatusConverter getInstance() {
        if (instance == null) {
            instance = new StatusConverter();
        }
        return instance;
    }

    /**
     * Passes the code through StringTrimConverter twice: once to look up the ServiceError and once
     * for the stored value.
     */
    @Override
    public StatusDetail convert(String code) {
        return new StatusDetailImpl(ServiceError.fromCode(StringTrimConverter.getInstance().convert(code)), StringTrimConverter.getInstance().convert(code));
    }


    private StatusConverter() {
    }

    private static StatusConverter instance = null;
}
