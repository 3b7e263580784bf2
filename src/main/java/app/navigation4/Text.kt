/*
 * Holds active and inactive colour and weight strings for text styling, serialized by
 * TextSerializer.
 */
package app.navigation4

import kotlinx.serialization.Serializable

@Serializable(with = TextSerializer::class)
data class Text(
    val activeColor: String,
    val inactiveColor: String,
    val activeWeight: String,
    val inactiveWeight: String,
)
