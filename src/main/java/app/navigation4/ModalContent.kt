/*
 * Declares the serializable modal payload: title, body, theme, an action list that may hold null
 * entries, optional analytics and footers, and a table of element serializers built lazily and
 * indexed like the six properties.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class ModalContent(
    val title: ContentTitle,
    val body: ContentTitle,
    val theme: ContentThemes,
    val actions: List<Action?>,
    val analytics: Analytics? = null,
    val footers: List<Footer>? = null,
) {

    companion object {
        // Element serializers by descriptor index; null where the element needs none here
        internal val serializers: Array<KSerializer<*>?> by lazy {
            // Only indices 3 and 5 are filled, with the actions and footers list serializers.
            arrayOf<KSerializer<*>?>(
                null,
                null,
                null,
                ListSerializer(Action.serializer().nullable),
                null,
                ListSerializer(Footer.serializer()),
            )
        }
    }
}
