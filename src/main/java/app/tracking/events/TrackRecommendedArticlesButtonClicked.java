/*
 * Coroutine body that records a click on the recommended-articles button. It converts the captured
 * content with ErrorButtonType.toAnalytics, builds a payload with fixed labels through the
 * tracker, and sends it as trackRecommendedArticlesButtonClicked. The body never suspends.
 */
package app.tracking.events;

import app.errors.ErrorButtonType;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TrackRecommendedArticlesButtonClicked extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;

    public TrackRecommendedArticlesButtonClicked(AnalyticsTracker analyticsTracker, analytics.Analytics content, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Only the tracker and the content are captured, so the copy needs nothing else.
        return new TrackRecommendedArticlesButtonClicked(this.this$0, this.$content, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackRecommendedArticlesButtonClicked) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before anything is tracked.
        ResultKt.throwOnFailure(result);
        // The labels are fixed strings. pageName is read from the tracker when the body runs. Six
        // null slots follow, and the timestamp is 0L because no time is captured for this event.
        Map<String, Object> jsonObject = this.this$0.buildPayload(ErrorButtonType.toAnalytics(this.$content), "recommendedArticlesButtonClicked", "MLT clicked", this.this$0.pageName, null, null, null, null, null, null, 0L);
        this.this$0.analytics.track("trackRecommendedArticlesButtonClicked", jsonObject);
        return Unit.INSTANCE;
    }
}
