package app.home;

import analytics.Analytics;
import analytics.AnalyticsSub;
import app.chips.SuspendingSave;
import app.deployment.ContentConfig;
import app.navigation4.ChipNavItem;
import app.viewmodel.ArticleAnalyticsViewModel;
import com.sky.sport.common.domain.screen.Component;
import concurrency.Coroutines;
import functions.Action;
import functions.Function1;
import imaging.ImageLoader;
import lang.Unit;
import reporting.AnalyticsManager;
import textutil.Strings;

import java.util.List;

/**
 * Three actions. Kinds 0 and 1 report a tile through updateSeedArticle, and kind 2 records a
 * bottom-nav chip click. item, analyticsEvent and screenState hold different types depending on
 * the constructor used.
 */
public final class ImpressionAction implements Action {
    public final int kind;
    public final Object item;
    public final Object analyticsEvent;
    public final Object screenState;
    public final AnalyticsManager analyticsSink;
    public final ImageLoader scope;

    public ImpressionAction(Component component, ArticleAnalyticsViewModel articleAnalyticsViewModel, ContentConfig contentConfig, AnalyticsManager analyticsManager, ImageLoader imageLoader, int i) {
        this.kind = i;
        this.item = component;
        this.analyticsEvent = articleAnalyticsViewModel;
        this.screenState = contentConfig;
        this.analyticsSink = analyticsManager;
        this.scope = imageLoader;
    }

    /**
     * Always kind 2. Here analyticsEvent holds a String and screenState a Function1.
     */
    public ImpressionAction(ImageLoader imageLoader, AnalyticsManager analyticsManager, ChipNavItem chipNavItem, String str, Function1 function1) {
        this.kind = 2;
        this.scope = imageLoader;
        this.analyticsSink = analyticsManager;
        this.item = chipNavItem;
        this.analyticsEvent = str;
        this.screenState = function1;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Component.Tile tile = (Component.Tile) this.item;
                Component.Link link = tile.getLink();
                // Video links are dropped, so a Tile whose link is a video reports nothing.
                if (link instanceof Component.Link.Video) {
                    link = null;
                }
                if (link != null) {
                    Analytics analytics = tile.getAnalytics();
                    String title = tile.getTitle();
                    ContentConfig contentConfig = (ContentConfig) this.screenState;
                    AnalyticsManager analyticsManager = this.analyticsSink;
                    ImageLoader imageLoader = this.scope;
                    ComponentUiHelpers.updateSeedArticle((ArticleAnalyticsViewModel) this.analyticsEvent, contentConfig, analyticsManager, analytics, link, title, imageLoader, "content list impression", "Mobile SDK Page View");
                }
                return Unit.INSTANCE;
            case 1:
                Component.LiveTallaLor liveTallaLor = (Component.LiveTallaLor) this.item;
                Component.Link link2 = liveTallaLor.getLink();
                // A live tile without a link reports nothing. Unlike kind 0, video links are kept,
                // and the title comes from the tile's content.
                if (link2 != null) {
                    Analytics analytics2 = liveTallaLor.getAnalytics();
                    String title2 = liveTallaLor.getContent().getTitle();
                    ContentConfig contentConfig2 = (ContentConfig) this.screenState;
                    AnalyticsManager analyticsManager2 = this.analyticsSink;
                    ImageLoader imageLoader2 = this.scope;
                    ComponentUiHelpers.updateSeedArticle((ArticleAnalyticsViewModel) this.analyticsEvent, contentConfig2, analyticsManager2, analytics2, link2, title2, imageLoader2, "Mobile Component Click", "Mobile Component Click");
                }
                return Unit.INSTANCE;
            default:
                ChipNavItem chipNavItem = (ChipNavItem) this.item;
                Analytics analytics3 = chipNavItem.analytics;
                // linkTracking is split on "|". parts.get(1) below needs at least two parts.
                List parts = Strings.split(analytics3.group.linkTracking, new String[]{"|"}, 0, 6);
                AnalyticsSub analyticsSub = analytics3.group;
                String str = analyticsSub.hierarchy2;
                AnalyticsSub analyticsSub2 = analytics3.local;
                AnalyticsManager analyticsManager3 = this.analyticsSink;
                Analytics created = analyticsManager3.createAnalytics("SportApp", str, analyticsSub2.hierarchy2, "", analyticsSub.pageName, analyticsSub2.pageName);
                CharSequence sequence = (CharSequence) parts.get(1);
                // With second part "news", chip text "Football" and screen name "Home", this gives
                // "Navbottom|news|Football|SportApp:Home".
                String str3 = "Navbottom|" + String.valueOf(sequence.length() == 0 ? "" : sequence) + "|" + chipNavItem.text + "|SportApp:" + (String) this.analyticsEvent;
                // The save is launched on scope, and the callback below is invoked with true right
                // after the launch.
                Coroutines.launch(this.scope, null, null, new SuspendingSave(analyticsManager3, created, str3, null), 3);
                ((Function1) this.screenState).invoke(true);
                return Unit.INSTANCE;
        }
    }
}
