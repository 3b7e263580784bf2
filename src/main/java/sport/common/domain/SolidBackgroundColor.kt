/*
 * A one-colour background read under the "solid" tag; its main and surface colours are both the
 * given color.
 */
package sport.common.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("solid")
@Serializable
data class SolidBackgroundColor(
    val color: String
) : Color2() {
    override val mainColor: String = color
    override val surfaceColor: String = color
}
