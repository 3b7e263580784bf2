/*
 * Reads and writes a NavigationStackModel as an optional url string and a required analytics
 * object, the latter through AnalyticsSerializer. Decoding collects whichever elements appear,
 * plus a bitmask of them, and passes both to the model's constructor. Encoding is left to the
 * model's write$Self function, inside a structure opened and closed here.
 */
package web.serializers

import analytics.Analytics
import analytics.AnalyticsSerializer
import com.sky.sport.web.domain.NavigationStackModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object NavigationStackModelSerializer : GeneratedSerializer<NavigationStackModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.NavigationStackModel", this, 2).apply {
            // true marks url as optional and false marks analytics as required; indices 0 and 1
            // must match the branches in deserialize.
            addElement("url", true)
            addElement("analytics", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(StringSerializer, AnalyticsSerializer)

    override fun deserialize(decoder: Decoder): NavigationStackModel {
        // Bit 1 means url was read and bit 2 means analytics was; a body with only analytics gives
        // 2 and leaves url null.
        var seenFields: Int = 0
        var url: String? = null
        var analytics: Analytics? = null
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading: Boolean = true
        while (reading) {
            when (val index: Int = structure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    url = structure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    // The current value is passed as the previous value, so a repeated analytics
                    // key reaches the format together with what was already decoded.
                    analytics = structure.decodeSerializableElement(descriptor, 1, AnalyticsSerializer, analytics)
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return NavigationStackModel(seenFields, url, analytics, null)
    }

    override fun serialize(encoder: Encoder, value: NavigationStackModel) {
        val structure = encoder.beginStructure(descriptor)
        NavigationStackModel.`write$Self$web_release`(value, structure, descriptor)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
