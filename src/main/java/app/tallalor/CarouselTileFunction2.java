/*
 * Captures the arguments of one of two composables so the Compose runtime can re-run that call
 * later as a (Composer, Integer) function. Each constructor fixes kind and stores its values in
 * the same Object fields. invoke casts those fields back to the types that kind's constructor
 * took, then calls EventScreen for kind 0 or CarouselItems for any other kind. The Integer
 * argument is only checked for null, and every call returns Unit.INSTANCE.
 */
package app.tallalor;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyListState;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.config.domain.ImageCropsConfig;

import app.navigation6.AnalyticsTracker;
import app.carousel.CarouselComposablesKt;
import app.url.EventViewModel;
import app.url.EventScreenActions;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/** Restart lambda for the event screen and the carousel tiles, selected by {@code kind}. */
public final class CarouselTileFunction2 implements Function2 {

    /**
     * Field names follow kind 1. Kind 0 reuses them: source holds the url, tileType the inner
     * padding, config the EventScreenActions, cropsConfig the Modifier, onClick the EventViewModel,
     * and onSecondary the AnalyticsTracker.
     */
    public final int kind;
    public final Object source;
    /**
     * Kind 0 keeps its changed mask here; kind 1 keeps the carousel position, which invoke passes
     * on as a plain argument.
     */
    public final int index;
    public final Object tileType;
    public final Object config;
    public final Object cropsConfig;
    public final Object onClick;
    public final Object onSecondary;
    /**
     * Kind 0 keeps its defaults mask here; kind 1 keeps its changed mask.
     */
    public final int flags;

    /**
     * Parameter order differs from field order: changed lands in index and defaults in flags,
     * which is what the kind 0 branch of invoke relies on.
     */
    public CarouselTileFunction2(
            String eventId,
            PaddingValues sessionState,
            EventScreenActions urlResolver,
            Modifier modifier,
            EventViewModel onEventClick,
            AnalyticsTracker analytics,
            int changed,
            int defaults) {
        this.kind = 0;
        this.source = eventId;
        this.tileType = sessionState;
        this.config = urlResolver;
        this.cropsConfig = modifier;
        this.onClick = onEventClick;
        this.onSecondary = analytics;
        this.index = changed;
        this.flags = defaults;
    }

    /**
     * Values stored here are cast back only in the default branch of invoke, so a type mismatch
     * surfaces as a ClassCastException when the call is re-run, not at construction.
     */
    public CarouselTileFunction2(
            ImmutableList items,
            int index,
            Component.Tile.CarouselTileType tileType,
            LazyListState state,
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
                // The casts assume the runtime passes a Composer first and an Integer second;
                // getClass() on b throws NullPointerException when b is null, and its value is
                // otherwise unused.
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                // Here index gets bit 0 set and goes through updateChangedFlags, while flags is passed
                // unchanged as the defaults.
                EventScreenComposableKt.EventScreen(
                        (String) this.source,
                        (PaddingValues) this.tileType,
                        (EventScreenActions) this.config,
                        (Modifier) this.cropsConfig,
                        (EventViewModel) this.onClick,
                        (AnalyticsTracker) this.onSecondary,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.index | 1),
                        this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                // Here only flags goes through updateChangedFlags, and index is forwarded as given.
                CarouselComposablesKt.CarouselItems(
                        (ImmutableList) this.source,
                        this.index,
                        (Component.Tile.CarouselTileType) this.tileType,
                        (LazyListState) this.config,
                        (ImageCropsConfig) this.cropsConfig,
                        (Function1) this.onClick,
                        (Function1) this.onSecondary,
                        composer2,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
