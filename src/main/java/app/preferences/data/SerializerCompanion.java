/*
 * Returns the serializer held in PreferencesSerializer.serializerLazy, which is built on the first
 * request and reused after that.
 */
package app.preferences.data;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) PreferencesSerializer.serializerLazy).getValue();
    }
}
