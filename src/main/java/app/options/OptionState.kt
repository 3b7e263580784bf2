package app.options

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** Which row of an option list is selected (the option rows of app/calendar/DateCalendar). */
class OptionState(selectedIndex: Int = 0) {
    var selectedIndex by mutableIntStateOf(selectedIndex)
}
