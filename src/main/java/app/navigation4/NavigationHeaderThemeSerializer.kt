/*
 * Converts NavigationHeaderTheme to and from a five-element structure in which only
 * backgroundColor is required. backgroundColor is a Color2 handled by a PolymorphicSerializer,
 * text nests NavigationHeaderTextThemeSerializer, and textColor, backIconColor and
 * backIconBackgroundColor are nullable strings. deserialize reads elements in any order, sets one
 * bit per index (1, 2, 4, 8, 16), and leaves absent optional elements null. serialize always
 * writes backgroundColor, and writes each optional element only when it is non-null or when the
 * format asks for defaults.
 */
package app.navigation4

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sport.common.domain.Color2
import com.sky.sport.common.domain.navigation.NavigationHeaderTheme

object NavigationHeaderThemeSerializer : GeneratedSerializer<NavigationHeaderTheme> {

	/**
	 * These five indexes line up with childSerializers and the index branches below, so reordering
	 * one means changing all three places.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"com.sky.sport.common.domain.navigation.NavigationHeaderTheme",
		this,
		5
	).apply {
		addElement("backgroundColor", false)
		addElement("textColor", true)
		addElement("text", true)
		addElement("backIconColor", true)
		addElement("backIconBackgroundColor", true)
	}

	private val `colorSerializer` =
		PolymorphicSerializer(Color2::class)
	/**
	 * Each optional element is wrapped with nullable, so an explicit null in the input is accepted
	 * as well as an absent element.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			`colorSerializer`,
			String.serializer().nullable,
			NavigationHeaderTextThemeSerializer.nullable,
			String.serializer().nullable,
			String.serializer().nullable
		)

	override fun deserialize(decoder: Decoder): NavigationHeaderTheme {
		val localDesc = descriptor
		var bitMask0 = 0
		var backgroundColor: Color2? = null
		var textColor: String? = null
		var text: NavigationHeaderTextTheme? = null
		var backIconColor: String? = null
		var backIconBackgroundColor: String? = null
		val inputClass = decoder.beginStructure(localDesc)
		var loop = true
		while (loop) {
			when (val i = inputClass.decodeElementIndex(localDesc)) {
				CompositeDecoder.DECODE_DONE -> loop = false
				0 -> {
					backgroundColor =
							(inputClass.decodeSerializableElement(localDesc, 0, `colorSerializer`, backgroundColor))
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					textColor = inputClass.decodeNullableSerializableElement(localDesc, 1, String.serializer(), textColor)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					// A nested text theme must carry both color and font, or
					// NavigationHeaderTextThemeSerializer fails the whole decode.
					text = inputClass.decodeNullableSerializableElement(localDesc, 2, NavigationHeaderTextThemeSerializer, text)
					bitMask0 = bitMask0 or 4
				}
				3 -> {
					backIconColor = inputClass.decodeNullableSerializableElement(localDesc, 3, String.serializer(), backIconColor)
					bitMask0 = bitMask0 or 8
				}
				4 -> {
					backIconBackgroundColor =
							inputClass.decodeNullableSerializableElement(
								localDesc,
								4,
								String.serializer(),
								backIconBackgroundColor
							)
					bitMask0 = bitMask0 or 16
				}
				else -> throw UnknownFieldException(i)
			}
		}
		inputClass.endStructure(localDesc)
		// Only bit 1 is checked. Input with textColor and text but no backgroundColor has mask 6,
		// and 6 and 1 gives 0, so it throws before backgroundColor!! is reached, while missing
		// optional elements are left null.
		if (bitMask0 and 1 == 0) throw MissingFieldException("backgroundColor")
		return NavigationHeaderTheme(
			backgroundColor!!,
			textColor,
			text,
			backIconColor,
			backIconBackgroundColor
		)
	}

	override fun serialize(encoder: Encoder, value: NavigationHeaderTheme) {
		val localDesc = descriptor
		val outputClass = encoder.beginStructure(localDesc)
		outputClass.encodeSerializableElement(localDesc, 0, `colorSerializer`, value.backgroundColor)
		// Under a format that does not encode defaults, a theme holding only backgroundColor
		// serializes to that single element and decodes back with the same nulls.
		if (outputClass.shouldEncodeElementDefault(localDesc, 1) || value.textColor != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 1, String.serializer(), value.textColor)
		}
		if (outputClass.shouldEncodeElementDefault(localDesc, 2) || value.text != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 2, NavigationHeaderTextThemeSerializer, value.text)
		}
		if (outputClass.shouldEncodeElementDefault(localDesc, 3) || value.backIconColor != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 3, String.serializer(), value.backIconColor)
		}
		if (outputClass.shouldEncodeElementDefault(localDesc, 4) || value.backIconBackgroundColor != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 4, String.serializer(), value.backIconBackgroundColor)
		}
		outputClass.endStructure(localDesc)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
