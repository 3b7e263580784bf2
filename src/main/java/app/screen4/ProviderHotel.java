package app.screen4;

public final class ProviderHotel {

    /**
     * Unwraps the lazily held SealedItem serializer on each call.
     */
    public final serialization.KSerializer serializer() {
        return (serialization.KSerializer) ((lazy.LazyValue) SealedItem.lazySerializer).getValue();
    }
}
