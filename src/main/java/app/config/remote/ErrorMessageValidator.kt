package app.config.remote

import sport.common.domain.BffError

/**
 * Callback run for a failed config response; reads the [BffError]'s message.
 */
class ErrorMessageValidator : (BffError) -> Unit {
    override fun invoke(bff: BffError) {
        bff.message
    }

    companion object {
        /**
         * One shared instance serves every caller, since the class holds no state.
         */
        val instance = ErrorMessageValidator()
    }
}
