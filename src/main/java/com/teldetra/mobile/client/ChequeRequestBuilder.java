/*
 * Fills a cheque-order request from the cheque held by the ChequeOrderRequest body, keyed by
 * ChequeOrderField, and answers true to the second-level password check.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.ChequeOrderField;
import com.teldetra.mobile.common.MessageBuilder;

public class ChequeRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {

        return new MessageBuilder(ChequeOrderField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope response,
            final MessageBuilder reqParams) {

        final ChequeOrderRequest reqInfo = (ChequeOrderRequest) response.getBody();

        // Each cheque value goes under the key shown: amount to AMOUNT, cheque number with
        // separators removed to ACCOUNT_NO, payer account to CHEQUE_SRI, branch code to
        // CHEQUE_SERIAL and bank name to DUE_DATE.
        reqParams.put(ChequeOrderField.AMOUNT, reqInfo.getCheque().getAmount());
        reqParams.put(ChequeOrderField.ACCOUNT_NO, TextUtils.removeSeparators(reqInfo.getCheque().getChequeNumber()));
        reqParams.put(ChequeOrderField.CHEQUE_SRI, reqInfo.getCheque().getPayerAccount());
        reqParams.put(ChequeOrderField.CHEQUE_SERIAL, reqInfo.getCheque().getBranchCode());
        reqParams.put(ChequeOrderField.DUE_DATE, reqInfo.getCheque().getBankName());
        return reqParams;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {

        return true;
    }
}
