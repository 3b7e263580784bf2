package mapping

import menu.ScreenDetail

/** Turns a "more" menu entry's detail page into the item the menu's detail pane shows. */
fun interface ItemMapper {
    fun map(detail: ScreenDetail): Any?
}
