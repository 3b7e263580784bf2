/*
 * Returns the shared LineupsContentSerializer.INSTANCE on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class OptionSerializerProvider {
    public final KSerializer serializer() {
        return LineupsContentSerializer.INSTANCE;
    }
}
