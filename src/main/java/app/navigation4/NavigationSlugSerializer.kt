package app.navigation4

import kotlinx.serialization.KSerializer

/** The serializer of a link's [NavigationSlug] (its slug is transient, so it writes an empty object). */
object NavigationSlugSerializer : KSerializer<NavigationSlug> by NavigationSlug.serializer()
