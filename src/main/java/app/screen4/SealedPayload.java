package app.screen4;

import app.player.session.ServiceProvider;

@serialization.SerialMarker
@serialization.Serializable2
public abstract class SealedPayload implements ScreenPayload {

    public static final ProviderAlpha Companion = new ProviderAlpha();
    /**
     * ProviderAlpha casts this to LazyValue; it must stay a LazyValue.
     */
    public static final Object lazySerializer = support.Helpers.lazyOf(lazy.InitMode.PUBLICATION, new ServiceProvider(21));
}
