/*
 * Parses a ClientKeyField-formatted reply string into a ServerKeyResponse. It reads the request
 * id, the status from RESULT_CODE through StatusConverter, the client mobile number and the server
 * key. The result is wrapped as the request header of an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.ClientKeyField;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class CardRequestResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return ServerKeyResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage header = new ExtendedMessage();
		MessageParser formatter = new MessageParser(ClientKeyField.class, response);

		ServerKeyResponse req = new ServerKeyResponse();

		req.setRequestUUID(formatter.format(ClientKeyField.RQUID));
		StatusDetail status = (StatusDetail) formatter.parseValue(ClientKeyField.RESULT_CODE,
				StatusConverter.getInstance());

		req.setStatus(status);
		req.setClientMobileNo(formatter.format(ClientKeyField.CLIENT_MOBILE_NO));
		// Any exception while reading the server key is swallowed, so the reply is still returned
		// and getServerKey stays null.
		try {
			req.setServerKey((formatter.format(ClientKeyField.SERVER_KEY)));
		} catch (Exception ignore) {
		}

		header.setMessageRequestHeader(req);
		return header;
	}
}
