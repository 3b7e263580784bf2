package app.screen4;

import app.player.session.ServiceProvider;

@kotlinx.serialization.Polymorphic
@kotlinx.serialization.Serializable
public abstract class SealedPayload implements ScreenPayload {

    public static final ProviderAlpha Companion = new ProviderAlpha();
    /**
     * ProviderAlpha casts this to kotlin.Lazy; it must stay a Lazy.
     */
    public static final Object lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ServiceProvider(21));
}
