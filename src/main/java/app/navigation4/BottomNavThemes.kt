/*
 * Holds a required light and dark BottomNavTheme pair; BottomNavThemesSerializer decodes into the
 * secondary constructor, passing a bitmask of the elements it saw.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BottomNavThemesSerializer::class)
data class BottomNavThemes(
	val light: BottomNavTheme,
	val dark: BottomNavTheme,
) {
	// Used by the serializer; both elements are required.
	@OptIn(InternalSerializationApi::class)
	constructor(seen: Int, light: BottomNavTheme?, dark: BottomNavTheme?) : this(
		light = kotlin.run {
			// Both bits must be set: with only light present, seen is 1, and 1 and 3 is 1, not 3,
			// so this throws.
			if (3 != (seen and 3)) {
				throwMissingFieldException(seen, 3, BottomNavThemesSerializer.descriptor)
			}
			light!!
		},
		dark = dark!!,
	)
	
	@Suppress("ClassName")
	companion object
}
