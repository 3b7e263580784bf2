package app.notifications

import app.navigation4.NotificationItem

/**
 * Screen state: header texts, the sports section title, and the general and sports notification
 * lists.
 */
data class UiState(
    val title: String,
    val subtitle: String,
    val notificationItemsGeneral: List<NotificationItem>,
    val followingTitle: String,
    val notificationItemsSports: List<NotificationItem>,
)
