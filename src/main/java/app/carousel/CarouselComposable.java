/*
 * Renders a content carousel inside a fade animation and, once the call enters composition, moves
 * the shared carousel state to Start. The constructor captures everything the carousel needs.
 * invoke, called with a composer and changed flags, launches a remembered coroutine effect first.
 * It then wraps a CarouselContent, built from the same captured values and the same MutableState,
 * in AnimatedVisibility. Because the effect and the content are handed one state object, a value
 * the effect writes is visible through the state the content was given.
 */
package app.carousel;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.sky.sport.common.domain.screen.Component;
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton;
import com.sky.sport.config.domain.ImageCropsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import sport.common.domain.ConfigState;

import webview.WebViewHandle;

public final class CarouselComposable implements Function2 {
    /**
     * Handed both to StartStateLambda, which sets it to CarouselState.Start, and to
     * CarouselContent, so both sides work on one state object.
     */
    public final MutableState state;
    public final ContentCarouselSkeleton skeleton;
    public final ConfigState configState;
    public final Component.Tile.CarouselTileType tileType;
    public final ImageCropsConfig cropsConfig;
    public final WebViewHandle webViewHandle;
    public final Modifier modifier;
    public final PaddingValues dimens;
    public final Function1 onTileClick;
    public final Function1 onItemClick;
    public final Function1 onRetry;
    public final State scope;

    public CarouselComposable(PaddingValues dimens, Function1 onTileClick, Function1 onItemClick, Function1 onRetry, MutableState mutableState, State scopeState, Component.Tile.CarouselTileType carouselTileType, ContentCarouselSkeleton contentCarouselSkeleton, ImageCropsConfig imageCropsConfig, Modifier modifier, ConfigState configState, WebViewHandle webViewHandle) {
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
        Composer composer = (Composer) composerValue;
        boolean visible = true;
        // Compose's changed-flag check: when the low two bits equal 2 (no argument changed) and
        // the composer allows skipping, the whole body is skipped, so neither the effect nor the
        // content is composed again.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(298005147);
            Object remembered = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // Remember the effect that moves the state to Start on first composition.
            if (remembered == emptyMarker) {
                // The null continuation only makes this a template; the launch calls invoke, which
                // creates a fresh instance bound to its own continuation.
                remembered = new StartStateLambda(this.state, null);
                composer.updateRememberedValue(remembered);
            }
            Function2 effect = (Function2) remembered;
            composer.endReplaceGroup();
            // Keyed on the constant Unit.INSTANCE, so the effect launches when this call enters
            // composition and is not relaunched on recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, effect, composer, 6);
            // Both transitions use a spring with damping ratio 1 and stiffness 400, fading from or
            // to alpha 0.
            EnterTransition enterSpecA = EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(1f, 400f, null), 0f);
            ExitTransition exitSpecB = EnterExitTransitionKt.fadeOut(AnimationSpecKt.spring(1f, 400f, null), 0f);
            WebViewHandle webViewHandle = this.webViewHandle;
            PaddingValues dimens = this.dimens;
            State scopeState = this.scope;
            ContentCarouselSkeleton contentCarouselSkeleton = this.skeleton;
            ConfigState configState = this.configState;
            Component.Tile.CarouselTileType carouselTileType = this.tileType;
            ImageCropsConfig imageCropsConfig = this.cropsConfig;
            Modifier modifier = this.modifier;
            Function1 onTileClick = this.onTileClick;
            Function1 onItemClick = this.onItemClick;
            Function1 onRetry = this.onRetry;
            // A new CarouselContent is built on every pass from the current field values, and
            // rememberComposableLambda keeps one lambda under its key while taking this block.
            CarouselContent carouselContent = new CarouselContent(dimens, onTileClick, onItemClick, onRetry, this.state, scopeState, carouselTileType, contentCarouselSkeleton, imageCropsConfig, modifier, configState, webViewHandle);
            // visible is the constant true, so this call never hides the content and the exit
            // transition is only supplied, not triggered from here.
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, enterSpecA, exitSpecB, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1973379145, true, carouselContent, composer, 54), composer, 200070, 18);
        }
        return Unit.INSTANCE;
    }
}
