package app.deeplink

import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definition body of the deep-link serializers (app.di4.DeepLinkKoinModule, under
 * deepLinkSerializers; app.di6.ModuleFactory(2) merges them into the app's Json), as
 * app.di.modules.ModuleDefinitions(24) builds them: only the kinds registered here are known under
 * DeepLinkTypeDto.
 */
class DeepLinkSerializerSet : (Scope, ParametersHolder) -> SerializersModule {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SerializersModule = SerializersModule {
        polymorphic(DeepLinkTypeDto::class) {
            subclass(DeepLinkTypeDto.StreamDto::class)
            subclass(DeepLinkTypeDto.ArticleNotificationContentDto::class)
            subclass(DeepLinkTypeDto.DeepLinkId::class)
            subclass(DeepLinkTypeDto.DeepLinkFavourites::class)
            subclass(DeepLinkTypeDto.DeepLinkWebPage::class)
        }
    }
}
