/*
 * Immutable pair of a tag and a flag; NotificationProvider passes its deeplinkUrl as the tag.
 */
package analytics.session;

public final class NotificationState {
    public final String tag;
    public final boolean enabled;

    public NotificationState(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }
}
