package menu

/** The "more" menu's navigation state: the item it was opened from, whose id is the menu's analytics path. */
data class MenuState(val selectedItem: SelectedItem) {
    data class SelectedItem(val id: String)
}
