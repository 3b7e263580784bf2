// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Crashlytics crash-report controller, breadcrumb recorder and fatal-crash task.
package crashreports

import settings.SettingsProvider
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

interface BreadcrumbRecorder {
    fun record(line: String)
}

class BackgroundWorker(@JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor())

class CrashReportController(@JvmField val backgroundWorker: BackgroundWorker = BackgroundWorker()) {
    @JvmField
    val fatalCrashes = ArrayList<Throwable>()
}

class FatalCrashTask(
    @JvmField val controller: CrashReportController,
    @JvmField val timestamp: Long,
    @JvmField val error: Throwable,
    @JvmField val thread: Thread,
    @JvmField val settings: SettingsProvider
) : Callable<Unit> {
    override fun call() {
        // Only the error is kept; the timestamp, thread and settings go unused, whereas
        // Crashlytics writes a fatal crash report.
        synchronized(controller.fatalCrashes) { controller.fatalCrashes.add(error) }
    }
}

object TaskAwaiter {
    @JvmStatic
    fun await(task: Future<*>): Any? = task.get()
}
