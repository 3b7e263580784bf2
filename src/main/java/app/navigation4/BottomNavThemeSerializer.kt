package app.navigation4

import kotlinx.serialization.KSerializer

/** The serializer of one [BottomNavTheme], as the light/dark pair's serializer names it. */
object BottomNavThemeSerializer : KSerializer<BottomNavTheme> by BottomNavTheme.serializer()
