package app.playback5

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.viewinterop.AndroidView
import app.config2.SessionListener
import app.navigation7.WebViewParams
import app.state3.BooleanStateGate
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import content.ContentState
import content.PlayerTheme
import kotlinx.coroutines.flow.MutableStateFlow
import viewstate.LayoutState
import viewstate.LayoutStateHolder
import viewstate.PlayerLayout

/**
 * The player UI inside PlayerScreen's ConstraintLayout: the player view ("player") and its
 * controls ("controls"). Outside full screen the controls offer back ([onBack]) and full screen;
 * in full screen ([combinedState]: a clip or a stream) they offer leaving it, and so does the
 * system back.
 */
@Composable
internal fun PlayerScreenContent(
    isUnderTest: Boolean,
    modifier: Modifier,
    clipState: State<*>,
    theme: PlayerTheme,
    layout: PlayerLayout,
    contentState: ContentState,
    streamState: State<*>,
    modeState: State<*>,
    layoutStateHolder: LayoutStateHolder,
    isDark: Boolean,
    activity: Activity,
    gate: BooleanStateGate,
    onBack: () -> Unit,
    lockState: MutableStateFlow<Boolean>,
    configuration: ConvivaConfiguration,
    dimens: PaddingValues,
    combinedState: State<Boolean>,
    config: ImageCropsConfig?,
    params: WebViewParams,
    sessionListener: SessionListener,
) {
    val layoutState = layoutStateHolder as LayoutState
    val isFullScreen = combinedState.value
    val leaveFullScreen = {
        if (clipState.value == true) {
            layoutState.clipFlow.value = false
            layoutState.applyLayout()
        }
        if (streamState.value == true) PortraitOrientationAction(layoutState, lockState, false, modeState as MutableState<*>, activity).invoke()
    }
    BackHandler(enabled = isFullScreen, onBack = leaveFullScreen)

    AndroidView(
        factory = { context -> SkyBrightcoveVideoView(context, null) },
        modifier = modifier.layoutId("player").fillMaxSize(),
    )
    Row(modifier = Modifier.layoutId("controls")) {
        val textColor = Color(theme.textColor.argb())
        if (isFullScreen) {
            TextButton(onClick = leaveFullScreen) { Text("Exit full screen", color = textColor) }
        } else {
            TextButton(onClick = onBack) { Text("Back", color = textColor) }
            TextButton(onClick = { layoutState.updateStreamState(true, true) }) {
                Text("Full screen", color = textColor)
            }
        }
    }
}
