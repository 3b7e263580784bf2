/*
 * Gives callers NavItemSerializer.INSTANCE, typed as a raw kotlinx KSerializer.
 */
package app.screen4;

public final class ProviderFoxtrot {

    public final kotlinx.serialization.KSerializer serializer() {
        return NavItemSerializer.INSTANCE;
    }
}
