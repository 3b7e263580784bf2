package functions

/** A callback with no argument (a back or close action). */
typealias Action = () -> Unit
