/*
 * Coroutine body that records that the recommended-articles button was shown. It follows the same
 * path as the click event: convert the content, build the payload with the tracker, and track it
 * under trackRecommendedArticlesButtonViewed. It does this in one step without suspending.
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

public final class TrackRecommendedArticlesButtonViewed extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;

    public TrackRecommendedArticlesButtonViewed(AnalyticsTracker analyticsTracker, analytics.Analytics content, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new TrackRecommendedArticlesButtonViewed(this.this$0, this.$content, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance is made for each call, and its body runs immediately with Unit.
        return ((TrackRecommendedArticlesButtonViewed) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The only differences from the click event are the two fixed labels. The content is
        // converted, six slots are null, and the timestamp is 0L.
        Map<String, Object> jsonObject = this.this$0.buildPayload(ErrorButtonType.toAnalytics(this.$content), "recommendedArticlesButtonViewed", "MLT viewed", this.this$0.pageName, null, null, null, null, null, null, 0L);
        // The event key sent to the analytics client is separate from the label passed to
        // buildPayload.
        this.this$0.analytics.track("trackRecommendedArticlesButtonViewed", jsonObject);
        return Unit.INSTANCE;
    }
}
