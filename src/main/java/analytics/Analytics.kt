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
) {
    companion object {
        /**
         * Shared all-defaults instance; as a data class, an Analytics equal to EMPTY carries no
         * values beyond the defaults.
         */
        val EMPTY = Analytics()
    }
}
