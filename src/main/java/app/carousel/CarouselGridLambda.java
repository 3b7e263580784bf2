/*
 * Replays a captured call to Widget.Content with a new composer. The constructor snapshots the
 * layout values, grid, skeleton, config, crops, modifier, padding and callbacks, together with the
 * two changed words and the flags word. invoke ignores its own changed argument and makes the call
 * again with the stored flags.
 */
package app.carousel;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.config.domain.ImageCropsConfig;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sport.common.domain.ConfigState;

public final class CarouselGridLambda implements Function2 {
    /**
     * First changed word of the captured call; invoke sets its lowest bit before passing it
     * through updateChangedFlags, as Compose restart lambdas do.
     */
    public final int changed;
    public final int changed1;
    public final float columns;
    public final ConfigState configState;
    public final int flags;
    public final Component.CarouselGrid grid;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final Function1 onLoad;
    public final Function1 onRetry;
    public final Function1 onTileClick;
    public final ImageCropsConfig cropsConfig;
    public final int rowLines;
    public final ContentCarouselSkeleton skeleton;
    /**
     * PaddingValues forwarded unchanged to Widget.Content.
     */
    public final PaddingValues sessionState;
    public final Component.Tile.CarouselTileType tileType;

    public CarouselGridLambda(float columns, ContentCarouselSkeleton contentCarouselSkeleton, ConfigState configState, Component.CarouselGrid carouselGrid, Component.Tile.CarouselTileType carouselTileType, ImageCropsConfig imageCropsConfig, Function1 onTileClick, int rowLines, Modifier modifier, PaddingValues sessionState, Function1 onItemClick, Function1 onRetry, Function1 onLoad, int changed, int changed1, int flags) {
        this.columns = columns;
        this.skeleton = contentCarouselSkeleton;
        this.configState = configState;
        this.grid = carouselGrid;
        this.tileType = carouselTileType;
        this.cropsConfig = imageCropsConfig;
        this.onTileClick = onTileClick;
        this.rowLines = rowLines;
        this.modifier = modifier;
        this.sessionState = sessionState;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.onLoad = onLoad;
        this.changed = changed;
        this.changed1 = changed1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Only changed gets its lowest bit set. changed1 goes to updateChangedFlags unaltered, and flags is passed
        // as is.
        Widget.Content(this.columns, this.skeleton, this.configState, this.grid, this.tileType, this.cropsConfig, this.onTileClick, this.rowLines, this.modifier, this.sessionState, this.onItemClick, this.onRetry, this.onLoad, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.flags);
        return Unit.INSTANCE;
    }
}
