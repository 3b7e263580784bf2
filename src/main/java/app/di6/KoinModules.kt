package app.di6

import common.BaseModules
import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import app.compose.ConfigLambda
import util.SequenceBuilder

public object KoinModules {
  public val coreModule: Module = module {
    includes(BaseModules.baseModule)
    // ModuleFactory is a Function2 over Any?, and the cast relies on it matching Definition's
    // runtime shape.
    @Suppress("UNCHECKED_CAST")
    single<Json>(definition = ModuleFactory(2) as Definition<Json>)
  }

  public val featureModule: Module = module(moduleDeclaration = ConfigLambda(5))

  init {
    // Runs on first access to KoinModules, after both modules are initialized.
    SequenceBuilder.build(ConfigLambda(6))
  }
}
