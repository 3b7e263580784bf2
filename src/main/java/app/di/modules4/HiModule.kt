/*
 * Registers one FrameSerializer singleton, whose instance Koin builds on first request through
 * ServiceDefinitions index 0.
 */
package app.di.modules4

import org.koin.core.definition.Definition
import org.koin.dsl.module
import serialization.FrameSerializer

object HiModule {
    val module = module {
        single<FrameSerializer>(definition = ServiceDefinitions(0) as Definition<FrameSerializer>)
    }
}
