package app.di4

import app.deeplink.DeepLinkSerializerSet
import com.sky.sport.di.getDeepLinkSerializers
import org.koin.core.module.Module
import org.koin.dsl.module

val DeepLinkKoinModule: Module = module {
  // The qualifier comes from getDeepLinkSerializers(), so lookups must use that same qualifier.
  single<DeepLinkSerializerSet>(getDeepLinkSerializers()) { DeepLinkSerializerSet() }
}
