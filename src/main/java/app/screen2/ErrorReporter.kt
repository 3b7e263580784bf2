/*
 * Reports Error states to the fetcher's preference store as a Throwable that carries the error's
 * text and no cause; every other state is ignored.
 */
package app.screen2

import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult

internal class ErrorReporter(
    private val reportFetcher: ScreenFetcher
) {
    suspend fun report(value: ConfigState<*>) {
        when (value) {
            is ErrorResult -> reportFetcher.preferenceStore.report(Throwable(value.error.toString(), null))
            else -> {}
        }
    }
}
