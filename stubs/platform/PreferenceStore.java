// Stand-in for Airship SDK internals (PreferenceDataStore), kept in memory.
package platform;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {
    private final Map<String, Object> values = new HashMap<>();

    public String getString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public void put(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public void putBoolean(String key, boolean value) { values.put(key, value); }
}
