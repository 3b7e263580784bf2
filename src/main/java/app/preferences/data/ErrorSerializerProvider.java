/*
 * Returns the shared ErrorSerializer.instance on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class ErrorSerializerProvider {
    public final KSerializer serializer() {
        return ErrorSerializer.instance;
    }
}
