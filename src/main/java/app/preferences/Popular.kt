/*
 * Preference item serialized under "setup-preferences:select:popular" that pairs a text with a
 * list of entity button preferences.
 */
package app.preferences

import com.sky.sport.common.domain.screen.Component.EntityButtonPreference

import kotlinx.serialization.Serializable

import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "setup-preferences:select:popular")
internal data class Popular(
    val text: String,
    val data: List<EntityButtonPreference>
) : PreferenceItem()
