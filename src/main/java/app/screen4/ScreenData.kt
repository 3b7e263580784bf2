/*
 * Holds a required title and subtitle, both encoded as plain strings.
 */
package app.screen4

import kotlinx.serialization.Serializable

@Serializable(with = ScreenDataSerializer::class)
public data class ScreenData(
    public val title: String,
    public val subtitle: String,
)
