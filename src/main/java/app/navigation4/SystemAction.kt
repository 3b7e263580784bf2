package app.navigation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a system entry of the hamburger menu opens (the `action` of [SystemNavigationItem]).
 */
@Serializable
enum class SystemAction {
    @SerialName("notification_settings") NotificationSettings,
    @SerialName("privacy_options") PrivacyOptions,
    @SerialName("open_source_licences") OpenSourceLicences,
    @SerialName("login") Login,
    @SerialName("signup") SignUp,
    @SerialName("logout_modal") Logout,
    @SerialName("environment_switcher") EnvironmentSwitcher,
}
