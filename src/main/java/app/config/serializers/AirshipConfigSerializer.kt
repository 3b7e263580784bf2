/*
 * Reads and writes AirshipConfig, which has three required elements: the appKey and appSecret
 * strings and the inProduction flag. The descriptor fixes the order of the elements, and
 * childSerializers gives primitive serializers in that same order. deserialize reads each element
 * into a local and sets one mask bit per element. serialize delegates the writing to a static
 * method on AirshipConfig.
 */
package app.config.serializers

import com.sky.sport.config.AirshipConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal class AirshipConfigSerializer : GeneratedSerializer<AirshipConfig> {
    /**
     * All three elements are flagged non-optional, unlike most of the other structures in this
     * package.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.config.AirshipConfig", this, 3).apply {
            addElement("appKey", false)
            addElement("appSecret", false)
            addElement("inProduction", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): AirshipConfig {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var next = true
        // bit mask of the elements found in the input
        var seen = 0
        // The locals start at false and null, so only the mask shows whether a value was actually
        // read or left at its start value.
        var inProduction = false
        var appSecret: String? = null
        var appKey: String? = null
        while (next) {
            // Index -1 ends the loop. Any index above 2 throws UnknownFieldException carrying that
            // index.
            val index: Int = composite.decodeElementIndex(descriptor)
            if (-1 === index) {
                next = false
            } else {
                val elementIndex: Int = index
                when (elementIndex) {
                    0 -> {
                        appKey = composite.decodeStringElement(descriptor, 0.toInt())
                        seen = seen or 1
                    }
                    1 -> {
                        // Strings are read with decodeStringElement, so a repeated key simply
                        // overwrites the earlier value.
                        appSecret = composite.decodeStringElement(descriptor, 1.toInt())
                        seen = seen or 2
                    }
                    2 -> {
                        // Bits 1, 2 and 4 stand for elements 0, 1 and 2. Complete input gives a
                        // mask of 7. Input lacking appSecret gives 1 or 4 = 5 and leaves appSecret
                        // null.
                        inProduction = composite.decodeBooleanElement(descriptor, 2.toInt())
                        seen = seen or 4
                    }
                    else -> {
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask comes first, then the values in descriptor order, and the last argument is
        // passed as null.
        return AirshipConfig(
            seen,
            appKey,
            appSecret,
            inProduction,
            null
            )
    }

    override fun serialize(encoder: Encoder, value: AirshipConfig) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        AirshipConfig.`write$Self$config_prodRelease`(value, composite, descriptor)
        composite.endStructure(this.descriptor)
    }

    /**
     * AirshipConfig takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    companion object {
        /**
         * AppConfigSerializer uses this shared instance, without a nullable wrapper, for its
         * airship element.
         */
        val localInstance: AirshipConfigSerializer = AirshipConfigSerializer()
    }
}
