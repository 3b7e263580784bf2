/*
 * Holds a navigation header's required type and its optional text and theme, both null by default.
 * NavigationHeaderSerializer converts it, and the companion keeps the enum serializer at index 0
 * and null at the other two indexes.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NavigationHeaderSerializer::class)
data class NavigationHeader(
  val type: NavigationHeaderType,
  val text: String? = null,
  val theme: NavigationHeaderThemes? = null
) {
  companion object {
    /** Element serializers by descriptor index, read by NavigationHeaderSerializer; type (0) is the enum. */
    val serializers: Array<KSerializer<*>?> = arrayOf(NavigationHeaderType.serializer(), null, null)
  }
}
