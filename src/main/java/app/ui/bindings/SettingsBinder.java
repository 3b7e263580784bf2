/*
 * Captures thirteen values for the settings screen plus two flag words and replays them through
 * TagSetFactory.renderSettings whenever invoked with a composer, returning Unit. The constructor
 * order, the locals in invoke and the parameter order of renderSettings line up one to one. Field
 * names such as analytics for an ErrorLogger or navigator for a LoginStateHolder don't follow the
 * types, so go by position.
 */
package app.ui.bindings;

import layout.Dimens;

import common.Unit;

import session.SessionManager;

import com.sky.sport.config.AppConfig;

import app.tracking.events.AnalyticsViewModel;

import app.navigation6.AnalyticsTracker;

import login.LoginStateHolder;

import errors.ErrorLogger;

import flows.SubscriptionStore;

import tabs2.RouteResolver;

import canvas.CanvasState;

import tags.TagSetFactory;

import functions.Action;
import functions.Function1;
import functions.Function2;

import composition.Composer;
import composition.Effects;

public final class SettingsBinder implements Function2 {
    /**
     * First flag word; invoke ORs in 1 before Effects.updateChangedFlags, so 2 becomes
     * updateChangedFlags(3).
     */
    public final int flags;
    public final AppConfig appConfig;
    public final ErrorLogger analytics;
    public final LoginStateHolder navigator;
    public final Action onBack;
    public final Function1 onNavigate;
    public final Action onSave;
    /**
     * Second flag word, passed through updateChangedFlags with no bit added.
     */
    public final int mask;
    public final Dimens prefs;
    public final SubscriptionStore eventSink;
    public final RouteResolver repo;
    public final AnalyticsTracker reporter;
    public final CanvasState scope;
    public final SessionManager store;
    public final AnalyticsViewModel session;

    /**
     * Parameters start with onSave and end with the two flag words; keep this order in step with
     * the renderSettings call below.
     */
    public SettingsBinder(Action onSave2, Dimens prefs2, CanvasState scope2, AppConfig appConfig2, LoginStateHolder navigator2, AnalyticsViewModel session2, SessionManager store2, Function1 onNavigate2, Action onBack2, SubscriptionStore eventSink2, ErrorLogger analytics2, RouteResolver repo2, AnalyticsTracker reporter2, int flags2, int mask2) {
        this.onSave = onSave2;
        this.prefs = prefs2;
        this.scope = scope2;
        this.appConfig = appConfig2;
        this.navigator = navigator2;
        this.session = session2;
        this.store = store2;
        this.onNavigate = onNavigate2;
        this.onBack = onBack2;
        this.eventSink = eventSink2;
        this.analytics = analytics2;
        this.repo = repo2;
        this.reporter = reporter2;
        this.flags = flags2;
        this.mask = mask2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is then only checked to be a non-null Integer; its value is not
        // read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        Action action = this.onSave;
        Dimens dimens = this.prefs;
        CanvasState canvasState = this.scope;
        AppConfig appConfig2 = this.appConfig;
        LoginStateHolder loginStateHolder = this.navigator;
        AnalyticsViewModel analyticsViewModel = this.session;
        SessionManager sessionManager = this.store;
        Function1 function1 = this.onNavigate;
        Action action2 = this.onBack;
        SubscriptionStore subscriptionStore = this.eventSink;
        ErrorLogger errorLogger = this.analytics;
        RouteResolver routeResolver = this.repo;
        AnalyticsTracker analyticsTracker = this.reporter;
        int updatedFlags = Effects.updateChangedFlags(this.flags | 1);
        int updatedFlags1 = Effects.updateChangedFlags(this.mask);
        // The composer sits between the captured values and the two processed flag words, the
        // layout renderSettings expects.
        TagSetFactory.renderSettings(action, dimens, canvasState, appConfig2, loginStateHolder, analyticsViewModel, sessionManager, function1, action2, subscriptionStore, errorLogger, routeResolver, analyticsTracker, composer, updatedFlags, updatedFlags1);
        return Unit.INSTANCE;
    }
}
