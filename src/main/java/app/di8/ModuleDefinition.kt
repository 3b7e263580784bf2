package app.di8

import app.controls.AgnosticControlsParameters
import app.debounce.DebounceHandler
import app.di.DefinitionLambda
import app.player.session.PlayerSession
import app.player.session.PlayerStateHolder
import app.support.ComposeSupport
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

/**
 * Module bodies chosen by [kind]; kind 9, the only one built, fills app.controls.AgnosticControlsDefaults.defaultControls
 * with the player controls' factories, each built from the parameters player.session.ProviderBundle
 * bundles for it: the debounced controls callback (callback, enabled, captions), the session (the
 * AgnosticControlsParameters) and the state holder (the PlayerControlsParams).
 */
class ModuleDefinition(private val kind: Int) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        when (kind) {
            9 -> {
                val root = StringQualifier("_root_")
                ComposeSupport.declareFactory(BeanDefinition(root, DebounceHandler::class, null, DefinitionLambda(15), Kind.Factory), module)
                ComposeSupport.declareFactory(
                    BeanDefinition(root, PlayerSession::class, null, { parameters ->
                        PlayerSession(parameters.get<AgnosticControlsParameters>(0).streamingStateManager)
                    }, Kind.Factory),
                    module
                )
                ComposeSupport.declareFactory(BeanDefinition(root, PlayerStateHolder::class, null, DefinitionLambda(14), Kind.Factory), module)
            }
        }
    }
}
