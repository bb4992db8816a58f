/*
 * Builds the user channel change message. It requires a second-level password and writes the whole
 * channel list of a UserChannelServiceModRequest as one JSON string into the USER_CHANNELS slot.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.google.gson.GsonBuilder;
import com.teldetra.mobile.common.ChannelInfo;
import com.teldetra.mobile.common.ChannelsField;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageBuilder;

import java.util.Date;
import java.util.List;

public class UserChannelsMapper extends BaseRequestBuilder {

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<ChannelsField>(ChannelsField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {
        // Any other body type throws ClassCastException.
        final UserChannelServiceModRequest serviceData = (UserChannelServiceModRequest) requestEnvelope.getBody();
        request.put(ChannelsField.USER_CHANNELS, toJson(serviceData.getUserChannels()));

        return request;
    }

    /**
     * Serializes with DateConverter for Date fields, the same adapter ChannelsService registers
     * when it reads channel lists back.
     */
    public String toJson(List<ChannelInfo> list) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateConverter())
                .create()
                .toJson(list);
    }
}
