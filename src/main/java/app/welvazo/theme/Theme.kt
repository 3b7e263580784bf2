package app.welvazo.theme

import sport.common.domain.Color2 as Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable

/**
 * @property backgroundColor The main WelvaZo background colour.
 * @property text Text theme.
 * @property backgroundOverlayColor Background overlay colour.
 * @property backgroundImageUrl Event centre background image URL.
 */
@Serializable(with = ThemeSerializer::class)
public data class Theme internal constructor(
    public val backgroundColor: Color,
    public val text: TextTheme? = null,
    public val backgroundOverlayColor: Color? = null,
    public val backgroundImageUrl: String? = null,
) {
    public companion object {
        /**
         * Indexed by constructor position. backgroundColor (0) and backgroundOverlayColor (2) are
         * polymorphic Color, so every concrete Color must be registered for both. Indices 1 and 3
         * are null because ThemeSerializer uses TextThemeSerializer and String.serializer() for
         * those.
         */
        internal val serializers: Array<KSerializer<Color>?> = arrayOf(
            PolymorphicSerializer(Color::class),
            null,
            PolymorphicSerializer(Color::class),
            null,
        )
    }

    override fun toString(): String =
        "WelvaZoTheme(backgroundColor=$backgroundColor, text=$text, backgroundOverlayColor=$backgroundOverlayColor" +
            ", backgroundImageUrl=$backgroundImageUrl)"
}
