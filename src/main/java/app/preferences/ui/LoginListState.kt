package app.preferences.ui

import app.preferences.model.SectionItem

/**
 * What the manage-preferences list shows: its title, the add button's text, the header action's
 * text, the followed items and whether the list is being edited. Empty until a manage screen
 * arrives.
 */
data class LoginListState(
    val title: String = "",
    val buttonText: String = "",
    val actionText: String = "",
    val sections: List<SectionItem> = emptyList(),
    val editing: Boolean = false,
)
