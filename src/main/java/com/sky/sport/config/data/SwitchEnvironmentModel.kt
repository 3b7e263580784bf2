/*
 * Holds the environment switcher's document, a list of core environments and a list of branch
 * environments, both required, with both sides of its serialized form. The internal constructor
 * takes the lists untyped, demands bits 0 and 1 of the seen mask (3), then casts them to lists of
 * strings; the companion's writer emits both through the matching slots.
 */
package com.sky.sport.config.data

import app.config.remote.SwitchEnvironmentModelSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The environment switcher's document: the core environments and the branch environments it
 * offers; both lists are required.
 */
@Serializable(with = SwitchEnvironmentModelSerializer::class)
data class SwitchEnvironmentModel(
    val core: List<String>,
    val branches: List<String>,
) {

    /** The serializer's form: [seen] must hold bits 0 and 1, else the missing names are reported. */
    @Suppress("UNCHECKED_CAST")
    internal constructor(seen: Int, core: List<*>?, branches: List<*>?, marker: Any?) : this(
        core.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, SwitchEnvironmentModelSerializer.descriptor) } as List<String>,
        branches as List<String>,
    )

    companion object {
        internal val `$childSerializers`: Array<KSerializer<*>> =
            arrayOf(ListSerializer(String.serializer()), ListSerializer(String.serializer()))

        @Suppress("UNCHECKED_CAST")
        internal fun `write$Self`(self: SwitchEnvironmentModel, output: CompositeEncoder, desc: SerialDescriptor) {
            // Both lists are written even when empty, because neither has a default; an empty core
            // list still appears as an element.
            output.encodeSerializableElement(desc, 0, `$childSerializers`[0] as KSerializer<List<String>>, self.core)
            output.encodeSerializableElement(desc, 1, `$childSerializers`[1] as KSerializer<List<String>>, self.branches)
        }
    }
}
