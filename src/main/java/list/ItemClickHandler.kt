package list

/** Told when a list item is clicked. */
fun interface ItemClickHandler {
    fun onItemClick(item: Any?)
}
