/*
 * Builds the cheque-by-issuer request, whose only service field is the SAYAD_ID taken from the
 * request body; BaseRequestBuilder adds the headers, with no second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.SayadIdField;

public class ChequeByIssuerRequestBuilder extends BaseRequestBuilder {

    @Override
    protected com.teldetra.mobile.common.MessageBuilder newMessageBuilder() {
        return new com.teldetra.mobile.common.MessageBuilder<SayadIdField>(SayadIdField.class);
    }

    @Override
    protected com.teldetra.mobile.common.MessageBuilder fillBuilder(final ResponseEnvelope response, final com.teldetra.mobile.common.MessageBuilder builder) {
        // The body must be a PichackChequeInquiryByIssuerRequest, or this cast throws
        // ClassCastException.
        final AbstractSayadRequest request = (PichackChequeInquiryByIssuerRequest) response.getBody();
        builder.put(SayadIdField.SAYAD_ID, request.getSayadId());
        return builder;
    }
}
