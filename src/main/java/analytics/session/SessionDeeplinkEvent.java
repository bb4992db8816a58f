/*
 * Adds a deeplink and an origin name to the JSON built by JsonAttribute.
 */
package analytics.session;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionDeeplinkEvent extends JsonAttribute {
    public final String originName;
    public final String deeplink;

    public SessionDeeplinkEvent(String originName, String deeplink) {
        // Nulls become empty strings because org.json's put drops a key whose value is null, so
        // both keys always appear.
        this.originName = (originName == null ? "" : originName);
        this.deeplink = (deeplink == null ? "" : deeplink);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.session.deeplink", this.deeplink);
        json.put("fl.session.origin.name", this.originName);
        return json;
    }
}
