/*
 * Reads and writes the Advertising model with kotlinx.serialization. Advertising has two optional
 * elements: an app ID string and a list of HeaderBiddingSlot entries. The descriptor fixes each
 * element's name and index, and childSerializers lists a serializer for each element at that same
 * index. deserialize loops over the indices the decoder reports and records each hit in a mask
 * before building the model. serialize passes the element writing to a static method on
 * Advertising.
 */
package app.config.serializers

import com.sky.sport.config.Advertising
import com.sky.sport.config.HeaderBiddingSlot
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal class AdvertisingSerializer : GeneratedSerializer<Advertising> {
    /**
     * Both elements are flagged optional, so either may be missing from the input. The element
     * count 2 must match the number of addElement calls. The serial name matches the imported
     * model class's qualified name.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.config.Advertising", this, 2).apply {
            addElement("headerBiddingAppID", true)
            addElement("headerBiddingSlots", true)
        }

    /**
     * The cast to KSerializer<Any> is needed because nullable applies only to serializers of
     * non-null types, while the shared array holds KSerializer<*>.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            (Advertising.`$childSerializers`.get(1) as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): Advertising {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = Advertising.`$childSerializers`
        // bit mask of the elements found in the input
        var seen = 0
        var headerBiddingAppId: String? = null
        var next = true
        var headerBiddingSlots: List<HeaderBiddingSlot>? = null
        while (next) {
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when the structure has
            // no more elements. Any index other than 0 or 1 is rejected with
            // UnknownFieldException.
            val index: Int = composite.decodeElementIndex(descriptor)
            if (-1 === index) {
                next = false
            } else {
                val elementIndex: Int = index
                when (elementIndex) {
                    0 -> {
                        // The current value is passed as previousValue, so a repeated key is
                        // decoded again on top of the earlier result.
                        headerBiddingAppId =
                            composite.decodeNullableSerializableElement(
                                descriptor,
                                0.toInt(),
                                StringSerializer,
                                headerBiddingAppId
                            )
                        seen = seen or 1
                    }
                    1 -> {
                        // This element reuses the list serializer at index 1 of Advertising's
                        // shared array, and the unchecked cast restores the list type. Example:
                        // input with both keys gives a mask of 1 or 2 = 3, and input with only
                        // headerBiddingSlots gives 2 and leaves the app ID null.
                        headerBiddingSlots =
                            composite.decodeNullableSerializableElement(
                                descriptor,
                                1.toInt(),
                                serializers.get(1.toInt()),
                                headerBiddingSlots
                            ) as List<HeaderBiddingSlot>?
                        seen = seen or 2
                    }
                    else -> {
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        // endStructure must run after the loop so the decoder can close the object before the
        // model is built.
        composite.endStructure(descriptor)
        return Advertising(
            seen,
            headerBiddingAppId,
            headerBiddingSlots,
            null
            )
    }

    override fun serialize(encoder: Encoder, value: Advertising) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Element writing is handed to Advertising's static method, between a beginStructure and
        // endStructure pair that must stay matched.
        Advertising.`write$Self$config_prodRelease`(value, composite, descriptor)
        composite.endStructure(this.descriptor)
    }

    /**
     * Advertising is not generic, so there are no type-parameter serializers to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    companion object {
        /**
         * This shared instance is what AppConfigSerializer uses, wrapped as nullable, for its
         * advertising element.
         */
        val localInstance: AdvertisingSerializer = AdvertisingSerializer()
    }
}
