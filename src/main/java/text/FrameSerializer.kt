package text

import util.HashUtil

/** The text a state code of app.state2.StateMachine is logged as (the enum's names are in no file: its ordinal). */
object FrameSerializer {
    @JvmStatic
    fun stateName(value: Int): String = if (value == 0) "null" else "State${HashUtil.ordinal(value)}"
}
