/*
 * Gives callers ErrorItemDataSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderPapa {

    public final kotlinx.serialization.KSerializer serializer() {
        return ErrorItemDataSerializer.INSTANCE;
    }
}
