/*
 * One function object that serves two Compose call sites. Kind 0 creates and enables an
 * orientation listener and returns a disposable that undoes it; kind 1 emits one lazy list item
 * per listing entry. Both constructors store their arguments into the same shared fields, so the
 * field names describe only kind 0, and invoke must read each field back with the cast that its
 * kind's constructor stored.
 */
package orientation

import android.content.Context
import android.view.OrientationEventListener
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.sky.sport.config.domain.ImageCropsConfig
import itemkeys.ItemKeys
import kotlinx.coroutines.flow.MutableStateFlow
import listing.ListingState
import listingitems.ListingItem
import player.PlayerState
import screenlock.ScreenLockState

/**
 * Kind 0 is the body of the orientation DisposableEffect; kind 1 fills a LazyColumn with list items.
 */
class OrientationEffect : (Any?) -> Any? {
    /**
     * Set only by the constructor that was used, 0 or 1, and it selects the branch of invoke.
     */
    val kind: Int
    val context: Any?
    val landscapePlaying: Boolean
    val landscapeVideoPlayer: Any?
    val isLockedByUserState: Any?
    val isLockedByUser: Any?
    val _currentPlayer: Any?

    constructor(
        context: Context,
        landscapePlaying: Boolean,
        landscapeVideoPlayer: MutableStateFlow<Boolean>,
        isLockedByUserState: ScreenLockState,
        isLockedByUser: MutableStateFlow<Boolean>,
        _currentPlayer: PlayerState,
    ) {
        kind = 0
        this.context = context
        this.landscapePlaying = landscapePlaying
        this.landscapeVideoPlayer = landscapeVideoPlayer
        this.isLockedByUserState = isLockedByUserState
        this.isLockedByUser = isLockedByUser
        this._currentPlayer = _currentPlayer
    }

    constructor(
        items: List<*>,
        landscapePlaying: Boolean,
        listingState: ListingState,
        imageCropsConfig: ImageCropsConfig,
        onAction: Function1<*, *>,
        selected: List<*>,
    ) {
        kind = 1
        // In the list form, context holds items, landscapeVideoPlayer the listing state,
        // isLockedByUser the image crops config, isLockedByUserState the action callback and
        // _currentPlayer the selected list; invoke's kind 1 branch reads them from these same
        // slots.
        this.context = items
        this.landscapePlaying = landscapePlaying
        this.landscapeVideoPlayer = listingState
        this.isLockedByUser = imageCropsConfig
        this.isLockedByUserState = onAction
        this._currentPlayer = selected
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val orientationEventListener: OrientationEventListener = OrientationListener(
                    context as Context,
                    landscapePlaying,
                    landscapeVideoPlayer as MutableStateFlow<Boolean>,
                    isLockedByUserState as ScreenLockState,
                    isLockedByUser as MutableStateFlow<Boolean>,
                    _currentPlayer as PlayerState
                )
                // The listener is enabled only when the device can detect orientation.
                if (orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.enable()
                }
                // The disposable receives the listener, the lock flow and the player state in the
                // slot order its kind 0 branch casts them.
                return OrientationDisposable(
                    orientationEventListener,
                    isLockedByUser,
                    _currentPlayer,
                    0
                )
            }
            else -> {
                // Here p1 is the LazyListScope receiver; the kind 0 branch never reads p1.
                val lazyListScope = p1 as LazyListScope
                val items = context as List<Any?>
                val listingState = landscapeVideoPlayer as ListingState
                val onAction = isLockedByUserState as Function1<*, *>
                val selected = _currentPlayer as List<*>
                val isPlaying = landscapePlaying
                val imageCropsConfig = isLockedByUser as ImageCropsConfig
                // ItemKeys(12) supplies each item's key, so Compose tracks items by key rather
                // than by position when the list changes.
                lazyListScope.items(items, key = ItemKeys(12)) { item ->
                    ListingItem(item, isPlaying, listingState, imageCropsConfig, onAction, selected)
                }
                // The list content lambda has no result, so Unit is returned.
                return Unit
            }
        }
    }
}
