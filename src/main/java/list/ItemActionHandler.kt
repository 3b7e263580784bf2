package list

/** Told when a list item's action is taken (a long click). */
fun interface ItemActionHandler {
    fun onItemAction(item: Any?)
}
