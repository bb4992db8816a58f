/*
 * Serializable contract for the fields every request carries: channel code, message header,
 * request UUID and username, plus the provided service type.
 */
package app.common;

import java.io.Serializable;

public interface RequestData extends ServiceTypeProvider, Serializable {
    String getChannelCode();

    String getMessageRequestHeader();

    void setChannelCode(String channelCode);

    void setMessageRequestHeader(String messageRequestHeader);

    void setRequestUUID(String requestUUID);

    String getRequestUUID();

    void setUsername(String username);

    String getUsername();
}
