/*
 * Status-only reply body for a notification settings change, tagged SVC_NOTIFICATION_MOD; it adds
 * no fields of its own.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class NotificationModRequest extends AbstractStatusData {
    public NotificationModRequest() {
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_NOTIFICATION_MOD;
    }
}
