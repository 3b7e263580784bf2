// Stand-in for Airship's pager-indicator binding (Airship layout SDK, not served); it keeps the last update.
package indicator

class IndicatorBinding {
    var pageIndex: Int = -1
        private set
    var pageId: String? = null
        private set
    var count: Int = 0
        private set
    var pageIds: List<String> = emptyList()
        private set

    fun update(pageIndex: Int, pageId: String, count: Int, pageIds: List<String>) {
        this.pageIndex = pageIndex
        this.pageId = pageId
        this.count = count
        this.pageIds = pageIds
    }
}
