/*
 * Gives callers EntrySerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderIndia {

    public final kotlinx.serialization.KSerializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
