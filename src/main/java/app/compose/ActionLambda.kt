/*
 * Packs three untyped slots and an integer kind into one no-argument callback for Compose UI code.
 * invoke switches on kind, casts each slot to the type that branch expects and runs one action,
 * such as sharing text, opening a link, dismissing an overlay, saving preferences, tracking
 * analytics, going back in a web stack or switching playback state. A slot that does not match its
 * kind makes the cast throw ClassCastException. Every kind returns Unit except 1, which returns
 * Koin parameters.
 */
package app.compose

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import player.session.PlayerControlsParams
import app.player.flow.PlayerBridge
import app.player.session.PlayerSession
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.screen4.PreferenceScreenType
import app.state.PlayerViewModel
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import device.Orientation
import display.setKeepScreenOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import navigation.Link
import org.koin.core.parameter.parametersOf
import overlay.OverlayController
import sections.OverlayState
import sections.SectionItem
import streams.StreamSession
import tiles.GroupTile
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult
import viewstate.PlaybackFlow
import viewstate.PlaybackState
import web.NavigationStack
import web.WebDestinationViewModel
import web.WebNavigator

/**
 * Slot order depends on the kind. The secondary constructors fix it for kinds 0, 8 and 10. Every
 * other kind must be built with the primary constructor, filling first, second and third in the
 * order its branch reads them.
 */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any {

    constructor(context: Context, title: String, text: String) : this(title, text, context, 0)

    constructor(context: Context, link: Link, errorLogger: ErrorLogger?) : this(link, errorLogger, context, 8)

    constructor(viewModel: WebDestinationViewModel, destinationId: String, onDone: () -> Unit) :
        this(destinationId, viewModel, onDone, 10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val subject = first as String
                val payload = second as String
                val context = third as Context
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, payload)
                }
                // Wraps the send intent in a system chooser titled with the subject, so the user
                // picks the receiving app.
                val shareIntent = Intent.createChooser(sendIntent, subject)
                context.startActivity(shareIntent)
            }
            1 -> {
                val controlsParams = first as PlayerControlsParams
                val localBridge = second as PlayerBridge
                val sessionState = third as MutableState<PlayerSession?>
                // Reads the session state when invoke runs, not when the object is built, and
                // passes a null session on as null.
                return parametersOf(sessionState.value, controlsParams, localBridge)
            }
            2 -> {
                val overlayState = first as OverlayState
                val screenViewModel = second as OverlayController
                val onOverlayDismissed = third as () -> Unit

                // The state is marked and the overlay content cleared before the callback runs, so
                // the callback sees the overlay already dismissed.
                overlayState.dismissed = true
                screenViewModel.overlay.content = null
                onOverlayDismissed.invoke()
            }
            3 -> {
                val preferencesViewModel = first as PreferencesStateViewModel
                val screenViewModel = second as PreferencesViewModel2
                val retryLogin = third as () -> Unit

                // A logged-in user's selection is saved: items with ids 4 and 7 selected give
                // selectedItems ["4", "7"] before the save screen is chosen. Otherwise only
                // retryLogin runs and nothing is stored.
                if (preferencesViewModel.store.state.value.isLoggedIn) {
                    val selectedIDs = preferencesViewModel.uiState.value.items
                        .filter { it.selection.isSelected }
                        .map { it.id.toString() }

                    with (screenViewModel) {
                        selectedItems = selectedIDs
                        selectScreen(PreferenceScreenType.PREFERENCE_SCREEN_SAVE)
                    }
                } else {
                    retryLogin.invoke()
                }
            }
            4 -> {
                val onPageChange = first as (SectionItem) -> Unit
                val eachPage = second as SectionItem
                val keyboardController = third as o0.g_2
                onPageChange.invoke(eachPage)
                o0.g_2.a(keyboardController)
            }
            5 -> {
                val onParamsChanged = first as (Boolean) -> Unit
                val onShowModalDialog = second as (Component.Tile) -> Unit
                val tile = third as Component.Tile
                // The flag is set to true before the dialog callback gets the tile. Kind 6 does
                // the same for EPG tiles.
                onParamsChanged.invoke(true)
                onShowModalDialog.invoke(tile)
            }
            6 -> {
                val onParamsChanged = first as (Boolean) -> Unit
                val onShowModalDialog = second as (Component.EPGTile) -> Unit
                val tile = third as Component.EPGTile
                onParamsChanged.invoke(true)
                onShowModalDialog.invoke(tile)
            }
            7 -> {
                val screen = first as EntityPreferenceScreen?
                val screenViewModel = second as PreferencesViewModel2
                val onRetry = third as () -> Unit

                // Goes to the manage screen only when there is no screen, the current screen is
                // SELECT and manageScreenShown is not false. Any other combination calls onRetry.
                if (screen != null || screenViewModel.screenIdState.value != PreferenceScreenType.PREFERENCE_SCREEN_SELECT || screenViewModel.manageScreenShown == false) {
                    onRetry.invoke()
                } else {
                    screenViewModel.selectScreen(PreferenceScreenType.PREFERENCE_SCREEN_MANAGE)
                }
            }

            8 -> {
                val link = first as Link
                val context = third as Context
                val errorLogger = second as ErrorLogger?
                try {
                    // If no installed app can handle the URL, the ActivityNotFoundException goes
                    // to the logger, or is dropped when the logger is null. Other exceptions
                    // propagate.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
                } catch (e: ActivityNotFoundException) {
                    errorLogger?.log(e)
                }
            }

            9 -> {
                val groupTile = first as GroupTile
                val coroutineScope = second as CoroutineScope
                val tracker = third as Analytics
                val config = groupTile.analytics
                // A tile without an analytics config tracks nothing. Otherwise the event is sent
                // in a new coroutine, and invoke returns without waiting for it.
                if (config != null) {
                    coroutineScope.launch {
                        tracker.trackEvent(config)
                    }
                }
            }

            10 -> {
                val destinationId = first as String
                val viewModel = second as WebDestinationViewModel
                val onDoNotAllowPermissions = third as () -> Unit

                // Any state except Error is replaced by Success(Unit). An Error state is kept,
                // while destinationId and the callback still apply.
                if (viewModel.state.value is ErrorResult == false) {
                    viewModel.mutableState.value = SuccessResult(Unit)
                }

                viewModel.destinationId = destinationId
                onDoNotAllowPermissions.invoke()
            }

            11 -> {
                val navigationStack = first as NavigationStack
                val navigator = second as WebNavigator
                val coroutineScope = third as CoroutineScope

                // An empty stack makes this a no-op. Otherwise the top entry is read with peek,
                // not removed here, and its analytics are passed to navigateBack.
                if (navigationStack.stack.isNotEmpty()) {
                    val topItem = navigationStack.stack.peek()
                    val analytics = topItem.analytics
                    navigator.navigateBack(coroutineScope, true, false, false, analytics)
                }
            }

            12 -> {
                val playerState = first as PlaybackState
                val playerViewModel = second as PlayerViewModel
                val screenBinding = third as PlaybackFlow

                // Reverses the else branch: only STOPPED clears the pending event and lets the
                // screen turn off. Other states change nothing.
                if (playerState == PlaybackState.STOPPED) {
                    playerViewModel.clearPendingEvent()
                    setKeepScreenOn(screenBinding, false)
                }
            }

            else -> {
                // Any kind outside 0 to 12 lands here, e.g. 13 or -1. The session's uniqueId
                // becomes the pending event, the state goes to STOPPED and then PLAYING, and the
                // screen is kept on only in landscape.
                val viewModel = first as PlayerViewModel
                val session = second as StreamSession
                val screenBinding = third as PlaybackFlow
                val streamPlaybackId = session.uniqueId
                with (viewModel) {
                    setPendingEvent(streamPlaybackId)
                    setPlayerState(PlaybackState.STOPPED)
                    setPlayerState(PlaybackState.PLAYING)
                }

                if (Orientation.isLandscape) {
                    setKeepScreenOn(screenBinding, true)
                }
            }
        }
        return Unit
    }
}
