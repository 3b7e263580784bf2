/*
 * Provides four composable bodies selected by kind, each reading its own type from the stored
 * argument. Kind 0 picks one of two drawable ids and one of two theme colours by
 * ThemeState.isDarkMode and passes both to x0_2.a. Kind 1 hands a NavigationHeader to
 * NavigationComposables.headerContent. Kind 2 passes a TopAppBarAction's icon and a colour from
 * NavigationComposables.currentColors to x0_2.b. Any other kind builds callbacks around a
 * MainActivity and passes them to f_2.a. Every body first applies the same changed-mask test and
 * calls M() instead when that test fails.
 */
package app.ui.compose;

import B4.f_2;

import S.x0_2;

import X.V_2;
import X.a0_2;
import X.l;
import X.p_2;
import X.q_2;

import app.appearance.ThemeState;
import app.callbacks.ToggleCallback;
import app.compose.TopAppBarAction;
import app.effects.StateCallback;
import app.main.setup.NotificationTagsCallback;
import app.navigation.NavigationComposables;
import app.navigation4.NavigationHeader;
import app.player.flow.ActionRunnable;
import app.theme.GlobalTheme;
import app.window.WindowStyles;

import com.sky.sport.group.MainActivity;

import j0.m;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    /**
     * 0, 1 and 2 each pick their own body; every other value falls to the MainActivity body.
     */
    public final int kind;
    /**
     * Cast per kind to ThemeState, NavigationHeader, TopAppBarAction or MainActivity, so an
     * argument of any other type throws ClassCastException on invoke.
     */
    public final Object argument;

    public ScreenContent(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long tint;
        v0.b_2 painter;
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj3 = this.argument;
        switch (i) {
            case 0:
                p_2 composer = (p_2) obj;
                // The body runs unless the low two bits of the mask equal 2 and z() returns true;
                // for example, a mask of 6 with z() true goes to M(), while a mask of 4 runs the
                // body.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.z()) {
                    ThemeState themeState = (ThemeState) obj3;
                    boolean darkMode = themeState.isDarkMode;
                    // Each branch brackets its call between S and q(false) under a key of its own,
                    // and the dark and light branches never share a key.
                    if (darkMode) {
                        composer.S(-127382052);
                        painter = f_2.J(2131231606, composer, 0);
                        composer.q(false);
                    } else {
                        composer.S(-127265027);
                        painter = f_2.J(2131231529, composer, 0);
                        composer.q(false);
                    }
                    // isDarkMode is read a second time for the colour: dark mode takes colors.m0()
                    // and light mode takes colors.l(), both from the GlobalTheme returned by
                    // k(WindowStyles.compactInsetsLocal).
                    if (themeState.isDarkMode) {
                        composer.S(-127059373);
                        tint = ((GlobalTheme) composer.k(WindowStyles.compactInsetsLocal)).colors.m0();
                        composer.q(false);
                    } else {
                        composer.S(-126965660);
                        tint = ((GlobalTheme) composer.k(WindowStyles.compactInsetsLocal)).colors.l();
                        composer.q(false);
                    }
                    x0_2.a(painter, null, androidx.compose.foundation.layout.d_2.i(m.a, 20), tint, composer, 432, 0);
                } else {
                    composer.M();
                }
                return unit;
            case 1:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.z()) {
                    NavigationComposables.headerContent((NavigationHeader) obj3, composer2, 0);
                } else {
                    composer2.M();
                }
                return unit;
            case 2:
                p_2 composer3 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.z()) {
                    // The icon comes straight from the action; its colour is the c field of
                    // NavigationComposables.currentColors, passed through ko.a_2.k.
                    w0.f_2 imageVector = ((TopAppBarAction) obj3).icon;
                    m modifier = m.a;
                    x0_2.b(imageVector, null, androidx.compose.foundation.layout.b_2.l(androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.m(modifier, 20), 20), 0.0f, 0.0f, 2, 0.0f, 11), ko.a_2.k(NavigationComposables.currentColors(composer3).c), composer3, 432, 0);
                } else {
                    composer3.M();
                }
                return unit;
            default:
                p_2 composer4 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.z()) {
                    composer4.S(-1361132835);
                    Object remembered = composer4.I();
                    V_2 empty = l.a;
                    // A new a0_2 holding false is made, and handed to c0, only when I() returns
                    // the sentinel l.a; otherwise whatever I() returned is used as the state.
                    if (remembered == empty) {
                        remembered = q_2.O(Boolean.FALSE, V_2.f);
                        composer4.c0(remembered);
                    }
                    a0_2 mutableState = (a0_2) remembered;
                    composer4.q(false);
                    Boolean bool = ((GlobalTheme) composer4.k(WindowStyles.compactInsetsLocal)).isDarkMode;
                    Object value = mutableState.getValue();
                    composer4.S(-1361129269);
                    MainActivity mainActivity = (MainActivity) obj3;
                    // When h(mainActivity) returns true, a new StateCallback is made and passed to
                    // c0 even if I() returned an object; the NotificationTagsCallback and
                    // ActionRunnable below follow the same rule.
                    boolean activityChanged = composer4.h(mainActivity);
                    Object remembered2 = composer4.I();
                    if (activityChanged || remembered2 == empty) {
                        remembered2 = new StateCallback(13, mainActivity, mutableState);
                        composer4.c0(remembered2);
                    }
                    Function1 function1 = (Function1) remembered2;
                    composer4.q(false);
                    // q_2.d receives the theme's dark-mode flag, the current value of
                    // mutableState, and the StateCallback built around that same mutableState.
                    q_2.d(bool, value, function1, composer4);
                    composer4.S(-1361123410);
                    Object remembered3 = composer4.I();
                    if (remembered3 == empty) {
                        // This is the only callback made without the h(mainActivity) check, since
                        // it is built from mutableState alone.
                        remembered3 = new ToggleCallback(mutableState, 1);
                        composer4.c0(remembered3);
                    }
                    Function1 function12 = (Function1) remembered3;
                    composer4.q(false);
                    composer4.S(-1361117457);
                    boolean activityChanged2 = composer4.h(mainActivity);
                    Object remembered4 = composer4.I();
                    if (activityChanged2 || remembered4 == empty) {
                        // The same activity is wrapped twice, with kinds 0 and 1, giving the two
                        // distinct callbacks passed second and third to f_2.a.
                        remembered4 = new NotificationTagsCallback(mainActivity, 0);
                        composer4.c0(remembered4);
                    }
                    Function1 function13 = (Function1) remembered4;
                    composer4.q(false);
                    composer4.S(-1361112455);
                    boolean activityChanged3 = composer4.h(mainActivity);
                    Object remembered5 = composer4.I();
                    if (activityChanged3 || remembered5 == empty) {
                        remembered5 = new NotificationTagsCallback(mainActivity, 1);
                        composer4.c0(remembered5);
                    }
                    Function1 function14 = (Function1) remembered5;
                    composer4.q(false);
                    composer4.S(-1361119641);
                    boolean activityChanged4 = composer4.h(mainActivity);
                    Object remembered6 = composer4.I();
                    if (activityChanged4 || remembered6 == empty) {
                        remembered6 = new ActionRunnable(mainActivity, 11);
                        composer4.c0(remembered6);
                    }
                    Function0 action = (Function0) remembered6;
                    composer4.q(false);
                    // The callbacks go in the order toggle, NotificationTagsCallback kind 0,
                    // NotificationTagsCallback kind 1, then the ActionRunnable; two nulls and 6
                    // follow.
                    f_2.a(function12, function13, function14, action, null, null, composer4, 6);
                } else {
                    composer4.M();
                }
                return unit;
        }
    }
}
