package app.soldavan

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import analytics.Analytics

/**
 * items is the only required property. SoldaVanContentSerializer relies on this property
 * order and these defaults.
 */
@Serializable(with = SoldaVanContentSerializer::class)
public data class SoldaVanContent(
    val autoRefresh: Long = 0,
    val items: List<ConfigRepository>,
    val analytics: Analytics? = null
) {
    /**
     * The serializer reads index 1 with !!, so that entry must stay non-null.
     */
    public companion object {
        // Element serializers by index; null where the serializer uses a fixed one
        @JvmField
        public val typeSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(ConfigRepository.serializer()), null)
    }
}
