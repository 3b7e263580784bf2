/*
 * Packs the arguments of one of four composable calls into shared slots and replays that call when
 * invoked with a Composer and an Integer. Each constructor fixes kind and fills the slots in its
 * own order. invoke switches on kind, casts every slot back to the type that constructor stored,
 * and forwards the saved flags with the lowest bit set. A slot change in a constructor therefore
 * needs the matching cast change in invoke, or the replay fails with a ClassCastException.
 */
package app.login.compose;

import kotlin.Unit;

import text.TextUnits;

import runtime.Composer;
import runtime.Effects;
import runtime.MutableState;

import app.auth.AuthSession;
import app.navigation4.NavItem;
import app.navigation6.AnalyticsTracker;
import app.preferences.ui.PreferencesViewModel2;
import app.screen4.Screen;
import app.state.PlayerViewModel;
import app.tracking.events.AnalyticsContract;
import app.tracking.events.AnalyticsViewModel;
import app.ui.bindings.LoginNavigatorHost;
import app.player.TimelineKt;

import com.sky.sport.config.domain.ImageCropsConfig;

import config.ConfigWrapper;

import sizing.SizeUtils;

import network.NetworkClient;

import layout.Modifier;

import api.ApiConfig;

import viewstate.ViewState;

import web.WebViewNavigationPolicy;

import webpages.WebNavigator;
import webpages.WebPage;

import ui.WebCache;

import websettings.WebSettings;

import renderers.PreferenceRenderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One of four composable calls, chosen by kind, replayed with a new Composer. Slot types change
 * with kind: sink is a Function1 for kinds 0, 1 and 3 but a WebCache for kind 2. fourth holds an
 * Function0, a String, a LoginNavigatorHost or a Modifier, depending on kind.
 */
public final class LaunchAction implements Function2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; invoke sends 3 to the timeline branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sink;
    public final Function0 onDone;
    /**
     * Change flags captured at construction; invoke ORs in 1 and passes the result through
     * Effects.updateChangedFlags.
     */
    public final int flags;
    /**
     * Cast back and passed as the last argument before the Composer in every branch.
     */
    public final Object sixth;

    /**
     * Kind 0 renders the preference screen; onDone takes the first Function0 and fourth the second.
     */
    public LaunchAction(Screen screen, PreferencesViewModel2 preferencesViewModel2, MutableState mutableState, Function0 action, Function1 function1, Function0 action2, AuthSession authSession, AnalyticsContract analyticsContract, int i) {
        this.kind = 0;
        this.first = screen;
        this.second = preferencesViewModel2;
        this.third = mutableState;
        this.onDone = action;
        this.sink = function1;
        this.fourth = action2;
        this.fifth = authSession;
        this.sixth = analyticsContract;
        this.flags = i;
    }

    /**
     * Kind 1 renders a nav item; fourth holds the String argument and onDone the Function0.
     */
    public LaunchAction(NavItem navItem, AnalyticsViewModel analyticsViewModel, ConfigWrapper configWrapper, String str, Function1 function1, Function0 action, AnalyticsTracker analyticsTracker, ApiConfig apiConfig, int i) {
        this.kind = 1;
        this.first = navItem;
        this.second = analyticsViewModel;
        this.third = configWrapper;
        this.fourth = str;
        this.sink = function1;
        this.onDone = action;
        this.fifth = analyticsTracker;
        this.sixth = apiConfig;
        this.flags = i;
    }

    /**
     * Kind 2 replays SizeUtils.measure. The LoginNavigatorHost goes into fourth, the Modifier into
     * fifth and the WebSettings into sixth.
     */
    public LaunchAction(WebPage webPage, WebNavigator webNavigator, WebViewNavigationPolicy webViewNavigationPolicy, LoginNavigatorHost loginNavigatorHost, Function0 action, WebCache webCache, Modifier modifier, WebSettings webSettings, int i) {
        this.kind = 2;
        this.first = webPage;
        this.second = webNavigator;
        this.third = webViewNavigationPolicy;
        this.fourth = loginNavigatorHost;
        this.onDone = action;
        this.sink = webCache;
        this.fifth = modifier;
        this.sixth = webSettings;
        this.flags = i;
    }

    /**
     * Kind 3 replays TimelineKt.TimelineComponent. Unlike kind 2, the Modifier sits in fourth, and
     * fifth holds the ViewState.
     */
    public LaunchAction(String str, ImageCropsConfig imageCropsConfig, NetworkClient networkClient, Function1 function1, Modifier modifier, Function0 action, ViewState viewState, PlayerViewModel playerViewModel, int i) {
        this.kind = 3;
        this.first = str;
        this.second = imageCropsConfig;
        this.third = networkClient;
        this.sink = function1;
        this.fourth = modifier;
        this.onDone = action;
        this.fifth = viewState;
        this.sixth = playerViewModel;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch first unboxes obj2 as an Integer, so a null or non-Integer argument throws;
        // the value itself is not used.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                int i = this.flags;
                // flags | 1 sets the lowest bit, so stored flags 4 reach updateChangedFlags as 5.
                PreferenceRenderer.renderPreferenceScreen((Screen) this.first, (PreferencesViewModel2) this.second, (MutableState) this.third, this.onDone, (Function1) this.sink, (Function0) this.fourth, (AuthSession) this.fifth, (AnalyticsContract) this.sixth, (Composer) obj, Effects.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                int i2 = this.flags;
                // onDone is forwarded without a cast; fourth is cast to String, which only the
                // kind 1 constructor stores there.
                TextUnits.renderNavItem((NavItem) this.first, (AnalyticsViewModel) this.second, (ConfigWrapper) this.third, (String) this.fourth, (Function1) this.sink, this.onDone, (AnalyticsTracker) this.fifth, (ApiConfig) this.sixth, (Composer) obj, Effects.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                int i3 = this.flags;
                // These locals only hold casts. The argument order is page, navigator, policy,
                // host, onDone, cache, modifier, settings, matching the kind 2 constructor.
                WebNavigator webNavigator = (WebNavigator) this.second;
                LoginNavigatorHost loginNavigatorHost = (LoginNavigatorHost) this.fourth;
                Modifier modifier = (Modifier) this.fifth;
                WebSettings webSettings = (WebSettings) this.sixth;
                SizeUtils.measure((WebPage) this.first, webNavigator, (WebViewNavigationPolicy) this.third, loginNavigatorHost, this.onDone, (WebCache) this.sink, modifier, webSettings, (Composer) obj, Effects.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            // Reached only by kind 3 objects, since the other three kinds have their own cases.
            default:
                ((Integer) obj2).getClass();
                int i4 = this.flags;
                TimelineKt.TimelineComponent((String) this.first, (ImageCropsConfig) this.second, (NetworkClient) this.third, (Function1) this.sink, (Modifier) this.fourth, this.onDone, (ViewState) this.fifth, (PlayerViewModel) this.sixth, (Composer) obj, Effects.updateChangedFlags(i4 | 1));
                return Unit.INSTANCE;
        }
    }
}
