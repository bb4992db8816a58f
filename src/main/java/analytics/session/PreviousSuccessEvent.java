/*
 * Adds the boolean given at construction to the JSON from JsonAttribute under its report
 * previous-success key.
 */
package analytics.session;

import org.json.JSONException;
import org.json.JSONObject;

public final class PreviousSuccessEvent extends JsonAttribute {
    public final boolean previousSuccess;

    public PreviousSuccessEvent(boolean previousSuccess){
        this.previousSuccess = previousSuccess;
    }
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.report.previous.success", this.previousSuccess);
        return json;
    }
}
