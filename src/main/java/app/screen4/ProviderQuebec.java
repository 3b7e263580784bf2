/*
 * Gives callers ThemeSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderQuebec {

    public final kotlinx.serialization.KSerializer serializer() {
        return ThemeSerializer.INSTANCE;
    }
}
