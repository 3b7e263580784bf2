package app.player.flow

import org.koin.core.module.Module

/**
 * Fills a Koin module with the definitions of the given kind (app/effects/DisposableAction kind 3
 * loads kind 13 when the video screen goes away). No file shows the definitions of any kind, so
 * the module stays as it is given.
 */
class ModuleConfigurer(val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
    }
}
