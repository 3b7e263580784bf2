package app.automation

/** The app session and app version at which a trigger last became triggerable; either may be unknown. */
data class SecondaryState(
    val appSessionId: String?,
    val versionUpdated: String?,
)
