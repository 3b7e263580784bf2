package com.sky.sport.config

import app.config.serializers.HeaderBiddingSlotSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * One header-bidding ad slot of the app config: its id and banner size; all three are required.
 */
@Serializable(with = HeaderBiddingSlotSerializer::class)
data class HeaderBiddingSlot(
    val slotUUID: String,
    val width: Int,
    val height: Int,
) {

    /** The serializer's form: [seen] must hold bits 0 to 2, else the missing names are reported. */
    internal constructor(
        seen: Int,
        slotUUID: String?,
        width: Int,
        height: Int,
        marker: Any?,
    ) : this(
        slotUUID.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, HeaderBiddingSlotSerializer.localInstance.descriptor) }!!,
        width,
        height,
    )

    companion object {
        internal fun `write$Self$config_prodRelease`(self: HeaderBiddingSlot, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.slotUUID)
            output.encodeIntElement(desc, 1, self.width)
            output.encodeIntElement(desc, 2, self.height)
        }
    }
}
