// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile: MobileCore, Edge and
// the extension classes), which no registry serves. It accepts the calls the app makes and keeps what it
// was given (app id, privacy status, registered extensions, sent XDM events, tracked states, whether lifecycle
// collection runs) so tests can read it. No network, no real SDK behaviour.
package com.adobe.marketing.mobile

import android.app.Application

abstract class Extension

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

enum class MobilePrivacyStatus { OPT_IN, OPT_OUT, UNKNOWN }

class ExperienceEvent private constructor(val xdmSchema: Map<String, Any>) {
    class Builder {
        private var xdm: Map<String, Any> = emptyMap()
        fun setXdmSchema(xdm: Map<String, Any>): Builder = apply { this.xdm = xdm }
        fun build(): ExperienceEvent = ExperienceEvent(xdm)
    }
}

object MobileCore {
    var givenApplication: Application? = null
    var appId: String? = null
    var givenPrivacyStatus: MobilePrivacyStatus = MobilePrivacyStatus.UNKNOWN
    var givenLogLevel: LoggingMode = LoggingMode.ERROR
    var identitiesResetCount = 0
    val registeredExtensions = mutableListOf<Class<out Extension>>()
    val trackedStates = mutableListOf<Pair<String, Map<String, String>>>()

    @JvmStatic fun setApplication(app: Application) { givenApplication = app }
    @JvmStatic fun configureWithAppID(id: String) { appId = id }
    @JvmStatic fun setLogLevel(mode: LoggingMode) { givenLogLevel = mode }
    @JvmStatic fun setPrivacyStatus(status: MobilePrivacyStatus) { givenPrivacyStatus = status }
    @JvmStatic fun resetIdentities() { identitiesResetCount++ }
    @JvmStatic fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: ((Any?) -> Unit)?) {
        registeredExtensions.addAll(extensions)
        completionCallback?.invoke(null)
    }
    /** Whether lifecycle collection runs (started and not paused since). */
    var lifecycleRunning = false
    @JvmStatic fun lifecycleStart(additionalContextData: Map<String, String>?) { lifecycleRunning = true }
    @JvmStatic fun lifecyclePause() { lifecycleRunning = false }
    @JvmStatic fun trackState(state: String, contextData: MutableMap<String, String>?) {
        trackedStates.add(state to HashMap(contextData ?: emptyMap()))
    }

    /** Clears what was kept (for tests). */
    fun reset() {
        givenApplication = null; appId = null; givenPrivacyStatus = MobilePrivacyStatus.UNKNOWN; givenLogLevel = LoggingMode.ERROR
        identitiesResetCount = 0; lifecycleRunning = false; registeredExtensions.clear(); trackedStates.clear(); Edge.sentEvents.clear()
    }
}

object Edge {
    class EdgeExtension : Extension()
    @JvmField val EXTENSION: Class<out Extension> = EdgeExtension::class.java
    val sentEvents = mutableListOf<ExperienceEvent>()
    @JvmStatic fun sendEvent(event: ExperienceEvent, callback: Any?) { sentEvents.add(event) }
}

object Assurance { class AssuranceExtension : Extension(); @JvmField val EXTENSION: Class<out Extension> = AssuranceExtension::class.java }
object Lifecycle { class LifecycleExtension : Extension(); @JvmField val EXTENSION: Class<out Extension> = LifecycleExtension::class.java }
object Audience { class AudienceExtension : Extension(); @JvmField val EXTENSION: Class<out Extension> = AudienceExtension::class.java }
object Analytics { class AnalyticsExtension : Extension(); @JvmField val EXTENSION: Class<out Extension> = AnalyticsExtension::class.java }
object UserProfile { class UserProfileExtension : Extension(); @JvmField val EXTENSION: Class<out Extension> = UserProfileExtension::class.java }
object Signal { class SignalExtension : Extension(); @JvmField val EXTENSION: Class<out Extension> = SignalExtension::class.java }
