/*
 * Gives callers ManageScreenSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderCharlie {

    public final kotlinx.serialization.KSerializer serializer() {
        return ManageScreenSerializer.INSTANCE;
    }
}
