package com.sky.sport.config

import app.config.serializers.AirshipConfigSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Push (Airship) keys of the app config; all three are required.
 */
@Serializable(with = AirshipConfigSerializer::class)
data class AirshipConfig(
    val appKey: String,
    val appSecret: String,
    val inProduction: Boolean,
) {

    /** The serializer's form: [seen] must hold bits 0 to 2, else the missing names are reported. */
    internal constructor(
        seen: Int,
        appKey: String?,
        appSecret: String?,
        inProduction: Boolean,
        marker: Any?,
    ) : this(
        appKey.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, AirshipConfigSerializer.localInstance.descriptor) }!!,
        appSecret!!,
        inProduction,
    )

    companion object {
        internal fun `write$Self$config_prodRelease`(self: AirshipConfig, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.appKey)
            output.encodeStringElement(desc, 1, self.appSecret)
            output.encodeBooleanElement(desc, 2, self.inProduction)
        }
    }
}
