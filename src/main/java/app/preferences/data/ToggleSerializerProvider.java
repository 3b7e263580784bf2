package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class ToggleSerializerProvider {
    public final KSerializer serializer() {
        // Returns the shared EmptyLineupsSerializer.INSTANCE; no serializer is built per call.
        return EmptyLineupsSerializer.INSTANCE;
    }
}
