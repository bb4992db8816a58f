/*
 * Fills a request message for an account change from the AccountModRequest in the envelope body,
 * using AccountField keys; newMessageBuilder supplies the builder and fillBuilder populates it.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.AccountField;
import com.teldetra.mobile.common.MessageBuilder;

public class AccountListRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {

        return new MessageBuilder(AccountField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope response,
            final MessageBuilder reqParams) {

        // The body must be an AccountModRequest, or the cast throws ClassCastException.
        final AccountModRequest request = (AccountModRequest) response.getBody();
        // Account number and account status both pass through TextUtils.removeSeparators, while
        // the nickname is sent as given.
        reqParams.put(AccountField.ACCOUNT_NO, TextUtils.removeSeparators(request.getAccountNumber()));
        reqParams.put(AccountField.DEFAULT_ACCOUNT, TextUtils.removeSeparators(request.getAccountStatus()));
        reqParams.put(AccountField.NICK_NAME, request.getAccountName());
        return reqParams;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {

        // This request answers false to the second-level password check.
        return false;
    }
}
