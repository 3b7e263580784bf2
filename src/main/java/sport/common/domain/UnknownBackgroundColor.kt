/*
 * A Color2 that keeps the type string it was given.
 */
package sport.common.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.sky.sport.common.domain.BackgroundColor.Unknown")
@Serializable
data class UnknownBackgroundColor(val type: String) : Color2() {
    /**
     * Fixed colours, since an unknown type supplies none of its own.
     */
    override val mainColor: String = "#FFFFFFFF"
    override val surfaceColor: String = "#00000000"

    /**
     * Prints only the type.
     */
    override fun toString(): String = "Unknown(type=$type)"
}
