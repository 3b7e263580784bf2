package app.navigation4

import kotlinx.serialization.Serializable

/**
 * type has no default; text and theme default to null.
 */
@Serializable(with = NavigationHeaderSerializer::class)
data class NavigationHeader(
  val type: NavigationHeaderType,
  val text: String? = null,
  val theme: HeaderTheme? = null
)
