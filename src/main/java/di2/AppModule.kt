/*
 * Builds a Koin module that registers one AppTheme with the default theme and a fixed set of ARGB
 * color values, and exposes it through getModule.
 */
package di2

import app.theme.AppTheme
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    private val module = module {

        // single makes Koin create this theme once, when it is first requested, and reuse it
        // afterwards.
        single<AppTheme> {
            AppTheme(
                theme = AppTheme.Theme.Default,
                colors = AppTheme.Colors(
                    primary = 0xFF52A8F1,
                    secondary = 0xFF4633AD,
                    background = 0xFF0F1A2B,
                    surface = 0xFF1E2B44,
                    error = 0xFFCC0F16,
                    onPrimary = 0xFFFFFFFF,
                    onSecondary = 0xFFFFFFFF,
                    onBackground = 0xFFFFFFFF,
                    onSurface = 0xFFFFFFFF,
                    onError = 0xFFFFFFFF
                )
            )
        }
    }

    /**
     * Every read returns the same module instance.
     */
    val getModule: Module
        get() = module
}
