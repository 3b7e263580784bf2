/*
 * Handles a navigation click. It logs the string and the link, then either sends a modal link's
 * content to a callback or passes any other link to NavigationClickHandler, together with the
 * stored tracker, color scheme, analytics and final action.
 */
package app.home;

import analytics.Analytics;
import app.navigation4.ModalContent;
import app.navigation6.AnalyticsTracker;
import app.theme2.ColorScheme;
import com.sky.sport.common.domain.screen.Component;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.logging.ErrorLogger;
import navigation2.NavigationClickHandler;

public final class NavigationClickAction implements Function0 {
    public final ErrorLogger value;
    public final String tracker;
    public final Component.Link notice;
    public final Function1 analyticsEvent;
    public final AnalyticsTracker analyticsSink;
    public final ColorScheme repository;
    public final Analytics label;
    public final Function0 imageCrops;

    public NavigationClickAction(ErrorLogger errorLogger, String str, Component.Link link, Function1 function1, AnalyticsTracker analyticsTracker, ColorScheme colorScheme, Analytics analytics, Function0 action) {
        this.value = errorLogger;
        this.tracker = str;
        this.notice = link;
        this.analyticsEvent = function1;
        this.analyticsSink = analyticsTracker;
        this.repository = colorScheme;
        this.label = analytics;
        this.imageCrops = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String str = this.tracker;
        Component.Link link = this.notice;
        // The log line is written before branching, so every click is recorded whichever path
        // follows.
        String concat = "Navigation click: " + str + " \n " + link;
        ErrorLogger errorLogger = this.value;
        errorLogger.log(concat);
        // Modal links skip the handler entirely: only their ModalContent reaches analyticsEvent.
        // The tracker, color scheme, analytics and final action go unused on that path.
        if (link instanceof Component.Link.Modal) {
            ModalContent content = ((Component.Link.Modal) link).getContent();
            this.analyticsEvent.invoke(content);
        } else {
            NavigationClickHandler.Companion.handleClick(str, link, this.analyticsSink, this.repository, this.label, this.imageCrops);
        }
        return Unit.INSTANCE;
    }
}
