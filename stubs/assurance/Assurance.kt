// Stand-in for Adobe Assurance (not served on Maven Central) under the names decompiled app/app/shared/SharedHelpers.kt gives it: the event it sends and the screenshot plugin's session, which keeps what it is sent and logged.
package assurance

class AssuranceEvent(val type: String, val payload: Map<String, Any>)

class AssuranceSession {
    val sentEvents = mutableListOf<AssuranceEvent>()
    val logLines = mutableListOf<Pair<Int, String>>()

    fun log(level: Int, message: String) {
        logLines += level to message
    }

    fun send(event: AssuranceEvent) {
        sentEvents += event
    }
}

class ScreenshotPlugin(var session: AssuranceSession? = null)
