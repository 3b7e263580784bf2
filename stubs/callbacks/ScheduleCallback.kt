// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Datatransport schedule callback; keeps its kind and the last error given.
package callbacks

class ScheduleCallback(@JvmField val kind: Int) {
    @JvmField
    var error: Exception? = null

    fun onSchedule(error: Exception?) {
        this.error = error
    }
}
