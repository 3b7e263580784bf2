/*
 * Gives callers HeaderSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderTango {

    public final kotlinx.serialization.KSerializer serializer() {
        return HeaderSerializer.INSTANCE;
    }
}
