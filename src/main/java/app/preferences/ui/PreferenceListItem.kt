package app.preferences.ui

/** One toggleable entry of a preferences list, matched by [id]. */
data class PreferenceListItem(val id: String, val state: State) {
    data class State(val isSelected: Boolean)
}

/** The list's [items] and whether they differ from the view model's initial items. */
data class PreferenceListState(val items: List<PreferenceListItem> = emptyList(), val hasChanges: Boolean = false)
