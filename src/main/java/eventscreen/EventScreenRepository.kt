package eventscreen

import app.core2.MainThreadGuard
import app.logging.ErrorLogger
import com.sky.sports.events.domain.EventScreenService
import kotlinx.coroutines.CoroutineDispatcher
import mapping.EventScreenMapper

/**
 * The [EventScreenSource] over the event-screen [service]: loads on [dispatcher], maps with
 * [mapper], checks the calling thread with [mainThreadGuard] and logs failures to [errorLogger].
 */
class EventScreenRepository(
    val service: EventScreenService,
    val dispatcher: CoroutineDispatcher,
    val mapper: EventScreenMapper,
    val mainThreadGuard: MainThreadGuard,
    val errorLogger: ErrorLogger,
) : EventScreenSource
