/*
 * Pairs a JSON response with error info; the JSON is stored as Object, though the constructor only
 * accepts a JSONObject.
 */
package app.ads3;

import errors.AdErrorInfo;
import org.json.JSONObject;

public final class JsonAdResult {
   public final AdErrorInfo error;
   public final Object json;

   public JsonAdResult(JSONObject json, AdErrorInfo error) {
      this.json = json;
      this.error = error;
   }
}
