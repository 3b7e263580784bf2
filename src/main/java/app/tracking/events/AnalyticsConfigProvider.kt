package app.tracking.events

/**
 * Hands the analytics configuration to the content, URL and deep-link view models; built from the
 * AnalyticsConfigSource registered beside it.
 */
class AnalyticsConfigProvider(val source: AnalyticsConfigSource)
