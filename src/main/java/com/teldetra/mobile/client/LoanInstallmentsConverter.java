/*
 * Builds a loan-installments reply from raw response text. The installment list is parsed from the
 * whole text with PaymentInstallmentConverter, while RQUID and RESULT_CODE come from a
 * MessageParser over the same text. The filled LoanInstallmentsResponse2 becomes the body of a new
 * ExtendedMessage, and every call builds fresh objects.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.LoanInstallmentsResponseFields;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class LoanInstallmentsConverter extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return LoanInstallmentsResponse2.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String responseBody) {
        ExtendedMessage<LoanInstallmentsResponse2> loanInstallmentsResponse = new ExtendedMessage<LoanInstallmentsResponse2>();
        MessageParser<LoanInstallmentsResponseFields> messageFormat = new MessageParser<LoanInstallmentsResponseFields>(LoanInstallmentsResponseFields.class, responseBody);
        LoanInstallmentsResponse2 response = new LoanInstallmentsResponse2();
        // Each LOAN_INSTALLMENTS_INFORMATION entry becomes one element of the installments list,
        // which is typed AccountDetailResponse.
        response.setInstallments(MessageParser.parseList(LoanInstallmentsResponseFields.LOAN_INSTALLMENTS_INFORMATION, PaymentInstallmentConverter.getInstance(), responseBody));
        response.setRequestUUID(messageFormat.format(LoanInstallmentsResponseFields.RQUID));
        response.setStatus(messageFormat.parseValue(LoanInstallmentsResponseFields.RESULT_CODE, StatusConverter.getInstance()));

        loanInstallmentsResponse.setBody(response);
        return loanInstallmentsResponse;
    }
}
