package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes
import kotlinx.serialization.KSerializer

/** The serializer of a top nav's light/dark theme pair, as the nav serializers name it. */
object TopNavThemesSerializer : KSerializer<TopNavThemes> by TopNavThemes.serializer()
