/*
 * Returns the shared LineupSectionSerializer.INSTANCE on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class ValueSerializerProvider {
    public final KSerializer serializer() {
        return LineupSectionSerializer.INSTANCE;
    }
}
