package menu

/** A card of the "more" menu: the entries it lists. */
data class MenuSection(val actions: List<MenuAction>)
