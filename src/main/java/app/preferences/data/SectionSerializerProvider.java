/*
 * Returns the shared SectionSerializer.instance on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class SectionSerializerProvider {
    public final KSerializer serializer() {
        return SectionSerializer.instance;
    }
}
