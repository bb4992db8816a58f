/*
 * Parses a user-channels reply line into a UserChannelsRequest. The request id and result code
 * come from fixed fields through MessageParser. The channel list comes from a JSON array embedded
 * in the same line and is read with Gson.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teldetra.mobile.common.ChannelInfo;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.UserChannelsModResponseField;

import java.util.Date;
import java.util.List;

public class ChannelsService extends AbstractResponseHandler {

    /**
     * Markers searched for in the reply line to cut out the JSON array.
     */
    public final String openBracket = "[";
    public final String closeBracket = "]";

    /**
     * Builds a new Gson on each call, with DateConverter registered for Date fields. The anonymous
     * TypeToken subclass keeps the List<ChannelInfo> element type that erasure would otherwise
     * lose, so Gson creates ChannelInfo objects rather than maps.
     */
    private List<ChannelInfo> parseResponseLine(String line) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateConverter())
                .create()
                .fromJson(line, new TypeToken<List<ChannelInfo>>() {
                }.getType());
    }

    /**
     * The response class is the same UserChannelsRequest type that buildResponse fills.
     */
    @Override
    protected Class getResponseType() {
        return UserChannelsRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage extendedMessage = new ExtendedMessage();
        final MessageParser<UserChannelsModResponseField> responseMessage = new MessageParser(UserChannelsModResponseField.class, line);
        final UserChannelsRequest channels = new UserChannelsRequest();

        channels.setRequestUUID(responseMessage.format(UserChannelsModResponseField.RQUID));
        channels.setStatus(responseMessage.parseValue(UserChannelsModResponseField.RESULT_CODE, StatusConverter.getInstance()));
        // Takes the text from the first '[' to the last ']', inclusive. For "...|[{a},{b}]|x", the
        // value is "[{a},{b}]". A line without the array leaves the channels unset.
        int start = line.indexOf(openBracket);
        int end = line.lastIndexOf(closeBracket);
        if (start >= 0 && end > start) {
            channels.setChannels(parseResponseLine(line.substring(start, end + 1)));
        }
        extendedMessage.setBody(channels);

        return extendedMessage;
    }
}
