/*
 * Holds the app config's optional header-bidding settings and both sides of their serialized form:
 * the internal constructor rebuilds them from the elements read plus a bit mask of those seen, and
 * the companion's writer emits them. Both sides number the elements alike, 0 the app id and 1 the
 * slot list, so a new field needs its bit, serializer slot and writer branch together.
 */
package com.sky.sport.config

import app.config.serializers.AdvertisingSerializer
import app.config.serializers.HeaderBiddingSlotSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Advertising settings of the app config: the header-bidding app id and its ad slots.
 */
@Serializable(with = AdvertisingSerializer::class)
data class Advertising(
    val headerBiddingAppId: String? = null,
    val headerBiddingSlots: List<HeaderBiddingSlot>? = null,
) {

    /** The serializer's form: bits 0 and 1 of [seen] tell which elements were read. */
    internal constructor(
        seen: Int,
        headerBiddingAppId: String?,
        headerBiddingSlots: List<HeaderBiddingSlot>?,
        marker: Any?,
    ) : this(
        if (seen and 1 != 0) headerBiddingAppId else null,
        if (seen and 2 != 0) headerBiddingSlots else null,
    )

    companion object {
        internal val `$childSerializers`: Array<KSerializer<*>> =
            arrayOf(kotlinx.serialization.internal.StringSerializer, ListSerializer(HeaderBiddingSlotSerializer.localInstance))

        @Suppress("UNCHECKED_CAST")
        internal fun `write$Self$config_prodRelease`(self: Advertising, output: CompositeEncoder, desc: SerialDescriptor) {
            // A null element is skipped unless the encoder asks for defaults; read back, its clear
            // bit yields null again.
            if (output.shouldEncodeElementDefault(desc, 0) || self.headerBiddingAppId != null) {
                output.encodeNullableSerializableElement(desc, 0, kotlinx.serialization.internal.StringSerializer, self.headerBiddingAppId)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || self.headerBiddingSlots != null) {
                // The unchecked cast holds because slot 1 was built as a list of slots.
                output.encodeNullableSerializableElement(desc, 1, `$childSerializers`[1] as KSerializer<List<HeaderBiddingSlot>>, self.headerBiddingSlots)
            }
        }
    }
}
