package viewstate

/** A holder of the player screen's layout state (LayoutState). */
interface LayoutModel
