package query

/** Runs a search for a query text and answers its result. */
fun interface QueryLoader {
    suspend fun search(query: String): Any?
}
