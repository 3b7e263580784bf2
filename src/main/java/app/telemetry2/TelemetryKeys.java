/*
 * Builds keys with Key.of at class load; only attributesKey is kept, and the key made in the
 * static block is not stored.
 */
package app.telemetry2;

import app.marshal.Key;

public abstract class TelemetryKeys {
    public static final Key attributesKey = Key.of(1, 10, "attributes");

    static {
        Key.of(2, 16, "droppedAttributesCount");
    }
}
