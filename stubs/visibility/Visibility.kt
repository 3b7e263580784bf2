// Stand-in for Airship's layout visibility check (Airship layout SDK, not served).
package visibility

/** Whether a view described by [viewInfo] is shown: a view counts as visible unless its info says it is not. */
fun isVisible(viewInfo: Any?): Boolean = viewInfo != false
