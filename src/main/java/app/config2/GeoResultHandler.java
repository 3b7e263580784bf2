package app.config2;

import Gm.Unit;
import Lm.Continuation;
import Mm.CoroutineSingletons;
import Nm.SuspendLambda;
import Um.Function2;
import app.player.flow.SessionConfig;
import app.player.flow.StreamingRequest;
import app.player.flow.VaultName;
import app.streaming.domain.InitResponse;
import bn.z_2;
import com.sky.sport.group.streaming.domain.StreamingParams;
import mn.CoroutineScope;
import mn.E_2;
import sport.common.domain.ConfigState;
import sport.common.domain.ErrorResult;
import sport.common.domain.SuccessResult;

/**
 * Handles each ConfigState. An error is only logged. A success records the geo country and, at
 * most once per session, starts streaming if the user is signed in.
 */
public final class GeoResultHandler extends SuspendLambda implements Function2 {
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
        // The state that create receives is stored here so that invokeSuspend can read it.
        geoResultHandler.configState = obj;
        return geoResultHandler;
    }

    @Override // Um.Function2
    public final Object invoke(Object obj, Object obj2) {
        GeoResultHandler geoResultHandler = (GeoResultHandler) create((ConfigState) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        geoResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        z_2.throwOnFailure(obj);
        ConfigState configState = (ConfigState) this.configState;
        boolean z = configState instanceof ErrorResult;
        StreamingSession streamingSession = this.session;
        // Any state that is neither ErrorResult nor SuccessResult is ignored and leaves the
        // session unchanged.
        if (z) {
            streamingSession.errorReporter.log(new Throwable("Unable to get users geo location from https://init.geo.example/"));
        } else if (configState instanceof SuccessResult) {
            // Must come before getSettings, which copies geoCountry into the StreamingRequest
            // built below.
            streamingSession.geoCountry = ((InitResponse) ((SuccessResult) configState).data).geoip.country;
            if (!streamingSession.started && streamingSession.accountStore.isLoggedInNow()) {
                // Set before anything is handed to the scope, so a later success does not build a
                // second SessionConfig or collector.
                streamingSession.started = true;
                StreamingRequest settings = streamingSession.getSettings();
                StreamingParams streamingParams = streamingSession.streamingParams;
                SessionConfig sessionConfig = new SessionConfig(settings, new VaultName(streamingParams.getVaultName()), streamingSession.buildAppInfo(), streamingParams.getTestSPS());
                sessionConfig.attachContext(streamingSession.context);
                E_2.A(this.scope, null, null, new ChannelStateCollector(streamingSession, sessionConfig, null), 3);
            }
        }
        return Unit.a;
    }
}
