/*
 * Preference item serialized under "setup-preferences:manage:following". Its text is read from the
 * "title" key, next to entity button preferences and an add action.
 */
package app.preferences

import actions.AddAction

import com.sky.sport.common.domain.screen.Component.EntityButtonPreference

import kotlinx.serialization.Serializable

import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "setup-preferences:manage:following")
internal data class Following(
    @SerialName(value = "title") val text: String,
    val data: List<EntityButtonPreference>,
    val button: AddAction
) : PreferenceItem()
