package app.url

import app.requests.RequestSource
import app.tracking.events.AnalyticsConfigProvider

/** Holds the request source and the analytics configuration that app.di.ViewModelDefinitions(3) builds it with. */
class UrlRequestResolver(
    val requestSource: RequestSource,
    val analyticsConfigProvider: AnalyticsConfigProvider,
)
