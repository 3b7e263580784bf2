/*
 * Decodes and encodes the preferences home screen through a private surrogate class. The surrogate
 * holds the wire serial name and the analytics serializer, and HomeScreenSerializer copies the two
 * fields between it and the public HomeScreen. Keep both classes' fields in step.
 */
package app.screen4

import analytics.Analytics
import analytics.AnalyticsSerializer
import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The "setup-preferences:home" screen: its analytics and the components it lists. */
@Serializable(with = HomeScreenSerializer::class)
data class HomeScreen(
    val analytics: Analytics = Analytics.EMPTY,
    val items: List<Component> = emptyList(),
) : SealedPayload()

/** Wire shape of [HomeScreen]; its serial name is the type [SealedPayload]'s serializer picks it by. */
@Serializable
@SerialName("setup-preferences:home")
private class HomeScreenSurrogate(
    @Serializable(with = AnalyticsSerializer::class) val analytics: Analytics = Analytics.EMPTY,
    val items: List<Component> = emptyList(),
)

object HomeScreenSerializer : KSerializer<HomeScreen> {
    /**
     * Built once and used both ways, so formats see the surrogate's descriptor and serial name.
     */
    private val surrogate = HomeScreenSurrogate.serializer()
    override val descriptor: SerialDescriptor get() = surrogate.descriptor
    /**
     * Fields missing from the input take the surrogate's defaults (Analytics.EMPTY, an empty list)
     * before the copy.
     */
    override fun deserialize(decoder: Decoder): HomeScreen =
        decoder.decodeSerializableValue(surrogate).let { HomeScreen(it.analytics, it.items) }
    override fun serialize(encoder: Encoder, value: HomeScreen) =
        encoder.encodeSerializableValue(surrogate, HomeScreenSurrogate(value.analytics, value.items))
}
