// Stand-in for Airship's layout state internals (Airship layout SDK, not served), under the scrambled names
// the app's collector uses: a layout's state snapshots and the reporting context it builds for a form.
package layoutstate

/** The state of a layout at one moment, as its models push it on. */
class StateSnapshot(val values: Map<String, Any?> = emptyMap())

/** A pager's pages and the page it shows. */
class PagerSnapshot(val pages: List<String>, val pageIndex: Int)

/** What a report is made in: the form it belongs to, if any. */
data class ReportingContext(val formIdentifier: String?)

/** The layout's state holder: builds the reporting context of a form. */
class LayoutState {
    fun reportingContext(formIdentifier: String? = null): ReportingContext = ReportingContext(formIdentifier)
}
