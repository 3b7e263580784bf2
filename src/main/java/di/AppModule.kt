package di

import org.koin.dsl.module
import session.AndroidCoreSessionService
import session.CoreSessionService

/**
 * Binds CoreSessionService to one AndroidCoreSessionService that every consumer shares.
 */
internal val appModule = module {
    single<CoreSessionService> { AndroidCoreSessionService() }
}
