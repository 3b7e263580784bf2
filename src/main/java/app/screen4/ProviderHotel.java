/*
 * Returns the serializer held in SealedItem.lazySerializer after casting it to kotlin.Lazy.
 */
package app.screen4;

public final class ProviderHotel {

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) SealedItem.lazySerializer).getValue();
    }
}
