package navigation

/** Fixed keys of the navigation header cache (app.config.remote.ConfigRepository.navigationStore). */
object NavigationKeys {
    /** The one key of every segmented notifications menu item: that item type's serial name. */
    const val SEGMENTED_KEY = "segmentedNotifications"
}
