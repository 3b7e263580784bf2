@file:JvmName("ErrorButtonType")

package app.errors

import analytics.Analytics

/** The analytics a button event reports: the content's own, or the empty record when it has none. */
fun Analytics?.toAnalytics(): Analytics = this ?: Analytics.EMPTY
