/*
 * Gives callers MastheadSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderUniform {

    public final kotlinx.serialization.KSerializer serializer() {
        return MastheadSerializer.INSTANCE;
    }
}
