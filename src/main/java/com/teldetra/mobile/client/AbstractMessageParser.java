package com.teldetra.mobile.client;

import app.common.ObjectFilter;
import app.common.ResponseEnvelope;

/**
 * Adapts the filter interface to parse(). The input must be a ResponseEnvelope, or the cast
 * throws.
 */
public abstract class AbstractMessageParser implements ObjectFilter {

    @Override
    public Object transform(Object obj) {
        ResponseEnvelope envelope = (ResponseEnvelope) obj;
        return parse(envelope);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    abstract String parse(ResponseEnvelope envelope);
}
