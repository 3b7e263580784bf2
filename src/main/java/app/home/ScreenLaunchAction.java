package app.home;

import app.deployment.ContentConfig;
import app.navigation6.AnalyticsTracker;
import app.viewmodel.ArticleAnalyticsViewModel;
import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.config.Advertising;
import com.sky.sport.config.domain.ImageCropsConfig;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tracking.Analytics;

/**
 * Calls RenderComponent with the values captured at construction plus the Composer it receives.
 * The Integer argument's value is not read.
 */
public final class ScreenLaunchAction implements Function2 {
    public final Component callback;
    public final Advertising advertising;
    public final ContentConfig pageState;
    public final Analytics analyticsManager;
    public final int index;
    public final LazyGridState tracker;
    public final ImageCropsConfig data;
    public final Function1 value;
    public final Modifier screenState;
    public final ArticleAnalyticsViewModel analytics;
    public final AnalyticsTracker imageCrops;
    public final int state;
    public final int defaults;

    /**
     * Most fields do not match their arguments: callback holds the Component, tracker the
     * LazyGridState, data the ImageCropsConfig, value the Function1, screenState the Modifier and
     * imageCrops the AnalyticsTracker.
     */
    public ScreenLaunchAction(Component component, Advertising advertising, ContentConfig contentConfig, Analytics analyticsManager, int index, LazyGridState screenConfig, ImageCropsConfig imageCropsConfig, Function1 function1, Modifier modifier, ArticleAnalyticsViewModel articleAnalyticsViewModel, AnalyticsTracker analyticsTracker, int i, int i2) {
        this.callback = component;
        this.advertising = advertising;
        this.pageState = contentConfig;
        this.analyticsManager = analyticsManager;
        this.index = index;
        this.tracker = screenConfig;
        this.data = imageCropsConfig;
        this.value = function1;
        this.screenState = modifier;
        this.analytics = articleAnalyticsViewModel;
        this.imageCrops = analyticsTracker;
        this.state = i;
        this.defaults = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first flag word gets its low bit set. defaults is passed as is, without
        // conversion, as the final argument.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.state | 1);
        int changedBits2 = this.defaults;
        ContentConfig contentConfig = this.pageState;
        Analytics analyticsManager = this.analyticsManager;
        ArticleAnalyticsViewModel articleAnalyticsViewModel = this.analytics;
        AnalyticsTracker analyticsTracker = this.imageCrops;
        // The arguments follow constructor order, with the Composer before the flag words: the
        // second changed word (for the eleventh parameter) is 0, "unknown".
        ComponentUiHelpers.RenderComponent(this.callback, this.advertising, contentConfig, analyticsManager, this.index, this.tracker, this.data, this.value, this.screenState, articleAnalyticsViewModel, analyticsTracker, composer, changedBits, 0, changedBits2);
        return Unit.INSTANCE;
    }
}
