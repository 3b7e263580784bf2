package app.callbacks

import app.effects.InitializationHandler
import app.player.flow.Widget
import app.session.SessionStore
import com.qualtrics.digital.IQualtricsCallback
import com.qualtrics.digital.IQualtricsProjectInitializationCallback
import com.qualtrics.digital.InitializationResult
import com.qualtrics.digital.TargetingResult

/**
 * Adapts the survey SDK's callbacks to the app's handlers: the project initialisation results go
 * to an [InitializationHandler] (built with the SDK client it initialised), an intercept's
 * targeting result to a [Widget].
 */
class CallbackAdapter private constructor(private val handler: Any, val source: Any?) :
    IQualtricsProjectInitializationCallback, IQualtricsCallback {

    constructor(handler: InitializationHandler, client: SessionStore.Client) : this(handler as Any, client)

    constructor(handler: Widget, kind: Int) : this(handler as Any, kind)

    override fun run(results: Map<String, InitializationResult>) {
        (handler as InitializationHandler).invoke(results)
    }

    override fun run(result: TargetingResult) {
        (handler as Widget).invoke(result)
    }
}
