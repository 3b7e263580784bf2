/*
 * Gives callers ScreenDataSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderMike {

    public final kotlinx.serialization.KSerializer serializer() {
        return ScreenDataSerializer.INSTANCE;
    }
}
