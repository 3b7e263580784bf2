package di

import app.shared.ButtonState
import org.koin.dsl.module
import session.AndroidCoreSessionService
import session.CoreSessionService

/**
 * Binds CoreSessionService to one AndroidCoreSessionService that every consumer shares, and holds
 * the one ButtonState that entity button clicks hand to the entity screen.
 */
internal val appModule = module {
    single<CoreSessionService> { AndroidCoreSessionService() }
    single { ButtonState() }
}
