package listing

import kotlinx.coroutines.flow.MutableStateFlow

/** The listing's state: the item whose video plays in the list, if any. */
class ListingState(playingItem: Any? = null) {
    val playingItem: MutableStateFlow<Any?> = MutableStateFlow(playingItem)
}
