/*
 * Serializable description of a button: required label text plus optional type, option, theme and
 * analytics.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable
data class Action(
  val text: String,
  val type: ActionType? = null,
  val action: ActionOption? = null,
  val theme: ActionButtonsThemes? = null,
  val analytics: Analytics? = null,
)
