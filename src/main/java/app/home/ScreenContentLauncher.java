/*
 * Defers a ScreenContent.render call with ten captured dependencies until a Composer is supplied.
 * invoke casts the first argument to Composer and checks that the second is an Integer. It then
 * ORs 1 into the stored flags, converts them with Effects.changedBits and passes everything
 * through in constructor order.
 */
package app.home;

import app.deployment.ContentConfig;
import app.navigation6.AnalyticsTracker;
import app.snackbar.SnackbarStateHolder;
import com.sky.sport.config.Advertising;
import com.sky.sport.config.domain.ImageCropsConfig;
import composer.Composer;
import composer.Effects;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import navigation2.StateHolder;
import reporting.AnalyticsManager;
import screens.ScreenContent;
import session.SessionState;
import tracker.Tracker;

public final class ScreenContentLauncher implements Function2 {
    /**
     * Field names do not follow their types: tracker is the ContentConfig, playbackOverlay the
     * SessionState, analyticsSink a Function1 and analytics the AnalyticsManager. invoke forwards
     * each field by position, so swapping two of them would misroute arguments.
     */
    public final ContentConfig tracker;
    public final Advertising advertising;
    public final SessionState playbackOverlay;
    public final ImageCropsConfig imageCrops;
    public final Function1 analyticsSink;
    public final AnalyticsTracker analyticsTracker;
    public final Tracker eventTracker;
    public final AnalyticsManager analytics;
    public final SnackbarStateHolder holder;
    public final StateHolder dataHolder;
    /**
     * Holds the changed-flag word from the caller, not UI state despite the name. invoke forces
     * its low bit on, so for example 4 becomes 5.
     */
    public final int state;

    public ScreenContentLauncher(ContentConfig contentConfig, Advertising advertising, SessionState sessionState, ImageCropsConfig imageCropsConfig, Function1 function1, AnalyticsTracker analyticsTracker, Tracker tracker, AnalyticsManager analyticsManager, SnackbarStateHolder snackbarStateHolder, StateHolder stateHolder, int i) {
        this.tracker = contentConfig;
        this.advertising = advertising;
        this.playbackOverlay = sessionState;
        this.imageCrops = imageCropsConfig;
        this.analyticsSink = function1;
        this.analyticsTracker = analyticsTracker;
        this.eventTracker = tracker;
        this.analytics = analyticsManager;
        this.holder = snackbarStateHolder;
        this.dataHolder = stateHolder;
        this.state = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedBits = Effects.changedBits(this.state | 1);
        ContentConfig contentConfig = this.tracker;
        SnackbarStateHolder snackbarStateHolder = this.holder;
        StateHolder stateHolder = this.dataHolder;
        // The Composer and the converted flags go last, after the ten dependencies.
        ScreenContent.render(contentConfig, this.advertising, this.playbackOverlay, this.imageCrops, this.analyticsSink, this.analyticsTracker, this.eventTracker, this.analytics, snackbarStateHolder, stateHolder, composer, changedBits);
        return Unit.INSTANCE;
    }
}
