package app.month

/** The dates a month stands for in feed URLs: its first day (yyyy-MM-dd) and its offset from now. */
data class MonthDetails(val startDate: String, val monthOffset: String)

/** One month of the month calendar: name, year and URL details. */
data class MonthSelection(val month: String, val year: String, val details: MonthDetails) {
    val key: String get() = "$month $year"
}
