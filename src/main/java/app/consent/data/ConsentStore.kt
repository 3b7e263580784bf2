package app.consent.data

/** The consent categories last received, kept in memory. */
class ConsentStore {
    var categories: List<*> = emptyList<Any>()
}
