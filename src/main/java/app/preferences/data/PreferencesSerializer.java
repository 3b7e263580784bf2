/*
 * Abstract serializable base whose serializer is built once, lazily in PUBLICATION mode, and
 * reached through SerializerCompanion.
 */
package app.preferences.data;

import app.player.session.ServiceProvider;

import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public abstract class PreferencesSerializer {
    public static final SerializerCompanion Companion = new SerializerCompanion();
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceProvider(9));
}
