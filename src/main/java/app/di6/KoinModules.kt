package app.di6

import common.BaseModules
import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module
import app.compose.ConfigLambda
import com.sky.sport.group.App
import util.SequenceBuilder

public object KoinModules {
  public val coreModule: Module = module {
    includes(BaseModules.baseModule)
    // ModuleFactory is a Function2 over Any?, and the cast relies on it matching Definition's
    // runtime shape.
    @Suppress("UNCHECKED_CAST")
    single<Json>(definition = ModuleFactory(2) as Definition<Json>)
  }

  // No file shows its definitions: ConfigLambda's mode 5, which the decompiled declaration named,
  // sets a Flagged's error flag and declares nothing.
  public val featureModule: Module = module { }

  /** The app's Koin start (App.onCreate): ConfigLambda's mode 6 on a new KoinApplication. */
  public fun start(app: App) {
    SequenceBuilder.build(ConfigLambda(app, 6))
  }
}
