package app.navigation4

import com.sky.sport.common.domain.navigation.NavigationHeaderThemes
import kotlinx.serialization.KSerializer

/** The serializer of a header's light/dark theme pair, as the header serializers name it. */
object NavigationHeaderThemeSerializer2 : KSerializer<NavigationHeaderThemes> by NavigationHeaderThemes.serializer()
