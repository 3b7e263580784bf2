/*
 * Holds the arguments for a titled screen and forwards them to ListUtilsKt.ScreenContentWithTitle
 * when the instance is invoked with a composer and an int. The constructor captures every value
 * once, and each later invoke reuses the same references. A call either skips drawing or forwards
 * all fields in one call. It makes the same call as ScreenContentWithTitleLambda, except that its
 * three trailing flag words are fixed constants and are not computed from fields.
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
 * The first invoke argument must be an X.p_2 and the second a Number; any other types fail at the
 * casts with a ClassCastException.
 */
public final class ContentLambda implements Function2 {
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
    public final x_2 lifecycleOwner;

    /**
     * The constructor takes its parameters in the same order that ScreenContentWithTitle expects
     * them, while the fields are declared in a different order. To add or move an argument, change
     * the constructor, the field assignment and the forwarding call together.
     */
    public ContentLambda(G2_2 navigator, AppConfig appConfig, boolean showHeader, LoginStateHolder loginStateHolder, AnalyticsViewModel playerState, BooleanStateGate sessionState, RouteResolver routeResolver, MediaSource mediaSource, FeedRepository feedRepository, Clock clock,
                         AdCache adCache, BottomNavItem titleProvider, AnalyticsTracker analyticsTracker, CanvasState userSettings, Preferences preferences, x_2 lifecycleOwner, BottomNav bottomNav, TabNavigator tabNavigator, String str, Um.c_2 colorScheme, Function0 action, Typography typography, ErrorLogger errorLogger) {
        this.navigator = navigator;
        this.appConfig = appConfig;
        this.showHeader = showHeader;
        this.eventSink = loginStateHolder;
        this.playerState = playerState;
        this.sessionState = sessionState;
        this.accountStore = routeResolver;
        this.mediaSource = mediaSource;
        this.feedRepository = feedRepository;
        this.clock = clock;
        this.consentStore = adCache;
        this.titleProvider = titleProvider;
        this.analyticsStore = analyticsTracker;
        this.userSettings = userSettings;
        this.preferences = preferences;
        this.lifecycleOwner = lifecycleOwner;
        this.scrollState = bottomNav;
        this.layoutSpec = tabNavigator;
        this.titleText = str;
        this.colorScheme = colorScheme;
        this.shapeScheme = action;
        this.typography = typography;
        this.contentPadding = errorLogger;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        X.p_2 composer = (X.p_2) o;
        // The call is skipped only when both tests hold: the low two bits of the int equal 2, and
        // composer.z() returns true. For example, 6 & 3 = 2 passes the first test, while 7 & 3 = 3
        // goes straight to the call.
        if ((((Number) o2).intValue() & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            BottomNavItem titleProvider = this.titleProvider;
            Preferences prefs = this.preferences;
            // The last three values (36864, 8, 0) are passed unchanged on every call, whatever int
            // the caller supplied.
            ListUtilsKt.ScreenContentWithTitle(this.navigator, this.appConfig, this.showHeader, this.eventSink,
                    this.playerState, this.sessionState, this.accountStore, this.mediaSource, this.feedRepository, this.clock,
                    this.consentStore, titleProvider, this.analyticsStore, this.userSettings, prefs, this.lifecycleOwner,
                    this.scrollState, this.layoutSpec, this.titleText, this.colorScheme, this.shapeScheme, this.typography,
                    this.contentPadding, composer, 36864, 8, 0);
        }
        return Unit.INSTANCE;
    }
}
