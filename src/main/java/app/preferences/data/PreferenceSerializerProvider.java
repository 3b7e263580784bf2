/*
 * Returns the shared LineupTeamContentSerializer.INSTANCE on every call; nothing is built.
 */
package app.preferences.data;

import kotlinx.serialization.KSerializer;

public final class PreferenceSerializerProvider {
    public final KSerializer serializer() {
        return LineupTeamContentSerializer.INSTANCE;
    }
}
