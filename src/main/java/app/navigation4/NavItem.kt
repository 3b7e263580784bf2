package app.navigation4

import analytics.Analytics

/**
 * An entry of a top or chip nav bar: its label leads to a [Content].
 */
interface NavItem {
    val analytics: Analytics?
}
