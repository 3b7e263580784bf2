/*
 * Pairs a title string with a text theme; neither has a default.
 */
package app.navigation4

import kotlinx.serialization.Serializable

@Serializable
data class ContentTitle(val text: String, val theme: TextThemes)
