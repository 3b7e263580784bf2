package app.calendar

import app.month.MonthDetails
import app.month.MonthSelection
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Month calendar state: the months around the current one, keyed "Month Year". [selected] is
 * null until a month is picked; until then the month under [selectedKey] (the current month)
 * stands for the selection.
 */
class MonthStateManager(
    today: LocalDate = LocalDate.now(),
    private val monthsBefore: Int = MONTHS_BEFORE,
    monthsAfter: Int = MONTHS_AFTER,
) : MonthRangeState(monthsBefore) {
    private val ordered: List<MonthSelection> = (-monthsBefore..monthsAfter).map { offset ->
        val ym = YearMonth.from(today).plusMonths(offset.toLong())
        MonthSelection(
            month = ym.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            year = ym.year.toString(),
            details = MonthDetails(startDate = ym.atDay(1).toString(), monthOffset = offset.toString()),
        )
    }

    val months: Map<String, MonthSelection> = ordered.associateBy { it.key }

    val selectedKey: String = ordered[monthsBefore].key

    private val _selected = MutableStateFlow<MonthSelection?>(null)
    val selected: StateFlow<MonthSelection?> = _selected.asStateFlow()

    override fun select(index: Int) {
        super.select(index)
        _selected.value = ordered[index]
    }

    companion object {
        const val MONTHS_BEFORE = 6
        const val MONTHS_AFTER = 6
    }
}
