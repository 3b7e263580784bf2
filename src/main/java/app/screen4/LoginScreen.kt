/*
 * Maps the preferences login screen to and from its wire form through a private surrogate. The
 * surrogate carries the serial name and the analytics serializer. LoginScreenSerializer only
 * copies analytics and items across, so a field added to one class must also be added to the other
 * and to both copies.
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

/** The "setup-preferences:login" screen: its analytics and the components it lists. */
@Serializable(with = LoginScreenSerializer::class)
data class LoginScreen(
    val analytics: Analytics = Analytics.EMPTY,
    val items: List<Component> = emptyList(),
) : SealedPayload()

/** Wire shape of [LoginScreen]; its serial name is the type [SealedPayload]'s serializer picks it by. */
@Serializable
@SerialName("setup-preferences:login")
private class LoginScreenSurrogate(
    @Serializable(with = AnalyticsSerializer::class) val analytics: Analytics = Analytics.EMPTY,
    val items: List<Component> = emptyList(),
)

object LoginScreenSerializer : KSerializer<LoginScreen> {
    /**
     * Created once with the object and shared by the descriptor, decoding and encoding.
     */
    private val surrogate = LoginScreenSurrogate.serializer()
    override val descriptor: SerialDescriptor get() = surrogate.descriptor
    /**
     * An absent analytics or items field decodes to the surrogate's defaults, then becomes a
     * LoginScreen of the same two values.
     */
    override fun deserialize(decoder: Decoder): LoginScreen =
        decoder.decodeSerializableValue(surrogate).let { LoginScreen(it.analytics, it.items) }
    override fun serialize(encoder: Encoder, value: LoginScreen) =
        encoder.encodeSerializableValue(surrogate, LoginScreenSurrogate(value.analytics, value.items))
}
