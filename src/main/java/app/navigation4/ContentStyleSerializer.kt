package app.navigation4

import kotlinx.serialization.KSerializer

/** The serializer of one [ContentStyle], as the light/dark pair's serializer names it. */
object ContentStyleSerializer : KSerializer<ContentStyle> by ContentStyle.serializer()
