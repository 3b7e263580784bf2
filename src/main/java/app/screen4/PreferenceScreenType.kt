package app.screen4

import kotlinx.serialization.Serializable

/** The preference screens a journey moves between; DefaultScreenId names the first one. */
@Serializable
enum class PreferenceScreenType {
    PREFERENCE_SCREEN_HOME,
    PREFERENCE_SCREEN_SEARCH,
    PREFERENCE_SCREEN_LOGIN,
    PREFERENCE_SCREEN_ERROR,
    PREFERENCE_SCREEN_MANAGE,
    PREFERENCE_SCREEN_SAVE,
    PREFERENCE_SCREEN_SELECT,
}
