package app.peldalio;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.navigation6.AnalyticsTracker;

/**
 * Kind 0 returns the navigator's current route and turns null into an empty string, so it never
 * returns null. Every other kind goes back (pops the back stack) and returns Unit.
 */
public final class SourceAction implements Function0 {
    public final int kind;
    public final AnalyticsTracker source;

    public SourceAction(AnalyticsTracker analyticsTracker, int i) {
        this.kind = i;
        this.source = analyticsTracker;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String sourceName = this.source.getCurrentRoute();
                if (sourceName == null) {
                    return "";
                }
                return sourceName;
            default:
                this.source.canNavigateBack();
                return Unit.INSTANCE;
        }
    }
}
