/*
 * Immutable holder of a key, a value and a parameter map, which is kept by reference.
 */
package analytics.session;

import java.util.Map;

public final class ReportParams {
    public final String key;
    public final String value;
    public final Map<String, String> params;

    public ReportParams(String key, String value, Map<String, String> params) {
        this.key = key;
        this.value = value;
        this.params = params;
    }
}
