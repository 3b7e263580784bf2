/*
 * Returns the shared EmptyLineupsContentSerializer.INSTANCE on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class BaseSerializerProvider {
    public final KSerializer serializer() {
        return EmptyLineupsContentSerializer.INSTANCE;
    }
}
