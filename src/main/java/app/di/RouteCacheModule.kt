package app.di

import app.inapp.layout.LayoutCache
import org.koin.dsl.module

/**
 * The route cache app.di.coreModule's DestinationResolver (DefinitionLambda(0)) is built with: it
 * keeps the route a dynamic event page was opened from. No module of the code registers it, so App
 * loads it beside coreModule.
 */
val routeCacheModule = module {
    single { LayoutCache() }
}
