/*
 * Response handler base that leaves building the envelope from a raw message to subclasses.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;

public abstract class AbstractInquiryParser extends AbstractResponseHandler {

	@Override
	protected abstract ExtendedEnvelope buildResponse(String message);
}
