/*
 * Text is a ConfigRepository entry with an id, a title, a polymorphic link and optional analytics,
 * and TextSerializer encodes it.
 */
package app.soldavan

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import analytics.Analytics
import com.sky.sport.common.domain.screen.Component

@Serializable(with = TextSerializer::class)
public data class Text(
    val uniqueId: String,
    val title: String,
    @Polymorphic
    val link: Component.Link,
    val analytics: Analytics? = null
) : ConfigRepository() {
    /**
     * Index 2 holds the polymorphic link serializer, which TextSerializer uses for both decoding
     * and encoding.
     */
    public companion object {
        // Element serializers by index; null where the serializer uses a fixed one
        @JvmField
        public val typeSerializers: Array<KSerializer<*>?> = arrayOf(null, null, PolymorphicSerializer(Component.Link::class), null)
    }
}
