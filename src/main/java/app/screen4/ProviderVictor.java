/*
 * Delegates to PreferenceScreenType.Companion.serializer() for the KSerializer it returns.
 */
package app.screen4;

public final class ProviderVictor {

    public final kotlinx.serialization.KSerializer serializer() {
        return PreferenceScreenType.Companion.serializer();
    }
}
