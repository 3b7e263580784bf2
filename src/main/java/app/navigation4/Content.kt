package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * A node of the navigation config: a nav bar, a menu or a link to a screen, web page or browser.
 * Its kinds are told apart by the type field, through the serializers the app's
 * SerializersModule registers for Content.
 */
@Polymorphic
@Serializable
sealed class Content : NavItem {
    abstract override val analytics: Analytics?

    /** The content a nav item shows; only items that hold other content have one. */
    open val content: Content? get() = null

    /** The content a nav item's header leads to; only bottom-nav items have one. */
    open val navigation: Content? get() = null
}
