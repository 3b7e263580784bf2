/*
 * Holds enabled and disabled description strings; NotificationItemContentDescriptionSerializer
 * decodes into the secondary constructor, passing a bitmask of the elements it read.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = NotificationItemContentDescriptionSerializer::class)
data class NotificationItemContentDescription(
	val enabled: String = "",
	val disabled: String = "",
) {
	// Used by the serializer; both elements are required.
	@OptIn(InternalSerializationApi::class)
	constructor(seen: Int, enabled: String?, disabled: String?) : this(
		enabled = kotlin.run {
			// On this path the empty-string defaults are not used: a mask of 2, with only disabled
			// read, gives 2 and 3 as 2, so it throws.
			if (3 != (seen and 3)) {
				throwMissingFieldException(seen, 3, NotificationItemContentDescriptionSerializer.descriptor)
			}
			enabled!!
		},
		disabled = disabled!!,
	)
	
	@Suppress("ClassName")
	companion object
}
