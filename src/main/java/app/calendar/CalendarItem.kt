package app.calendar

import selection.SelectedItem

/** A month-calendar entry; an expanded one keeps its carousel's scroll position when tapped. */
class CalendarItem(@JvmField val expanded: Boolean) : SelectedItem
