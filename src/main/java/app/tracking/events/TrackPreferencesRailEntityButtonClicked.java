/*
 * Coroutine body that records a click on an entity button in a preferences rail. It captures the
 * tracker, the content and the entity's name and id, converts the content with
 * ErrorButtonType.toAnalytics, builds a payload and tracks it as
 * trackPreferencesRailEntityButtonClicked. It completes without suspending.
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

public final class TrackPreferencesRailEntityButtonClicked extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker this$0;
    public final analytics.Analytics $content;
    public final String $entityName;
    public final String $entityId;

    public TrackPreferencesRailEntityButtonClicked(AnalyticsTracker analyticsTracker, analytics.Analytics content, String entityName, String entityId, Continuation completion) {
        super(2, completion);
        this.this$0 = analyticsTracker;
        this.$content = content;
        this.$entityName = entityName;
        this.$entityId = entityId;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Carries all four captured values into the copy bound to the new continuation.
        return new TrackPreferencesRailEntityButtonClicked(this.this$0, this.$content, this.$entityName, this.$entityId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TrackPreferencesRailEntityButtonClicked) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Unlike the picture-in-picture events, the content is converted first. The entity name
        // takes the second label position, the entity id fills the slot right after pageName, five
        // nulls follow, and the timestamp is fixed at 0L.
        Map<String, Object> jsonObject = this.this$0.buildPayload(ErrorButtonType.toAnalytics(this.$content), "Mobile SDK Interaction", this.$entityName, this.this$0.pageName, this.$entityId, null, null, null, null, null, 0L);
        // The tracker's analytics client is reached directly here rather than through a local
        // variable.
        this.this$0.analytics.track("trackPreferencesRailEntityButtonClicked", jsonObject);
        return Unit.INSTANCE;
    }
}
