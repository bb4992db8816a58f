package analytics.session;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data holding the notification key and whether notifications are enabled.
 */
public final class NotificationKeyAttribute extends JsonAttribute {
    /**
     * Notification Key
     */
    public final String notificationKey;

    /**
     * Whether or not notifications are enabled
     */
    public final boolean notificationEnabled;

    /**
     * Constructor
     * @param notificationKey the notification key.
     * @param notificationEnabled Whether or not notifications are enabled.
     */
    public NotificationKeyAttribute(@NonNull final String notificationKey,
                                    final boolean notificationEnabled) {
        // NonNull is only an annotation. toJson still copes with a null key through
        // TextUtils.isEmpty.
        this.notificationKey = notificationKey;
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from the base JSON, so its fields are kept alongside the notification fields.
        final JSONObject json = super.toJson();

        // the key is left out when it is null or empty
        if (!TextUtils.isEmpty(notificationKey)) {
            json.put("fl.notification.key", this.notificationKey);
        }

        // Always written, even when the key was left out.
        json.put("fl.notification.enabled", this.notificationEnabled);

        return json;
    }
}
