package util

/**
 * The state codes of app.state2.StateMachine are its state enum shrunk to ints (each code is the
 * enum's ordinal plus one; 0 stands for no state).
 */
object HashUtil {
    @JvmStatic
    fun ordinal(value: Int): Int {
        if (value == 0) throw NullPointerException("no state")
        return value - 1
    }
}
