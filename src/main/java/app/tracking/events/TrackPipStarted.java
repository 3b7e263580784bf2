/*
 * Coroutine body that reports the start of a picture-in-picture stream. It holds a tracker, a
 * content item and a timestamp, builds a payload with the tracker's buildPayload and hands it to
 * the tracker's analytics client as trackPipStarted. The body runs straight through without
 * suspending.
 */
package app.tracking.events;

import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TrackPipStarted extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;
    public final long $timestamp;

    public TrackPipStarted(AnalyticsTracker analyticsTracker, analytics.Analytics content, long timestamp, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new TrackPipStarted(this.this$0, this.$content, this.$timestamp, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call gets a fresh instance from create, and that instance's body runs at once with
        // Unit as the resume value, so concurrent calls never share state.
        return ((TrackPipStarted) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This matches the ended and restored events except for the first label. The captured
        // timestamp travels in the last slot, and pageName is read from the tracker when the body
        // runs, not when the lambda is built.
        Map<String, Object> jsonObject = this.this$0.buildPayload(this.$content, "Picture-in-Picture Started", "content list impression", this.this$0.pageName, null, null, null, null, null, null, this.$timestamp);
        AdobeAnalyticsImpl analytics = this.this$0.analytics;
        analytics.track("trackPipStarted", jsonObject);
        return Unit.INSTANCE;
    }
}
