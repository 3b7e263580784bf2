package analytics

import kotlinx.serialization.Serializable

@Serializable
data class Analytics(
    val contentList: String = "",
    val published: String = "",
    val group: AnalyticsSub = AnalyticsSub.EMPTY,
    val local: AnalyticsSub = AnalyticsSub.EMPTY,
    val customerId: String = "",
    val component: String = "",
    val storyType: String = "",
    val articleTags: String = "",
    val entry: Entry = Entry(),
    val followables: String = "",
    val entitlements: String = "",
    val pageTemplate: String = "",
    val eventType: String = "",
    val contentType: String = "",
    val modified: String = "",
    val notifications: String = "",
    /** The page's own analytics (its name, and the link that led to it). */
    val page: AnalyticsSub = AnalyticsSub.EMPTY,
    /** The analytics of the content shown on the page. */
    val content: AnalyticsSub = AnalyticsSub.EMPTY,
) {
    companion object {
        /**
         * Shared all-defaults instance; as a data class, an Analytics equal to EMPTY carries no
         * values beyond the defaults.
         */
        val EMPTY = Analytics()
    }
}
