/*
 * Returns the shared IconSerializer.INSTANCE on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerProvider {
    public final KSerializer serializer() {
        return IconSerializer.INSTANCE;
    }
}
