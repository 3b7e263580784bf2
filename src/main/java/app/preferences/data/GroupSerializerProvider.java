/*
 * Returns the shared GroupSerializer.instance on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class GroupSerializerProvider {
    public final KSerializer serializer() {
        return GroupSerializer.instance;
    }
}
