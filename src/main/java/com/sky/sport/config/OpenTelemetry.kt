package com.sky.sport.config

import app.config.serializers.OpenTelemetrySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Telemetry settings of the app config: the share of sessions traced.
 */
@Serializable(with = OpenTelemetrySerializer::class)
data class OpenTelemetry(val sampleRate: Double = 0.0) {

    /** The serializer's form: bit 0 of [seen] tells whether sampleRate was read. */
    internal constructor(seen: Int, sampleRate: Double, marker: Any?) :
        this(if (seen and 1 != 0) sampleRate else 0.0)

    companion object {
        internal fun `write$Self$config_prodRelease`(self: OpenTelemetry, output: CompositeEncoder, desc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(desc, 0) || self.sampleRate != 0.0) {
                output.encodeDoubleElement(desc, 0, self.sampleRate)
            }
        }
    }
}
