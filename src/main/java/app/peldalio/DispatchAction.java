/*
 * Bundles the arguments of one of four composable calls into ten shared slots and replays the call
 * when invoked with a Composer and an Integer. Kind 0 goes to c_2.H, kind 1 to
 * TextUnits.renderMenu, kind 2 to Widget.renderCarousel and every other kind to
 * PreferenceRenderer.renderPreferences. invoke unboxes the Integer, casts each slot back to what
 * its constructor stored, and passes position | 1 through Effects.updateChangedFlags as the last
 * argument. Slot assignments in a constructor and the casts in its branch must change together, or
 * the replay fails with a ClassCastException.
 */
package app.peldalio;

import session.SessionState;

import core.Function;
import kotlin.Unit;

import bridge.Bridge;

import text.TextUnits;

import runtime.Composer;
import runtime.Effects;
import runtime.MutableState;

import canvas.CanvasState;

import app.auth.AuthSession;
import app.carousel.Widget;
import app.navigation4.Menu;
import app.navigation4.TopNavTheme;
import app.navigation6.AnalyticsTracker;
import app.preferences.ui.PreferencesStateViewModel;
import app.preferences.ui.PreferencesViewModel2;
import app.tracking.events.AnalyticsViewModel;
import app.ui.bindings.LoginNavigatorHost;
import app.webview2.WebViewState;

import com.bumptech.glide.c_2;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.common.domain.screen.EntityPreferenceScreen;
import com.sky.sport.config.AppConfig;
import com.sky.sport.config.domain.ImageCropsConfig;

import config.ConfigWrapper;

import renderers.PreferenceRenderer;

import java.util.List;

import buttons.ButtonState;

import rendering.RenderState;

import layout.Modifier;

import consent.ConsentManager;

import sport.common.domain.ConfigState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays one of four composable calls, picked by kind, with a new Composer. Each constructor
 * fills every slot, but with different types, so a slot's meaning depends on kind. For example,
 * listener holds a Function0 for kinds 0, 1 and 3 but a Function1 for kind 2.
 */
public final class DispatchAction implements Function2 {
    /**
     * Fixed by the constructor used: 0, 1, 2 or 3.
     */
    public final int kind;
    /**
     * Holds the first constructor argument for every kind: a SessionState, Menu,
     * ContentCarouselSkeleton or String.
     */
    public final Object source;
    public final Object sourceArg;
    public final Object carouselType;
    public final Object extra;
    public final Object bridge;
    public final Object tile;
    /**
     * Holds an AppConfig, RenderState, Function1 or ButtonState, depending on kind.
     */
    public final Object valueA;
    public final Object valueB;
    /**
     * Typed as Function so it can hold either a Function0 or a Function1; each branch casts it to
     * the arity its constructor stored.
     */
    public final Function listener;
    public final Object valueC;
    /**
     * Change flags, not an index: invoke ORs in 1, so a stored 8 reaches updateChangedFlags as 9.
     */
    public final int position;

    /**
     * Kind 0 is the call into c_2.H; valueA holds the AppConfig and listener the Function0.
     */
    public DispatchAction(SessionState sessionState, CanvasState canvasState, TopNavTheme topNavTheme, List list, Bridge bridge, AnalyticsViewModel analyticsViewModel, AppConfig appConfig, LoginNavigatorHost loginNavigatorHost, Function0 action, Function1 function1, int i) {
        this.kind = 0;
        this.source = sessionState;
        this.sourceArg = canvasState;
        this.carouselType = topNavTheme;
        this.extra = list;
        this.bridge = bridge;
        this.tile = analyticsViewModel;
        this.valueA = appConfig;
        this.valueB = loginNavigatorHost;
        this.listener = action;
        this.valueC = function1;
        this.position = i;
    }

    /**
     * Kind 1 renders the menu; sourceArg stores the second Function0 and valueC the AnalyticsTracker.
     */
    public DispatchAction(Menu menu, AnalyticsViewModel analyticsViewModel, Function0 action, Function0 action2, Modifier modifier, ConsentManager consentManager, AuthSession authSession, RenderState renderState, ConfigWrapper configWrapper, AnalyticsTracker analyticsTracker, int i) {
        this.kind = 1;
        this.source = menu;
        this.tile = analyticsViewModel;
        this.listener = action;
        this.sourceArg = action2;
        this.carouselType = modifier;
        this.extra = consentManager;
        this.bridge = authSession;
        this.valueA = renderState;
        this.valueB = configWrapper;
        this.valueC = analyticsTracker;
        this.position = i;
    }

    /**
     * Kind 2 stores the carousel arguments. The four Function1 callbacks go to valueC, valueA,
     * valueB and listener in that order, and invoke reads them back in the same order.
     */
    public DispatchAction(ContentCarouselSkeleton contentCarouselSkeleton, ConfigState configState, Component.Tile.CarouselTileType carouselTileType, ImageCropsConfig imageCropsConfig, WebViewState webViewState, Modifier modifier, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i) {
        this.kind = 2;
        this.source = contentCarouselSkeleton;
        this.sourceArg = configState;
        this.carouselType = carouselTileType;
        this.extra = imageCropsConfig;
        this.bridge = webViewState;
        this.tile = modifier;
        this.valueC = function1;
        this.valueA = function12;
        this.valueB = function13;
        this.listener = function14;
        this.position = i;
    }

