package app.preferences.data;

import app.player.session.ServiceProvider;

import kotlin.LazyThreadSafetyMode;

@Fn.d_2
@Fn.k_2
public abstract class PreferencesSerializer {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    /**
     * With PUBLICATION mode, concurrent first reads may each build one, but only one is published.
     */
    public static final Object serializerLazy = b8.n_2.M(LazyThreadSafetyMode.PUBLICATION, new ServiceProvider(9));
}
