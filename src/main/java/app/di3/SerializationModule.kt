package app.di3

import app.di.appJson
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's Json (one of CoreModules). */
object SerializationModule {
    val module: Module = module {
        single<Json> { appJson }
    }
}
