// Stand-in for the Airship SDK's JSON map (com.urbanairship.json, not served). j(key) = opt(key):
// the value under key, or JsonValue.NULL when absent.
package com.urbanairship.json;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonMap {
    public static final JsonMap EMPTY_MAP = new JsonMap(null);

    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) {
        this.map = map == null ? Collections.emptyMap() : new LinkedHashMap<>(map);
    }

    public JsonValue j(String key) {
        JsonValue value = map.get(key);
        return value == null ? JsonValue.NULL : value;
    }

    public Map<String, JsonValue> getMap() {
        return Collections.unmodifiableMap(map);
    }
}
