package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Carries the new pattern as its credentials' password. Tagged
 * SVC_PATTERN_BASED_PASSWORD_ADD.
 */
public class PatternPasswordAddRequest extends TypedRequest<PasswordRequest> {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_PATTERN_BASED_PASSWORD_ADD;
	}
}
