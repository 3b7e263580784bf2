/*
 * Holds the services that SwitchCollector hands to TokenRefreshCollector: session, offer
 * repository, auth repository, time provider and dispatcher, plus a Mutex created here.
 */
package app.collect;

import offers.OfferRepository;

import app.auth.AuthSession;

import app.auth.token.AuthRepository;

import com.sky.sport.common.data.TimeProvider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ServiceContainer {

    public final AuthSession client;
    public final OfferRepository cache;
    public final AuthRepository settings;
    public final TimeProvider network;
    public final CoroutineDispatcher scheduler;
    public final Mutex job;

    public ServiceContainer(
            AuthSession client,
            OfferRepository cache,
            AuthRepository settings,
            TimeProvider network,
            CoroutineDispatcher scheduler) {
        this.client = client;
        this.cache = cache;
        this.settings = settings;
        this.network = network;
        this.scheduler = scheduler;
        // Mutex(false) starts unlocked. Each container gets its own lock, so only coroutines
        // locking this same container's job wait on each other.
        this.job = MutexKt.Mutex(false);
    }
}
