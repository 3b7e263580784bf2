/*
 * Gives callers BodySerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderLima {

    public final kotlinx.serialization.KSerializer serializer() {
        return BodySerializer.INSTANCE;
    }
}
