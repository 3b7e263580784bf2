/*
 * Gives callers SearchHeaderSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderOscar {

    public final kotlinx.serialization.KSerializer serializer() {
        return SearchHeaderSerializer.INSTANCE;
    }
}
