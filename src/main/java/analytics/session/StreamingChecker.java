/*
 * True only when an app context exists and a StreamingManager instance exists.
 */
package analytics.session;

public final class StreamingChecker {
    public static boolean isAvailable() {
        return AppContext.getContext() != null
               && StreamingManager.instance != null;
    }
}
