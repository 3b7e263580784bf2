/*
 * Holds a menu's item list and theme, plus optional analytics overriding Content's, with
 * MenuSerializer handling serialization.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes as ThemeConfig
import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MenuSerializer::class)
data class Menu(
    val items: List<MenuItem>,
    val theme: ThemeConfig,
    // Not serialized; always starts as a fresh instance
    val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null,
) : Content() {
    companion object {
        /**
         * Only slot 0, for items, carries a serializer; MenuSerializer reads it for both encoding
         * and decoding.
         */
        val serializers = arrayOf<KSerializer<*>?>(ListSerializer(MenuItemSerializer), null, null)
    }
}
