/*
 * Adds one session property parameter, a name and a value, to the JSON built by JsonAttribute.
 */
package analytics.session;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertyParamEvent extends JsonAttribute {
    public final String paramName;
    public final String paramValue;

    public SessionPropertyParamEvent(String paramName, String paramValue){
        // A null name or value is stored as an empty string, since org.json's put removes a key
        // given null, so toJson always writes both keys.
        this.paramName = (paramName == null ? "" : paramName);
        this.paramValue = (paramValue == null ? "" : paramValue);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject sessionPropertyJson = super.toJson();
        sessionPropertyJson.put("fl.session.property.param.name", paramName);
        sessionPropertyJson.put("fl.session.property.param.value", paramValue);
        return sessionPropertyJson;
    }
}
