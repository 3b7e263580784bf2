package orientation

import android.content.Context
import android.view.OrientationEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import player.PlayerState
import playercontrols.setFlag
import screenlock.ScreenLockState

/**
 * Follows the device's turns while a player is on screen (OrientationEffect's DisposableEffect
 * enables it). Turned to landscape while [landscapePlaying], the player goes to the landscape video
 * player ([landscapeVideoPlayer] and the current player's flag); back in portrait it leaves it. While
 * the user has locked the screen ([isLockedByUser], set by the full-screen button) the turns change
 * nothing, until the device reaches the orientation the lock asked for ([isLockedByUserState]): then
 * the lock is released and the sensor leads again.
 */
class OrientationListener(
    context: Context,
    val landscapePlaying: Boolean,
    val landscapeVideoPlayer: MutableStateFlow<Boolean>,
    val isLockedByUserState: ScreenLockState,
    val isLockedByUser: MutableStateFlow<Boolean>,
    val currentPlayer: PlayerState,
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val landscape = orientation in 60..120 || orientation in 240..300
        val portrait = orientation <= 30 || orientation >= 330 || orientation in 150..210
        // Between the two (a device held diagonally) nothing changes.
        if (!landscape && !portrait) return
        if (isLockedByUser.value) {
            if (landscape == isLockedByUserState.landscape) isLockedByUser.value = false
            return
        }
        val fullScreen = landscape && landscapePlaying
        landscapeVideoPlayer.value = fullScreen
        currentPlayer.setFlag(fullScreen)
    }
}
