package app.collect;

import app.auth.AuthSession;

import sports.SportsRepository;

/**
 * Plain holder for a session, a service container and a sports repository; it does no work itself.
 */
public final class ComponentBundle {

    public final AuthSession client;
    public final ServiceContainer container;
    public final SportsRepository network;

    public ComponentBundle(AuthSession client, ServiceContainer container, SportsRepository network) {
        this.client = client;
        this.container = container;
        this.network = network;
    }
}
