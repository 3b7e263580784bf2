package app.carousel;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.config.domain.ImageCropsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sport.common.domain.ConfigState;

import webview.WebViewHandle;

/**
 * Starts the state effect, then shows CarouselContent wrapped in an animated-visibility call whose
 * visible flag is fixed.
 */
public final class CarouselComposable implements Function2 {
    public final X.a0_2 state;
    public final ContentCarouselSkeleton skeleton;
    public final ConfigState configState;
    public final Component.Tile.CarouselTileType tileType;
    public final ImageCropsConfig cropsConfig;
    public final WebViewHandle webViewHandle;
    public final j0.p_2 modifier;
    public final D.t0_2 dimens;
    public final Um.c_2 onTileClick;
    public final Um.c_2 onItemClick;
    public final Um.c_2 onRetry;
    public final X.W0_2 scope;

    public CarouselComposable(D.t0_2 dimens, Um.c_2 onTileClick, Um.c_2 onItemClick, Um.c_2 onRetry, X.a0_2 mutableState, X.W0_2 scopeState, Component.Tile.CarouselTileType carouselTileType, ContentCarouselSkeleton contentCarouselSkeleton, ImageCropsConfig imageCropsConfig, j0.p_2 modifier, ConfigState configState, WebViewHandle webViewHandle) {
        this.state = mutableState;
        this.skeleton = contentCarouselSkeleton;
        this.configState = configState;
        this.tileType = carouselTileType;
        this.cropsConfig = imageCropsConfig;
        this.webViewHandle = webViewHandle;
        this.modifier = modifier;
        this.dimens = dimens;
        this.onTileClick = onTileClick;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.scope = scopeState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        X.p_2 composer = (X.p_2) composerValue;
        // Fixed at true and passed as the first argument to the animation call.
        boolean visible = true;
        // The body is skipped only when the low two bits of the changed value equal 2 and z() is
        // true.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.z()) {
            composer.M();
        } else {
            // The remembered slot is read and, if empty, written between S and q(false). Keep
            // these steps together and in this order.
            composer.S(298005147);
            Object remembered = composer.I();
            X.V_2 emptyMarker = X.l.a;
            // Remember the effect that moves the state to Start on first composition.
            if (remembered == emptyMarker) {
                // Created only when the slot holds the empty marker, so later compositions reuse
                // the same effect instance.
                remembered = new StartStateLambda(this.state, null);
                composer.c0(remembered);
            }
            Function2 effect = (Function2) remembered;
            composer.q(false);
            X.q_2.f(effect, composer, Unit.INSTANCE);
            w.K_2 enterSpecA = w.F_2.a(null, 3);
            w.L_2 exitSpecB = w.F_2.b(null, 3);
            WebViewHandle webViewHandle = this.webViewHandle;
            D.t0_2 dimens = this.dimens;
            X.W0_2 scopeState = this.scope;
            ContentCarouselSkeleton contentCarouselSkeleton = this.skeleton;
            ConfigState configState = this.configState;
            Component.Tile.CarouselTileType carouselTileType = this.tileType;
            ImageCropsConfig imageCropsConfig = this.cropsConfig;
            j0.p_2 modifier = this.modifier;
            Um.c_2 onTileClick = this.onTileClick;
            Um.c_2 onItemClick = this.onItemClick;
            Um.c_2 onRetry = this.onRetry;
            // Rebuilt on every composition from the current captured values.
            CarouselContent carouselContent = new CarouselContent(dimens, onTileClick, onItemClick, onRetry, this.state, scopeState, carouselTileType, contentCarouselSkeleton, imageCropsConfig, modifier, configState, webViewHandle);
            androidx.compose.animation.a_2.c(visible, null, enterSpecA, exitSpecB, null, f0.c_2.c(-1973379145, carouselContent, composer), composer, 200070, 18);
        }
        return Unit.INSTANCE;
    }
}
