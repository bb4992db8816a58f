/*
 * Carries the user's channel list, which stays null when no JSON array was found, plus inherited
 * status data. Its fixed service attribute is SVC_USER_CHANNEL_SERVICE_INQ.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.ChannelInfo;
import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class UserChannelResponse extends AbstractStatusData {

    private List<ChannelInfo> channels;

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_USER_CHANNEL_SERVICE_INQ;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }
}
