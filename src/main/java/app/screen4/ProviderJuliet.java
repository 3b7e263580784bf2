/*
 * Gives callers ElementSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderJuliet {

    public final kotlinx.serialization.KSerializer serializer() {
        return ElementSerializer.INSTANCE;
    }
}
