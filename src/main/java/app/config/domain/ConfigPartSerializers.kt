/*
 * Holds one generated kotlinx.serialization serializer for each of four app config parts. Each one
 * is made once, when its object is first used, and is then read through localInstance.
 */
package app.config.domain

import com.sky.sport.config.domain.BffConvivaConfiguration
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.config.domain.Onboarding
import kotlinx.serialization.KSerializer

/** The serializers AppConfigSerializer names for these app config parts. */
internal object OnboardingSerializer {
    val localInstance: KSerializer<Onboarding> = Onboarding.serializer()
}

internal object SignUpSerializer {
    val localInstance: KSerializer<SignUp> = SignUp.serializer()
}

internal object BffConvivaConfigurationSerializer {
    val localInstance: KSerializer<BffConvivaConfiguration> = BffConvivaConfiguration.serializer()
}

internal object ImageCropsConfigSerializer {
    val localInstance: KSerializer<ImageCropsConfig> = ImageCropsConfig.serializer()
}
