package com.teldetra.mobile.client;

import app.common.ObjectFilter;
import app.common.ResponseEnvelope;

/**
 * Adapts the filter interface to execute(). The input must be a ResponseEnvelope, or the cast
 * throws.
 */
public abstract class AbstractMessageParser implements ObjectFilter {

    @Override
    public Object transform(Object obj) {
        ResponseEnvelope envelope = (ResponseEnvelope) obj;
        return execute(envelope);
    }

    public abstract String execute(ResponseEnvelope envelope);
}
