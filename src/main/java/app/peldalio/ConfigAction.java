/*
 * Captures nine values and a change-flags int so a call to c_2.F can be repeated with a fresh
 * Composer. invoke ignores the Integer argument apart from unboxing it. It sets the lowest bit of
 * the stored flags and forwards everything in constructor order.
 */
package app.peldalio;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.Effects;

import app.preferences.ui.PreferencesViewModel;
import app.tracking.events.AnalyticsViewModel;
import app.ui.bindings.LoginNavigatorHost;

import com.bumptech.glide.c_2;

import com.sky.sport.config.AppConfig;

import flows.AnalyticsFlow;

import layout.Modifier;

import mappers.ConfigTracker;

public final class ConfigAction implements Function2 {
    public final Function0 onComplete;
    public final AppConfig config;
    public final LoginNavigatorHost repository;
    public final Function1 callback;
    public final AnalyticsViewModel session;
    public final ConfigTracker tracker;
    public final PreferencesViewModel resolver;
    public final Modifier router;
    public final AnalyticsFlow analytics;
    /**
     * Stored as passed; invoke turns it into flags | 1 before Effects.updateChangedFlags.
     */
    public final int flags;

    public ConfigAction(Function0 action, AppConfig appConfig, LoginNavigatorHost loginNavigatorHost, Function1 function1, AnalyticsViewModel analyticsViewModel, ConfigTracker configTracker, PreferencesViewModel preferencesViewModel, Modifier modifier, AnalyticsFlow analyticsFlow, int i) {
        this.onComplete = action;
        this.config = appConfig;
        this.repository = loginNavigatorHost;
        this.callback = function1;
        this.session = analyticsViewModel;
        this.tracker = configTracker;
        this.resolver = preferencesViewModel;
        this.router = modifier;
        this.analytics = analyticsFlow;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Stored flags 0 become 1 before normalisation; the Integer in obj2 must be non-null,
        // since it is unboxed just before.
        int updateChangedFlags = Effects.updateChangedFlags(this.flags | 1);
        // The Composer is the only cast, so a non-Composer first argument throws
        // ClassCastException.
        c_2.F(this.onComplete, this.config, this.repository, this.callback, this.session, this.tracker, this.resolver, this.router, this.analytics, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
