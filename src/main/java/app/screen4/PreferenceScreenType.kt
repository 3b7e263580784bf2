package app.screen4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which preferences screen to show, as [DefaultScreenId.defaultScreen] names it. The wire names
 * follow the screens' own type names ("setup-preferences:select", ":save", ":manage", ":error").
 */
@Serializable
enum class PreferenceScreenType {
    @SerialName("setup-preferences:home") PREFERENCE_SCREEN_HOME,
    @SerialName("setup-preferences:search") PREFERENCE_SCREEN_SEARCH,
    @SerialName("setup-preferences:login") PREFERENCE_SCREEN_LOGIN,
    @SerialName("setup-preferences:select") PREFERENCE_SCREEN_SELECT,
    @SerialName("setup-preferences:save") PREFERENCE_SCREEN_SAVE,
    @SerialName("setup-preferences:manage") PREFERENCE_SCREEN_MANAGE,
    @SerialName("setup-preferences:error") PREFERENCE_SCREEN_ERROR,
}
