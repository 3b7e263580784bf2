/*
 * Recomposition lambda for screen-level composables that repeats one composable call with the
 * Composer it receives. Each constructor captures the arguments of one call, and kind selects
 * which: 0 visibility tracking, 1 date carousel, 2 month carousel, 3 component rendering, 4
 * carousel grid, anything else the tracking screen. The generic fields hold different types per
 * kind and are cast back in invoke. For most kinds count is the change mask, which gets its lowest
 * bit set and passes through updateChangedFlags. The tracking screen instead adjusts index and
 * forwards count as a trailing argument.
 */
package app.screen.grid;

import app.motion.ScrollableState;

import lazy.list.ListState;

import lazy.grid.GridState;

import compose.Composer;
import compose.Effects;
import compose.MutableState;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.config.domain.ImageCropsConfig;

import app.util.BaseEvent;

import ui.Widget;

import app.tracking.TrackingConfig;
import app.tracking.TrackingScreen;
import app.tracking.events.AnalyticsViewModel;

import ui.Modifier;

import analytics.Analytics;

import app.screen.ScreenContext;
import app.screen.component.ComponentRenderer;

import app.carousel.CarouselGridSection;

import app.calendar.DateCalendar;
import app.calendar.MonthCalendar;

import app.url.UrlResolver;
import app.url.CarouselState;
import app.url.MonthUrlResolver;
import app.url.DateUrlResolver;

import functions.Action;
import functions.Function1;
import functions.Function2;

import runtime.Unit;

public final class ScreenTaskAction implements Function2 {
    public final int kind;
    /**
     * Generic argument slots whose types depend on kind; a field holding the wrong type for its
     * kind makes invoke throw ClassCastException.
     */
    public final Object firstArg;
    public final int index;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Change mask for kinds 0 to 4; for the tracking screen it is forwarded unchanged as the last
     * argument.
     */
    public final int count;

    /**
     * The caller supplies kind, which must be 1 or 2 for the casts to match; kind 1 needs a
     * DateUrlResolver and kind 2 a MonthUrlResolver in the resolver slot.
     */
    public ScreenTaskAction(ListState listState, Widget widget, UrlResolver urlResolver, int i, MutableState mutableState, Modifier modifier, int i2, int i3) {
        this.kind = i3;
        this.firstArg = listState;
        this.secondArg = widget;
        this.thirdArg = urlResolver;
        this.index = i;
        this.fourthArg = mutableState;
        this.fifthArg = modifier;
        this.count = i2;
    }

    /**
     * Kind 5: the first Action is stored in fourthArg and the second in firstArg, and invoke
     * passes them back in the original order.
     */
    public ScreenTaskAction(Action action, Action action2, Function1 function1, AnalyticsViewModel analyticsViewModel, TrackingConfig trackingConfig, int i, int i2) {
        this.kind = 5;
        this.fourthArg = action;
        this.firstArg = action2;
        this.secondArg = function1;
        this.thirdArg = analyticsViewModel;
        this.fifthArg = trackingConfig;
        this.index = i;
        this.count = i2;
    }

    public ScreenTaskAction(Component.CarouselGrid carouselGrid, Component.Tile.CarouselTileType carouselTileType, ImageCropsConfig imageCropsConfig, Function1 function1, int i, Modifier modifier, int i2) {
        this.kind = 4;
        this.firstArg = carouselGrid;
        this.secondArg = carouselTileType;
        this.thirdArg = imageCropsConfig;
        this.fourthArg = function1;
        this.index = i;
        this.fifthArg = modifier;
        this.count = i2;
    }

    /**
     * Kind 3: the ScreenContext is stored in fifthArg but passed second to renderComponent.
     */
    public ScreenTaskAction(Component component, ScreenContext screenContext, CarouselState carouselState, int i, UrlResolver urlResolver, GridState gridState, int i2) {
        this.kind = 3;
        this.firstArg = component;
        this.fifthArg = screenContext;
        this.secondArg = carouselState;
        this.index = i;
        this.thirdArg = urlResolver;
        this.fourthArg = gridState;
        this.count = i2;
    }

    public ScreenTaskAction(ScrollableState scrollableState, int i, Analytics analytics, String str, Action action, ScreenContext screenContext, int i2) {
        this.kind = 0;
        this.firstArg = scrollableState;
        this.index = i;
        this.secondArg = analytics;
        this.thirdArg = str;
        this.fourthArg = action;
        this.fifthArg = screenContext;
        this.count = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                // The lowest bit is set first, so a count of 4 becomes 5 before adjustment.
                int changedFlags = Effects.updateChangedFlags(this.count | 1);
                BaseEvent.visibilityTracker((ScrollableState) this.firstArg, this.index, (Analytics) this.secondArg, (String) this.thirdArg, (Action) this.fourthArg, (ScreenContext) this.fifthArg, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int changedFlags2 = Effects.updateChangedFlags(this.count | 1);
                DateCalendar.dateCarousel((ListState) this.firstArg, (Widget) this.secondArg, (DateUrlResolver) this.thirdArg, this.index, (MutableState) this.fourthArg, (Modifier) this.fifthArg, composer, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                changed.intValue();
                int changedFlags3 = Effects.updateChangedFlags(this.count | 1);
                MonthCalendar.monthCarousel((ListState) this.firstArg, (Widget) this.secondArg, (MonthUrlResolver) this.thirdArg, this.index, (MutableState) this.fourthArg, (Modifier) this.fifthArg, composer, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                int changedFlags4 = Effects.updateChangedFlags(this.count | 1);
                ComponentRenderer.renderComponent((Component) this.firstArg, (ScreenContext) this.fifthArg, (CarouselState) this.secondArg, this.index, (UrlResolver) this.thirdArg, (GridState) this.fourthArg, composer, changedFlags4);
                return Unit.INSTANCE;
            case 4:
                changed.intValue();
                int changedFlags5 = Effects.updateChangedFlags(this.count | 1);
                CarouselGridSection.carouselGrid((Component.CarouselGrid) this.firstArg, (Component.Tile.CarouselTileType) this.secondArg, (ImageCropsConfig) this.thirdArg, (Function1) this.fourthArg, this.index, (Modifier) this.fifthArg, composer, changedFlags5);
                return Unit.INSTANCE;
            // Any kind other than 0 to 4 lands here; only the kind 5 constructor fills the fields
            // with the types cast below.
            default:
                changed.intValue();
                TrackingScreen.trackingScreen((Action) this.fourthArg, (Action) this.firstArg, (Function1) this.secondArg, (AnalyticsViewModel) this.thirdArg, (TrackingConfig) this.fifthArg, composer, Effects.updateChangedFlags(this.index | 1), this.count);
                return Unit.INSTANCE;
        }
    }
}
