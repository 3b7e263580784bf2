/*
 * Captures the arguments of an ad slot render call and replays them through
 * TagSetFactory.renderAdSlot each time it is invoked with a composer. invoke copies the fields
 * into locals, adjusts the two flag words and returns Unit.
 */
package app.ui.bindings;

import layout.SessionState;

import common.Unit;

import com.sky.sport.config.AppConfig;

import app.tracking.events.AnalyticsViewModel;

import app.navigation4.Content;

import app.navigation6.AnalyticsTracker;

import reporting.AnalyticsReporter;

import tags.TagSetFactory;

import functions.Action;
import functions.Function1;
import functions.Function2;

import composition.Composer;
import composition.Effects;

public final class ScreenBinding implements Function2 {
    public final SessionState adConfig;
    public final AppConfig appConfig;
    public final AnalyticsReporter analytics;
    /**
     * First flag word; invoke sets its lowest bit before updateChangedFlags, so 4 is forwarded as
     * updateChangedFlags(5).
     */
    public final int flags;
    /**
     * Passed last to renderAdSlot exactly as stored, with no flag processing.
     */
    public final int heightPx;
    public final LoginNavigatorHost holder;
    public final String name;
    public final Action onClick;
    public final Action onDismiss;
    public final Function1 onRefresh;
    public final AnalyticsViewModel scope;
    public final Content source;
    public final AnalyticsTracker tokenHolder;
    /**
     * Treated as the second flag word: it goes through updateChangedFlags without the extra bit.
     */
    public final int widthPx;

    public ScreenBinding(String name2, Content source2, AnalyticsViewModel scope2, AppConfig appConfig2, SessionState adConfig2, Action onClick2, LoginNavigatorHost holder2, Function1 onRefresh2, Action onDismiss2, AnalyticsReporter analytics2, AnalyticsTracker tokenHolder2, int flags2, int widthPx2, int heightPx2) {
        this.name = name2;
        this.source = source2;
        this.scope = scope2;
        this.appConfig = appConfig2;
        this.adConfig = adConfig2;
        this.onClick = onClick2;
        this.holder = holder2;
        this.onRefresh = onRefresh2;
        this.onDismiss = onDismiss2;
        this.analytics = analytics2;
        this.tokenHolder = tokenHolder2;
        this.flags = flags2;
        this.widthPx = widthPx2;
        this.heightPx = heightPx2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer comes first; the second argument is then only cast to Integer and
        // null-checked by getClass, and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        String str = this.name;
        Content content = this.source;
        AnalyticsViewModel analyticsViewModel = this.scope;
        AppConfig appConfig2 = this.appConfig;
        SessionState sessionState = this.adConfig;
        Action action = this.onClick;
        LoginNavigatorHost loginNavigatorHost = this.holder;
        Function1 function1 = this.onRefresh;
        Action action2 = this.onDismiss;
        AnalyticsReporter analyticsReporter = this.analytics;
        AnalyticsTracker analyticsTracker = this.tokenHolder;
        int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
        int updatedFlags1 = Effects.updateChangedFlags(this.widthPx);
        // The argument order here must match renderAdSlot's parameters; the field names play no
        // part in which parameter receives which value.
        TagSetFactory.renderAdSlot(str, content, analyticsViewModel, appConfig2, sessionState, action, loginNavigatorHost, function1, action2, analyticsReporter, analyticsTracker, composer, updatedFlags, updatedFlags1, this.heightPx);
        return Unit.INSTANCE;
    }
}
