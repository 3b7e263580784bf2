package app.navigation4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * label has no default but follows defaulted parameters, so callers that skip those must pass it
 * by name.
 */
@Serializable(with = SystemSerializer::class)
data class SystemNavigationItem(
  val action: SystemAction? = null,
  val content: ModalContent? = null,
  override val analytics: Analytics? = null,
  override val label: String,
  // Not part of the serialized form
  val navigationSlug: NavigationSlug = NavigationSlug()
) : DeepLinkSpec() {
  /**
   * label() gives the label, as for every menu entry.
   */
  override fun label() = label

  companion object {
    /** Element serializers by descriptor index, read by SystemSerializer: action (0) only. */
    val serializers: Array<KSerializer<*>?> = arrayOf(SystemAction.serializer(), null, null, null)
  }

  override fun toString(): String =
    "System(action=$action, content=$content, analytics=$analytics, label=$label, navigationSlug=$navigationSlug)"
}
