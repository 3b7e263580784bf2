/*
 * Carries eighteen screen dependencies and, depending on kind, either draws the sport screen
 * directly or hands a kind 0 copy of itself, wrapped as a composable lambda, to
 * ScreenHost.showScreen. Both branches first check the changed argument and skip the group when
 * the composer allows it. The wrapping branch always builds its inner copy with kind 0, so nesting
 * stops after one level.
 */
package app.ui.bindings;

import kotlin.Unit;

import session.SessionManager;

import navigation.NavigationState;

import com.sky.sport.config.AppConfig;

import app.tracking.events.AnalyticsViewModel;

import app.state3.BooleanStateGate;

import tokens.TokenStore;

import app.navigation6.AnalyticsTracker;

import androidx.lifecycle.LifecycleOwner;

import tabs2.RouteResolver;
import tabs.SessionRepository;
import tabs2.TabNavigator;

import flows.SubscriptionStore;

import login.LoginStateHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ads.AdCache;

import canvas.CanvasState;

import navigation.BottomNav;

import lists.ListUtilsKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import screens.ScreenHost;

import androidx.compose.runtime.Composer;

public final class SportScreenLambda implements Function2 {
    // 0 renders the sport screen, anything else wraps it in a composable lambda first
    public final int kind;
    public final AppConfig appConfig;
    public final BooleanStateGate itemsRepo;
    public final SessionManager session;
    public final LifecycleOwner lifecycleOwner;
    public final BottomNav settingsRepo;
    public final CanvasState ticker;
    public final AdCache cacheStore;
    public final SubscriptionStore eventBus;
    public final TokenStore cookieJar;
    public final AnalyticsTracker tokenHolder;
    public final NavigationState navState;
    public final Function1 onRetry;
    public final Function0 onClose;
    public final TabNavigator prefsStore;
    public final AnalyticsViewModel scope;
    public final LoginStateHolder loginHandler;
    public final SessionRepository pageState;
    public final RouteResolver ratingsRepo;

    /**
     * Parameter order is the order in which the fields are passed to showSportScreen, and the
     * default branch relies on it when building its copy.
     */
    public SportScreenLambda(NavigationState navigationState, AppConfig appConfig2, LoginStateHolder loginStateHolder, AnalyticsViewModel analyticsViewModel, BooleanStateGate booleanStateGate, RouteResolver routeResolver, SessionManager sessionManager, SessionRepository sessionRepository, SubscriptionStore subscriptionStore, AdCache adCache, AnalyticsTracker analyticsTracker, CanvasState canvasState, TokenStore tokenStore, LifecycleOwner lifecycleOwner, BottomNav bottomNav, TabNavigator tabNavigator, Function1 function1, Function0 action, int kind) {
        this.kind = kind;
        this.navState = navigationState;
        this.appConfig = appConfig2;
        this.loginHandler = loginStateHolder;
        this.scope = analyticsViewModel;
        this.itemsRepo = booleanStateGate;
        this.ratingsRepo = routeResolver;
        this.session = sessionManager;
        this.pageState = sessionRepository;
        this.eventBus = subscriptionStore;
        this.cacheStore = adCache;
        this.tokenHolder = analyticsTracker;
        this.ticker = canvasState;
        this.cookieJar = tokenStore;
        this.lifecycleOwner = lifecycleOwner;
        this.settingsRepo = bottomNav;
        this.prefsStore = tabNavigator;
        this.onRetry = function1;
        this.onClose = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two bits of the changed value are exactly 2 and the
                // composer is skipping: 2 or 6 give 2 and may skip, while 1 gives 1 and always
                // renders.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    // skipToGroupEnd leaves the previously composed content in place instead of
                    // recomposing it.
                    composer.skipToGroupEnd();
                } else {
                    // The three nulls and false come just before the composer and three fixed
                    // integers follow it; only the eighteen captured fields vary between calls.
                    ListUtilsKt.showSportScreen(this.navState, this.appConfig, this.loginHandler, this.scope, this.itemsRepo, this.ratingsRepo, this.session, this.pageState, this.eventBus, this.cacheStore, this.tokenHolder, this.ticker, this.cookieJar, this.lifecycleOwner, this.settingsRepo, this.prefsStore, this.onRetry, this.onClose, null, null, null, false, composer, 1073746438, 0, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Same skip rule as kind 0, applied before the wrapper is built, so a skipped call
                // creates no new copy.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    BottomNav bottomNav = this.settingsRepo;
                    TabNavigator tabNavigator = this.prefsStore;
                    AnalyticsViewModel analyticsViewModel = this.scope;
                    RouteResolver routeResolver = this.ratingsRepo;
                    AnalyticsTracker analyticsTracker = this.tokenHolder;
                    CanvasState canvasState = this.ticker;
                    Function1 function1 = this.onRetry;
                    Function0 action = this.onClose;
                    // The copy takes every field in constructor order with kind 0.
                    // composableLambda gets composer2, a fixed key and true, and showScreen
                    // receives its result with the fixed value 6.
                    ScreenHost.showScreen(ComposableLambdaKt.composableLambda(composer2, 1569462223, true, new SportScreenLambda(this.navState, this.appConfig, this.loginHandler, analyticsViewModel, this.itemsRepo, routeResolver, this.session, this.pageState, this.eventBus, this.cacheStore, analyticsTracker, canvasState, this.cookieJar, this.lifecycleOwner, bottomNav, tabNavigator, function1, action, 0)), composer2, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
