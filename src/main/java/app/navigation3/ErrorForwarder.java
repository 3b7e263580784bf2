/*
 * Completion handler that ignores the Throwable it receives and calls the callback with the
 * captured Analytics. All four kinds run the same body, so kind only tells apart the branch of
 * DispatchInvoker that created it.
 */
package app.navigation3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import analytics.Analytics;

public final class ErrorForwarder implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final Function1 callback;
    public final Analytics analytics;

    public ErrorForwarder(Function1 function1, Analytics analytics, int i) {
        this.kind = i;
        this.callback = function1;
        this.analytics = analytics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast accepts null, which a job passes when it completes normally.
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.analytics);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.analytics);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.analytics);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.analytics);
                return Unit.INSTANCE;
        }
    }
}
