// Stand-in for the Crashlytics core (not served) under the scrambled names the app uses
// (crash.CrashHandler, its executors, crash.LogTask): keeps the start time and the log lines
// written, each with its time since start, so tests can read them. Reports nothing.
package crash

class CrashHandler {
    val startTime: Long = System.currentTimeMillis()
    val executors = Executors()
    val logs = mutableListOf<Pair<Long, String>>()

    /** The core's workers; main runs each task it is given at once. */
    class Executors {
        val main = Worker()
    }

    class Worker {
        fun submit(task: Runnable) = task.run()
    }
}

/** Writes one line, stamped with its time since the handler started, to the handler's log. */
class LogTask(private val handler: CrashHandler, private val elapsed: Long, private val message: String) : Runnable {
    override fun run() {
        handler.logs.add(elapsed to message)
    }
}
