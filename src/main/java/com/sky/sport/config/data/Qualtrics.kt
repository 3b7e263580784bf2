/*
 * Holds the app config's survey settings, all four required, and both sides of their serialized
 * form: the internal constructor demands bits 0 to 3 of the seen mask (15 is 0b1111) before it
 * unwraps any string, and the companion's writer emits each element in the same order.
 */
package com.sky.sport.config.data

import app.config.remote.QualtricsSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Survey (Qualtrics) settings of the app config; all four are required.
 */
@Serializable(with = QualtricsSerializer::class)
data class Qualtrics(
    val projectId: String,
    val brandId: String,
    val interceptId: String,
    val pollIntervalSeconds: Int,
) {

    /** The serializer's form: [seen] must hold bits 0 to 3, else the missing names are reported. */
    internal constructor(
        seen: Int,
        projectId: String?,
        brandId: String?,
        interceptId: String?,
        pollIntervalSeconds: Int,
        marker: Any?,
    ) : this(
        projectId.also { if (seen and 15 != 15) throwMissingFieldException(seen, 15, QualtricsSerializer.descriptor) }!!,
        brandId!!,
        interceptId!!,
        pollIntervalSeconds,
    )

    companion object {
        // Every element is written without a defaults test, since none has a default to omit;
        // indexes 0 to 3 must match the constructor's bits.
        internal fun `write$Self`(self: Qualtrics, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.projectId)
            output.encodeStringElement(desc, 1, self.brandId)
            output.encodeStringElement(desc, 2, self.interceptId)
            output.encodeIntElement(desc, 3, self.pollIntervalSeconds)
        }
    }
}
