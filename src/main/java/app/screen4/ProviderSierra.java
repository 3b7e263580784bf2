/*
 * Gives callers GetStartedContentSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderSierra {

    public final kotlinx.serialization.KSerializer serializer() {
        return GetStartedContentSerializer.INSTANCE;
    }
}
