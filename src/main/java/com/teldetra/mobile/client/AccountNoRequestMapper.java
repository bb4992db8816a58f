/*
 * Builds an account-info request message by putting the request's account number under the
 * ACCOUNT_NO field of a new MessageBuilder.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountInfoRequestField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.TextUtils;
import app.common.ResponseEnvelope;

public class AccountNoRequestMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<AccountInfoRequestField>(AccountInfoRequestField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder messageBuilder) {
        // The envelope body must be an AccountInfoRequest or the cast throws, and a null account
        // number throws at trim().
        AccountInfoRequest request = (AccountInfoRequest) envelope.getBody();
        messageBuilder.put(AccountInfoRequestField.ACCOUNT_NO, TextUtils.removeSeparators(request.getAccountNo().trim()));
        return messageBuilder;
    }
}
