package app.navigation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a modal's action button (the `type` of [Action]). BackNavigationAction handles
 * [System] (ordinal 2) apart from the rest.
 */
@Serializable
enum class ActionType {
    @SerialName("button") Button,
    @SerialName("dismiss") Dismiss,
    @SerialName("system") System,
    @SerialName("setup-preferences:error:title") ErrorTitle,
    Unknown,
}
