package app.deployment

import app.auth.AuthSession
import app.auth.token.AuthRepository
import app.screen2.ScreenSource
import app.tracking.events.AnalyticsConfigProvider

/**
 * The content state of one screen (ModuleDefinitions(4), served as ContentConfig): the screen's
 * argument and what it loads and reports with.
 */
internal class ContentViewModel(
    val argument: String,
    val session: AuthSession,
    val source: ScreenSource,
    val analyticsProvider: AnalyticsConfigProvider,
    val authRepository: AuthRepository,
) : ContentConfig()
