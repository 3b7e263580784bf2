/*
 * Holds light and dark image URLs plus alt text, serialized by ImageSerializer.
 */
package app.navigation4

import kotlinx.serialization.Serializable

@Serializable(with = ImageSerializer::class)
data class Image(
    val urlLight: String,
    val urlDark: String,
    val altText: String,
)
