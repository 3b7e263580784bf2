package links

import app.tracking.events.AnalyticsConfigProvider
import config.DeepLinkConfig
import linkcache.DeepLinkCache

/** The deep-link store (ModuleDefinitions' default kind): the deep-link routes, their cache and the analytics provider. */
class DeepLinkStore(
    val config: DeepLinkConfig,
    val cache: DeepLinkCache,
    val analyticsProvider: AnalyticsConfigProvider,
)
