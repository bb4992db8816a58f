package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Uses PlaceholderParameterParser, whose password setter throws. Tagged
 * SVC_PATTERN_BASED_PASSWORD_ADD.
 */
public class PatternPasswordAddRequest extends TypedRequest<PlaceholderParameterParser> {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_PATTERN_BASED_PASSWORD_ADD;
	}
}
