/*
 * Bottom navigation entry and Content subtype, coded by BottomNavItemSerializer through the
 * serializer table in its companion.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BottomNavItemSerializer::class)
data class BottomNavItem(
  val text: String,
  val icon: String,
  val header: NavigationHeader,
  override val content: Content,
  override val navigation: Content? = null,
  val navigationSlug: NavigationSlug = NavigationSlug(),
  override val analytics: Analytics? = null,
  val deeplinkIdentifier: String? = null
) : Content() {

  /**
   * Builds an item with empty text and icon; every other field takes its default.
   */
  constructor(header: NavigationHeader, content: ChipGroupNav) : this("", "", header, content)

  companion object {
    // Only slots 3 and 4 are read, giving polymorphic Content serializers for content and
    // navigation.
    val serializers: Array<KSerializer<*>?> = arrayOf(
      null, null, null,
      PolymorphicSerializer(Content::class),
      PolymorphicSerializer(Content::class),
      null, null
    )
  }
}
