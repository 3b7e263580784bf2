// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// HTTP client task runner.
package taskscheduling

class TaskScheduler {
    companion object {
        @JvmField
        val SHARED = TaskScheduler()
    }
}
