/*
 * Declares top navigation content as a theme, a list of items and optional analytics. Its lazily
 * built serializer table has one filled slot, index 1, which holds the item list serializer that
 * TopNavSerializer uses.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes
import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = TopNavSerializer::class)
data class TopNav(
    val theme: TopNavThemes,
    val items: List<TopNavItem>,
    override val analytics: Analytics? = null,
) : NavContent() {

    companion object {
        // Element serializers by descriptor index; null where the element needs none here
        internal val serializers: Array<KSerializer<*>?> by lazy {
            arrayOf<KSerializer<*>?>(
                null,
                ListSerializer(TopNavItem.serializer()),
                null,
            )
        }
    }
}
