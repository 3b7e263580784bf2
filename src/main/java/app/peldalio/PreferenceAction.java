/*
 * Stores the fourteen inputs of PreferencesSection.render plus two change-flags words, so that
 * call can be replayed with a new Composer. invoke passes every value in constructor order and
 * adds the Composer and both flag words at the end.
 */
package app.peldalio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation6.AnalyticsTracker;
import app.preferences.ui.PreferencesStateViewModel;
import app.preferences.ui.PreferencesViewModel2;
import app.screen.ScreenState;
import app.tracking.events.AnalyticsContract;

import com.sky.sport.common.domain.screen.EntityPreferenceScreen;

import prefs.PreferencesSection;

import kotlin.Unit;

import app.ui.bindings.LoginStateHolder;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceAction implements Function2 {
    /**
     * Passed to render first, ahead of every object argument.
     */
    public final float scale;
    public final PreferencesViewModel2 selection;
    public final PreferencesStateViewModel screenState;
    public final String title;
    public final Function0 onSelect;
    public final Function0 onCancel;
    public final Function1 onRefresh;
    public final Function0 onDismiss;
    public final Modifier navigator;
    public final ScreenState tracker;
    public final AnalyticsContract messages;
    public final AnalyticsTracker resolver;
    public final EntityPreferenceScreen screen;
    public final LoginStateHolder options;
    /**
     * First flags word; invoke sets its lowest bit before updateChangedFlags, so a stored 16 is
     * passed on as updateChangedFlags(17).
     */
    public final int flags;
    /**
     * Second flags word, passed through updateChangedFlags without the extra bit.
     */
    public final int limit;

    public PreferenceAction(float f, PreferencesViewModel2 preferencesViewModel2, PreferencesStateViewModel preferencesStateViewModel, String str, Function0 action, Function0 action2, Function1 function1, Function0 action3, Modifier modifier, ScreenState screenState, AnalyticsContract analyticsContract, AnalyticsTracker analyticsTracker, EntityPreferenceScreen entityPreferenceScreen, LoginStateHolder loginStateHolder, int i, int i2) {
        this.scale = f;
        this.selection = preferencesViewModel2;
        this.screenState = preferencesStateViewModel;
        this.title = str;
        this.onSelect = action;
        this.onCancel = action2;
        this.onRefresh = function1;
        this.onDismiss = action3;
        this.navigator = modifier;
        this.tracker = screenState;
        this.messages = analyticsContract;
        this.resolver = analyticsTracker;
        this.screen = entityPreferenceScreen;
        this.options = loginStateHolder;
        this.flags = i;
        this.limit = i2;
    }

    /**
     * invoke unboxes its Integer argument only as a type check, so null or a non-Integer throws
     * before render runs.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Only the first word gets the OR with 1; the second keeps its stored bits, so a stored 0
        // is passed as updateChangedFlags(0).
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.limit);
        PreferencesViewModel2 preferencesViewModel2 = this.selection;
        PreferencesStateViewModel preferencesStateViewModel = this.screenState;
        EntityPreferenceScreen entityPreferenceScreen = this.screen;
        LoginStateHolder loginStateHolder = this.options;
        // onSelect, onCancel and onDismiss share the Function0 type, so their order here must
        // follow the constructor's. A swap would compile and route each callback to the wrong
        // parameter.
        PreferencesSection.render(this.scale, preferencesViewModel2, preferencesStateViewModel, this.title, this.onSelect, this.onCancel, this.onRefresh, this.onDismiss, this.navigator, this.tracker, this.messages, this.resolver, entityPreferenceScreen, loginStateHolder, (Composer) obj, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
