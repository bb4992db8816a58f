/*
 * Adds an origin attribute name and its parameter map, converted by JsonUtil, to the JSON built by
 * JsonAttribute.
 */
package analytics.session;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OriginAttributeEvent extends JsonAttribute {
    public final String attributeName;
    public final  Map<String,String> attributeParams;

      public OriginAttributeEvent(@NonNull
      String attributeName, Map<String,String> attributeParams){
        this.attributeName = attributeName;
        // A null map becomes empty; a given map is kept by reference, so later edits by the caller
        // show up in toJson.
        this.attributeParams = (attributeParams == null ? new HashMap<String, String>() : attributeParams);
    }
      @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject originAttributeJson = super.toJson();
          JSONObject jsonObject = JsonUtil.toJsonObject(attributeParams);
        originAttributeJson.put("fl.origin.attribute.name",attributeName);
        originAttributeJson.put("fl.origin.attribute.parameters",jsonObject);
        return originAttributeJson;
    }
}
