/*
 * Holds the channel list and status of a user channels reply. ChannelsService fills it, and
 * getServiceAttribute is fixed, as a final method, at SVC_USER_CHANNEL_SERVICE_MOD.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import com.teldetra.mobile.common.ChannelInfo;

import java.util.List;

public class UserChannelsRequest extends AbstractStatusData {
    /**
     * Stays null when the reply line has no JSON array.
     */
    private List<ChannelInfo> channels;

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_USER_CHANNEL_SERVICE_MOD;
    }

}
