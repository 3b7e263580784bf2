/*
 * Re-runs ListUtilsKt.ScreenContentWithTitle with captured screen values, a title and three flag
 * words. It forwards the same argument list as ContentLambda. The difference is that its flags
 * come from widthFlags, heightFlags and changedFlags through X.q_2.b0 on every invoke, with bit 0
 * of widthFlags set. It never performs the skip check, so each invoke makes the call.
 */
package app.ui.content;

import S.G2_2;

import ads.AdCache;

import androidx.lifecycle.x_2;

import app.navigation6.AnalyticsTracker;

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

import app.navigation4.BottomNavItem;

import navigation.BottomNav;

import screens.ListUtilsKt;

import tabs.FeedRepository;

import tabs2.RouteResolver;

import tabs2.TabNavigator;

/**
 * The first invoke argument must be an X.p_2. The second is cast to Number, but its value does not
 * affect the output.
 */
public final class ScreenContentWithTitleLambda implements Function2 {
    public final G2_2 navigator;
    public final AppConfig appConfig;
    public final boolean showHeader;
    public final LoginStateHolder eventSink;
    public final AnalyticsViewModel playerState;
    public final BooleanStateGate sessionState;
    public final RouteResolver accountStore;
    public final MediaSource mediaSource;
    public final FeedRepository feedRepository;
    public final Clock clock;
    public final AdCache consentStore;
    public final BottomNavItem titleProvider;
    public final AnalyticsTracker analyticsStore;
    public final CanvasState userSettings;
    public final BottomNav scrollState;
    public final TabNavigator layoutSpec;
    public final Um.c_2 colorScheme;
    public final Function0 shapeScheme;
    public final String titleText;
    public final Preferences preferences;
    public final Typography typography;
    public final ErrorLogger contentPadding;
    public final int widthFlags;
    public final int heightFlags;
    public final int changedFlags;
    public final x_2 lifecycleOwner;

    /**
     * The parameters follow the callee's order, with the title string after tabNavigator and the
     * three ints appended at the end. The fields are assigned in a different order than they are
     * declared.
     */
    public ScreenContentWithTitleLambda(
            G2_2 navigator, AppConfig appConfig, boolean showHeader, LoginStateHolder loginStateHolder,
            AnalyticsViewModel playerState, BooleanStateGate booleanStateGate, RouteResolver routeResolver,
            MediaSource mediaSource, FeedRepository feedRepository, Clock clock, AdCache adCache,
            BottomNavItem bottomNavItem, AnalyticsTracker analyticsTracker, CanvasState canvasState,
            Preferences preferences, x_2 lifecycleOwner, BottomNav bottomNav, TabNavigator tabNavigator,
            String titleText, Um.c_2 colorScheme, Function0 shapeScheme, Typography typography,
            ErrorLogger contentPadding, int widthFlags, int heightFlags, int changedFlags) {
        this.navigator = navigator;
        this.appConfig = appConfig;
        this.showHeader = showHeader;
        this.eventSink = loginStateHolder;
        this.playerState = playerState;
        this.sessionState = booleanStateGate;
        this.accountStore = routeResolver;
        this.mediaSource = mediaSource;
        this.feedRepository = feedRepository;
        this.clock = clock;
        this.consentStore = adCache;
        this.titleProvider = bottomNavItem;
        this.analyticsStore = analyticsTracker;
        this.userSettings = canvasState;
        this.preferences = preferences;
        this.lifecycleOwner = lifecycleOwner;
        this.scrollState = bottomNav;
        this.layoutSpec = tabNavigator;
        this.titleText = titleText;
        this.colorScheme = colorScheme;
        this.shapeScheme = shapeScheme;
        this.typography = typography;
        this.contentPadding = contentPadding;
        this.widthFlags = widthFlags;
        this.heightFlags = heightFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        X.p_2 composer = (X.p_2) o;
        ((Number) o2).intValue();
        // For example, widthFlags 2 becomes b0(3), while heightFlags 2 and changedFlags 2 are
        // passed as b0(2), because only widthFlags is OR-ed with 1.
        int updatedWidthFlags = X.q_2.b0(this.widthFlags | 1);
        int updatedHeightFlags = X.q_2.b0(this.heightFlags);
        int updatedChangedFlags = X.q_2.b0(this.changedFlags);
        BottomNavItem titleProvider = this.titleProvider;
        Preferences prefs = this.preferences;
        // Apart from the three flag words, this argument list is identical to the one in
        // ContentLambda.
        ListUtilsKt.ScreenContentWithTitle(this.navigator, this.appConfig, this.showHeader, this.eventSink,
                this.playerState, this.sessionState, this.accountStore, this.mediaSource, this.feedRepository, this.clock,
                this.consentStore, titleProvider, this.analyticsStore, this.userSettings, prefs, this.lifecycleOwner,
                this.scrollState, this.layoutSpec, this.titleText, this.colorScheme, this.shapeScheme, this.typography,
                this.contentPadding, composer, updatedWidthFlags, updatedHeightFlags, updatedChangedFlags);
        // The return value is always Unit.
        return Unit.INSTANCE;
    }
}
