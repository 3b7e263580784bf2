package app.di5

import app.di.navigationUiSerializersModule
import app.di.screenUiSerializersModule
import app.di6.ModuleFactory
import app.modules.KoinDefinitionDispatcher
import com.sky.sport.di.isNonMinifiedRelease
import com.sky.sport.di.navigationUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.di.streamSelectorSerializers
import com.sky.sport.di.timelineSerializers
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app module app.compose.ConfigLambda(6), the start's Koin block, loads before ModuleBlock(12)'s module. */
object ModuleBuilder {
    // What the start asks for and ModuleBlock(12)'s modules don't bind: four of the qualified
    // SerializersModules KoinModules.coreModule's Json (ModuleFactory(2)) merges, and the
    // isNonMinifiedRelease build value of ModuleBlock(28), which no module includes, that the
    // startup Navigator (app.di.modules4.StartupModules) reads.
    @Suppress("UNCHECKED_CAST")
    val appModule: Module = module {
        single(navigationUiSerializers) { navigationUiSerializersModule }
        single(screenUiSerializers) { screenUiSerializersModule }
        single(timelineSerializers, definition = ModuleFactory(18) as Definition<SerializersModule>)
        single(streamSelectorSerializers, definition = ModuleFactory(15) as Definition<SerializersModule>)
        single(isNonMinifiedRelease, definition = KoinDefinitionDispatcher(23) as Definition<Boolean>)
    }
}
