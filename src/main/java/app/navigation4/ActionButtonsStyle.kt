/*
 * Button style value whose encoding and decoding ActionButtonsStyleSerializer handles, reading the
 * per-property serializer table kept in the companion.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import sport.common.domain.Color2 as Color

@Serializable(with = ActionButtonsStyleSerializer::class)
data class ActionButtonsStyle(
  val textColor: String,
  val fontWeight: String,
  val backgroundColor: Color,
  val borderColor: Color? = null
) {
  companion object {
    /**
     * Indexed by property position; slots 2 and 3 give polymorphic Color serializers, and the
     * string slots are left null.
     */
    val serializers: Array<KSerializer<*>?> = arrayOf(null, null, PolymorphicSerializer(Color::class), PolymorphicSerializer(Color::class))
  }
}
