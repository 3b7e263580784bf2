// Stand-in for Airship's layout event reporter (Airship layout SDK, not served); it keeps what it is given.
package reporter

import layoutstate.ReportingContext

class LayoutReporter {
    val reports: MutableList<Pair<Any, ReportingContext>> = mutableListOf()

    fun report(event: Any, context: ReportingContext) {
        reports += event to context
    }
}
