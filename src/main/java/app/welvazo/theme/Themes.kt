package app.welvazo.theme

import kotlinx.serialization.Serializable

/**
 * @property light The theme used for light mode.
 * @property dark The theme used for dark mode.
 */
@Serializable(with = ThemesSerializer::class)
public data class Themes internal constructor(
    public val light: Theme,
    public val dark: Theme,
) {
    public companion object {}

    /**
     * The printed name is WelvaZoThemes, in line with the other themes' toString, not the
     * Kotlin class name.
     */
    override fun toString(): String = "WelvaZoThemes(light=$light, dark=$dark)"
}
