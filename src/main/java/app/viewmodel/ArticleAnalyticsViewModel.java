package app.viewmodel;

import androidx.lifecycle.ViewModel;

import analytics.Analytics;

import app.screen.ScreenState;
import app.transition.TransitionPhase;
import app.ui.bindings.ComposableSource;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel;
import com.sky.sport.web.domain.NavigationStackModel;

import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The web screen's state (app/webview2/WebComponents): the page-change phase, the pages visited
 * (a back stack, top last), close and expand requests, and what asked for the page.
 */
public final class ArticleAnalyticsViewModel extends ViewModel {
    /**
     * Null until assigned from outside, since no constructor sets it.
     */
    public SeedArticleAnalyticsModel analyticsModel;

    /** The analytics of the link that opened the page (app/tallalor/EventLinkAction); null until one does. */
    private Analytics analytics;

    public Analytics getAnalytics() {
        return analytics;
    }

    public void setAnalytics(Analytics analytics) {
        this.analytics = analytics;
    }

    /** The pages visited, the one shown last; the web client pushes, back pops. */
    public final Stack<NavigationStackModel> navigationStack = new Stack<>();
    /** Set to ask the web screen to close its overlay; the screen clears it once handled. */
    public final MutableStateFlow<Boolean> closeRequested = StateFlowKt.MutableStateFlow(false);
    /** The screen height in dp, as the web screen last measured it. */
    public final MutableStateFlow<Integer> screenHeight = StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<ScreenState> contentState = StateFlowKt.MutableStateFlow(ScreenState.Loading.INSTANCE);
    /** Whether an overlay (a tile's page over the carousel) is shown. */
    public final MutableStateFlow<Boolean> overlayState = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<String> floatingButtonTarget = StateFlowKt.MutableStateFlow(null);

    private final MutableStateFlow<TransitionPhase> transitionPhase = StateFlowKt.MutableStateFlow(TransitionPhase.Finish);
    private final MutableStateFlow<Boolean> expanded = StateFlowKt.MutableStateFlow(false);
    private final MutableStateFlow<Component> pendingTile = StateFlowKt.MutableStateFlow(null);
    private final MutableStateFlow<ComposableSource> composableSource = StateFlowKt.MutableStateFlow(ComposableSource.NONE);

    public StateFlow<TransitionPhase> getTransitionPhase() {
        return transitionPhase;
    }

    public void setTransitionPhase(TransitionPhase phase) {
        transitionPhase.setValue(phase);
    }

    public StateFlow<Boolean> getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean value) {
        expanded.setValue(value);
    }

    public void setPendingTile(Component tile) {
        pendingTile.setValue(tile);
    }

    public void setComposableSource(ComposableSource source) {
        composableSource.setValue(source);
    }

    /** A handled close leaves no overlay shown. */
    public void onCloseHandled() {
        overlayState.setValue(false);
    }
}
