package request

/** A request for the content at [url]. */
data class ContentRequest(val url: String)
