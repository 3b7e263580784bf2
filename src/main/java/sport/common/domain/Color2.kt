package sport.common.domain

import kotlinx.serialization.Serializable

/**
 * A background colour of the BFF documents: solid, gradient or an unknown type. mainColor and
 * surfaceColor are "#AARRGGBB" strings.
 */
@Serializable
sealed class Color2 {
    abstract val mainColor: String
    abstract val surfaceColor: String
}
