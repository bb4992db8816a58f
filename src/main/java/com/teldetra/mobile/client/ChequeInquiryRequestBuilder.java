/*
 * Builds the cheque search request by copying every filter and paging value of a
 * ChakavakChequesInquiryRequest into a ChequeSearchField-keyed builder. BaseRequestBuilder then
 * adds the common headers, with no second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.ChequeSearchField;

public class ChequeInquiryRequestBuilder extends BaseRequestBuilder {

    @Override
    protected com.teldetra.mobile.common.MessageBuilder newMessageBuilder() {
        return new com.teldetra.mobile.common.MessageBuilder<ChequeSearchField>(ChequeSearchField.class);
    }

    @Override
    protected com.teldetra.mobile.common.MessageBuilder fillBuilder(final ResponseEnvelope response, final com.teldetra.mobile.common.MessageBuilder builder) {
        // Any other body type makes this cast throw ClassCastException.
        ChakavakChequesInquiryRequest request = (ChakavakChequesInquiryRequest) response.getBody();
        builder.put(ChequeSearchField.ACCOUNT_NO, request.getAccountNo());
        builder.put(ChequeSearchField.CHEQUE_TYPE, request.getChequeType());
        builder.put(ChequeSearchField.START_DATE, request.getStartDate());
        builder.put(ChequeSearchField.END_DATE, request.getEndDate());
        // The amounts are passed as Long objects rather than text, so the builder receives null
        // for a bound that was never set.
        builder.put(ChequeSearchField.START_AMOUNT, request.getStartAmount());
        builder.put(ChequeSearchField.END_AMOUNT, request.getEndAmount());
        builder.put(ChequeSearchField.RESPONSE_STATUS, request.getResponseStatus());
        builder.put(ChequeSearchField.CHEQUE_ID, request.getChequeId());
        builder.put(ChequeSearchField.CHEQUE_SERI_No, request.getChequeSeriNo());
        builder.put(ChequeSearchField.CHEQUE_SERIAL_NO, request.getChequeSerialNo());
        builder.put(ChequeSearchField.CREDITOR_BRANCH_ID, request.getCreditorBranchId());
        builder.put(ChequeSearchField.DEBTOR_BANK_ID, request.getDebtorBankId());
        builder.put(ChequeSearchField.DEBTOR_BRANCH_ID, request.getDebtorBranchId());
        // Paging values come last, passed as the strings held in the request.
        builder.put(ChequeSearchField.PAGE_SIZE, request.getPageSize());
        builder.put(ChequeSearchField.START_ROW_NUMBER, request.getStartRowNumber());
        return builder;
    }
}
