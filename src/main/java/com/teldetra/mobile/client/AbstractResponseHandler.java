package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.ObjectFilter;
import app.common.ServiceError;
import app.common.StatusConverter;
import app.common.StatusData;
import app.common.TextUtils;

public abstract class AbstractResponseHandler implements ObjectFilter {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_SIMPLE = 1;
	
	/**
	 * Expects the status code before the first comma and the request id after it. Builds only a
	 * header of the getResponseType class. If reflection fails, the trace is printed and the
	 * message comes back without a header.
	 */
	private ExtendedEnvelope parseResponseLine(final String message) {
		String[] fields;
		StatusData header;
		final ExtendedMessage response = new ExtendedMessage();
		try {
			header = (StatusData) getResponseType().newInstance();
			fields = TextUtils.split(message, ",");
			header.setRequestUUID(fields[1]);
			header.setStatus(StatusConverter.getInstance().convert(
					fields[0]));
			response.setMessageRequestHeader(header);
		} catch (final InstantiationException e) {
			e.printStackTrace();
		} catch (final IllegalAccessException e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Drops the last character whenever the value contains a semicolon anywhere, so "0,abc;"
	 * becomes "0,abc". A null value throws.
	 */
	private String trimTrailingSemicolon(String value) {
		if (value.lastIndexOf(";") != -1 && !TextUtils.isBlank(value)) {
			return value.substring(0, value.length() - 1);
		}
		return value;
	}
	
	/**
	 * A failure is a blank value, or one whose text before the first comma differs from the
	 * success code. A non-blank value with no comma makes substring throw.
	 */
	protected boolean isFailureMessage(String value) {
		return TextUtils.isBlank(value)
				|| !ServiceError.SUCCESS.getCode().equals(
						value.substring(0, value.indexOf(",")));
	}
	
	/**
	 * Error and successful responses are built by the subclass; any other
	 * failure only carries its status and request id.
	 */
	@Override
	public Object transform(Object input) {
		return parse((String) input);
	}

	public ExtendedEnvelope parse(final String input) {
		final String value = trimTrailingSemicolon(input);
		// Error codes are also non-success codes, so this check must run first. That keeps error
		// responses on buildResponse rather than on the header-only path.
		if (isErrorResponse(value)) {
			return buildResponse(value);
		} else if (isFailureMessage(value)) {
			return parseResponseLine(value);
		} else {
			return buildResponse(value);
		}
	}

	protected boolean isErrorResponse(String value) {
		// A blank value or one without a comma carries no response code and goes to buildResponse.
		if (TextUtils.isBlank(value) || value.indexOf(",") == -1) {
			return true;
		}
		// The response code is the text before the first comma.
		final String responseCode = value.substring(0, value.indexOf(","));
		return ServiceError.PICHACK_PRC_ERROR.getCode().equals(responseCode)
				|| ServiceError.PICHACK_DATA_VALIDATION_ERROR.getCode().equals(responseCode);
	}

	/**
	 * @return the class instantiated for failure responses
	 */
	protected abstract Class getResponseType();
	
	/**
	 * Rejects every object.
	 */
	@Override
	public boolean accept(final Object arg0) {
		return false;
	}

	protected abstract ExtendedEnvelope buildResponse(final String value);
}
