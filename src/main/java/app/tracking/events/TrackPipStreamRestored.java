/*
 * Coroutine body that reports a restored picture-in-picture stream. It stores the tracker, the
 * content and a timestamp, has the tracker assemble a payload, and sends it through the tracker's
 * analytics client under trackPipStreamRestored. The work finishes in one pass because nothing
 * suspends.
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

public final class TrackPipStreamRestored extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;
    public final long $timestamp;

    public TrackPipStreamRestored(AnalyticsTracker analyticsTracker, analytics.Analytics content, long timestamp, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The new instance shares the same tracker and content references and keeps the same
        // timestamp, and it is tied to the continuation passed in.
        return new TrackPipStreamRestored(this.this$0, this.$content, this.$timestamp, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackPipStreamRestored) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the payload is built.
        ResultKt.throwOnFailure(result);
        // The argument order is content, two labels, pageName, six nulls, then the timestamp. Only
        // the first label sets this event apart from the other picture-in-picture events.
        Map<String, Object> jsonObject = this.this$0.buildPayload(this.$content, "Picture-in-Picture Stream Restored", "content list impression", this.this$0.pageName, null, null, null, null, null, null, this.$timestamp);
        AdobeAnalyticsImpl analytics = this.this$0.analytics;
        analytics.track("trackPipStreamRestored", jsonObject);
        return Unit.INSTANCE;
    }
}
