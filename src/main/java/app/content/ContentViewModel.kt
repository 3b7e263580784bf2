package app.content

import kotlinx.coroutines.flow.MutableStateFlow

/** A content screen's state: the data it shows and whether a newer result differs from it. */
class ContentViewModel {
    val displayedData = MutableStateFlow<Any?>(null)
    val isDataChanged = MutableStateFlow(false)
}
