/*
 * Adds nothing to RequestBase except a fixed service type, so every instance reports the
 * pattern-based password add service.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Request reported as SVC_PATTERN_BASED_PASSWORD_ADD; the method is final.
 */
public class PatternPasswordAddResponse extends RequestBase {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_PATTERN_BASED_PASSWORD_ADD;
    }
}
