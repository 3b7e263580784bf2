package app.calendar

/** The selected position of the month calendar row (same shape as [DateRangeState]). */
abstract class MonthRangeState(initialIndex: Int) {
    @JvmField
    var selectedIndex: Int = initialIndex

    open fun select(index: Int) {
        selectedIndex = index
    }
}
