/*
 * Bundles twenty dependencies and two Compose changed-flag words, and on each invoke with a
 * composer forwards them all to CoroutineUtils.renderContent, returning kotlin Unit. The
 * constructor stores the arguments and invoke reads them back in the same order, so renderContent
 * receives them exactly as the creator passed them. Several field names do not follow the types
 * they hold; for example, analytics is an AdCache and featureFlags is a LoginStateHolder. When
 * changing it, follow the constructor and call order rather than the names.
 */
package app.ui.bindings;

import kotlin.Unit;

import session.SessionManager;

import utils.CoroutineUtils;

import com.sky.sport.config.AppConfig;

import app.tracking.events.AnalyticsViewModel;

import app.snackbar.SnackbarHandler;

import app.state3.BooleanStateGate;

import app.state4.StateHolder;

import tokens.TokenStore;

import app.navigation6.AnalyticsTracker;

import tabs2.RouteResolver;
import tabs.SessionRepository;
import tabs2.TabNavigator;

import flows.SubscriptionStore;

import profiles.ProfileRepository;

import device.info.DeviceInfo;

import repositories.LanguageRepository;

import login.LoginStateHolder;

import app.logging.ErrorLogger;

import ads.AdCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Every field is final and invoke only reads them, so repeated invocations pass the same captured
 * values each time.
 */
public final class ScreenContentLambda implements Function2 {
    public final AppConfig appConfig;
    public final AdCache analytics;
    public final Function1 navigator;
    public final BooleanStateGate playerState;
    public final SnackbarHandler playbackController;
    public final SessionRepository sessionRepo;
    public final StateHolder ageGate;
    public final LoginStateHolder featureFlags;
    public final ErrorLogger localeProvider;
    public final DeviceInfo deviceInfo;
    public final AnalyticsViewModel userSession;
    public final AnalyticsTracker ratingRepo;
    public final TabNavigator consentState;
    public final SessionManager sessionManager;
    public final ProfileRepository profileRepo;
    public final TokenStore tokenStore;
    public final Function0 loginHandler;
    public final LanguageRepository languageRepo;
    public final SubscriptionStore subscriptionStore;
    public final RouteResolver trackingPolicy;
    /**
     * First changed-flag word; bit 0 is set before RecomposeScopeImplKt.updateChangedFlags in
     * invoke.
     */
    public final int changed;
    /**
     * Second changed-flag word, forwarded through updateChangedFlags with no bit added.
     */
    public final int changed1;

    /**
     * Parameter order is also the order in which renderContent receives the values, so adding a
     * dependency means changing the constructor, the field, the invoke locals and the call
     * together.
     */
    public ScreenContentLambda(AppConfig appConfig2, SessionManager sessionManager2, Function1 function1, Function0 action, AnalyticsViewModel analyticsViewModel, AdCache adCache, LanguageRepository languageRepository, LoginStateHolder loginStateHolder, BooleanStateGate booleanStateGate, SubscriptionStore subscriptionStore2, ProfileRepository profileRepository, StateHolder stateHolder, DeviceInfo deviceInfo2, TokenStore tokenStore2, SessionRepository sessionRepository, AnalyticsTracker analyticsTracker, TabNavigator tabNavigator, RouteResolver routeResolver, ErrorLogger errorLogger, SnackbarHandler snackbarController, int changed, int changed1) {
        this.appConfig = appConfig2;
        this.sessionManager = sessionManager2;
        this.navigator = function1;
        this.loginHandler = action;
        this.userSession = analyticsViewModel;
        this.analytics = adCache;
        this.languageRepo = languageRepository;
        this.featureFlags = loginStateHolder;
        this.playerState = booleanStateGate;
        this.subscriptionStore = subscriptionStore2;
        this.profileRepo = profileRepository;
        this.ageGate = stateHolder;
        this.deviceInfo = deviceInfo2;
        this.tokenStore = tokenStore2;
        this.sessionRepo = sessionRepository;
        this.ratingRepo = analyticsTracker;
        this.consentState = tabNavigator;
        this.trackingPolicy = routeResolver;
        this.localeProvider = errorLogger;
        this.playbackController = snackbarController;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is then cast to Integer and null-checked via getClass but otherwise
        // ignored; the stored flag words are used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AppConfig appConfig2 = this.appConfig;
        SessionManager sessionManager2 = this.sessionManager;
        Function1 function1 = this.navigator;
        Function0 action = this.loginHandler;
        AnalyticsViewModel analyticsViewModel = this.userSession;
        AdCache adCache = this.analytics;
        LanguageRepository languageRepository = this.languageRepo;
        LoginStateHolder loginStateHolder = this.featureFlags;
        BooleanStateGate booleanStateGate = this.playerState;
        SubscriptionStore subscriptionStore2 = this.subscriptionStore;
        ProfileRepository profileRepository = this.profileRepo;
        StateHolder stateHolder = this.ageGate;
        DeviceInfo deviceInfo2 = this.deviceInfo;
        TokenStore tokenStore2 = this.tokenStore;
        SessionRepository sessionRepository = this.sessionRepo;
        AnalyticsTracker analyticsTracker = this.ratingRepo;
        TabNavigator tabNavigator = this.consentState;
        RouteResolver routeResolver = this.trackingPolicy;
        ErrorLogger errorLogger = this.localeProvider;
        SnackbarHandler snackbarController = this.playbackController;
        // For changed 0x10 the value passed is updateChangedFlags(0x11), while changed1 keeps its
        // bits as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The composer goes after all twenty dependencies and before the two flag words, matching
        // the trailing parameters of renderContent.
        CoroutineUtils.renderContent(appConfig2, sessionManager2, function1, action, analyticsViewModel, adCache, languageRepository, loginStateHolder, booleanStateGate, subscriptionStore2, profileRepository, stateHolder, deviceInfo2, tokenStore2, sessionRepository, analyticsTracker, tabNavigator, routeResolver, errorLogger, snackbarController, composer, updatedFlags, updatedFlags1);
        return Unit.INSTANCE;
    }
}
