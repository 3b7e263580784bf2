/*
 * Notification payload that pairs a header and a body, coded by NotificationContentSerializer as
 * two required elements.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.NotificationBody
import kotlinx.serialization.Serializable

@Serializable(with = NotificationContentSerializer::class)
data class NotificationContent(
  val header: NotificationHeader,
  val body: NotificationBody,
)
