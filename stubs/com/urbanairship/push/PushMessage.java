// Stand-in for the Airship SDK (not served): a received push, kept as the extras it came with.
package com.urbanairship.push;

import java.util.Collections;
import java.util.Map;

public class PushMessage {
    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    public String getAlert() { return data.get("com.urbanairship.push.ALERT"); }

    public Map<String, String> getData() { return data; }
}
