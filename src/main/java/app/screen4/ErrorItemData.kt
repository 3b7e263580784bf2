/*
 * Holds an error's required text plus an optional type and action, both null by default. The
 * companion array supplies their serializers at slots 0 and 2, with slot 1 left empty for text.
 */
package app.screen4

import app.navigation4.ActionOption as ErrorItemAction
import app.navigation4.ActionType as ErrorItemType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ErrorItemDataSerializer::class)
public data class ErrorItemData(
    public val type: ErrorItemType? = null,
    public val text: String,
    public val action: ErrorItemAction? = null,
) {
    public companion object {
        @JvmField
        public val serializers: Array<KSerializer<*>?> = arrayOf(ErrorItemType.serializer(), null, ErrorItemAction.serializer())
    }
}
