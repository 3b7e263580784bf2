package serializers

import com.sky.sport.common.domain.screen.Component
import consent.ConsentSource
import fonts.FontWeightValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import settings.SettingsStore
import values.ContextualValue

/**
 * The contextual serializers of the app's Json (ModuleDefinitions(2)), chosen by [id]: 16 SettingsStore,
 * 17 FontWeightValue, 18 ConsentSource, 19 ContextualValue, 20 Component.Link.
 */
@Suppress("UNCHECKED_CAST")
class ContextualSerializers<T>(private val id: Int) : KSerializer<T> {
    private val serializer: KSerializer<T> = when (id) {
        16 -> SettingsStore.serializer()
        17 -> FontWeightValue.serializer()
        18 -> ConsentSource.serializer()
        19 -> ContextualValue.serializer()
        20 -> Component.Link.serializer()
        else -> throw IllegalArgumentException("No contextual serializer $id")
    } as KSerializer<T>

    override val descriptor: SerialDescriptor get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: T) = serializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): T = serializer.deserialize(decoder)
}
