// Stand-in for Firebase Crashlytics (not served): keeps the log lines, recorded exceptions and the
// collection flag it was given, so tests can read them. Reports nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val logs = mutableListOf<String>()
    val recordedExceptions = mutableListOf<Throwable>()
    var collectionEnabled: Boolean? = null
        private set

    fun log(message: String) { logs.add(message) }
    fun recordException(throwable: Throwable) { recordedExceptions.add(throwable) }
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) { collectionEnabled = enabled }

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance(): FirebaseCrashlytics = instance
    }
}
