/*
 * Coroutine body that records a click on a sport chip. It captures the tracker, the content and a
 * sport name, converts the content with ErrorButtonType.toAnalytics, builds a payload and sends it
 * as trackSportsChipButtonClicked. The body runs to completion without suspending.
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

public final class TrackSportsChipButtonClicked extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;
    public final String $sportName;

    public TrackSportsChipButtonClicked(AnalyticsTracker analyticsTracker, analytics.Analytics content, String sportName, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
        this.$sportName = sportName;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The sport name is carried into the copy together with the tracker and the content.
        return new TrackSportsChipButtonClicked(this.this$0, this.$content, this.$sportName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackSportsChipButtonClicked) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the payload is built.
        ResultKt.throwOnFailure(result);
        // The same fixed string fills both label positions. The sport name takes the slot after
        // pageName, which the preferences rail event uses for the entity id, and the remaining
        // five slots are null with a 0L timestamp.
        Map<String, Object> jsonObject = this.this$0.buildPayload(ErrorButtonType.toAnalytics(this.$content), "Mobile SDK Interaction", "Mobile SDK Interaction", this.this$0.pageName, this.$sportName, null, null, null, null, null, 0L);
        this.this$0.analytics.track("trackSportsChipButtonClicked", jsonObject);
        return Unit.INSTANCE;
    }
}
