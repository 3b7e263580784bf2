/*
 * Fills the two layout ids that PlayerScreen's ConstraintLayout places: "player" holds the live
 * player and "controls" holds a row of text buttons. Whether the screen is full screen is read
 * from combinedState and decides both the buttons shown and whether back is intercepted. A single
 * leave-full-screen action serves the system back and the exit button. The live player's channel
 * starts from the cached event-centre event and then follows the channel details the session
 * listener reports.
 */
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
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.streaming.domain.ExtraStreamingIxreNo
import channels.ChannelInfo
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import com.sky.sport.group.streaming.domain.StreamingParams
import handlers.StaticAction
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import app.streaming.domain.ChannelDetails
import org.koin.compose.koinInject
import player.LivePlayer
import app.config2.SessionListener
import app.navigation7.WebViewParams
import app.state3.BooleanStateGate
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import content.ContentState
import content.PlayerTheme
import kotlinx.coroutines.flow.MutableStateFlow
import viewstate.LayoutState
import viewstate.LayoutStateHolder
import viewstate.PlayerLayout

/**
 * The player UI inside PlayerScreen's ConstraintLayout: the event's live player ("player") and its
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
    // The holder is cast because leaving and entering full screen need LayoutState's clipFlow,
    // applyLayout and updateStreamState; a holder of another type throws ClassCastException here.
    val layoutState = layoutStateHolder as LayoutState
    val isFullScreen = combinedState.value
    val leaveFullScreen = {
        if (clipState.value == true) {
            // A clip leaves full screen by clearing this flag; applyLayout runs next so the layout
            // is applied with the cleared flag.
            layoutState.clipFlow.value = false
            layoutState.applyLayout()
        }
        if (streamState.value == true) PortraitOrientationAction(layoutState, lockState, false, modeState as MutableState<*>, activity).invoke()
    }
    // Back is intercepted only in full screen; otherwise it reaches the other back handlers, such
    // as the screen's own navigation.
    BackHandler(enabled = isFullScreen, onBack = leaveFullScreen)

    // The event's channel (the event-centre link's stream, then each stream tapped while it is shown: the session
    // listener that OttStreamAction fills) in the live player that live-stream links open.
    val event = koinInject<EventCentreUseCase>().cache
    // Keyed on the cached event, so a different event makes a new flow; with no cached event, the
    // channel id and name are both empty strings.
    val channel = remember(event) { MutableStateFlow(ChannelInfo(event?.channelId.orEmpty(), event?.channelName.orEmpty())) }
    // drop(1) skips the value the settings flow already holds, so the first channel comes from the
    // cached event and only later ChannelDetails replace it.
    LaunchedEffect(channel) { sessionListener.settings.drop(1).filterIsInstance<ChannelDetails>().collect { channel.value = ChannelInfo(it.channelId, it.channelName) } }
    val streamingParams = koinInject<StreamingParams>()
    val pipFeature = activity.packageManager.hasSystemFeature("android.software.picture_in_picture")
    Box(modifier.layoutId("player").fillMaxSize()) {
        // External PiP is passed as true only when the event enables it and the device reports the
        // picture-in-picture feature.
        LivePlayer.Content(channel, event?.convivaProfileId, event?.title.orEmpty(), streamingParams.territoryHeader, streamingParams.versionName,
            configuration, {}, true, false, StaticAction(23), ExtraStreamingIxreNo.EMPTY, event?.pipExternalEnabled == true && pipFeature)
    }
    Row(modifier = Modifier.layoutId("controls")) {
        val textColor = Color(theme.textColor.argb())
        if (isFullScreen) {
            TextButton(onClick = leaveFullScreen) { Text("Exit full screen", color = textColor) }
        } else {
            TextButton(onClick = onBack) { Text("Back", color = textColor) }
            // Only the layout state is updated here; the row switches to the exit button when
            // combinedState changes.
            TextButton(onClick = { layoutState.updateStreamState(true, true) }) {
                Text("Full screen", color = textColor)
            }
        }
    }
}
