/*
 * Error screen payload with optional analytics and a list of error items. Both fall back to empty
 * values when absent from input, and ErrorScreenSerializer converts it.
 */
package app.screen4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ErrorScreenSerializer::class)
data class ErrorScreen(
    val analytics: Analytics = Analytics.EMPTY,
    val items: List<ErrorItemData> = emptyList(),
) : SealedPayload() {

    // Used by the serializer: the bits of [seen] mark which fields were present in the input.
    constructor(seen: Int, analytics: Analytics?, items: List<ErrorItemData>?) : this(
        if ((seen and 1) == 0) Analytics.EMPTY else analytics!!,
        if ((seen and 2) == 0) emptyList() else items!!,
    )

    /**
     * Index 1 supplies the items list serializer. Index 0 is null because the serializer names
     * AnalyticsSerializer directly.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> =
            arrayOf(
                null,
                ListSerializer<ErrorItemData>(ErrorItemDataSerializer),
            )
    }
}
