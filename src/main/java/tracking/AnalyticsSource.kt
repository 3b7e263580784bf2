package tracking

/** The analytics source the start's modules build (ModuleDefinitions(11)); no caller reads a member of it. */
class AnalyticsSource
