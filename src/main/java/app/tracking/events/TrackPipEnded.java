/*
 * Coroutine body that reports the end of a picture-in-picture stream. It captures a tracker, a
 * content item and a timestamp, has the tracker's buildPayload turn them into a map, and sends
 * that map to the tracker's analytics client under the key trackPipEnded. Nothing in the body
 * suspends, so a single invokeSuspend call does all the work and returns Unit.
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

public final class TrackPipEnded extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;
    public final long $timestamp;

    public TrackPipEnded(AnalyticsTracker analyticsTracker, analytics.Analytics content, long timestamp, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Copies the three captured values into a new instance bound to the given continuation.
        // The scope argument is ignored.
        return new TrackPipEnded(this.this$0, this.$content, this.$timestamp, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackPipEnded) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no event is sent in that case.
        ResultKt.throwOnFailure(result);
        // The content is passed unconverted, followed by two fixed labels, the tracker's current
        // pageName, six null slots and the captured timestamp rather than zero.
        Map<String, Object> jsonObject = this.this$0.buildPayload(this.$content, "Picture-in-Picture Stream Ended", "content list impression", this.this$0.pageName, null, null, null, null, null, null, this.$timestamp);
        AdobeAnalyticsImpl analytics = this.this$0.analytics;
        analytics.track("trackPipEnded", jsonObject);
        return Unit.INSTANCE;
    }
}
