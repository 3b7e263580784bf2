package app.calendar

import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Day calendar state: a row of days around today, today selected first. [date] is the selected
 * day as yyyy-MM-dd and [dateOffset] its distance from today in days, the two values the feed
 * URLs take for {date} and {dateOffset}.
 */
class StateManager(
    today: LocalDate = LocalDate.now(),
    private val daysBefore: Int = DAYS_BEFORE,
    daysAfter: Int = DAYS_AFTER,
) : DateRangeState(daysBefore) {
    val days: List<LocalDate> = (-daysBefore..daysAfter).map { today.plusDays(it.toLong()) }

    private val _date = MutableStateFlow(today.toString())
    val date: StateFlow<String> = _date.asStateFlow()

    private val _dateOffset = MutableStateFlow("0")
    val dateOffset: StateFlow<String> = _dateOffset.asStateFlow()

    override fun select(index: Int) {
        super.select(index)
        _date.value = days[index].toString()
        _dateOffset.value = (index - daysBefore).toString()
    }

    companion object {
        const val DAYS_BEFORE = 7
        const val DAYS_AFTER = 7
    }
}
