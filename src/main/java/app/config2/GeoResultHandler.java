/*
 * Reacts to one geo-config state for a StreamingSession. On error it logs a failure. On success it
 * stores the country code and, once per session for a logged-in user, builds a SessionConfig and
 * launches a coroutine that collects channel state. create copies the handler with the state in
 * configState, invoke runs the body on that copy at once, and the body returns without suspending.
 */
package app.config2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.player.flow.SessionConfig;
import app.player.flow.StreamingRequest;
import app.player.flow.VaultName;
import app.streaming.domain.InitResponse;
import kotlin.ResultKt;
import com.sky.sport.group.streaming.domain.StreamingParams;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import sport.common.domain.ConfigState;

public final class GeoResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state passed to create; invokeSuspend casts it to ConfigState.
     */
    public Object configState;
    public final StreamingSession session;
    public final CoroutineScope scope;

    public GeoResultHandler(StreamingSession streamingSession, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, continuation);
        this.session = streamingSession;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        GeoResultHandler geoResultHandler = new GeoResultHandler(this.session, this.scope, continuation);
        geoResultHandler.configState = obj;
        return geoResultHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly on a fresh copy and ignores invokeSuspend's return, which works
        // because the body never suspends.
        GeoResultHandler geoResultHandler = (GeoResultHandler) create((ConfigState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        geoResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resume value carries a failure; the Unit passed by invoke goes
        // through.
        ResultKt.throwOnFailure(obj);
        ConfigState configState = (ConfigState) this.configState;
        boolean z = configState instanceof ConfigState.Error;
        StreamingSession streamingSession = this.session;
        // Any state that is neither ConfigState.Error nor ConfigState.Success is ignored and leaves the
        // session unchanged.
        if (z) {
            streamingSession.errorReporter.log(new Throwable("Unable to get users geo location from https://init.geo.example/"));
        } else if (configState instanceof ConfigState.Success) {
            streamingSession.geoCountry = ((InitResponse) ((ConfigState.Success) configState).getData()).getGeoip().getCountryCode();
            // The started flag limits the launch to at most once per session; a success while
            // logged out only updates geoCountry, so a later success after login can still start.
            if (!streamingSession.started && streamingSession.accountStore.isLoggedInNow()) {
                streamingSession.started = true;
                // getSettings runs after geoCountry is assigned above, so the request carries the
                // new country code.
                StreamingRequest settings = streamingSession.getSettings();
                StreamingParams streamingParams = streamingSession.streamingParams;
                SessionConfig sessionConfig = new SessionConfig(settings, new VaultName(streamingParams.getVaultName()), streamingSession.buildAppInfo(), streamingParams.getTestSPS());
                sessionConfig.attachContext(streamingSession.context);
                // The collector is launched in the given scope and not awaited, so the handler
                // returns Unit straight away.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ChannelStateCollector(streamingSession, sessionConfig).collectState(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
