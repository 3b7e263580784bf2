package prefs

/** Names of values kept for the app's screens. */
object PrefsKeys {
    /** The key the screen's domain is kept under. */
    const val screenDomain: String = "screenDomain"
}
