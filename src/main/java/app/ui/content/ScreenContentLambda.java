/*
 * Re-runs ListUtilsKt.ScreenContent with twenty-two captured values and three captured flag words.
 * The composer comes from the first invoke argument. The flag words are derived fresh on each call
 * from widthFlags, heightFlags and changedFlags, and the value of the second argument is never
 * read. The call shares the untitled argument set with the titled lambdas, minus the title fields,
 * plus a DestinationResolver and the showHeader flag placed after the other values.
 */
package app.ui.content;

import S.G2_2;

import ads.AdCache;

import androidx.lifecycle.x_2;

import app.navigation6.AnalyticsTracker;

import app.routing.DestinationResolver;

import app.settings.Preferences;

import app.snackbar.Typography;

import app.state3.BooleanStateGate;

import app.tracking.events.AnalyticsViewModel;

import canvas.CanvasState;

import com.sky.sport.config.AppConfig;

import flows.Clock;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.logging.ErrorLogger;

import login.LoginStateHolder;

import media.MediaSource;

import navigation.BottomNav;

import screens.ListUtilsKt;

import tabs.FeedRepository;

import tabs2.RouteResolver;

import tabs2.TabNavigator;

/**
 * All fields are final and set once in the constructor, so repeated invokes always forward the
 * same references.
 */
public final class ScreenContentLambda implements Function2 {
    public final G2_2 navigator;
    public final AppConfig appConfig;
    public final LoginStateHolder eventSink;
    public final AnalyticsViewModel playerState;
    public final BooleanStateGate sessionState;
    public final RouteResolver accountStore;
    public final MediaSource mediaSource;
    public final FeedRepository feedRepository;
    public final Clock clock;
    public final AdCache consentStore;
    public final AnalyticsTracker analyticsStore;
    public final CanvasState userSettings;
    public final BottomNav scrollState;
    public final TabNavigator layoutSpec;
    public final Um.c_2 colorScheme;
    public final Function0 shapeScheme;
    public final Preferences preferences;
    public final ErrorLogger contentPadding;
    public final DestinationResolver animationSpec;
    public final boolean showHeader;
    public final int widthFlags;
    public final int heightFlags;
    public final int changedFlags;
    public final Typography typography;
    public final x_2 lifecycleOwner;

    /**
     * The parameter order matches the ScreenContent call exactly: showHeader and the
     * DestinationResolver come after every other object, and the three ints come last. A
     * reordering has to be made in both places.
     */
    public ScreenContentLambda(
            G2_2 navigator, AppConfig appConfig, LoginStateHolder loginStateHolder, AnalyticsViewModel playerState, BooleanStateGate booleanStateGate,
            RouteResolver routeResolver, MediaSource mediaSource, FeedRepository feedRepository, Clock clock, AdCache adCache,
            AnalyticsTracker analyticsTracker, CanvasState canvasState, Preferences preferences,
            x_2 lifecycleOwner, BottomNav bottomNav,
            TabNavigator tabNavigator, Um.c_2 colorScheme,
            Function0 action, Typography typography,
            ErrorLogger errorLogger, DestinationResolver destinationResolver, boolean showHeader,
            int widthFlags, int heightFlags, int changedFlags) {
        this.navigator = navigator;
        this.appConfig = appConfig;
        this.eventSink = loginStateHolder;
        this.playerState = playerState;
        this.sessionState = booleanStateGate;
        this.accountStore = routeResolver;
        this.mediaSource = mediaSource;
        this.feedRepository = feedRepository;
        this.clock = clock;
        this.consentStore = adCache;
        this.analyticsStore = analyticsTracker;
        this.userSettings = canvasState;
        this.scrollState = bottomNav;
        this.layoutSpec = tabNavigator;
        this.colorScheme = colorScheme;
        this.shapeScheme = action;
        this.preferences = preferences;
        this.contentPadding = errorLogger;
        this.animationSpec = destinationResolver;
        this.showHeader = showHeader;
        this.widthFlags = widthFlags;
        this.heightFlags = heightFlags;
        this.changedFlags = changedFlags;
        this.typography = typography;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        X.p_2 composer = (X.p_2) o;
        ((Number) o2).intValue();
        // Only widthFlags gets bit 0 set before X.q_2.b0. heightFlags and changedFlags pass
        // through unchanged. For example, widthFlags 4 becomes b0(5) and heightFlags 4 stays
        // b0(4).
        int updatedWidthFlags = X.q_2.b0(this.widthFlags | 1);
        int updatedHeightFlags = X.q_2.b0(this.heightFlags);
        int updatedChangedFlags = X.q_2.b0(this.changedFlags);
        AnalyticsViewModel analyticsViewModel = this.playerState;
        RouteResolver routeResolver = this.accountStore;
        AnalyticsTracker analyticsTracker = this.analyticsStore;
        CanvasState canvasState = this.userSettings;
        BottomNav scrollState = this.scrollState;
        TabNavigator layoutSpec = this.layoutSpec;
        DestinationResolver destinationResolver = this.animationSpec;
        boolean showHeader = this.showHeader;
        // The composer is placed right after showHeader and before the three computed flag words.
        // The callee receives them positionally, so swapping adjacent int arguments would not be
        // caught by the compiler.
        ListUtilsKt.ScreenContent(
                this.navigator, this.appConfig, this.eventSink, analyticsViewModel, this.sessionState, routeResolver, this.mediaSource, this.feedRepository, this.clock, this.consentStore,
                analyticsTracker, canvasState, this.preferences, this.lifecycleOwner, scrollState, layoutSpec,
                this.colorScheme, this.shapeScheme, this.typography, this.contentPadding, destinationResolver,
                showHeader, composer, updatedWidthFlags, updatedHeightFlags, updatedChangedFlags
        );
        // The return value is always Unit, whatever ScreenContent does.
        return Unit.INSTANCE;
    }
}
