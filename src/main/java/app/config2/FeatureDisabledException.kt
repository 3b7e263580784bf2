package app.config2

/** The streaming geo config was not fetched because the feature is switched off. */
class FeatureDisabledException : Exception("Feature disabled")
