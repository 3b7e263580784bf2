package reporting

/** Something whose load errors are reported through [errorReporter] before they are shown. */
interface ErrorReportingSource {
    val errorReporter: ErrorReporter

    fun interface ErrorReporter {
        fun report(error: Throwable)
    }
}
