// Stand-in for the Crashlytics entry object (not served) under the scrambled name the app uses
// (util.CoroutineUtils): one shared instance holding its core (crash.CrashHandler).
package util

import crash.CrashHandler

class CoroutineUtils private constructor() {
    val crashHandler = CrashHandler()

    companion object {
        private val shared = CoroutineUtils()
        @JvmStatic fun instance(): CoroutineUtils = shared
    }
}
