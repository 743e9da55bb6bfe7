/*
 * Converts in both directions without changing anything: toJson casts its argument to JSONObject,
 * toObject returns its input, and the constructor ignores its int.
 */
package app.ads.bidding;

import org.json.JSONObject;

public class JsonConverter implements JsonAdapter, JsonWrapper {
    public static JsonConverter instance;

    public JsonConverter(int unused) {
    }

    @Override
    public JSONObject toJson(Object object) {
        return (JSONObject) object;
    }

    @Override
    public Object toObject(JSONObject tInput) {
        return tInput;
    }
}
