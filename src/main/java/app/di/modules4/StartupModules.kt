/*
 * Offers two alternative modules that each bind Navigator as a singleton: index 1 builds
 * NotificationPermission, and index 2 builds the NoOpStartupTask that always reports notifications
 * as enabled.
 */
package app.di.modules4

import notifications.Navigator
import org.koin.core.definition.Definition
import org.koin.dsl.module

object StartupModules {
    val firstStartupModule = module {
        single<Navigator>(definition = ServiceDefinitions(1) as Definition<Navigator>)
    }
    val secondStartupModule = module {
        single<Navigator>(definition = ServiceDefinitions(2) as Definition<Navigator>)
    }
}
