/*
 * Coroutine body that records the closing of a recommended carousel. It passes the captured
 * content unconverted to the tracker's buildPayload with fixed labels, then tracks the result as
 * trackRecommendedCarouselClosed. Nothing suspends, so it completes in one pass.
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

public final class TrackRecommendedCarouselClosed extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;

    public TrackRecommendedCarouselClosed(AnalyticsTracker analyticsTracker, analytics.Analytics content, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The copy keeps the same tracker and content and is bound to the given continuation.
        return new TrackRecommendedCarouselClosed(this.this$0, this.$content, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackRecommendedCarouselClosed) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failure, it is rethrown and nothing is sent.
        ResultKt.throwOnFailure(result);
        // Unlike the recommended-articles events, the content is passed as-is, not through
        // ErrorButtonType.toAnalytics. The timestamp is 0L, and the six slots after pageName are
        // null.
        Map<String, Object> jsonObject = this.this$0.buildPayload(this.$content, "recommendedCarouselClosed", "MLT carousel closed", this.this$0.pageName, null, null, null, null, null, null, 0L);
        AdobeAnalyticsImpl analytics = this.this$0.analytics;
        analytics.track("trackRecommendedCarouselClosed", jsonObject);
        return Unit.INSTANCE;
    }
}
