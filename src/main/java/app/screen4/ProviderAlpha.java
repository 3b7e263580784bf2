/*
 * Returns SealedPayload's serializer by reading its kotlin.Lazy holder.
 */
package app.screen4;

public final class ProviderAlpha {

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) SealedPayload.lazySerializer).getValue();
    }
}
