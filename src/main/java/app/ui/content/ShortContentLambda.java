/*
 * Runs ListUtilsKt.MiniScreen with eleven captured values. It passes null for the options argument
 * and uses fixed flag words instead of computed ones. This differs from MiniScreenLambda, which
 * forwards a GateOptions and derives its flags from fields. The call can be skipped, by the same
 * test ContentLambda uses, on the int argument and composer.z().
 */
package app.ui.content;

import ads.AdCache;

import app.navigation6.AnalyticsTracker;

import app.snackbar.Typography;

import app.state3.BooleanStateGate;

import app.tracking.events.AnalyticsViewModel;

import flows.Clock;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.logging.ErrorLogger;

import media.MediaSource;

import screens.ListUtilsKt;

import tabs.FeedRepository;

public final class ShortContentLambda implements Function2 {
    public final boolean showHeader;
    public final AnalyticsViewModel playerState;
    public final BooleanStateGate sessionState;
    public final MediaSource mediaSource;
    public final AnalyticsTracker analyticsStore;
    public final FeedRepository feedRepository;
    public final Clock clock;
    public final AdCache consentStore;
    public final Function0 animationSpec;
    public final ErrorLogger contentPadding;
    public final Typography typography;

    public ShortContentLambda(boolean showHeader, AnalyticsViewModel playerState, BooleanStateGate sessionState, MediaSource mediaSource, AnalyticsTracker analyticsTracker, FeedRepository feedRepository, Clock clock, AdCache adCache, Function0 animationSpec, ErrorLogger errorLogger, Typography typography) {
        this.showHeader = showHeader;
        this.playerState = playerState;
        this.sessionState = sessionState;
        this.mediaSource = mediaSource;
        this.analyticsStore = analyticsTracker;
        this.feedRepository = feedRepository;
        this.clock = clock;
        this.consentStore = adCache;
        this.animationSpec = animationSpec;
        this.contentPadding = errorLogger;
        this.typography = typography;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        X.p_2 composer = (X.p_2) o;
        // The call is skipped only when the int's low two bits equal 2 and composer.z() returns
        // true. For example, 2 or 6 can skip, while 0, 1 or 3 always make the call.
        if ((((Number) o2).intValue() & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            AnalyticsViewModel playerState = this.playerState;
            AnalyticsTracker analyticsTracker = this.analyticsStore;
            // null stands where MiniScreenLambda passes its GateOptions. The two trailing ints,
            // 16777280 and 0, are constants and do not depend on the invoke arguments.
            ListUtilsKt.MiniScreen(this.showHeader, playerState, this.sessionState, this.mediaSource, analyticsTracker,
                    this.feedRepository, this.clock, this.consentStore, this.animationSpec, this.contentPadding,
                    this.typography, null, composer, 16777280, 0);
        }
        return Unit.INSTANCE;
    }
}
