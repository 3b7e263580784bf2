/*
 * Reads and writes a VideoWidget made of componentName, type and a nested Widget, all optional.
 * Decoding sets one bit per element read and hands the mask to VideoWidget's secondary
 * constructor. That constructor substitutes an empty string or a new Widget() for each clear bit.
 * Encoding skips any element still at that default unless the format asks for defaults.
 */
package web.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object VideoWidgetSerializer : GeneratedSerializer<VideoWidget> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.VideoWidget", this, 3).apply {
            // true marks each element optional, which is why serialize may leave out default
            // values and deserialize accepts missing ones.
            addElement("componentName", true)
            addElement("type", true)
            addElement("widget", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, WidgetSerializer)

    override fun deserialize(decoder: Decoder): VideoWidget {
        // Bit 1 is componentName, 2 is type and 4 is widget; input holding only type gives 2, so
        // the result has an empty componentName, the read type and Widget().
        var seenFields: Int = 0
        var componentName: String? = null
        var type: String? = null
        var widget: Widget? = null
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading: Boolean = true
        while (reading) {
            when (val index: Int = structure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // A bit is set only after its variable receives a decoded non-null value, so
                    // the constructor's non-null assertions hold whenever the bit is on.
                    componentName = structure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    type = structure.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    widget = structure.decodeSerializableElement(descriptor, 2, WidgetSerializer, widget)
                    seenFields = seenFields or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return VideoWidget(seenFields, componentName, type, widget)
    }

    override fun serialize(encoder: Encoder, value: VideoWidget) {
        val structure = encoder.beginStructure(descriptor)
        // Default values are written only when the format asks for them
        if (structure.shouldEncodeElementDefault(descriptor, 0) || value.componentName != "") {
            structure.encodeStringElement(descriptor, 0, value.componentName)
        }
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.type != "") {
            structure.encodeStringElement(descriptor, 1, value.type)
        }
        // The widget is compared with != against a freshly built Widget(), so whether it is
        // written depends on how Widget defines equality.
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.widget != Widget()) {
            structure.encodeSerializableElement(descriptor, 2, WidgetSerializer, value.widget)
        }
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
