/*
 * Re-runs ListUtilsKt.MiniScreen with a fixed set of captured arguments and flag words. Each
 * invoke ignores the value of its int argument. It takes the flag words from widthFlags and
 * heightFlags, passing each one through X.q_2.b0 and setting bit 0 of widthFlags first. Unlike
 * ShortContentLambda, it forwards its own gateOptions in place of null and computes its flags from
 * fields instead of using fixed constants.
 */
package app.ui.content;

import ads.AdCache;

import app.navigation6.AnalyticsTracker;

import app.snackbar.Typography;

import app.state3.BooleanStateGate;

import app.state.GateOptions;

import app.tracking.events.AnalyticsViewModel;

import flows.Clock;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.logging.ErrorLogger;

import media.MediaSource;

import screens.ListUtilsKt;

import tabs.FeedRepository;

public final class MiniScreenLambda implements Function2 {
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
    public final GateOptions gateOptions;
    /**
     * These two ints are kept as given and only used as inputs to the flag computation in invoke,
     * so the stored values never change.
     */
    public final int widthFlags;
    public final int heightFlags;

    public MiniScreenLambda(
            boolean showHeader, AnalyticsViewModel playerState, BooleanStateGate sessionState,
            MediaSource mediaSource, AnalyticsTracker analyticsTracker, FeedRepository feedRepository,
            Clock clock, AdCache adCache, Function0 animationSpec, ErrorLogger errorLogger, Typography typography,
            GateOptions gateOptions, int widthFlags, int heightFlags) {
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
        this.gateOptions = gateOptions;
        this.widthFlags = widthFlags;
        this.heightFlags = heightFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        X.p_2 composer = (X.p_2) o;
        ((Number) o2).intValue();
        // OR-ing with 1 sets only bit 0. widthFlags 0 gives b0(1), widthFlags 6 gives b0(7), and
        // widthFlags 7 stays b0(7).
        int updatedWidthFlags = X.q_2.b0(this.widthFlags | 1);
        int updatedHeightFlags = X.q_2.b0(this.heightFlags);
        AnalyticsViewModel playerState = this.playerState;
        AnalyticsTracker analyticsTracker = this.analyticsStore;
        Typography typography = this.typography;
        GateOptions gateOptions = this.gateOptions;
        // The composer and the two computed flag words go last, after the twelve captured values
        // and in the order the fields are declared.
        ListUtilsKt.MiniScreen(this.showHeader, playerState, this.sessionState, this.mediaSource, analyticsTracker,
                this.feedRepository, this.clock, this.consentStore, this.animationSpec, this.contentPadding,
                typography, gateOptions, composer, updatedWidthFlags, updatedHeightFlags);
        return Unit.INSTANCE;
    }
}
