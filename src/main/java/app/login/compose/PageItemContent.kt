package app.login.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.preferences.components.SectionHeader
import app.preferences.model.SectionItem
import app.preferences.ui.LoginListState

class PageItemContent(
    val pageList: List<Any?>,
    val pageSource: LoginListState,
    val onPageAction: Function1<String, Unit>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Requires every entry to be a SectionItem. The cast fails with ClassCastException
        // otherwise. totalCount counts the list state's sections, not pageList.
        val pageItem = pageList[index] as SectionItem
        SectionHeader(
            item = pageItem,
            index = index,
            count = pageSource.sections.size,
            onClick = onPageAction,
        )
    }
}
