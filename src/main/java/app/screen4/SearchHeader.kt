/*
 * Holds six optional header fields (type, text, content, theme, showLogo and analytics), each null
 * by default. Only slot 0 of the companion array carries a serializer. SearchHeaderSerializer
 * reads just that slot and uses fixed serializers for the other five fields.
 */
package app.screen4

import analytics.Analytics
import com.sky.sport.common.domain.navigation.NavigationHeaderThemes as NavigationHeaderTheme
import com.sky.sport.common.domain.peldalio.screen.PrefsHeaderType as SearchHeaderType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SearchHeaderSerializer::class)
public data class SearchHeader(
    public val type: SearchHeaderType? = null,
    public val text: String? = null,
    public val content: GetStartedContent? = null,
    public val theme: NavigationHeaderTheme? = null,
    public val showLogo: Boolean? = null,
    public val analytics: Analytics? = null,
) {
    public companion object {
        @JvmField
        public val serializers: Array<KSerializer<*>?> = arrayOf(SearchHeaderType.serializer(), null, null, null, null, null)
    }
}
