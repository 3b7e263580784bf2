package logging

import android.util.Log

/** Writes the given parts, joined by spaces, to the debug log. */
fun log(vararg messages: String?) {
    Log.d("StateMachine", messages.joinToString(" "))
}
