/*
 * Holds the twelve values captured for a carousel's animated-visibility content as Function3
 * fields. Its invoke call takes the visibility scope, composer and changed flags, and only the
 * composer is read. It then draws CarouselContentComposables.Content with eight of the fields.
 */
package app.carousel;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.config.domain.ImageCropsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import sport.common.domain.ConfigState;

import webview.WebViewHandle;

/**
 * The content of CarouselComposable's animated-visibility call (scope, composer, changed): the
 * carousel body over the captured values, in CarouselComposable's constructor order.
 */
public final class CarouselContent implements Function3 {
    public final PaddingValues dimens;
    public final Function1 onTileClick;
    public final Function1 onItemClick;
    public final Function1 onRetry;
    public final MutableState state;
    public final State scope;
    public final Component.Tile.CarouselTileType tileType;
    public final ContentCarouselSkeleton skeleton;
    public final ImageCropsConfig cropsConfig;
    public final Modifier modifier;
    public final ConfigState configState;
    public final WebViewHandle webViewHandle;

    /**
     * Each argument is stored as given, with no null checks or copies, in the same order as the
     * fields.
     */
    public CarouselContent(PaddingValues dimens, Function1 onTileClick, Function1 onItemClick, Function1 onRetry, MutableState state, State scope, Component.Tile.CarouselTileType tileType, ContentCarouselSkeleton skeleton, ImageCropsConfig cropsConfig, Modifier modifier, ConfigState configState, WebViewHandle webViewHandle) {
        this.dimens = dimens;
        this.onTileClick = onTileClick;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.state = state;
        this.scope = scope;
        this.tileType = tileType;
        this.skeleton = skeleton;
        this.cropsConfig = cropsConfig;
        this.modifier = modifier;
        this.configState = configState;
        this.webViewHandle = webViewHandle;
    }

    @Override
    public final Object invoke(Object visibilityScope, Object composerValue, Object changedValue) {
        // The second argument must be the Composer; any other value makes the cast throw
        // ClassCastException.
        Composer composer = (Composer) composerValue;
        // dimens becomes Content's contentPadding. The changed flags passed are the constant 0,
        // not the changedValue received.
        CarouselContentComposables.Content(this.skeleton, this.configState, this.tileType, this.cropsConfig, this.onTileClick, this.onRetry, this.modifier, this.dimens, composer, 0);
        // Function3 returns Object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
