/*
 * Pairs a PreferenceScreenType with a post URL, and the one-argument constructor fills in
 * PREFERENCE_SCREEN_SELECT. Serializer slot 0 handles defaultScreen, and slot 1 is null, which
 * leaves postUrl to the string serializer.
 */
package app.screen4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DefaultScreenIdSerializer::class)
public data class DefaultScreenId(
    public val defaultScreen: PreferenceScreenType,
    public val postUrl: String,
) {
    public constructor(
        postUrl: String,
    ) : this(
        defaultScreen = PreferenceScreenType.PREFERENCE_SCREEN_SELECT,
        postUrl = postUrl,
    )

    public companion object {
        @JvmField
        public val serializers: Array<KSerializer<*>?> = arrayOf(PreferenceScreenType.serializer(), null)
    }
}
