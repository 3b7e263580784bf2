/*
 * Gives callers SectionSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderGolf {

    public final kotlinx.serialization.KSerializer serializer() {
        return SectionSerializer.INSTANCE;
    }
}
