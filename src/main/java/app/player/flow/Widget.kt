package app.player.flow

import com.qualtrics.digital.TargetingResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Receives an intercept's targeting result (kind 4, SurveyInterceptSetup) and sends whether the
 * intercept targets the user to the callbackFlow of [scope].
 */
class Widget(private val scope: ProducerScope<*>, private val kind: Int) : (TargetingResult) -> Unit {
    override fun invoke(result: TargetingResult) {
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<Any?>).trySend(result.passed())
    }
}
