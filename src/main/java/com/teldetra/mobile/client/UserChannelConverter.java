/*
 * Builds a user-channel reply. RQUID and RESULT_CODE are read with a MessageParser, while the
 * channel list is cut out of the same text as a JSON array and read with Gson. The filled
 * UserChannelResponse becomes the body of a new ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teldetra.mobile.common.ChannelInfo;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.UserChannelsField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

import java.util.Date;
import java.util.List;

public class UserChannelConverter extends AbstractResponseHandler {

    /**
     * Builds a new Gson per call with DateConverter for Date fields. The anonymous TypeToken keeps
     * the List<ChannelInfo> element type that erasure would otherwise lose.
     */
    private List<ChannelInfo> parseResponseLine(String s) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateConverter()).create();
        return gson.fromJson(s, new TypeToken<List<ChannelInfo>>() { }.getType());
    }

    public final String openBracket = "[";
    public final String closeBracket = "]";

    @Override
    protected Class getResponseType() {
        return UserChannelResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String responseBody) {
        ExtendedMessage<UserChannelResponse> userChannelInformationResponse = new ExtendedMessage<UserChannelResponse>();
        MessageParser<UserChannelsField> messageFormat = new MessageParser<UserChannelsField>(UserChannelsField.class, responseBody);
        UserChannelResponse response = new UserChannelResponse();
        response.setRequestUUID(messageFormat.format(UserChannelsField.RQUID));
        response.setStatus(messageFormat.parseValue(UserChannelsField.RESULT_CODE, StatusConverter.getInstance()));
        // the channel list is the JSON array embedded in the response
        int start = responseBody.indexOf(openBracket);
        int end = responseBody.lastIndexOf(closeBracket);
        // Cuts from the first '[' to the last ']'. For "00 [{"a":1},{"b":2}]", start is 3 and end
        // is 19, and substring(3, 20) keeps the closing bracket. With no brackets, or with ']'
        // only before '[', channels stays null.
        if (start >= 0 && end > start) {
            response.setChannels(parseResponseLine(responseBody.substring(start, end + 1)));
        }

        userChannelInformationResponse.setBody(response);
        return userChannelInformationResponse;
    }

}
