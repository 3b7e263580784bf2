package app.calendar

/**
 * The selected position of a calendar row. The tap handlers read [selectedIndex] and call
 * [select]; subclasses keep what the selection stands for in step.
 */
abstract class DateRangeState(initialIndex: Int) {
    @JvmField
    var selectedIndex: Int = initialIndex

    open fun select(index: Int) {
        selectedIndex = index
    }
}
