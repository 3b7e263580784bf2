package app.screen4;

public final class ProviderVictor {

    /**
     * Unwraps the lazily held PreferenceScreenType serializer on each call.
     */
    public final serialization.KSerializer serializer() {
        return (serialization.KSerializer) ((lazy.LazyValue) PreferenceScreenType.lazySerializer).getValue();
    }
}
