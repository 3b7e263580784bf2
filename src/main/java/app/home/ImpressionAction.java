/*
 * Bundles one of three deferred UI actions behind Function0, and kind chooses which one runs when
 * invoke is called. Kinds 0 and 1 take a screen Component and pass its link, analytics and title
 * to ComponentUiHelpers.updateSeedArticle, each with its own event names. Kind 2 takes a
 * bottom-navigation chip, builds analytics and a tracking string, launches a save on the scope and
 * then reports true to a callback. The untyped fields are reused across kinds, so what each holds
 * depends on which constructor ran.
 */
package app.home;

import analytics.Analytics;
import analytics.AnalyticsSub;
import app.chips.SuspendingSave;
import app.deployment.ContentConfig;
import app.navigation4.ChipNavItem;
import app.viewmodel.ArticleAnalyticsViewModel;
import com.sky.sport.common.domain.screen.Component;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import reporting.AnalyticsManager;

import java.util.List;

public final class ImpressionAction implements Function0 {
    /**
     * The first constructor sets 0 or 1 from its last argument, and the second constructor always
     * sets 2. invoke treats any value other than 0 or 1 the same as 2.
     */
    public final int kind;
    public final Object item;
    public final Object analyticsEvent;
    public final Object screenState;
    public final tracking.Analytics analyticsSink;
    public final CoroutineScope scope;

    /**
     * This constructor serves kinds 0 and 1. item must be a Component.Tile for kind 0 or a
     * Component.LiveTallaLor for kind 1, analyticsEvent an ArticleAnalyticsViewModel and
     * screenState a ContentConfig. Any other type makes invoke throw ClassCastException.
     */
    public ImpressionAction(Component component, ArticleAnalyticsViewModel articleAnalyticsViewModel, ContentConfig contentConfig, tracking.Analytics analyticsManager, CoroutineScope scope, int i) {
        this.kind = i;
        this.item = component;
        this.analyticsEvent = articleAnalyticsViewModel;
        this.screenState = contentConfig;
        this.analyticsSink = analyticsManager;
        this.scope = scope;
    }

    /**
     * This constructor serves kind 2. item is the chip, analyticsEvent the text appended after
     * "SportApp:", and screenState the callback that is run with true.
     */
    public ImpressionAction(CoroutineScope scope, AnalyticsManager analyticsManager, ChipNavItem chipNavItem, String str, Function1 function1) {
        this.kind = 2;
        this.scope = scope;
        this.analyticsSink = analyticsManager;
        this.item = chipNavItem;
        this.analyticsEvent = str;
        this.screenState = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Component.Tile tile = (Component.Tile) this.item;
                Component.Link link = tile.getLink();
                // Video links are dropped, so a tile that links to video records nothing, just
                // like a tile with no link.
                if (link instanceof Component.Link.Video) {
                    link = null;
                }
                if (link != null) {
                    Analytics analytics = tile.getAnalytics();
                    String title = tile.getTitle();
                    ContentConfig contentConfig = (ContentConfig) this.screenState;
                    tracking.Analytics analyticsManager = this.analyticsSink;
                    CoroutineScope scope = this.scope;
                    ComponentUiHelpers.updateSeedArticle((ArticleAnalyticsViewModel) this.analyticsEvent, contentConfig, analyticsManager, analytics, link, title, scope, "content list impression", "Mobile SDK Page View");
                }
                return Unit.INSTANCE;
            case 1:
                Component.LiveTallaLor liveTallaLor = (Component.LiveTallaLor) this.item;
                Component.Link link2 = liveTallaLor.getLink();
                if (link2 != null) {
                    Analytics analytics2 = liveTallaLor.getAnalytics();
                    String title2 = liveTallaLor.getContent().getTitle();
                    ContentConfig contentConfig2 = (ContentConfig) this.screenState;
                    tracking.Analytics analyticsManager2 = this.analyticsSink;
                    CoroutineScope scope2 = this.scope;
                    ComponentUiHelpers.updateSeedArticle((ArticleAnalyticsViewModel) this.analyticsEvent, contentConfig2, analyticsManager2, analytics2, link2, title2, scope2, "Mobile Component Click", "Mobile Component Click");
                }
                return Unit.INSTANCE;
            default:
                ChipNavItem chipNavItem = (ChipNavItem) this.item;
                Analytics analytics3 = chipNavItem.getAnalytics();
                // Splits the group's link tracking on "|". Index 1 is read below, so a value with
                // no "|" throws IndexOutOfBoundsException.
                List parts = StringsKt.split(analytics3.getGroup().getLinkTracking(), new String[]{"|"}, false, 0);
                AnalyticsSub analyticsSub = analytics3.getGroup();
                String str = analyticsSub.getHierarchy2();
                AnalyticsSub analyticsSub2 = analytics3.getLocal();
                AnalyticsManager analyticsManager3 = (AnalyticsManager) this.analyticsSink;
                Analytics created = analyticsManager3.createAnalytics("SportApp", str, analyticsSub2.getHierarchy2(), "", analyticsSub.getPageName(), analyticsSub2.getPageName());
                CharSequence sequence = (CharSequence) parts.get(1);
                // Example: part "Football", chip text "Scores" and string "Home" give
                // "Navbottom|Football|Scores|SportApp:Home".
                String str3 = "Navbottom|" + String.valueOf(sequence.length() == 0 ? "" : sequence) + "|" + chipNavItem.getText() + "|SportApp:" + (String) this.analyticsEvent;
                // launch returns without waiting for the save, and the callback is then invoked
                // with true.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendingSave(analyticsManager3, created, str3));
                ((Function1) this.screenState).invoke(true);
                return Unit.INSTANCE;
        }
    }
}
