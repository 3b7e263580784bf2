package crashreporting

import app.logging.ErrorLogger
import com.sky.sport.interfaces.crashreporter.CrashReporter

/**
 * The app's crash reporter (the ErrorLogger, Crashlytics) under the CrashReporter contract that
 * the bottom-nav repository and the event screens record to. It is a consent Tracker with no
 * vendor id, so it takes no consent listener; switching it on and off is the logger's.
 */
class CrashReporterTracker(private val logger: ErrorLogger) : CrashReporter {
    override val vendorId: String = ""

    override fun isEnabled(): Boolean = logger.isEnabled

    override fun enable() = logger.enable()

    override fun disable() = logger.disable()

    override fun initialise() = logger.restore()

    override fun recordException(throwable: Throwable) = logger.recordError(throwable)

    override fun recordLog(msg: String) = logger.log(msg)
}
