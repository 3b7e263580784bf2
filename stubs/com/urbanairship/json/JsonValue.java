// Stand-in for the Airship SDK's JSON value (com.urbanairship.json, not served). Members keep the
// short names the app's decompiled code calls: r() = getString(), w() = optMap().
package com.urbanairship.json;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** Parses JSON text; objects become JsonMaps. */
    public static JsonValue parseString(String json) throws JSONException {
        return wrap(new JSONTokener(json).nextValue());
    }

    /** Wraps strings, booleans, numbers, maps and org.json objects; null and JSONObject.NULL give NULL. */
    public static JsonValue wrap(Object object) {
        if (object == null || object == JSONObject.NULL) return NULL;
        if (object instanceof JsonValue) return (JsonValue) object;
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, wrap(json.opt(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        return new JsonValue(object);
    }

    /** The string held, or null when this is no string. */
    public String r() {
        return value instanceof String ? (String) value : null;
    }

    /** The map held, or an empty map when this is no map. */
    public JsonMap w() {
        return value instanceof JsonMap ? (JsonMap) value : JsonMap.EMPTY_MAP;
    }

    public boolean isNull() {
        return value == null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
