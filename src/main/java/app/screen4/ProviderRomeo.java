/*
 * Gives callers FooterSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderRomeo {

    public final kotlinx.serialization.KSerializer serializer() {
        return FooterSerializer.INSTANCE;
    }
}
