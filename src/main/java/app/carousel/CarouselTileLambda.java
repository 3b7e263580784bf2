/*
 * Replays one of two captured composable calls with a composer: variant 0 calls
 * ConfigRepository.Carousel and variant 1 calls SizeUtils.Content. Each constructor fixes the
 * variant and stores its arguments in the untyped slots captured0 to captured7, plus intArg and
 * changed. invoke casts the slots back in the order that constructor filled them, so the type held
 * in a slot depends on which constructor ran.
 */
package app.carousel;

import app.ui.bindings.LoginNavigatorHost;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.config.domain.ImageCropsConfig;

import go.SizeUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sport.common.domain.ConfigState;

import tiles.SkeletonFactory;

import ui.TileState;

import web.WebViewNavigationPolicy;

// Backs two composable lambdas; the variant picks which body runs.
public final class CarouselTileLambda implements Function2 {
    /**
     * Set only by the constructors, 1 for the SizeUtils.Content arguments and 0 for the Carousel
     * arguments; any value other than 0 takes the default branch.
     */
    public final int variant;
    public final int changed;
    public final Object captured0;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    public final Object captured6;
    public final Object captured7;
    /**
     * Meaning depends on the variant: a plain Carousel argument for variant 0, the changed word
     * that gets its lowest bit set for variant 1.
     */
    public final int intArg;

    /**
     * Variant 1 slots hold, in order: text, navigation policy, first action, login host, modifier,
     * second action, tile state and skeleton factory.
     */
    public CarouselTileLambda(String text, WebViewNavigationPolicy webViewNavigationPolicy, Function0 action, LoginNavigatorHost loginNavigatorHost, Modifier modifier, Function0 action2, TileState tileState, SkeletonFactory skeletonFactory, int intArg, int changed) {
        this.variant = 1;
        this.captured0 = text;
        this.captured1 = webViewNavigationPolicy;
        this.captured2 = action;
        this.captured3 = loginNavigatorHost;
        this.captured4 = modifier;
        this.captured5 = action2;
        this.captured6 = tileState;
        this.captured7 = skeletonFactory;
        this.intArg = intArg;
        this.changed = changed;
    }

    /**
     * In the Carousel call intArg sits between the second and third callbacks, so the third
     * callback is kept in captured7 rather than in argument order.
     */
    public CarouselTileLambda(ConfigState configState, ContentCarouselSkeleton contentCarouselSkeleton, Component.CarouselGrid carouselGrid, Component.Tile.CarouselTileType carouselTileType, ImageCropsConfig imageCropsConfig, Function1 firstCallback, Function1 secondCallback, int intArg, Function1 thirdCallback, int changed) {
        this.variant = 0;
        this.captured0 = configState;
        this.captured1 = contentCarouselSkeleton;
        this.captured2 = carouselGrid;
        this.captured3 = carouselTileType;
        this.captured4 = imageCropsConfig;
        this.captured5 = firstCallback;
        this.captured6 = secondCallback;
        this.intArg = intArg;
        this.captured7 = thirdCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        switch (this.variant) {
            case 0:
                // Example: changed 0b100 becomes 0b101 before updateChangedFlags.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int intValue = this.intArg;
                Function1 callback = (Function1) this.captured7;
                ConfigRepository.Carousel((ConfigState) this.captured0, (ContentCarouselSkeleton) this.captured1, (Component.CarouselGrid) this.captured2, (Component.Tile.CarouselTileType) this.captured3, (ImageCropsConfig) this.captured4, (Function1) this.captured5, (Function1) this.captured6, intValue, callback, composer, updatedChanged);
                break;
            default:
                // Here intArg, not changed, is the word that gets the lowest bit, and changed goes
                // out unaltered as the last argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1);
                SizeUtils.Content((String) this.captured0, (WebViewNavigationPolicy) this.captured1, (Function0) this.captured2, (LoginNavigatorHost) this.captured3, (Modifier) this.captured4, (Function0) this.captured5, (TileState) this.captured6, (SkeletonFactory) this.captured7, composer, updatedFlags, this.changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
