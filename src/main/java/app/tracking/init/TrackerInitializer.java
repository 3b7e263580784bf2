/*
 * Coroutine body that builds a MediaSession from six captured collaborators, installs it in the
 * host's media field, and then starts the captured trigger. It runs to completion in one step
 * without suspending, and each invocation replaces whatever session the host held before. The
 * order matters: the session is assigned before start is called, so the trigger starts only after
 * the host already holds the new session.
 */
package app.tracking.init;

import app.host.TrackingHost;
import app.media.MediaSession;
import app.navigation5.ItemSelector;
import app.navigation6.AnalyticsTracker;
import app.playback.MediaHost;
import app.settings.Settings;
import app.theme2.ColorScheme;
import app.tracking.events.AnalyticsViewModel;
import app.trigger.Trigger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import navigation2.Provider;

/**
 * Installs a new media session on the host and then starts the trigger.
 */
public final class TrackerInitializer extends SuspendLambda implements Function2 {
    public final TrackingHost $owner;
    public final Trigger this_createTrackerInitializer;
    public final Settings $departures;
    public final AnalyticsViewModel $sessionManager;
    public final AnalyticsTracker $analyticsTracker;
    public final ColorScheme $strategy;
    public final ItemSelector $store;
    public final Provider $provider;

    /**
     * The host must also be a MediaHost because the body casts it. Any other TrackingHost makes
     * invokeSuspend throw ClassCastException before the trigger is started.
     */
    public TrackerInitializer(TrackingHost trackingHost, Trigger trigger, Settings settings, AnalyticsViewModel analyticsViewModel, AnalyticsTracker analyticsTracker, ColorScheme colorScheme, ItemSelector itemSelector, Provider provider, Continuation completion) {
        super(2, completion);
        this.$owner = trackingHost;
        this.this_createTrackerInitializer = trigger;
        this.$departures = settings;
        this.$sessionManager = analyticsViewModel;
        this.$analyticsTracker = analyticsTracker;
        this.$strategy = colorScheme;
        this.$store = itemSelector;
        this.$provider = provider;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // All eight captured references are passed through unchanged, so every copy shares the
        // same host, trigger and collaborators.
        return new TrackerInitializer(this.$owner, this.this_createTrackerInitializer, this.$departures, this.$sessionManager, this.$analyticsTracker, this.$strategy, this.$store, this.$provider, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackerInitializer) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the host's media field is touched or the
        // trigger started.
        ResultKt.throwOnFailure(result);
        ((MediaHost) this.$owner).media = new MediaSession(this.$departures, this.$sessionManager, this.$analyticsTracker, this.$strategy, this.$store, this.$provider);
        // start runs only after the assignment above succeeds. If constructing the session or
        // casting the host throws, the trigger is never started.
        this.this_createTrackerInitializer.start();
        return Unit.INSTANCE;
    }
}
