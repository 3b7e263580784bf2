/*
 * Holds optional phone and tablet frames; each is null when absent.
 */
package app.screen4

import kotlinx.serialization.Serializable
import web.serializers.Frame

@Serializable(with = GetStartedContentSerializer::class)
data class GetStartedContent(
    val phone: Frame? = null,
    val tablet: Frame? = null,
)
