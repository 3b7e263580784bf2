/*
 * Preference item serialized under "setup-preferences:select:search" that carries a text, separate
 * texts for results and for no results, and entity button preferences.
 */
package app.preferences

import com.sky.sport.common.domain.screen.Component.EntityButtonPreference

import kotlinx.serialization.Serializable

import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "setup-preferences:select:search")
internal data class SearchEditorMaster(
    val text: String,
    val resultsText: String,
    val noResultsText: String,
    val data: List<EntityButtonPreference>
) : PreferenceItem()
