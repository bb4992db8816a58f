/*
 * Shared template for outgoing request messages. execute asks the subclass for an empty
 * MessageBuilder and lets fillBuilder add the service-specific fields. It then appends the common
 * headers and builds the string: service code, a new request id, user id, session key, versions
 * and, when the subclass asks for it, the second-level password. Subclasses supply
 * newMessageBuilder and fillBuilder and may override isSecondLevelPasswordRequired; header data
 * comes from the envelope's status and its request-header map.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.ServiceMessage;
import app.common.TextUtils;
import app.common.ValidationException;
import com.teldetra.mobile.common.FieldEntry;
import com.teldetra.mobile.common.IsoField;
import com.teldetra.mobile.common.MessageBuilder;
import idgen.RequestIdGenerator;


import java.util.Map;

public abstract class BaseRequestBuilder extends AbstractMessageParser {

    /**
     * Returns "" when the envelope has no request-header map, and null when the map has no
     * platform_version key.
     */
    private String getPlatformVersion(final ResponseEnvelope response) {
        final Map<String, String> messageRequestHeader = (Map<String, String>) response.getMessageRequestHeader();
        return messageRequestHeader == null ? "" : messageRequestHeader.get("platform_version");
    }

    private String getVersion(final ResponseEnvelope response) {
        final Map<String, String> messageRequestHeader = (Map<String, String>) response.getMessageRequestHeader();
        return messageRequestHeader == null ? "" : messageRequestHeader.get("version");
    }

    @Override
    public String execute(final ResponseEnvelope response) {
        final MessageBuilder builder = fillBuilder(response, newMessageBuilder());
        this.addHeaders(builder, response);
        // The built text must contain a comma because the next step cuts it at the last one; with
        // none, lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        final String message = builder.build();
        // drop the trailing separator
        return message.substring(0, message.lastIndexOf(","));
    }

    protected String getServiceName(final ResponseEnvelope response) {
        return response.getBody().getServiceAttribute().getCode();
    }

    private void addHeaders(final MessageBuilder builder, final ResponseEnvelope response) {
        builder.append(new FieldEntry(IsoField.SERVICE, true), response.getBody().getServiceAttribute().getCode());
        // Each call draws a fresh id from RequestIdGenerator, so two executions of the same
        // envelope carry different RQUID values.
        builder.append(new FieldEntry(IsoField.RQUID, true), RequestIdGenerator.getInstance().generateId());
        builder.append(new FieldEntry(IsoField.CM_USER_ID, true), response.getStatus().getSourceAccount().getUsername().trim());
        // resolveSessionKey throws ValidationException when both the title and the source password
        // are blank; whichever value it picks is trimmed here.
        builder.append(new FieldEntry(IsoField.SESSION_KEY, true), this.resolveSessionKey(response.getStatus()).trim());
        builder.append(new FieldEntry(IsoField.VERSION, true), this.getVersion(response));
        builder.append(new FieldEntry(IsoField.EXTRA_HEADERS_NUMBER, true), "EHN_2");
        builder.append(new FieldEntry(IsoField.PLATFORM_VERSION, true), this.getPlatformVersion(response));
        if (this.isSecondLevelPasswordRequired()) {
            // This check runs only for subclasses that return true from
            // isSecondLevelPasswordRequired. A missing status, a missing target account and a
            // blank password all fail with the same ValidationException.
            if (response.getStatus() == null
                    || response.getStatus().getTargetAccount() == null
                    || TextUtils.isBlank(response.getStatus().getTargetAccount().getPassword())) {
                throw new ValidationException("Second Level Password can not be empty");
            }

            builder.append(new FieldEntry(IsoField.PASSWORD, true), response.getStatus().getTargetAccount().getPassword().trim());
        }
    }

    /**
     * Default for builders that send no second-level password; AccessParamRequestBuilder overrides
     * it to return true.
     */
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }

    private String resolveSessionKey(final ServiceMessage status) {
        if (TextUtils.isBlank(status.getTitle()) && TextUtils.isBlank(status.getSourceAccount().getPassword())) {
            throw new ValidationException("Either sessionKey or password should be provided");
        }
        // The title wins when it is not blank. For example, title "" with source password "abc"
        // gives "abc", while title "k1" gives "k1" whatever the password is.
        return !TextUtils.isBlank(status.getTitle()) ? status.getTitle() : status.getSourceAccount().getPassword();
    }

    protected abstract MessageBuilder newMessageBuilder();

    protected abstract MessageBuilder fillBuilder(final ResponseEnvelope response, final MessageBuilder builder);

    @Override
    public boolean accept(final Object obj) {
        // Always false, so no object is ever accepted through this builder's accept.
        return false;
    }
}
