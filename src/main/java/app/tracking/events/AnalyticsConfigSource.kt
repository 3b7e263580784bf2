package app.tracking.events

/** Where the analytics configuration comes from; registered as a single, built with no arguments. */
class AnalyticsConfigSource
