/*
 * Holds an icon's active and inactive colour strings as a serializable pair.
 */
package app.navigation4

import kotlinx.serialization.Serializable

@Serializable
data class Icon(
    val activeColor: String,
    val inactiveColor: String,
)
