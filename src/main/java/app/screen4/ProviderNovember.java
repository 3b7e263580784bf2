/*
 * Gives callers DefaultScreenIdSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderNovember {

    public final kotlinx.serialization.KSerializer serializer() {
        return DefaultScreenIdSerializer.INSTANCE;
    }
}
