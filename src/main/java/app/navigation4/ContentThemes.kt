/*
 * Holds a required light and dark ContentStyle pair; ContentThemesSerializer decodes into the
 * secondary constructor with a bitmask of the elements seen.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ContentThemesSerializer::class)
data class ContentThemes(
	val light: ContentStyle,
	val dark: ContentStyle,
) {
	// Used by the serializer; both elements are required.
	@OptIn(InternalSerializationApi::class)
	constructor(seen: Int, light: ContentStyle?, dark: ContentStyle?) : this(
		light = kotlin.run {
			// Only a mask of 3 passes: input with just dark gives 2, and 2 and 3 is 2, so this
			// throws naming the missing element.
			if (3 != (seen and 3)) {
				throwMissingFieldException(seen, 3, ContentThemesSerializer.descriptor)
			}
			light!!
		},
		dark = dark!!,
	)
	
	@Suppress("ClassName")
	companion object
}
