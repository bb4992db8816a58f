/*
 * Builds an AccountDocument from one reply line laid out by AccountDocumentParam. The result code
 * becomes a status through StatusConverter, and the request id, account number and document number
 * are copied as formatted text. The document becomes the body of a new ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountDocumentParam;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class AccountDocHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Names the class that buildResponse puts in the envelope body.
        return AccountDocument.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<AccountDocument> ext = new ExtendedMessage<AccountDocument>();
        final AccountDocument doc = new AccountDocument();
        final MessageParser<AccountDocumentParam> format = new MessageParser<AccountDocumentParam>(AccountDocumentParam.class, line);
        doc.setStatus(format.parseValue(AccountDocumentParam.RESULT_CODE, StatusConverter.getInstance()));
        doc.setRequestUUID(format.format(AccountDocumentParam.RQUID));
        doc.setAccountNo(format.format(AccountDocumentParam.ACCOUNT_No));
        doc.setDocNo(format.format(AccountDocumentParam.DOC_NO));
        ext.setBody(doc);
        return ext;
    }
}
