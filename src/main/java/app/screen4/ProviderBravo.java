/*
 * Gives callers ErrorScreenSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderBravo {

    public final kotlinx.serialization.KSerializer serializer() {
        return ErrorScreenSerializer.INSTANCE;
    }
}
