package app.preferences.ui

/** What a preferences list reports to its host. */
class PreferencesActions(val listener: Listener) {
    fun interface Listener {
        fun onItemToggled(item: PreferenceListItem)
    }
}
