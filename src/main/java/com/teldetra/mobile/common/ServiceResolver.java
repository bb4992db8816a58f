/*
 * Turns a service code string into a field map. accept admits only non-null Strings, which
 * transform then casts; it strips the prefix to find the ServiceType and uses that type's response
 * field class to drive a MessageParser.
 */
package com.teldetra.mobile.common;

import app.common.ObjectFilter;
import app.common.ServiceType;

public class ServiceResolver implements ObjectFilter {

	private String stripPrefix(String serviceId){
		return serviceId.substring(IsoField.SERVICE.intValue());
	}

	@Override
	public Object transform(Object request) {
		String serviceCode = (String) request;
		ServiceType serviceType = ServiceType.fromCode(stripPrefix(serviceCode));
		Class messageFields = serviceType.getResponseClass();
		if(messageFields==null){
			throw new NullPointerException("No service found or set for ");
		}
		// The parser receives the full code with its prefix, not the stripped one.
		return new MessageParser(messageFields, serviceCode).toMap();
	}

	@Override
	public boolean accept(Object request) {
		return (request!= null && request instanceof String);
	}
}
