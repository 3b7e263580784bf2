/*
 * Returns the shared ScreenSerializer.instance on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class ScreenSerializerProvider {
    public final KSerializer serializer() {
        return ScreenSerializer.instance;
    }
}
