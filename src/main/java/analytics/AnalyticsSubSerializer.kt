/*
 * Serializes and deserializes AnalyticsSub with kotlinx.serialization: a sixteen-element
 * descriptor fixes each field's name and index, childSerializers gives the value serializer for
 * each index, and deserialize and serialize walk those same indices. Decoding accepts elements in
 * any order, keeps each in a nullable local, records which indices arrived in a bit mask and
 * passes the mask with the values to the AnalyticsSub constructor. Encoding writes elements in
 * index order and skips empty strings and nulls unless the x call on the encoder returns true. The
 * file-level opt-in and suppressions let it use the library's internal descriptor and serializer
 * classes, and adding or moving a field means changing the descriptor, childSerializers and both
 * methods together.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

object AnalyticsSubSerializer : GeneratedSerializer<AnalyticsSub> {
    /**
     * The element count 16 must equal the number of addElement calls that follow; each element is
     * added with isOptional set to true, and deserialize never throws when a key is absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.sky.sport.analytics.domain.AnalyticsSub",
        this,
        16
    ).apply {
        // The position of each addElement call is the index used in childSerializers, in the when
        // branches of deserialize and in the encode calls of serialize, so pageName is index 5 in
        // all four places.
        addElement("contentTitle", true)
        addElement("hierarchy1", true)
        addElement("hierarchy2", true)
        addElement("hierarchy3", true)
        addElement("hierarchy4", true)
        addElement("pageName", true)
        addElement("sportCategory", true)
        addElement("competition", true)
        addElement("eventDetails", true)
        addElement("contentID", true)
        addElement("experimentTag", true)
        addElement("linkTracking", true)
        addElement("calendarDateOffset", true)
        addElement("calendarMonthOffset", true)
        addElement("calendarDateSelected", true)
        addElement("calendarMonthSelected", true)
    }

    /**
     * Entry i must be the serializer for descriptor element i; indices 8 and 12 to 15 are nullable
     * strings, matching the decodeNullableSerializableElement calls and the null checks in
     * serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): AnalyticsSub {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Every field starts as null, so a key missing from the input reaches the constructor as
        // null.
        var contentTitle: String? = null
        var hierarchy1: String? = null
        var hierarchy2: String? = null
        var hierarchy3: String? = null
        var hierarchy4: String? = null
        var pageName: String? = null
        var sportCategory: String? = null
        var competition: String? = null
        var eventDetails: String? = null
        var contentID: String? = null
        var experimentTag: String? = null
        var linkTracking: String? = null
        var calendarDateOffset: String? = null
        var calendarMonthOffset: String? = null
        var calendarDateSelected: String? = null
        var calendarMonthSelected: String? = null
        // One bit per element index that was read
        var seen = 0
        var reading = true
        // Reads element indices until the decoder returns -1 (CompositeDecoder.DECODE_DONE); if a
        // key repeats, the later value overwrites the earlier one and its bit stays set.
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            // An index outside 0..15 reaches the else branch and stops decoding with
            // UnknownFieldException.
            when (index) {
                -1 -> reading = false

                0 -> {
                    contentTitle = composite.decodeStringElement(descriptor, 0)
                    // Index i sets bit 1 shl i, so input holding only pageName and contentID ends
                    // with seen = 32 or 512 = 544.
                    seen = seen or 1
                }

                1 -> {
                    hierarchy1 = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    hierarchy2 = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    hierarchy3 = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    hierarchy4 = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }

                5 -> {
                    pageName = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }

                6 -> {
                    sportCategory = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }

                7 -> {
                    competition = composite.decodeStringElement(descriptor, 7)
                    seen = seen or 128
                }

                8 -> {
                    // Nullable elements pass the current local as the previous value; a JSON null
                    // here leaves eventDetails null but still sets bit 256, so the mask records
                    // the key as present.
                    eventDetails = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, eventDetails)
                    seen = seen or 256
                }

                9 -> {
                    contentID = composite.decodeStringElement(descriptor, 9)
                    seen = seen or 512
                }

                10 -> {
                    experimentTag = composite.decodeStringElement(descriptor, 10)
                    seen = seen or 1024
                }

                11 -> {
                    linkTracking = composite.decodeStringElement(descriptor, 11)
                    seen = seen or 2048
                }

                12 -> {
                    calendarDateOffset = composite.decodeNullableSerializableElement(descriptor, 12, StringSerializer, calendarDateOffset)
                    seen = seen or 4096
                }

                13 -> {
                    calendarMonthOffset = composite.decodeNullableSerializableElement(descriptor, 13, StringSerializer, calendarMonthOffset)
                    seen = seen or 8192
                }

                14 -> {
                    calendarDateSelected = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, calendarDateSelected)
                    seen = seen or 16384
                }

                15 -> {
                    calendarMonthSelected = composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer, calendarMonthSelected)
                    seen = seen or 32768
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the loop has received -1, and closes the structure opened by
        // beginStructure.
        composite.endStructure(descriptor)
        // Passes seen first, then the sixteen locals in descriptor order; with empty input it
        // passes 0 and sixteen nulls.
        return AnalyticsSub(
            seen,
            contentTitle,
            hierarchy1,
            hierarchy2,
            hierarchy3,
            hierarchy4,
            pageName,
            sportCategory,
            competition,
            eventDetails,
            contentID,
            experimentTag,
            linkTracking,
            calendarDateOffset,
            calendarMonthOffset,
            calendarDateSelected,
            calendarMonthSelected
        )
    }

    /**
     * Writes elements in ascending index order, matching the descriptor, and opens and closes
     * exactly one structure.
     */
    override fun serialize(encoder: Encoder, value: AnalyticsSub) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Values equal to their default are only written when the encoder asks for them
        if (composite.x(descriptor) || value.contentTitle != "") {
            composite.encodeStringElement(descriptor, 0, value.contentTitle)
        }
        if (composite.x(descriptor) || value.hierarchy1 != "") {
            composite.encodeStringElement(descriptor, 1, value.hierarchy1)
        }
        if (composite.x(descriptor) || value.hierarchy2 != "") {
            composite.encodeStringElement(descriptor, 2, value.hierarchy2)
        }
        if (composite.x(descriptor) || value.hierarchy3 != "") {
            composite.encodeStringElement(descriptor, 3, value.hierarchy3)
        }
        if (composite.x(descriptor) || value.hierarchy4 != "") {
            composite.encodeStringElement(descriptor, 4, value.hierarchy4)
        }
        if (composite.x(descriptor) || value.pageName != "") {
            composite.encodeStringElement(descriptor, 5, value.pageName)
        }
        if (composite.x(descriptor) || value.sportCategory != "") {
            composite.encodeStringElement(descriptor, 6, value.sportCategory)
        }
        if (composite.x(descriptor) || value.competition != "") {
            composite.encodeStringElement(descriptor, 7, value.competition)
        }
        // For nullable fields only null is skipped, so an empty string in eventDetails is still
        // written.
        if (composite.x(descriptor) || value.eventDetails != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.eventDetails)
        }
        if (composite.x(descriptor) || value.contentID != "") {
            composite.encodeStringElement(descriptor, 9, value.contentID)
        }
        if (composite.x(descriptor) || value.experimentTag != "") {
            composite.encodeStringElement(descriptor, 10, value.experimentTag)
        }
        if (composite.x(descriptor) || value.linkTracking != "") {
            composite.encodeStringElement(descriptor, 11, value.linkTracking)
        }
        if (composite.x(descriptor) || value.calendarDateOffset != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.calendarDateOffset)
        }
        if (composite.x(descriptor) || value.calendarMonthOffset != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.calendarMonthOffset)
        }
        if (composite.x(descriptor) || value.calendarDateSelected != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, StringSerializer, value.calendarDateSelected)
        }
        if (composite.x(descriptor) || value.calendarMonthSelected != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, StringSerializer, value.calendarMonthSelected)
        }
        // Reached even when every element was skipped, which yields an empty structure.
        composite.endStructure(descriptor)
    }

    /**
     * The serializer declares no type-parameter serializers and returns the library's shared empty
     * array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
