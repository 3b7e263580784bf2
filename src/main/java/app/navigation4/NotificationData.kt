/*
 * Models a serializable notification payload made of a type from two serial-named kinds, optional
 * text and a required list of NotificationItem entries, with per-field serializers exposed through
 * the companion.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class NotificationData(
    val type: NotificationDataType,
    val text: String? = null,
    val data: List<NotificationItem>
) {
    /**
     * Incoming type strings must match one of the two serial names exactly, and any other value
     * fails decoding.
     */
    @Serializable
    @SerialName("com.sky.sport.common.domain.navigation.NotificationData.NotificationDataType")
    enum class NotificationDataType {
        @SerialName("notifications:general")
        GENERAL,

        @SerialName("notifications:sports")
        SPORTS
    }

    companion object {
        /** Element serializers by descriptor index, read by NotificationDataSerializer; text (1) needs none. */
        val serializers: Array<KSerializer<*>?> =
            arrayOf(NotificationDataType.serializer(), null, ListSerializer(NotificationItem.serializer()))
    }
}
