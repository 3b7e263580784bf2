/*
 * Pairs a NotificationTitleType with its text, both required.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

@Serializable
data class NotificationText(val type: NotificationTitleType, val text: String) {
    companion object {
        /**
         * Constants map by declaration order to the two serial names, so the first encodes as
         * "notifications:title"; both arrays must grow with the enum.
         */
        val serializers: Array<KSerializer<*>?> =
            arrayOf(createAnnotatedEnumSerializer("com.sky.sport.common.domain.navigation.NotificationText.NotificationTitleType",
                    NotificationTitleType.values(), arrayOf("notifications:title", "notifications:subtitle"), arrayOfNulls(2), null),
                null)
    }
}
