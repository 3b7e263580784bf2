package app.screen4;

public final class ProviderAlpha {

    /**
     * Unwraps the lazily held SealedPayload serializer on each call.
     */
    public final serialization.KSerializer serializer() {
        return (serialization.KSerializer) ((lazy.LazyValue) SealedPayload.lazySerializer).getValue();
    }
}
