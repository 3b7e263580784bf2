/*
 * Converts NavigationHeaderTextTheme to and from a two-element structure, color then font, and
 * both are required. The color element goes through a PolymorphicSerializer for Color2, so the
 * concrete Color2 type is written with the value and resolved from the format's serializers module
 * when read. deserialize gathers both elements in any order and reports any that are missing
 * before building the value; serialize writes both unconditionally.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import sport.common.domain.Color2

object NavigationHeaderTextThemeSerializer : GeneratedSerializer<NavigationHeaderTextTheme> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"com.sky.sport.common.domain.navigation.NavigationHeaderTextTheme",
		this,
		2
	).apply {
		addElement("color", false)
		addElement("font", false)
	}

	/**
	 * This one instance serves childSerializers, deserialize and serialize, so element 0 is
	 * handled polymorphically in all three.
	 */
	private val `colorSerializer` =
		PolymorphicSerializer(Color2::class)
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(`colorSerializer`, String.serializer())

	override fun deserialize(decoder: Decoder): NavigationHeaderTextTheme {
		val localDesc = descriptor
		var bitMask0 = 0
		var color: Color2? = null
		var font: String? = null
		val inputClass = decoder.beginStructure(localDesc)
		var loop = true
		while (loop) {
			when (val i = inputClass.decodeElementIndex(localDesc)) {
				CompositeDecoder.DECODE_DONE -> loop = false
				0 -> {
					color =
							(inputClass.decodeSerializableElement(localDesc, 0, `colorSerializer`, color))
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					font = inputClass.decodeStringElement(localDesc, 1)
					bitMask0 = bitMask0 or 2
				}
				else -> throw UnknownFieldException(i)
			}
		}
		inputClass.endStructure(localDesc)
		// Both color and font are required
		if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, localDesc)
		// The mask needs both bits 1 and 2. With only font seen it is 2, and 2 and 3 gives 2, not
		// 3, so the report above names color and the !! calls here never meet a null.
		return NavigationHeaderTextTheme(
			color!!,
			font!!
		)
	}

	override fun serialize(encoder: Encoder, value: NavigationHeaderTextTheme) {
		val localDesc = descriptor
		val outputClass = encoder.beginStructure(localDesc)
		outputClass.encodeSerializableElement(localDesc, 0, `colorSerializer`, value.color)
		outputClass.encodeStringElement(localDesc, 1, value.font)
		outputClass.endStructure(localDesc)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
