package app.tallalor;

import D.s0_2;

import E.E_2;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.config.domain.ImageCropsConfig;

import app.analytics.Analytics;
import app.carousel.CarouselComposables;
import app.url.EventClickHandler;
import app.url.UrlResolver;

import j0.Modifier;

import Um.Function1;

import Gm.Unit;

import X.Composer;
import X.q_2;

import Um.Function2;

/** Restart lambda for the event screen and the carousel tiles, selected by {@code kind}. */
public final class CarouselTileFunction2 implements Function2 {

    /**
     * Field names follow kind 1. Kind 0 reuses them: source holds eventId, tileType the session
     * state, config the UrlResolver, cropsConfig the Modifier, onClick the EventClickHandler, and
     * onSecondary the Analytics.
     */
    public final int kind;
    public final Object source;
    public final int index;
    public final Object tileType;
    public final Object config;
    public final Object cropsConfig;
    public final Object onClick;
    public final Object onSecondary;
    public final int flags;

    public CarouselTileFunction2(
            String eventId,
            s0_2 sessionState,
            UrlResolver urlResolver,
            Modifier modifier,
            EventClickHandler onEventClick,
            Analytics analytics,
            int changed,
            int defaults) {
        this.kind = 0;
        this.source = eventId;
        this.tileType = sessionState;
        this.config = urlResolver;
        this.cropsConfig = modifier;
        this.onClick = onEventClick;
        this.onSecondary = analytics;
        // For kind 0, index holds the changed flags and flags holds the defaults. For kind 1 it is
        // the other way round: index is a plain argument and flags is the changed value.
        this.index = changed;
        this.flags = defaults;
    }

    public CarouselTileFunction2(
            gn.b_2 items,
            int index,
            Component.Tile.CarouselTileType tileType,
            E_2 state,
            ImageCropsConfig cropsConfig,
            Function1 onClick,
            Function1 onSecondary,
            int changed) {
        this.kind = 1;
        this.source = items;
        this.index = index;
        this.tileType = tileType;
        this.config = state;
        this.cropsConfig = cropsConfig;
        this.onClick = onClick;
        this.onSecondary = onSecondary;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                // Here index gets bit 0 set and goes through q_2.b0, while flags is passed
                // unchanged as the defaults.
                EventScreenComposable.EventScreen(
                        (String) this.source,
                        (s0_2) this.tileType,
                        (UrlResolver) this.config,
                        (Modifier) this.cropsConfig,
                        (EventClickHandler) this.onClick,
                        (Analytics) this.onSecondary,
                        composer,
                        q_2.b0(this.index | 1),
                        this.flags);
                return Unit.a;
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                // Here only flags goes through q_2.b0, and index is forwarded as given.
                CarouselComposables.CarouselTiles(
                        (gn.b_2) this.source,
                        this.index,
                        (Component.Tile.CarouselTileType) this.tileType,
                        (E_2) this.config,
                        (ImageCropsConfig) this.cropsConfig,
                        (Function1) this.onClick,
                        (Function1) this.onSecondary,
                        composer2,
                        q_2.b0(this.flags | 1));
                return Unit.a;
        }
    }
}
