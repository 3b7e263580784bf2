/*
 * Builds and updates notification-preferences screen state from segmented notification content
 * held in config. At creation, a coroutine splits header items into title and subtitle, and marks
 * each body item as followed or not from the repository's following tags. It then sorts those
 * items into general and sports lists and emits one UiState. toggleNotification flips the followed
 * flag for every item sharing the given tag, stores each flip through the repository, and re-emits
 * the state.
 */
package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation4.NotificationData
import app.navigation4.NotificationItem
import app.navigation4.NotificationText
import app.navigation4.NotificationTitleType
import app.navigation4.SegmentedNotifications
import auth.LoginAuthViewModel
import config.ConfigWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notifications.Navigator

class NotificationsViewModel(
    config: ConfigWrapper,
    private val repository: LoginAuthViewModel,
    private val store: Navigator,
) : ViewModel() {

    /**
     * Null until the init coroutine emits, and stays null if config content is null.
     */
    private val uiState = MutableStateFlow<UiState?>(null)
    val uiStateFlow: StateFlow<UiState?> = uiState.asStateFlow()
    val content: SegmentedNotifications? = config.delegate

    init {
        viewModelScope.launch {
            content?.let {
                val notificationContent = it.content

                // With several TITLE or SUBTITLE items the last one wins; with none, the value
                // stays empty.
                var header: String = ""
                var subtitle: String = ""
                notificationContent.header.items.forEach { item ->
                    when (item.type) {
                        NotificationTitleType.TITLE -> header = item.text
                        NotificationTitleType.SUBTITLE -> subtitle = item.text
                    }
                }

                val followingTags: Set<String> = repository.followingTags()

                var followingTitle: String = ""
                val notificationItemsGeneral = mutableListOf<NotificationItem>()
                val notificationItemsSports = mutableListOf<NotificationItem>()

                notificationContent.body.items.forEach { item ->
                    val itemData =
                        item.data.map { it.copy(isFollowing = followingTags.contains(it.tag)) }
                    when (item.type) {
                        NotificationData.NotificationDataType.GENERAL -> {
                            notificationItemsGeneral.addAll(itemData)
                        }

                        NotificationData.NotificationDataType.SPORTS -> {
                            // The last SPORTS item sets the section title; null text gives an
                            // empty title.
                            followingTitle = item.text ?: ""
                            notificationItemsSports.addAll(itemData)
                        }
                    }
                }

                uiState.emit(
                    UiState(
                        header, subtitle,
                        notificationItemsGeneral,
                        followingTitle, notificationItemsSports
                    )
                )
            }
        }
    }

    fun toggleNotification(
        notificationListItem: NotificationItem,
        helpAndSupportCanShow: (Navigator) -> Boolean,
    ) {
        // When the predicate rejects the store, nothing is toggled or stored.
        if (!helpAndSupportCanShow(store)) return
        // Toggles before the initial state exists are dropped.
        val current = uiState.value ?: return

        val tag = notificationListItem.tag
        // Matches by tag, so a tag present in both lists flips in each and calls setFollowing
        // twice.
        fun NotificationItem.toggle(): NotificationItem {
            if (this.tag != tag) return this

            val following = !this.isFollowing
            repository.setFollowing(this.tag, following)
            return this.copy(isFollowing = following)
        }


        val notificationItemsGeneral =
            current.notificationItemsGeneral.map(NotificationItem::toggle)
        val notificationItemsSports = current.notificationItemsSports.map(NotificationItem::toggle)

        // Header fields are carried over unchanged from the snapshot read above.
        viewModelScope.launch {
            uiState.emit(
                current.copy(
                    notificationItemsGeneral = notificationItemsGeneral,
                    notificationItemsSports = notificationItemsSports,
                )
            )
        }
    }

}
