/*
 * Composes the full player screen from injected layout state, content and helpers. It collects the
 * layout state's clip, stream, mode and controls flows as lifecycle-aware states, derives a
 * combined clip-or-stream flag and a dark or light theme, and picks a constraint set for the
 * current player mode. Side effects keep the layout state in step with landscape and dark changes,
 * drive the activity orientation from the mode, react to pause, and manage controls and activity
 * events. Everything is then passed to PlayerScreenContent inside a ConstraintLayout with the
 * theme background and bottom padding.
 */
package app.playback5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.di.underTest

import color.HexColor
import constraints.InsetConstraints
import content.ContentState
import content.PlayerTheme
import content.PlayerThemeDefaults
import controls.PlayerControlsEffect
import effects.ActivityEffect
import lifecycleeffects.OnLifecycleEvent
import locals.LocalDisplaySettings
import locals.LocalThemeSettings
import app.navigation7.WebViewParams
import orientation.OrientationHandler
import orientation.updateOrientation
import screenactions.ScreenAction
import app.config2.SessionListener
import app.theme2.WindowSizing
import app.state3.BooleanStateGate
import app.util.findActivity
import viewstate.LayoutMode
import viewstate.LayoutState
import viewstate.LayoutStateHolder
import viewstate.PlayerLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.koin.compose.koinInject

