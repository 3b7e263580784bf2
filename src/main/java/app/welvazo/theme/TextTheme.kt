package app.welvazo.theme

import sport.common.domain.Color2 as Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable

/**
 * Text theme of the Event Centre.
 *
 * @property color Text color.
 * @property font Text font.
 */
@Serializable(with = TextThemeSerializer::class)
public data class TextTheme internal constructor(
    public val color: Color,
    public val font: String? = null,
) {
    public companion object {
        /**
         * Index n holds the serializer for property n. Color is polymorphic, so the serializers
         * module must register each concrete Color. Font's entry is null.
         */
        internal val serializers: Array<KSerializer<Color>?> = arrayOf(
            PolymorphicSerializer(Color::class),
            null,
        )
    }

    override fun toString(): String = "WelvaZoTextTheme(color=$color, font=$font)"
}
