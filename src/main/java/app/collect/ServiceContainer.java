package app.collect;

import offers.OfferRepository;

import app.auth.AuthSession;

import app.auth.token.AuthRepository;

import sports.SportsRepository;

import async.CoroutineDispatchers;

import sync.Mutex;
import sync.Mutexes;

public final class ServiceContainer {

    public final AuthSession client;
    public final OfferRepository cache;
    public final AuthRepository settings;
    public final SportsRepository network;
    public final CoroutineDispatchers scheduler;
    public final Mutex job;

    public ServiceContainer(
            AuthSession client,
            OfferRepository cache,
            AuthRepository settings,
            SportsRepository network,
            CoroutineDispatchers scheduler) {
        this.client = client;
        this.cache = cache;
        this.settings = settings;
        this.network = network;
        this.scheduler = scheduler;
        // Each container creates its own Mutex, so locking on job only orders work that goes
        // through the same instance.
        this.job = Mutexes.create();
    }
}
