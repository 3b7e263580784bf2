package app.peldalio;

import core.Unit;

import functions.Action;

import app.navigation6.AnalyticsTracker;

/**
 * Kind 0 returns the tracker's source name and turns null into an empty string, so it never
 * returns null. Every other kind resets the tracker and returns Unit.
 */
public final class SourceAction implements Action {
    public final int kind;
    public final AnalyticsTracker source;

    public SourceAction(AnalyticsTracker analyticsTracker, int i) {
        this.kind = i;
        this.source = analyticsTracker;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String sourceName = this.source.getSourceName();
                if (sourceName == null) {
                    return "";
                }
                return sourceName;
            default:
                this.source.reset();
                return Unit.INSTANCE;
        }
    }
}
