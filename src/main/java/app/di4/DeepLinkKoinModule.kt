package app.di4

import app.deeplink.DeepLinkSerializerSet
import com.sky.sport.di.deepLinkSerializers
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module
import org.koin.dsl.module

val DeepLinkKoinModule: Module = module {
  // The qualifier comes from deepLinkSerializers, so lookups must use that same qualifier.
  single<SerializersModule>(deepLinkSerializers, definition = DeepLinkSerializerSet())
}
