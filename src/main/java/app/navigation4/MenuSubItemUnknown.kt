/*
 * DeepLinkSpec entry with a required type, a label that defaults to empty and optional analytics,
 * all three shown by toString.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable(with = MenuSubItemUnknownSerializer::class)
data class MenuSubItemUnknown(
  val type: String,
  override val label: String = "",
  override val analytics: Analytics? = null,
) : DeepLinkSpec() {
  /**
   * label() gives the label; it is "" when not given.
   */
  override fun label(): String = label

  override fun toString(): String = "Unknown(type=$type, label=$label, analytics=$analytics)"
}
