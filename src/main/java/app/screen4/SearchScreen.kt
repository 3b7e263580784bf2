/*
 * Serializes the preferences search screen through a private surrogate. The surrogate supplies the
 * serial name and the analytics serializer. SearchScreenSerializer only moves the analytics value
 * between the two classes, so the wire form has just that one field.
 */
package app.screen4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The "setup-preferences:search" screen; the preferences flow reads only its type. */
@Serializable(with = SearchScreenSerializer::class)
data class SearchScreen(
    val analytics: Analytics = Analytics.EMPTY,
) : SealedPayload()

/** Wire shape of [SearchScreen]; its serial name is the type [SealedPayload]'s serializer picks it by. */
@Serializable
@SerialName("setup-preferences:search")
private class SearchScreenSurrogate(
    @Serializable(with = AnalyticsSerializer::class) val analytics: Analytics = Analytics.EMPTY,
)

object SearchScreenSerializer : KSerializer<SearchScreen> {
    /**
     * Held for the object's lifetime; its descriptor is the one formats see.
     */
    private val surrogate = SearchScreenSurrogate.serializer()
    override val descriptor: SerialDescriptor get() = surrogate.descriptor
    /**
     * A missing analytics field decodes as Analytics.EMPTY.
     */
    override fun deserialize(decoder: Decoder): SearchScreen =
        decoder.decodeSerializableValue(surrogate).let { SearchScreen(it.analytics) }
    override fun serialize(encoder: Encoder, value: SearchScreen) =
        encoder.encodeSerializableValue(surrogate, SearchScreenSurrogate(value.analytics))
}
