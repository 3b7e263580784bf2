package com.sky.sport.config

import app.config.serializers.SegmentedNotificationsSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Push tag settings of the app config: the tags a new install gets, and whether an upgrade from
 * the old app clears the tags it had.
 */
@Serializable(with = SegmentedNotificationsSerializer::class)
data class SegmentedNotifications(
    val clearTagsOnUpgradeFromVanguard: Boolean = false,
    val defaultTags: List<String> = emptyList(),
) {

    /** The serializer's form: bits 0 and 1 of [seen] tell which elements were read. */
    internal constructor(
        seen: Int,
        clearTagsOnUpgradeFromVanguard: Boolean,
        defaultTags: List<String>?,
        marker: Any?,
    ) : this(
        if (seen and 1 != 0) clearTagsOnUpgradeFromVanguard else false,
        if (seen and 2 != 0) defaultTags!! else emptyList(),
    )

    companion object {
        internal val `$childSerializers`: Array<KSerializer<*>> =
            arrayOf(Boolean.serializer(), ListSerializer(String.serializer()))

        @Suppress("UNCHECKED_CAST")
        internal fun `write$Self$config_prodRelease`(self: SegmentedNotifications, output: CompositeEncoder, desc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(desc, 0) || self.clearTagsOnUpgradeFromVanguard) {
                output.encodeBooleanElement(desc, 0, self.clearTagsOnUpgradeFromVanguard)
            }
            if (output.shouldEncodeElementDefault(desc, 1) || self.defaultTags.isNotEmpty()) {
                output.encodeSerializableElement(desc, 1, `$childSerializers`[1] as KSerializer<List<String>>, self.defaultTags)
            }
        }
    }
}
