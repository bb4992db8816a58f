/*
 * Holds string constants used as parameter keys, each spelled in lower snake case.
 */
package app.common;

public class RequestParams {
    /**
     * Each value is the literal key itself, so editing a value changes the key that every user of
     * the constant sends or looks up.
     */
    public static final String VERSION = "version";
    public static final String ACCESS_PARAM = "access_param";
    public static final String SMS_CENTER_NO = "sms_center_no";
    public static final String GATE_WAY_ID = "gate_way_id";
    public static final String GATE_WAY_TYPE = "gate_way_type";
    public static final String CLIENT_VERSION = "client_version";
    public static final String PLATFORM_VERSION = "platform_version";
    public static final String NOTIFICATION_MESSAGE_LOG_STATUS = "notification_message_log_status";
    public static final String IP = "ip";
}
