package features

/** The app's feature switches, as the session manager reads them. */
interface FeatureFlags
