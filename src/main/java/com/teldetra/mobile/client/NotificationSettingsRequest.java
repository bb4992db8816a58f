/*
 * Builds the outgoing message for a notification setting change from a SvcNotificationModRequest
 * body, using the NotificationSettingField layout, and asks for the second-level password. Every
 * value comes through body.getNotification(). A null notification, source info, device info or
 * period therefore throws NullPointerException before the message is complete.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.NotificationSettingField;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class NotificationSettingsRequest extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<NotificationSettingField>(NotificationSettingField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestMessage, MessageBuilder messageBuilder) {
        SvcNotificationModRequest body = (SvcNotificationModRequest) requestMessage.getBody();
        // Separators are stripped from the account number before it is sent.
        messageBuilder.put(NotificationSettingField.ACCOUNT_NO, (Object) TextUtils.removeSeparators(body.getNotification().getSourceInfo().getChannel()));
        // The account-type field takes the code of the source info's device info.
        messageBuilder.put(NotificationSettingField.ACCOUNT_TYPE, (Object) body.getNotification().getSourceInfo().getDeviceInfo().getCode());
        messageBuilder.put(NotificationSettingField.NOTIFICATION_EVENT, (Object) body.getNotification().getPeriod().getCode());
        // The enabled flag goes out as the integer 1, or 0 when disabled.
        messageBuilder.put(NotificationSettingField.ACTIVATE, Integer.valueOf(body.getNotification().isEnabled() ? 1 : 0));
        messageBuilder.put(NotificationSettingField.NOTIFICATION_ADDRESS, (Object) body.getNotification().getDescription());
        return messageBuilder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