    /**
     * Kind 3 renders preferences; bridge stores the second Function0, tile the third, and valueB the
     * screen.
     */
    public DispatchAction(String str, PreferencesViewModel2 preferencesViewModel2, PreferencesStateViewModel preferencesStateViewModel, MutableState mutableState, Function0 action, Function0 action2, Function1 function1, Function0 action3, ButtonState buttonState, EntityPreferenceScreen entityPreferenceScreen, int i) {
        this.kind = 3;
        this.source = str;
        this.sourceArg = preferencesViewModel2;
        this.carouselType = preferencesStateViewModel;
        this.extra = mutableState;
        this.listener = action;
        this.bridge = action2;
        this.valueC = function1;
        this.tile = action3;
        this.valueA = buttonState;
        this.valueB = entityPreferenceScreen;
        this.position = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch unboxes obj2 as an Integer only as a type check, so a null or non-Integer
        // second argument throws before any call.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // These locals only hold casts. The slots reach c_2.H in constructor order:
                // source, sourceArg, carouselType, extra, bridge, tile, valueA, valueB, listener,
                // valueC.
                TopNavTheme topNavTheme = (TopNavTheme) this.carouselType;
                List list = (List) this.extra;
                Bridge bridge = (Bridge) this.bridge;
                AnalyticsViewModel analyticsViewModel = (AnalyticsViewModel) this.tile;
                LoginNavigatorHost loginNavigatorHost = (LoginNavigatorHost) this.valueB;
                Function0 action = (Function0) this.listener;
                Function1 function1 = (Function1) this.valueC;
                int i = this.position;
                c_2.H((SessionState) this.source, (CanvasState) this.sourceArg, topNavTheme, list, bridge, analyticsViewModel, (AppConfig) this.valueA, loginNavigatorHost, action, function1, (Composer) obj, Effects.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                AnalyticsViewModel analyticsViewModel2 = (AnalyticsViewModel) this.tile;
                ConfigWrapper configWrapper = (ConfigWrapper) this.valueB;
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.valueC;
                int i2 = this.position;
                // listener is passed before sourceArg, restoring the constructor's order of action
                // then action2. Swapping them would swap the two callbacks without any cast
                // failing, since both are Function0.
                TextUnits.renderMenu((Menu) this.source, analyticsViewModel2, (Function0) this.listener, (Function0) this.sourceArg, (Modifier) this.carouselType, (ConsentManager) this.extra, (AuthSession) this.bridge, (RenderState) this.valueA, configWrapper, analyticsTracker, (Composer) obj, Effects.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                Function1 function12 = (Function1) this.valueB;
                Function1 function13 = (Function1) this.listener;
                int i3 = this.position;
                // Constructor arguments function1 to function14 land in valueC, valueA, valueB and
                // listener, and this call reads valueC, valueA, valueB, listener. The callbacks
                // therefore reach renderCarousel in their original order. Because all four are
                // Function1, a mix-up here would compile and run without error.
                Widget.renderCarousel((ContentCarouselSkeleton) this.source, (ConfigState) this.sourceArg, (Component.Tile.CarouselTileType) this.carouselType, (ImageCropsConfig) this.extra, (WebViewState) this.bridge, (Modifier) this.tile, (Function1) this.valueC, (Function1) this.valueA, function12, function13, (Composer) obj, Effects.updateChangedFlags(i3 | 1));
                return Unit.INSTANCE;
            // Reached by kind 3, the only kind no other case handles.
            default:
                ((Integer) obj2).getClass();
                String str = (String) this.source;
                PreferencesViewModel2 preferencesViewModel2 = (PreferencesViewModel2) this.sourceArg;
                PreferencesStateViewModel preferencesStateViewModel = (PreferencesStateViewModel) this.carouselType;
                MutableState mutableState = (MutableState) this.extra;
                // listener, bridge, valueC and tile are read in that order to give back action,
                // action2, function1 and action3 as the constructor received them. The three
                // Function0 values would swap without error if this order changed.
                Function0 action2 = (Function0) this.listener;
                Function0 action3 = (Function0) this.bridge;
                Function1 function14 = (Function1) this.valueC;
                Function0 action4 = (Function0) this.tile;
                ButtonState buttonState = (ButtonState) this.valueA;
                EntityPreferenceScreen entityPreferenceScreen = (EntityPreferenceScreen) this.valueB;
                // Unlike the other branches, this one reads position inline; the flag handling is
                // the same.
                PreferenceRenderer.renderPreferences(str, preferencesViewModel2, preferencesStateViewModel, mutableState, action2, action3, function14, action4, buttonState, entityPreferenceScreen, (Composer) obj, Effects.updateChangedFlags(this.position | 1));
                return Unit.INSTANCE;
        }
    }
}