abstract class PlayerScreen {
    companion object {
        @Composable
        internal fun showPlayer(
            onBack: () -> Unit,
            dimens: PaddingValues,
            configuration: ConvivaConfiguration,
            config: ImageCropsConfig?,
            params: WebViewParams,
            modifier: Modifier = Modifier,
            isPlayerLarge: Boolean = true,
            isUnderTest: Boolean = koinInject(qualifier = underTest),
            layout: PlayerLayout = koinInject(),
            gate: BooleanStateGate = koinInject(),
            contentState: ContentState = koinInject(),
            sessionListener: SessionListener = koinInject(),
            layoutStateHolder: LayoutStateHolder = koinInject(),
        ) {
            // Keys the landscape LaunchedEffect below, so a rotation restarts that effect with the
            // new value.
            val isLandscape: Boolean = WindowSizing.isLandscape(currentComposer)
            // Keys the dark-mode effect, and a change cancels the running StopAndResetCoroutine
            // and starts a new one.
            val isDark: Boolean = LocalDisplaySettings.current.isDark
            // The cast requires the injected holder to also be a LayoutState, otherwise it throws
            // ClassCastException.
            val layoutState: LayoutState = layoutStateHolder as LayoutState
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED,
            // so these states keep their last value in the background.
            val clipState = layoutState.clipFlow.collectAsStateWithLifecycle()
            val streamState = layoutState.streamFlow.collectAsStateWithLifecycle()
            // Holds the OR of the clip and stream values. It is derived from the collected states,
            // so readers see it change whenever either value changes.
            val combinedState = remember(clipState, streamState) {
                derivedStateOf { clipState.value == true || streamState.value == true }
            }
            // The cast assumes orientationFlow is a StateFlow of LayoutMode. modeState drives both
            // the orientation effect and the constraint set below.
            val modeState = (layoutState.orientationFlow as StateFlow<LayoutMode>).collectAsStateWithLifecycle()
            // Controls visibility, whose negation is passed to PlayerControlsEffect.
            val controlsState = (layoutState.controlsFlow as StateFlow<Boolean>).collectAsStateWithLifecycle()

            // Screen styling from the loaded content, falling back to fixed defaults per palette.
            val theme: PlayerTheme = if (LocalThemeSettings.current.useDarkPalette) {
                // Font, text color and background each fall back on their own, so a partial style
                // still applies. For example, a dark style with only a background keeps the fixed
                // font and white text.
                val content = contentState.screenContent
                PlayerTheme(
                    content?.style?.dark?.text?.fontFamily ?: "SSportsF",
                    content?.style?.dark?.text?.color ?: HexColor("#FFFFFF"),
                    contentState.screenContent?.style?.dark?.background ?: PlayerThemeDefaults.darkBackground,
                )
            } else {
                // Same as the dark branch, but with black default text and the light background
                // default.
                val content = contentState.screenContent
                PlayerTheme(
                    content?.style?.light?.text?.fontFamily ?: "SSportsF",
                    content?.style?.light?.text?.color ?: HexColor("#000000"),
                    contentState.screenContent?.style?.light?.background ?: PlayerThemeDefaults.lightBackground,
                )
            }

            // Starts locked. It is remembered so the one flow is shared across recompositions by
            // the orientation handler, the orientation effects and the content.
            val lockState = remember { MutableStateFlow(true) }
            // Keys the remembered ActivityEffect and is passed to the orientation effects.
            val activity = LocalContext.current.findActivity()

            // Orientation handling is turned off when the player is not large or when running
            // under test.
            OrientationHandler(isPlayerLarge && !isUnderTest, LocalDisplaySettings.current.isDark, lockState, null)

            LaunchedEffect(isLandscape, block = ToggleFlagCoroutine(layoutState, isLandscape, null) as suspend CoroutineScope.() -> Unit)
            LaunchedEffect(isDark, block = StopAndResetCoroutine(gate, layoutState, isDark, null) as suspend CoroutineScope.() -> Unit)
            // The activity orientation follows the player mode, not the device rotation: portrait
            // through OrientationCoroutine, full screen and large-screen landscape through updateOrientation.
            LaunchedEffect(modeState.value) {
                (OrientationCoroutine(modeState as MutableState<LayoutMode>, lockState, activity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                // Runs only after OrientationCoroutine returns, and reads the mode again at that
                // point.
                updateOrientation(activity, modeState.value, lockState)
            }

            // Remembered so the pause handler is rebuilt only when the clip state or the holder
            // changes.
            val onPause = remember(clipState, layoutStateHolder) { ScreenAction(21, clipState, layoutStateHolder) }
            OnLifecycleEvent(Lifecycle.Event.ON_PAUSE, null, onPause)

            val activityEffect = remember(layout, activity) { ActivityEffect(layout, activity) }
            // With a constant key, the effect is set up once and disposed only when this
            // composable leaves the composition.
            DisposableEffect("event-centre", activityEffect)

            PlayerControlsEffect(layout, gate, !controlsState.value)

            // Each player mode has its own layout.
            val constraintSet = when (modeState.value.ordinal) {
                // Maps by mode ordinal. For example, ordinal 0 uses PlayerConstraints(5), and only
                // ordinal 4 uses InsetConstraints with the content padding.
                0 -> ConstraintSet(PlayerConstraints(5))
                1 -> ConstraintSet(PlayerConstraints(4))
                2 -> ConstraintSet(PlayerConstraints(2))
                3 -> ConstraintSet(PlayerConstraints(3))
                4 -> ConstraintSet(InsetConstraints(dimens, 1))
                else -> throw NoWhenBranchMatchedException()
            }

            // The bottom padding is applied on this layout rather than through the constraint set,
            // and the background comes from the theme's ARGB value.
            ConstraintLayout(
                constraintSet = constraintSet,
                modifier = Modifier
                    .background(Color(theme.background.argb()), RectangleShape)
                    .padding(bottom = dimens.calculateBottomPadding()),
            ) {
                // The caller's modifier goes to the content, not to the surrounding layout.
                PlayerScreenContent(
                    isUnderTest = isUnderTest,
                    modifier = modifier,
                    clipState = clipState,
                    theme = theme,
                    layout = layout,
                    contentState = contentState,
                    streamState = streamState,
                    modeState = modeState,
                    layoutStateHolder = layoutStateHolder,
                    isDark = isDark,
                    activity = activity,
                    gate = gate,
                    onBack = onBack,
                    lockState = lockState,
                    configuration = configuration,
                    dimens = dimens,
                    combinedState = combinedState,
                    config = config,
                    params = params,
                    sessionListener = sessionListener,
                )
            }
        }
    }
}
