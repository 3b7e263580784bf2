package app.login.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.pages.LoadedPageList
import app.pages.PageItem
import app.pages.PageListState
import app.sections.SectionHeader

class PageItemContent(
    val pageList: List<Any?>,
    val pageSource: PageListState,
    val onPageAction: Function1<String, Unit>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Requires every entry to be a PageItem and the source to be a LoadedPageList. Either cast
        // fails with ClassCastException otherwise. totalCount counts the loaded pages, not
        // pageList.
        val pageItem = pageList[index] as PageItem
        SectionHeader(
            pageItem = pageItem,
            index = index,
            totalCount = (pageSource as LoadedPageList).pages.size,
            onPageAction = onPageAction,
        )
    }
}
