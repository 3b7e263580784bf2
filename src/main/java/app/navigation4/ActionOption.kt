package app.navigation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a modal's action button does (the `action` of [Action]). BackNavigationAction maps
 * Login, SignIn, Logout and SignUp (ordinals 5 to 8) to its own cases.
 */
@Serializable
enum class ActionOption {
    @SerialName("add-preferences") Add,
    @SerialName("modal") LoginModal,
    @SerialName("setup-preferences:select") SelectPreferencesAction,
    @SerialName("setup-preferences:save") SavePreferencesAction,
    @SerialName("setup-preferences:exit") Exit,
    @SerialName("login") Login,
    @SerialName("logout") Logout,
    @SerialName("signin") SignIn,
    @SerialName("signup") SignUp,
}
