package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * An entry of the hamburger menu's sub-items (app link, system action, external web view,
 * notification settings); its kinds are told apart by the type field.
 */
@Polymorphic
@Serializable
sealed class DeepLinkSpec {
    abstract val analytics: Analytics?

    /** The label shown for the entry. */
    abstract val label: String

    /** The label, as the menu reads it. */
    open fun label(): String = label
}
