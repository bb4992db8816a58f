/*
 * Builds requests that carry only the common headers. fillBuilder adds nothing to the
 * MobileField-keyed builder and no second-level password is required, so execute sends the
 * service, id, user, session key and versions alone.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.MobileField;

public class NoParamRequestBuilder extends BaseRequestBuilder {

    @Override
    protected com.teldetra.mobile.common.MessageBuilder newMessageBuilder() {
        return new MessageBuilder<MobileField>(MobileField.class);
    }

    @Override
    protected com.teldetra.mobile.common.MessageBuilder fillBuilder(final ResponseEnvelope response,
            final com.teldetra.mobile.common.MessageBuilder builder) {
        return builder;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }

}
