/*
 * Holds a list of PreferenceItem values that defaults to empty, and keeps its list serializer in
 * the companion so BodySerializer can reuse it.
 */
package app.screen4

import app.preferences.PreferenceItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = BodySerializer::class)
public data class Body(
    public val items: List<PreferenceItem> = emptyList(),
) {
    public companion object {
        @JvmField
        public val serializers: Array<KSerializer<*>> = arrayOf(ListSerializer(PreferenceItem.serializer()))
    }
}
