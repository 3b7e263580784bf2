/*
 * Registers one SharedPreferences singleton, obtained by ServiceDefinitions index 3 from the
 * Context bound in Koin.
 */
package app.di.modules4

import android.content.SharedPreferences
import org.koin.core.definition.Definition
import org.koin.dsl.module

object PreferencesModule {
    val module = module {
        single<SharedPreferences>(definition = ServiceDefinitions(3) as Definition<SharedPreferences>)
    }
}
