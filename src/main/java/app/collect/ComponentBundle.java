/*
 * Immutable holder that groups the auth session, the service container and the time provider so
 * they can be passed as one value.
 */
package app.collect;

import app.auth.AuthSession;

import com.sky.sport.common.data.TimeProvider;

public final class ComponentBundle {

    public final AuthSession client;
    public final ServiceContainer container;
    public final TimeProvider network;

    public ComponentBundle(AuthSession client, ServiceContainer container, TimeProvider network) {
        this.client = client;
        this.container = container;
        this.network = network;
    }
}
