package app.core2

import kotlinx.datetime.Instant

/** When set before a LondonTimeProvider is made, that provider answers this instant as now. */
var fixedInstant: Instant? = null
