package app.screen2

import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * Behaviour:
 * 1. If the new config state is an Error, report a Throwable made from the error's text.
 * 2. Loading/Success states are no-ops.
 */
class ErrorEventLogger(private val host: ScreenFetcher) {
    fun handle(state: ConfigState<*>) {
        if (state is ConfigState.Error) {
            // Every Error is reported here, including Unavailable, which WebviewTileHandler skips.
            host.preferenceStore.report(
                Throwable((state.error as BffError).toString(), null),
            )
        }
    }
}
