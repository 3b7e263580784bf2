package callbacks

import androidx.compose.runtime.MutableState
import mapping.ItemMapper
import menu.ScreenDetail

/**
 * The "more" menu's entry callbacks, by kind: 7 shows an entry's detail page: the page, mapped by
 * [itemMapper], is put in [detailState] and [onOpen] opens the detail pane.
 */
class MenuCallbacks(
    private val itemMapper: ItemMapper,
    private val detailState: MutableState<Any?>,
    private val onOpen: () -> Unit,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(detail: Any?) {
        when (kind) {
            7 -> {
                detailState.value = itemMapper.map(detail as ScreenDetail)
                onOpen()
            }
            else -> throw IllegalStateException("MenuCallbacks has no body of kind $kind")
        }
    }
}
